/*
 * Non-cancelable loading dialog with a spinning icon and an optional title. onCreate applies
 * LoadingDialogStyle and reads the title from the "dialog_title" argument. onCreateView returns
 * the root of the lazily inflated CardInfoBinding, and onStart removes the window dim.
 * onViewCreated shows the title when one was given and starts the spin animation.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.protobuf.j1_2;
import kotlin.Lazy;
import jf.BooleanUtils;
import binding.CardInfoBinding;
import ixvelio.app.remove.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Never null: onCreate replaces both a missing argument bundle and a null lookup with an empty
     * string, which onViewCreated treats as no title.
     */
    public String dialogTitle = "";

    // Inflates the layout on first access; fails if a required view is missing.
    public final Lazy binding = kotlin.LazyKt.lazy(new Function0<CardInfoBinding>() {
        @Override
        public final CardInfoBinding invoke() {
            View view = LoadingDialog.this.getLayoutInflater().inflate(R.layout.loading_dialog, null, false);
            // id tracks the view being checked, so a missing vContent or vSpinner is named in the
            // exception.
            int id = R.id.vContent;
            TextView contentView = (TextView) j1_2.f(R.id.vContent, view);
            if (contentView != null) {
                id = R.id.vSpinner;
                ImageView spinnerView = (ImageView) j1_2.f(R.id.vSpinner, view);
                if (spinnerView != null) {
                    return new CardInfoBinding((ConstraintLayout) view, contentView, spinnerView);
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle runs in onCreate, before the dialog is created, so LoadingDialogStyle applies
        // to it.
        setStyle(STYLE_NORMAL, R.style.LoadingDialogStyle);
        BaseBundle baseBundle = getArguments();
        String str = "";
        String title;
        if (baseBundle != null) {
            title = baseBundle.getString("dialog_title", "");
        } else {
            title = null;
        }
        this.dialogTitle = title == null ? str : title;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Back presses and outside taps do not close the dialog, so the caller must dismiss it.
        setCancelable(false);
        ConstraintLayout root = ((CardInfoBinding) this.binding.getValue()).rootView;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Flag 2 is FLAG_DIM_BEHIND, so the screen behind the spinner is not darkened.
            window.clearFlags(2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // An empty title leaves the text view with the visibility set in the layout. The spin
        // animation starts either way, using BooleanUtils.spinAnimation on the icon.
        if (this.dialogTitle.length() > 0) {
            ((CardInfoBinding) this.binding.getValue()).textView.setText(this.dialogTitle);
            ((CardInfoBinding) this.binding.getValue()).textView.setVisibility(View.VISIBLE);
        }
        ((CardInfoBinding) this.binding.getValue()).icon.startAnimation(BooleanUtils.spinAnimation());
    }
}
