/*
 * Routes the download dialog's two choices back into the editor fragment: one starts an intent,
 * the other runs the fragment's own done handler.
 */
package editor;

import app.remove.dialog.DownloadSelectionDialogFragment;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/** The editor's save choice (ClickHandler kind 8): free opens the premium plans, pro saves. */
public final class DownloadSelectionCallback implements DownloadSelectionDialogFragment.SelectionListener {
    public final RemoveBackgroundMainEditorFragment fragment;

    public DownloadSelectionCallback(RemoveBackgroundMainEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFreeSelected() {
        // requireContext throws when the fragment is detached, so this choice must arrive while
        // the fragment is still attached.
        fragment.startActivity(PremiumPlanActivity.IntentFactory.createIntent(fragment.requireContext(),
                "select_remove_bg_download_popup"));
    }

    @Override
    public void onProSelected() {
        fragment.onDoneClick();
    }
}
