/*
 * Shows an announcement popup whose subtitle gets an inline image in place of the logo text. The
 * view binding is built lazily on the first getBinding call, which onCreateView makes, and later
 * calls reuse it. onStart sizes the window once it exists. onViewCreated wires the close button
 * and the root container click, clips the animation to a rounded outline, and builds the spanned
 * subtitle. Back or outside-touch cancellation reaches onCancel, which runs cancelCallback if one
 * was assigned.
 */
package app.remove.dialog;

import android.app.Dialog;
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.protobuf.j1_2;

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.Unit;
import binding.AnimeAnnouncementBinding;
import compat.ResourceCompat;
import kotlin.ResultKt;
import ixvelio.app.remove.R;
import text.StringSplitter;

/**
 * Announcement popup whose subtitle shows an inline logo image. Cancelling reports through
 * cancelCallback.
 */
public final class AnimeAnnouncementDialog extends DialogFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Deferred binding: the initializer inflates anime_announcement_dialog with no parent and
     * checks each required child in a fixed order. It keeps i set to the ID under check, so a
     * missing child throws NullPointerException naming that resource.
     */
    public final Lazy bindingLazy;
    public Function0<Unit> closeCallback;
    public Function0<Unit> cancelCallback;

    public AnimeAnnouncementDialog() {
        Function0 initializer = new Function0() {
            @Override
            public final Object invoke() {
                View inflate = getLayoutInflater().inflate(R.layout.anime_announcement_dialog, (ViewGroup) null, false);
                int i = R.id.arrow;
                if (((ImageView) j1_2.f(R.id.arrow, inflate)) != null) {
                    i = R.id.ibClose;
                    ImageButton imageButton = (ImageButton) j1_2.f(R.id.ibClose, inflate);
                    if (imageButton != null) {
                        i = R.id.layoutImage;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) j1_2.f(R.id.layoutImage, inflate);
                        if (lottieAnimationView != null) {
                            i = R.id.tvMessage;
                            TextView textView = (TextView) j1_2.f(R.id.tvMessage, inflate);
                            if (textView != null) {
                                i = R.id.vPrimary;
                                if (((TextView) j1_2.f(R.id.vPrimary, inflate)) != null) {
                                    // The inflated root is the ConstraintLayout itself and is
                                    // passed twice, so the binding's root and container fields
                                    // refer to the same view.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    return new AnimeAnnouncementBinding(constraintLayout, constraintLayout, imageButton, lottieAnimationView, textView);
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; i still holds the ID that failed, so
                // the message names the first missing view in check order.
                String resourceName = inflate.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        };
        this.bindingLazy = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Making the dialog cancelable lets back presses and outside taps cancel it, which is the
        // path into onCancel and cancelCallback.
        setCancelable(true);
        ConstraintLayout root = getBinding().root;
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.margin_2);
        // Leaves a margin_2 gap on each side; for example a 1080 px wide screen with a 32 px
        // margin gives a 1016 px window.
        int width = getResources().getDisplayMetrics().widthPixels - (dimensionPixelSize * 2);
        Dialog dialogForBackground = this.getDialog();
        if (dialogForBackground != null) {
            Window window = dialogForBackground.getWindow();
            if (window != null) {
                // -2 is WRAP_CONTENT, so the height follows the layout while the width stays
                // fixed.
                window.setLayout(width, -2);
            }
        }
        Dialog dialogForBackground2 = this.getDialog();
        if (dialogForBackground2 != null) {
            Window window2 = dialogForBackground2.getWindow();
            if (window2 != null) {
                View decorView = window2.getDecorView();
                if (decorView != null) {
                    // A colour of 0 is fully transparent, so only the inflated layout draws and no
                    // window fill shows around it.
                    decorView.setBackgroundColor(0);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        getBinding().ibClose.setOnClickListener(new ActionClickListener(this, 0));
        // container is the root view, so a tap anywhere on the card that no child consumes goes to
        // this listener.
        getBinding().container.setOnClickListener(new DialogClickListener(this, 0));
        getBinding().layoutImage.setOutlineProvider(new RoundedOutlineProvider(this));
        // Without clipping, the outline provider would only shape shadows; clipping makes the
        // animation draw inside the rounded outline.
        getBinding().layoutImage.setClipToOutline(true);
        TextView textView = getBinding().tvMessage;
        int lineHeight = getBinding().tvMessage.getLineHeight();
        String s = getString(R.string.popup_new_anime_subtitle_create_avatar);
        String aiLogo = getString(R.string.ai_logo);
        // the logo image replaces the logo text inside the subtitle
        int length = ((String) StringSplitter.split(s, new String[]{aiLogo}, 0, 6).get(0)).length();
        // The span ends one logo length later; for example a first piece of length 4 and a logo of
        // length 2 give the range 4 to 6.
        int length2 = aiLogo.length() + length;
        SpannableString spannableString = new SpannableString(s);
        Drawable drawable = ResourceCompat.Drawables.getDrawable(requireContext(), R.drawable.ic_ai);
        // Square bounds of one text line height make the image as tall as the text it replaces; a
        // 48 px line gives a 48 by 48 image.
        drawable.setBounds(0, 0, lineHeight, lineHeight);
        try {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the image covers exactly the logo characters
            // and does not spread to text inserted at either edge.
            spannableString.setSpan(new ImageSpan(drawable), length, length2, 33);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        textView.setText(spannableString);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // With no callback assigned, cancelling just closes the dialog.
        Function0 function0 = this.cancelCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Returns the same binding every time; the first call inflates it, so it must not come before
     * the fragment can supply a layout inflater.
     */
    public final AnimeAnnouncementBinding getBinding() {
        return (AnimeAnnouncementBinding) this.bindingLazy.getValue();
    }

}
