/*
 * Shows a confirm popup with an optional title, a body and two button rows, styled by CenterDialog
 * over a rounded window background. Callers fill titleText, contentText, cancelText and
 * confirmText before the view is created, because onViewCreated copies them into the views once
 * and never reads them again. The binding is inflated lazily on the first getBinding call from
 * onCreateView and reused afterwards. The dialog cannot be cancelled by back or outside taps. Taps
 * on the two rows go to separate listener objects, which receive the dialog itself.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.protobuf.j1_2;

import kotlin.jvm.functions.Function0;
import app.ui.listeners.RetryClickListener;
import app.ui.listeners.TaggedClickListener;
import kotlin.Lazy;
import kotlin.Unit;
import binding.DialogConfirmBinding;
import ixvelio.app.remove.R;

public final class ConfirmDialog extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    public final Lazy bindingLazy;
    /**
     * Stored for use by code outside this class; nothing here invokes either callback directly.
     */
    public Function0<Unit> confirmCallback;
    public Function0<Unit> cancelCallback;
    /**
     * Text fields default to empty, so an unset title hides the title view and unset body or
     * labels show blank text.
     */
    public String contentText = "";
    public String titleText = "";
    public String cancelText = "";
    public String confirmText = "";

    public ConfirmDialog() {
        Function0 initializer = new Function0() {
            @Override
            public final Object invoke() {
                // Inflates dialog_confirm and checks each required child in order, with i naming
                // the one under check so that a missing view throws NullPointerException carrying
                // its resource name.
                View inflate = getLayoutInflater().inflate(R.layout.dialog_confirm, (ViewGroup) null, false);
                int i = R.id.tvCancel;
                TextView textView = (TextView) j1_2.f(R.id.tvCancel, inflate);
                if (textView != null) {
                    i = R.id.tvConfirm;
                    TextView textView2 = (TextView) j1_2.f(R.id.tvConfirm, inflate);
                    if (textView2 != null) {
                        i = R.id.tvContent;
                        TextView textView3 = (TextView) j1_2.f(R.id.tvContent, inflate);
                        if (textView3 != null) {
                            i = R.id.tvTitle;
                            TextView textView4 = (TextView) j1_2.f(R.id.tvTitle, inflate);
                            if (textView4 != null) {
                                i = R.id.vCancel;
                                LinearLayout linearLayout = (LinearLayout) j1_2.f(R.id.vCancel, inflate);
                                if (linearLayout != null) {
                                    i = R.id.vConfirm;
                                    LinearLayout linearLayout2 = (LinearLayout) j1_2.f(R.id.vConfirm, inflate);
                                    if (linearLayout2 != null) {
                                        // The root is cast to LinearLayout, so the layout's
                                        // top-level view must be one.
                                        return new DialogConfirmBinding((LinearLayout) inflate, textView, textView2, textView3, textView4, linearLayout, linearLayout2);
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        };
        this.bindingLazy = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is built, which DialogFragment does after
        // onCreate, so the CenterDialog theme applies.
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialogForBackground = this.getDialog();
        if (dialogForBackground != null) {
            Window window = dialogForBackground.getWindow();
            if (window != null) {
                // getDialog is checked for null because the window background can only be set once
                // a dialog exists.
                window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
            }
        }
        // Not cancelable: back presses and outside taps are ignored, so the popup ends through its
        // buttons or an explicit dismiss.
        setCancelable(false);
        LinearLayout root = getBinding().root;
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // An empty value hides the title with GONE, so it takes no space.
        if (titleText.length() > 0) {
            getBinding().tvTitle.setText(this.titleText);
        } else {
            getBinding().tvTitle.setVisibility(View.GONE);
        }
        getBinding().tvContent.setText(this.contentText);
        getBinding().tvCancel.setText(this.cancelText);
        getBinding().tvConfirm.setText(this.confirmText);
        // The cancel and confirm rows get different listener classes with distinct kind values;
        // the action each performs is decided in those classes.
        getBinding().vCancel.setOnClickListener(new TaggedClickListener(this, 1));
        getBinding().vConfirm.setOnClickListener(new RetryClickListener(this, 2));
    }

    // marks the lifecycle call as handled without running the inherited behaviour
    @Override
    public final void onResume() {
        super.onResume();
    }

    public final DialogConfirmBinding getBinding() {
        return (DialogConfirmBinding) this.bindingLazy.getValue();
    }

}
