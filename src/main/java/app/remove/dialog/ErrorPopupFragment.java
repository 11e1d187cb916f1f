/*
 * Shows a centered error dialog that cannot be cancelled. Its content comes from the layout unless
 * errorType is 2, which switches in the server-error image and the unknown-error title and body.
 * The binding is inflated lazily from onCreateView. The vGoSetting button is wired to
 * ClickDispatcher type 0, which dismisses this fragment.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.protobuf.j1_2;

import kotlin.Lazy;
import binding.ErrorPopupBinding;
import ixvelio.app.remove.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Centered error popup. errorType picks its content and must be set before onViewCreated runs.
 */
public final class ErrorPopupFragment extends DialogFragment {
    public static final int $stable = 0;

    /**
     * Only the value 2 changes the content. The default 1, and any other value, keep what the
     * layout defines.
     */
    public int errorType = 1;
    public final Lazy<ErrorPopupBinding> binding = kotlin.LazyKt.lazy(new Function0<ErrorPopupBinding>() {
        @Override
        public final ErrorPopupBinding invoke() {
            View view = ErrorPopupFragment.this.getLayoutInflater().inflate(R.layout.error_popup, null, false);
            // Starts at imgMain so that the first failed lookup has its id ready for the message.
            int i = R.id.imgMain;
            ImageView imgMain = (ImageView) j1_2.f(R.id.imgMain, view);
            if (imgMain == null) {
                String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                TextView tvContent = (TextView) j1_2.f(R.id.tvContent, view);
                if (tvContent == null) {
                    i = R.id.tvContent;
                } else {
                    TextView tvTitle = (TextView) j1_2.f(R.id.tvTitle, view);
                    if (tvTitle == null) {
                        i = R.id.tvTitle;
                    } else {
                        LinearLayout vGoSettings = (LinearLayout) j1_2.f(R.id.vGoSetting, view);
                        if (vGoSettings == null) {
                            i = R.id.vGoSetting;
                        } else {
                            // Reached only when all four required views exist.
                            return new ErrorPopupBinding((ConstraintLayout) view, imgMain, tvContent, tvTitle, vGoSettings);
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style must be set in onCreate, before the dialog is built, to take effect.
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getDialog can be null when the fragment is not shown as a dialog, so the window
        // background is applied only when a dialog and window exist.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        // Back presses and outside taps will not close the popup, so the vGoSetting button is its
        // only exit.
        setCancelable(false);
        ConstraintLayout constraintLayout = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Applies the server-error image and unknown-error texts; the layout's own content is not
        // changed otherwise.
        if (this.errorType == 2) {
            getBinding().imgMain.setImageResource(R.drawable.ic_server_error);
            getBinding().tvTitle.setText(getString(R.string.popup_error_unknown_title));
            getBinding().tvContent.setText(getString(R.string.popup_error_unknown_body));
        }
        // ClickDispatcher type 0 casts its target to ErrorPopupFragment and dismisses it.
        getBinding().vGoSetting.setOnClickListener(new ClickDispatcher(this, 0));
    }

    public final ErrorPopupBinding getBinding() {
        return (ErrorPopupBinding) this.binding.getValue();
    }
}
