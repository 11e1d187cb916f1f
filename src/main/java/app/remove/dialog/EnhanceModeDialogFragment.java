/*
 * Shows a bottom sheet for choosing an enhance mode for a picked image. The arguments must hold
 * the image under IMAGE_URI and may hold an IS_SAMPLE flag. onViewCreated fully expands the sheet
 * and loads a preview of the URI into the image view with Coil. It then attaches click listeners
 * to the content area, the root layout and the close button, and the content listener receives the
 * URI and the sample flag.
 */
package app.remove.dialog;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.protobuf.j1_2;

import app.util.args.LazyImpl;
import jf.BooleanUtils;
import binding.ScrollLayoutBinding;
import ixvelio.app.remove.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EnhanceModeDialogFragment extends BottomSheetDialogFragment {
    public static final int $stable = 0;
    /**
     * Checks six views in the inflated layout, but the binding receives only the ScrollView root
     * and four of them.
     */
    public final LazyImpl<ScrollLayoutBinding> binding = new LazyImpl<>(new Function0<ScrollLayoutBinding>() {
        @Override
        public final ScrollLayoutBinding invoke() {
            View view = EnhanceModeDialogFragment.this.getLayoutInflater()
                    .inflate(R.layout.action_select_enhance_mode_dialog, null, false);
            int i;
            // The first missing view ends the chain; if only layoutPro were missing, i would
            // become R.id.layoutPro and the exception would name it.
            ImageButton ibClose = (ImageButton) j1_2.f(R.id.ibClose, view);
            if (ibClose == null) {
                i = R.id.ibClose;
            } else {
                AppCompatImageView ivSelectedImage = (AppCompatImageView) j1_2.f(R.id.ivSelectedImage, view);
                if (ivSelectedImage == null) {
                    i = R.id.ivSelectedImage;
                } else {
                    LinearLayout layoutFree = (LinearLayout) j1_2.f(R.id.layoutFree, view);
                    if (layoutFree == null) {
                        i = R.id.layoutFree;
                    } else {
                        ConstraintLayout layoutPro = (ConstraintLayout) j1_2.f(R.id.layoutPro, view);
                        if (layoutPro == null) {
                            i = R.id.layoutPro;
                        } else {
                            TextView tvProSubtitle = (TextView) j1_2.f(R.id.tvProSubtitle, view);
                            if (tvProSubtitle == null) {
                                i = R.id.tvProSubtitle;
                            } else {
                                TextView tvProTitle = (TextView) j1_2.f(R.id.tvProTitle, view);
                                if (tvProTitle == null) {
                                    i = R.id.tvProTitle;
                                } else {
                                    return new ScrollLayoutBinding((ScrollView) view, ibClose, ivSelectedImage, layoutFree,
                                            layoutPro);
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getBinding inflates on first call, and its ScrollView root becomes this fragment's view.
        ScrollView scrollView = getBinding().scrollView;
        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.root");
        return scrollView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
        Intrinsics.checkNotNullParameter(view, "view");
        // getDialog is null when the fragment is not shown as a dialog, and then the sheet
        // behaviour is left untouched.
        Dialog dialog = this.getDialog();
        BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
        if (bottomSheetDialog != null) {
            // create() builds the dialog so that the behaviour exists before it is read.
            if (bottomSheetDialog.getBehavior() == null) {
                bottomSheetDialog.create();
            }
            bottomSheetBehavior = bottomSheetDialog.getBehavior();
        } else {
            bottomSheetBehavior = null;
        }
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully expanded.
        if (bottomSheetBehavior != null) bottomSheetBehavior.setState(3);
        Bundle bundle = this.getArguments();
        // A missing bundle or IMAGE_URI key throws IllegalArgumentException and fails view
        // creation, so every caller must supply the URI.
        Uri parcelable = bundle != null ? (Uri) bundle.getParcelable("IMAGE_URI") : null;
        if (parcelable == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }
        BaseBundle bundle2 = this.getArguments();
        // getBoolean yields false when IS_SAMPLE is absent. Null arguments pass null to
        // BooleanUtils.isTrue.
        boolean isSample = BooleanUtils.isTrue(bundle2 != null ? Boolean.valueOf(bundle2.getBoolean("IS_SAMPLE")) : null);
        AppCompatImageView imageView = getBinding().imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivSelectedImage");
        // Uses Coil's shared loader for this context. enqueue runs asynchronously, and the image
        // appears in the target view when loading finishes.
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());
        coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext());
        builder.data(parcelable);
        builder.target(imageView);
        imageLoader.enqueue(builder.build());
        // The content listener captures the URI and the sample flag as they were when the view was
        // created.
        getBinding().contentLayout.setOnClickListener(new ImagePickClickListener(this, parcelable, isSample));
        getBinding().rootLayout.setOnClickListener(new MultiClickListener2(this, 0));
        getBinding().closeButton.setOnClickListener(new NavClickListener(this, 0));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Uses the same ActionSheetStyle bottom sheet as the download tier dialog.
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }

    /**
     * Any access goes through the lazy binding and so inflates the layout on first use.
     */
    public final ScrollLayoutBinding getBinding() {
        return (ScrollLayoutBinding) this.binding.getValue();
    }
}
