/*
 * Click listener for two fragments, selected by kind. Kind 0 runs the simple download screen's
 * close callback, and any other value performs one undo step in the background editor. Undo moves
 * the newest history entry to the redo stack, then writes the entry now on top back into the
 * shared UI state. That write uses a compare-and-set loop, so if the state changes in between, the
 * write is retried instead of overwriting the new value.
 */
package app.remove.dialog;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.AbstractCollection;
import java.util.List;
import java.util.Stack;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import analytics.AnalyticsKt;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundGroup;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundType;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundUiModel;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;

public final class UndoClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Fragment because both handled screens are fragments; onClick casts it according to
     * kind.
     */
    public final Fragment target;

    public UndoClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        Fragment fragment = this.target;
        switch (n) {
            case 0: {
                SimpleDownloadImageFragment this$0 = (SimpleDownloadImageFragment) fragment;
                Intrinsics.checkNotNullParameter((Object) this$0, (String) "this$0");
                // When no callback is set, the click does nothing.
                Function0<Unit> callback = this$0.onCloseCallback;
                if (callback != null) {
                    callback.invoke();
                }

                return;
            }
            default: {
                EditBackgroundFragment this$0 = (EditBackgroundFragment) fragment;
                int zero = EditBackgroundFragment.ZERO;
                Intrinsics.checkNotNullParameter((Object) this$0, (String) "this$0");
                EditBackgroundViewModel editBackgroundViewModel = this$0.getViewModel();
                Stack undoStack = editBackgroundViewModel.undoStack;
                // The size check keeps one entry on the undo stack as the state to return to; with
                // one entry or none, nothing changes, but the click is still logged.
                if (undoStack.size() > 1) {
                    ((AbstractCollection) editBackgroundViewModel.redoStack).add(undoStack.pop());
                    // peek reads the new top without removing it, so a later undo can step further
                    // back from that entry.
                    EditBackgroundViewModel.HistoryParams historyParams = (EditBackgroundViewModel.HistoryParams) undoStack.peek();
                    MutableStateFlow state;
                    Object expected;
                    EditBackgroundUiModel uiModel;
                    int backgroundPos;
                    // Restore the previous entry and reselect its background group, or the first one if it is gone.
                    do {
                        state = EditBackgroundRedo.state(editBackgroundViewModel);
                        Object value = state.getValue();
                        expected = value;
                        uiModel = (EditBackgroundUiModel) value;
                        List<BackgroundType> backgroundTypes = ((EditBackgroundUiModel) state.getValue()).backgroundTypes;
                        if (backgroundTypes != null) {
                            Pair<BackgroundType, String> selectedItem = historyParams.getSelectedItemId();
                            int index = backgroundTypes.indexOf(selectedItem != null ? selectedItem.getFirst() : null);
                            // In a do-while, continue jumps to the while test, so a found index
                            // goes straight into compareAndSet; for example, if the saved type is
                            // third in backgroundTypes, backgroundPos is 2.
                            if (index != -1) {
                                backgroundPos = index;
                                continue;
                            }
                        }
                        // Reached when the list is null or lacks the saved type, including when no
                        // item is selected, so the first group is chosen.
                        backgroundPos = 0;
                    } while (!state.compareAndSet(expected,
                            EditBackgroundUiModel.copy$default(uiModel, null, null, backgroundPos,
                                    historyParams.getSelectedItemId(), historyParams.getOpacity(), historyParams.getBlur(), null, null, false, 451)));
                }
                // The undo event is logged on every click, even when the stack was too small to
                // undo.
                AnalyticsKt.logEvent("REMOVEBG_EDITBG_CLICK_UNDO");
                return;
            }
        }
    }
}
