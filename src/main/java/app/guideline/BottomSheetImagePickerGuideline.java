/*
 * Shows a bottom sheet of image-picker guidance and counts how often it has been created. onCreate
 * raises a stored counter in the "snap_edit" preferences. onCreateView inflates the layout, checks
 * that seventeen required views are present and keeps the root and OK button in a binding.
 * onViewCreated then attaches an OptionClickListener to that button. The binding exists only
 * between onCreateView and onDestroyView, so any code that uses it must run in that window;
 * onCreateDialog supplies the themed bottom sheet dialog.
 */
package app.guideline;

import android.content.Context;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.protobuf.j1_2;

import app.ui.listeners.OptionClickListener;

import binding.SingleButtonBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetImagePickerGuideline extends BottomSheetDialogFragment {
    /**
     * Holds 0, the same number onCreate passes literally as the default when the counter key is
     * absent.
     */
    public static final int DEFAULT_COUNTER;
    /**
     * Set in onCreateView, required by onViewCreated and cleared in onDestroyView, so it is null
     * whenever the fragment has no view.
     */
    public SingleButtonBinding binding;

    static {
        DEFAULT_COUNTER = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        IxveLioApplication application = IxveLioApplication.instance;
        // Count how often the guideline has been shown
        SharedPreferences sharedPreferences = IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", Context.MODE_PRIVATE);
        // A missing key counts as 0, so the first creation stores 1, and a stored 4 becomes 5. The
        // read and the write use two getSharedPreferences calls with the same name, so both reach
        // the same preferences file.
        int i = sharedPreferences.getInt("SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER", 0) + 1;
        SharedPreferences.Editor edit = IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit();
        edit.putInt("SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER", i);
        // apply updates the in-memory value at once but writes to disk asynchronously, and nothing
        // here waits for the write.
        edit.apply();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to its
        // container itself; attaching it here would give the view a parent too early.
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_image_picker_guideline, viewGroup, false);

        // i always holds the ID currently being checked, so a failed check leaves i naming the
        // first missing view. The order is fixed: four bad_img, btnOk, four good_img, four
        // icon_checked, then four icon_warning.
        int i = R.id.bad_img1;
        if (((ShapeableImageView) j1_2.f(R.id.bad_img1, inflate)) != null) {
            i = R.id.bad_img2;
            if (((ShapeableImageView) j1_2.f(R.id.bad_img2, inflate)) != null) {
                i = R.id.bad_img3;
                if (((ShapeableImageView) j1_2.f(R.id.bad_img3, inflate)) != null) {
                    i = R.id.bad_img4;
                    if (((ShapeableImageView) j1_2.f(R.id.bad_img4, inflate)) != null) {
                        i = R.id.btnOk;
                        // btnOk is the only checked view the binding keeps; the other views are
                        // only required to exist.
                        AppCompatButton appCompatButton = (AppCompatButton) j1_2.f(R.id.btnOk, inflate);
                        if (appCompatButton != null) {
                            i = R.id.good_img1;
                            if (((ShapeableImageView) j1_2.f(R.id.good_img1, inflate)) != null) {
                                i = R.id.good_img2;
                                if (((ShapeableImageView) j1_2.f(R.id.good_img2, inflate)) != null) {
                                    i = R.id.good_img3;
                                    if (((ShapeableImageView) j1_2.f(R.id.good_img3, inflate)) != null) {
                                        i = R.id.good_img4;
                                        if (((ShapeableImageView) j1_2.f(R.id.good_img4, inflate)) != null) {
                                            i = R.id.icon_checked_img1;
                                            if (((ImageView) j1_2.f(R.id.icon_checked_img1, inflate)) != null) {
                                                i = R.id.icon_checked_img2;
                                                if (((ImageView) j1_2.f(R.id.icon_checked_img2, inflate)) != null) {
                                                    i = R.id.icon_checked_img3;
                                                    if (((ImageView) j1_2.f(R.id.icon_checked_img3, inflate)) != null) {
                                                        i = R.id.icon_checked_img4;
                                                        if (((ImageView) j1_2.f(R.id.icon_checked_img4, inflate)) != null) {
                                                            i = R.id.icon_warning_img1;
                                                            if (((ImageView) j1_2.f(R.id.icon_warning_img1, inflate)) != null) {
                                                                i = R.id.icon_warning_img2;
                                                                if (((ImageView) j1_2.f(R.id.icon_warning_img2, inflate)) != null) {
                                                                    i = R.id.icon_warning_img3;
                                                                    if (((ImageView) j1_2.f(R.id.icon_warning_img3, inflate)) != null) {
                                                                        i = R.id.icon_warning_img4;
                                                                        if (((ImageView) j1_2.f(R.id.icon_warning_img4, inflate)) != null) {
                                                                            // The inflated root must be a LinearLayout,
                                                                            // otherwise this cast throws ClassCastException.
                                                                            LinearLayout linearLayout = (LinearLayout) inflate;
                                                                            this.binding = new SingleButtonBinding(linearLayout, appCompatButton);
                                                                            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                                                                            return linearLayout;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a check yields null. If good_img3 is the first failure, i is
        // R.id.good_img3, and the message ends with that ID's full resource name in
        // package:type/entry form.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Themes the sheet with ActionSheetStyle; the fragment shows this dialog with the view
        // returned by onCreateView inside it.
        return new BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding views it no longer shows; the next
        // onCreateView sets it again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        SingleButtonBinding singleButtonBinding = this.binding;
        if (singleButtonBinding == null) {
            // Fails fast if onCreateView did not run or its binding has already been cleared.
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // The listener is attached here, once the view exists, so each newly created view gets its
        // own listener.
        singleButtonBinding.doneButton.setOnClickListener(new OptionClickListener(this, 3));
    }
}
