/*
 * Adds a colour chosen in the colour picker to the first colour group of the background list and
 * selects it. The picker's hex string gets a "#" prefix and is appended to that group's colours,
 * with duplicates removed. The rebuilt group replaces the old one at the same index in a copy of
 * the list. The new list and the (group, colour) selection are written to the view-model state
 * with a compare-and-set loop, and then applyBackground is called.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import collections.CollectionHelpers;
import kotlin.Pair;
import app.util.args.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import lambdas.Lambda;

public final class CustomColorSelectedHandler extends Lambda implements Function1 {
    public final EditBackgroundFragment fragment;

    public CustomColorSelectedHandler(EditBackgroundFragment editBackgroundFragment) {
        super(1);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String colorHex = (String) obj;
        EditBackgroundViewModel viewModel = this.fragment.getViewModel();
        String prefixedHex = "#".concat(colorHex);
        MutableStateFlow state = viewModel.getState();
        List<BackgroundType> backgrounds = ((EditBackgroundUiModel) state.getValue()).backgroundTypes;
        // With no background list, or no colour group in it, the pick is dropped and nothing is
        // applied.
        if (backgrounds != null) {
            Iterable<BackgroundType> iterable = (Iterable) backgrounds;
            ArrayList colorGroups = new ArrayList<>();
            for (Object item : iterable) {
                if (item instanceof BackgroundGroup.ColorGroup) {
                    colorGroups.add(item);
                }
            }
            BackgroundGroup.ColorGroup colorGroup = (BackgroundGroup.ColorGroup) CollectionHelpers.firstOrNull(colorGroups);
            if (colorGroup != null) {
                // The group was taken from this same list, so indexOf finds a valid slot for the
                // replacement.
                int index = backgrounds.indexOf(colorGroup);
                ArrayList colors = CollectionHelpers.toMutableList((Collection) colorGroup.colors);
                colors.add(prefixedHex);
                // Picking a colour the group already holds leaves a single copy of it rather than
                // a repeated entry.
                List updatedColors = CollectionHelpers.distinct(colors);
                BackgroundGroup.ColorGroup updatedGroup = new BackgroundGroup.ColorGroup(colorGroup.name, updatedColors);
                ArrayList updatedBackgrounds = CollectionHelpers.toMutableList((Collection) backgrounds);
                updatedBackgrounds.set(index, updatedGroup);
                Object value;
                // Retry until the state update is applied atomically.
                while (!state.compareAndSet(value = state.getValue(),
                        EditBackgroundUiModel.copy$default((EditBackgroundUiModel) value, null, updatedBackgrounds, 0, new Pair<>(updatedGroup, prefixedHex), 0.0F, 0.0F, null, null, false, 501))) {}
                // This runs only after the state holds the new selection, so the custom colour is
                // what gets applied.
                viewModel.applyBackground();
            }
        }
        return Unit.INSTANCE;
    }
}
