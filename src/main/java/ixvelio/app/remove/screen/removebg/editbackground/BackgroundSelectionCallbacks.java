/*
 * Routes the edit-background screen's picker and selection events to the fragment. The colour
 * button registers a result listener and opens a colour picker dialog. The photo button starts an
 * image picker activity through the fragment's launcher. A chosen colour or photo goes to the view
 * model's selectBackground before an analytics event is logged. Each callback reads the fragment
 * it was built with, so it must run while that fragment is attached and has a view.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import androidx.core.os.BundleKt;

import analytics.AnalyticsEvent;
import app.colorpicker.ColorPickerDialogFragment;
import app.colorpicker.ColorResultListener;
import kotlin.Pair;
import app.ui.listeners.AppUiUtils;

public final class BackgroundSelectionCallbacks implements BackgroundSelectionController.Callbacks {
    public final EditBackgroundFragment fragment;

    public BackgroundSelectionCallbacks(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void onColorPickerClick() {
        EditBackgroundFragment fragment = this.fragment;
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        // The listener is registered before the dialog is shown, so a result under the
        // "color_picker" key reaches CustomColorSelectedHandler. Tying it to the view lifecycle
        // owner drops the registration when the view is destroyed.
        childFragmentManager.setFragmentResultListener("color_picker",
            fragment.getViewLifecycleOwner(),
            new ColorResultListener(
                new CustomColorSelectedHandler(fragment)
            )
        );
        new ColorPickerDialogFragment().show(childFragmentManager, null);
        AppUiUtils.logEvent("REMOVEBG_EDITBG_COLOR_PICKER_LAUNCH");
    }

    @Override
    public final void onPhotoPickerClick() {
        EditBackgroundFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        Intent intent = new Intent(context, RemoveBackgroundImagePickerActivity.class);
        intent.putExtra("FEATURE", "remove_background");
        // The chosen image does not come back here; it arrives through the fragment's
        // pickImageLauncher result callback.
        intent.putExtra("SHOULD_SEND_RESULT", true);
        fragment.pickImageLauncher.launch(intent);
        AppUiUtils.logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD");
    }

    @Override
    public final void onColorSelected(BackgroundType.Color group, String itemId) {
        this.fragment.getViewModel().selectBackground(group, itemId);
        new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("color_id", itemId)), "REMOVEBG_EDITBG_COLOR_SELECT").log();
    }

    @Override
    public final void onPhotoSelected(BackgroundType.Photo group, String imageLink) {
        this.fragment.getViewModel().selectBackground(group, imageLink);
        new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("image_link", imageLink)), "REMOVEBG_EDITBG_IMAGE_CLICK_IMAGE").log();
    }
}
