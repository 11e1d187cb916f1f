/*
 * Handles the result of the photo picker opened from the edit-background screen. On success it
 * takes the picked URI and appends it as a new PhotoBackground to the photo group of the selected
 * tab. It puts that group into a copy of the tab list, publishes the new state with the added
 * background selected, and then calls pushHistory. Every result sends one
 * REMOVEBG_EDITBG_UPLOAD_STATUS event, succeeded or failed.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.core.os.BundleKt;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import analytics.AnalyticsEvent;

import ixvelio.app.remove.data.PhotoBackground;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundGroup.PhotoGroup;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundUiModel;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;

/**
 * The edit-background screen's own photo upload: a picked photo joins the selected photo tab as
 * a local background and is selected (the app branch of the merged MultiCallback, kind 8).
 */
public final class BackgroundUploadCallback implements ActivityResultCallback<ActivityResult> {

    /**
     * The fragment whose view model holds the state flow this callback updates.
     */
    public final EditBackgroundFragment editBackgroundFragment;

    public BackgroundUploadCallback(EditBackgroundFragment editBackgroundFragment) {
        this.editBackgroundFragment = editBackgroundFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        EditBackgroundFragment editBackgroundFragment = this.editBackgroundFragment;

        // -1 is Activity.RESULT_OK; any other code, a cancel included, is logged as a failed
        // upload.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    EditBackgroundViewModel viewModel = editBackgroundFragment.getViewModel();
                    viewModel.getClass();
                    kotlinx.coroutines.flow.MutableStateFlow uiModel = viewModel.getState();

                    List backgroundTypes = ((EditBackgroundUiModel) uiModel.getValue()).backgroundTypes;
                    // Nothing changes when the tab list is not loaded yet or the selected tab is
                    // not a PhotoGroup, for example a colour tab.
                    if (backgroundTypes != null) {
                        int selectedTabIndex = ((EditBackgroundUiModel) uiModel.getValue()).selectedTabIndex;
                        Object selected = backgroundTypes.get(selectedTabIndex);
                        if (selected instanceof PhotoGroup) {
                            PhotoGroup photoGroup = (PhotoGroup) selected;
                            // The new entry goes into a fresh list, so the group and tab list held
                            // by the current state value are left as they are.
                            List bgList = CollectionsKt.toMutableList(photoGroup.backgrounds);
                            String nameKey = photoGroup.name;
                            String str = data.toString();
                            String str2 = data.toString();
                            // Appended after the group's existing backgrounds, with the picked URI
                            // string in both URI fields.
                            bgList.add(new PhotoBackground(nameKey, "", str, str2, true));
                            List copiedList = CollectionsKt.toList(bgList);
                            PhotoGroup copiedGroup = new PhotoGroup(nameKey, copiedList, photoGroup.isLocalPhoto);
                            List copiedListBackgroundTypes = CollectionsKt.toMutableList(backgroundTypes);
                            // Only the selected tab is replaced; every other tab keeps its group
                            // object.
                            copiedListBackgroundTypes.set(selectedTabIndex, copiedGroup);


                            Object current;
                            EditBackgroundUiModel uiModel2;
                            String addedId;
                            // Retried until no other update slipped in between
                            do {
                                current = uiModel.getValue();
                                uiModel2 = (EditBackgroundUiModel) current;
                                addedId = data.toString();
                            } while (!uiModel.compareAndSet(current, EditBackgroundUiModel.copy$default(
                                    uiModel2, null, copiedListBackgroundTypes,
                                    0, new Pair<>(copiedGroup, addedId),
                                    0.0f, 0.0f, null, null, false, 501)));
                            // Runs only after compareAndSet has stored the new state.
                            viewModel.pushHistory();
                        }
                    }
                }
            }
            // Sent for every OK result, even when one of the checks above skipped adding a
            // background.
            new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("upload_status", "succeeded")), "REMOVEBG_EDITBG_UPLOAD_STATUS").send();
        } else {
            new AnalyticsEvent(BundleKt.bundleOf(new Pair<>("upload_status", "failed")), "REMOVEBG_EDITBG_UPLOAD_STATUS").send();
        }
    }
}
