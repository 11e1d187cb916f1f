/*
 * Shows a centred announcement dialog about 80% of the screen wide, whose view binding is inflated
 * lazily on first use. onCreate sets the style, onCreateDialog sizes the window, and onCreateView
 * gives it a rounded background and returns the binding root. onViewCreated then wires the
 * binding's back button to a MultiActionClickListener and its action button to
 * DispatchClickListener kind 0. Callers set onCloseCallback and onCancelCallback; the action
 * button runs the first before dismissing, and cancelling runs the second.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.protobuf.j1_2;

import app.ui.listeners.MultiActionClickListener;
import binding.ButtonBarBinding;
import ixvelio.app.remove.R;

public final class EnhanceAnnouncementDialog extends DialogFragment {
    public static final int DEFAULT_FLAG;
    /**
     * Optional; run from onCancel when the dialog is cancelled, not when the action button
     * dismisses it.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onCancelCallback;
    /**
     * Optional; run by DispatchClickListener kind 0 just before dismiss.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onCloseCallback;
    /**
     * Holds a ButtonBarBinding built by BindingFactory; the first getValue inflates the layout and
     * later calls return that same binding.
     */
    public final kotlin.Lazy binding;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Builds the binding for the lazy field, holding the dialog only to reach its layout inflater.
     */
    public static final class BindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        public final EnhanceAnnouncementDialog dialog;

        public BindingFactory(EnhanceAnnouncementDialog enhanceAnnouncementDialog) {
            super(0);
            this.dialog = enhanceAnnouncementDialog;
        }

        // Every view in the layout must be present; the first missing one is reported by name.
        @Override
        public final ButtonBarBinding invoke() {
            // Inflated with no parent and not attached, so the root stays detached until
            // onCreateView returns it.
            View layoutInflater = this.dialog.getLayoutInflater().inflate(R.layout.enhance_image_announcement_dialog, null, false);
            int i = R.id.ibClose;
            // Each lookup stores its id in i before the null check, so when the chain breaks, i
            // holds the id of the view that was missing.
            ImageButton imageButton = (ImageButton) j1_2.f(R.id.ibClose, layoutInflater);
            if (imageButton != null) {
                i = R.id.ivAfter;
                ImageView imageView = (ImageView) j1_2.f(R.id.ivAfter, layoutInflater);
                if (imageView != null) {
                    i = R.id.ivBefore;
                    ImageView imageView2 = (ImageView) j1_2.f(R.id.ivBefore, layoutInflater);
                    if (imageView2 != null) {
                        i = R.id.ivThumb;
                        ImageView imageView3 = (ImageView) j1_2.f(R.id.ivThumb, layoutInflater);
                        if (imageView3 != null) {
                            i = R.id.layoutImage;
                            LinearLayout linearLayout = (LinearLayout) j1_2.f(R.id.layoutImage, layoutInflater);
                            if (linearLayout != null) {
                                i = R.id.tvMessage;
                                TextView textView = (TextView) j1_2.f(R.id.tvMessage, layoutInflater);
                                if (textView != null) {
                                    i = R.id.vPrimary;
                                    AppCompatButton appCompatButton = (AppCompatButton) j1_2.f(R.id.vPrimary, layoutInflater);
                                    if (appCompatButton != null) {
                                        // The three image views, layoutImage and tvMessage are
                                        // only checked for presence; the binding keeps the root
                                        // and the two buttons.
                                        return new ButtonBarBinding((ConstraintLayout) layoutInflater, imageButton, appCompatButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(layoutInflater.getResources().getResourceName(i)));
        }
    }

    public EnhanceAnnouncementDialog() {
        this.binding = kotlin.LazyKt.lazy(new BindingFactory(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CenterDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The dialog may be null at this point, so the rounded background is applied only when a window
        // exists.
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        // Cancelable, so a back press cancels the dialog and reaches onCancel.
        setCancelable(true);
        // On first access this getValue call triggers the inflation in BindingFactory.
        ConstraintLayout root = ((ButtonBarBinding) this.binding.getValue()).rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        ((ButtonBarBinding) this.binding.getValue()).backButton.setOnClickListener(new MultiActionClickListener(this, 2));
        ((ButtonBarBinding) this.binding.getValue()).actionButton.setOnClickListener(new DispatchClickListener(this, 0));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // Width is 80% of the display width truncated to int, e.g. 1080 px gives 864; -2 is
            // WRAP_CONTENT, so the height follows the content.
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8d), -2);
        }
        return onCreateDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        kotlin.jvm.functions.Function0<kotlin.Unit> first = this.onCancelCallback;
        if (first != null) {
            first.invoke();
        }
    }
}
