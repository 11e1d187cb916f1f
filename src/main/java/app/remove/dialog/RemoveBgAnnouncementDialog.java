/*
 * Dialog announcing the background-removal feature. It has a close button, a clickable root, an
 * animation clipped to an outline and a message with an inline AI icon. The binding is inflated
 * lazily. onStart sizes the window to the screen width minus a margin on each side and clears its
 * background. onViewCreated wires the listeners and builds the message. The close button cancels
 * the dialog, so onCancel runs and invokes onCancelCallback when one is set.
 */
package app.remove.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import binding.LayoutBindingBgAnnouncement;
import com.airbnb.lottie.LottieAnimationView;
import com.google.protobuf.j1_2;
import compat.ContextResources;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.listeners.DialogActionClickListener;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.R;
import text.Strings;

public final class RemoveBgAnnouncementDialog extends DialogFragment {
    public static final int DEFAULT_ID = 0;
    /**
     * Run by onCancel; when it is null, cancelling only closes the dialog.
     */
    public Function0<Unit> onCancelCallback;
    public Function0<Unit> onActionCallback;
    public final Lazy binding;

    public RemoveBgAnnouncementDialog() {
        final class BindingFactory extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                LayoutInflater layoutInflater = RemoveBgAnnouncementDialog.this.getLayoutInflater();
                View view = layoutInflater.inflate(R.layout.remove_bg_announcement_dialog, null, false);
                // n tracks the id being looked up, so the exception names the first view that is
                // missing.
                int n = R.id.arrow;
                if ((ImageView)j1_2.f(R.id.arrow, view) != null) {
                    // The inflated view is itself the root, so it is passed twice to the binding:
                    // as root and as rootLayout.
                    ConstraintLayout constraintLayout = (ConstraintLayout)view;
                    n = R.id.ibClose;
                    ImageButton imageButton = (ImageButton)j1_2.f(R.id.ibClose, view);
                    if (imageButton != null) {
                        n = R.id.layoutImage;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView)j1_2.f(R.id.layoutImage, view);
                        if (lottieAnimationView != null) {
                            n = R.id.tvMessage;
                            TextView textView = (TextView)j1_2.f(R.id.tvMessage, view);
                            if (textView != null) {
                                n = R.id.vPrimary;
                                if ((TextView)j1_2.f(R.id.vPrimary, view) != null) {
                                    return new LayoutBindingBgAnnouncement(constraintLayout, constraintLayout, imageButton, lottieAnimationView, textView);
                                }
                            }
                        }
                    }
                }
                String string = view.getResources().getResourceName(n);
                throw new NullPointerException("Missing required view with ID: ".concat(string));
            }

            public BindingFactory() {
                super(0);
            }
        }
        BindingFactory bindingFactory = new BindingFactory();
        this.binding = kotlin.LazyKt.lazy(bindingFactory);
    }

    public final LayoutBindingBgAnnouncement getBinding() {
        return (LayoutBindingBgAnnouncement) this.binding.getValue();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object) inflater, "inflater");
        // Being cancelable lets the back button cancel the dialog, which also reaches onCancel.
        setCancelable(true);
        ConstraintLayout constraintLayout = this.getBinding().root;
        Intrinsics.checkNotNullExpressionValue((Object)constraintLayout, (String)"binding.root");
        return constraintLayout;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Example: on a 1080 px wide screen with a 32 px margin_2, the window is 1080 - 64 = 1016
        // px wide; -2 is WRAP_CONTENT, so the height follows the content.
        int margin = this.getResources().getDimensionPixelSize(R.dimen.margin_2);
        int width = this.getResources().getDisplayMetrics().widthPixels - margin * 2;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(width, -2);
            }
        }
        // A zero colour makes the decor view transparent, so only the layout's own drawing shows
        // around the content.
        Dialog currentDialog = this.getDialog();
        if (currentDialog != null) {
            Window window = currentDialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setBackgroundColor(0);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object) view, (String) "view");
        this.getBinding().ibClose.setOnClickListener(new ActionClickListener2(this, 0));
        this.getBinding().rootLayout.setOnClickListener(new DialogActionClickListener(this, 1));
        // Together with setClipToOutline, this keeps the animation drawing inside the outline that
        // AnnouncementOutlineProvider supplies.
        this.getBinding().layoutImage.setOutlineProvider(new AnnouncementOutlineProvider(this));
        this.getBinding().layoutImage.setClipToOutline(true);
        TextView textView = this.getBinding().tvMessage;
        // The icon will be a square whose side equals the message's line height.
        int n = this.getBinding().tvMessage.getLineHeight();
        String message = this.getString(R.string.popup_new_feature_remove_background);
        Intrinsics.checkNotNullExpressionValue(message, (String) "getString(textRes)");
        String string = this.getString(R.string.ai_logo);
        Intrinsics.checkNotNullExpressionValue(string, (String) "getString(R.string.ai_logo)");
        // The AI logo text inside the message is covered by an inline icon one line high.
        int start = ((String) Strings.split(message, new String[]{string}, 0, 6).get(0)).length();
        // start is the length of the text before the logo text, and end adds the logo's length.
        // Example: for the message "New AI tool" and the logo "AI", the first piece "New " gives
        // start 4 and end 6, so the span covers exactly "AI".
        int end = string.length() + start;
        SpannableString spannable = new SpannableString(message);
        Context context = this.requireContext();
        Object lock = ContextResources.lock;
        Drawable drawable = ContextResources.DrawableLoader.getDrawable(context, R.drawable.ic_ai);
        Intrinsics.checkNotNull(drawable);
        // Without explicit bounds the drawable would have no size inside the ImageSpan.
        drawable.setBounds(0, 0, n, n);
        try {
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. If start and end do not fit inside the
            // message, setSpan throws, and the message is then shown without the icon.
            spannable.setSpan(new ImageSpan(drawable), start, end, 33);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable throwable) {
            // The failure is wrapped and discarded, so execution always continues to setText.
            ResultKt.createFailure(throwable);
        }
        textView.setText(spannable);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Reached when the dialog is cancelled, for example by the close button or back press; a
        // plain dismiss does not call it.
        Function0<Unit> callback = onCancelCallback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
