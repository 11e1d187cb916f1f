/*
 * Holds the effect selection screen's state in a MutableStateFlow and changes it when a category
 * is chosen, an effect is chosen or the tutorial ends. Each change reads the current snapshot,
 * builds a copy with copy$default and retries compareAndSet until no other writer has replaced the
 * snapshot in between. Choosing an effect also updates the request held by the anime repository
 * and logs an analytics event. A premium effect chosen without premium only raises the premium
 * prompt.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import java.util.ArrayList;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.remove.base.BackgroundRemovalBase;
import app.network.ApiService;
import app.quality.RenderType;
import app.background.removal.AnimeRepository;
import app.background.removal.BitmapHandler;
import app.background.removal.RemoteConfig;
import style.EffectStyleApplier;
import premium.PremiumState;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class EffectSelectionViewModel extends BackgroundRemovalBase {

    public final MutableStateFlow<EffectSelectionUiModel> uiState;

    public final AnimeRepository animeRepository;

    public EffectSelectionViewModel(BitmapHandler bitmapHandler,
                                    SubscriptionRepository subscriptionRepository,
                                    Context context,
                                    ApiService call,
                                    AnimeRepository animeRepository) {
        super(context,call,bitmapHandler,subscriptionRepository);
        this.animeRepository = animeRepository;
        // uiState is set before ViewModelInitCoroutine is started, so it exists by the time that
        // coroutine can touch this view model.
        uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new EffectSelectionUiModel());
        new ViewModelInitCoroutine(this).start();
    }

    public void selectEffect(Effect effect) {
        try {
            // A premium effect chosen without premium leaves the repository and the selection
            // unchanged; mask 383 keeps every field but showPremium, which becomes true.
            if (effect.isPremium() && !PremiumState.isPremium.getValue()) {
                MutableStateFlow<EffectSelectionUiModel> state = this.uiState;
                while (true) {
                    EffectSelectionUiModel value = state.getValue();
                    if (state.compareAndSet(value, EffectSelectionUiModel.copy$default((EffectSelectionUiModel) value, null, null, null, false, false, false, false, true, false, 383))) {
                        return;
                    }
                }
            } else {
                AnimeRepository repository = animeRepository;
                Iterable<String> renderTypes = (Iterable) RemoteConfig.getAnimeTransformConfig().getRenderTypes();
                ArrayList list = new ArrayList<>();
                // Keep the configured render types that match a known RenderType
                for (String type : renderTypes) {
                    RenderType match = null;
                    // Matching ignores case and unknown names are dropped, so configured types
                    // "hd" and "xyz" with only a label "HD" give a one-element list.
                    for (RenderType candidate : RenderType.values()) {
                        if (kotlin.text.StringsKt.equals(candidate.label, type, true)) {
                            match = candidate;
                            break;
                        }
                    }
                    if (match != null) {
                        list.add(match);
                    }
                }
                // The first matching render type, or null when none match, goes into the
                // repository's request together with the effect.
                repository.request = EffectStyleApplier.copy(repository.request, effect, (RenderType) kotlin.collections.CollectionsKt.firstOrNull(list), 4);
                // Both values come from a read taken before the update loop, so a retry reuses
                // them even if the snapshot changed in the meantime.
                boolean showImagePicker = !((EffectSelectionUiModel) uiState.getValue()).isPhotoPicked;
                boolean isPhotoPicked = ((EffectSelectionUiModel) uiState.getValue()).isPhotoPicked;
                MutableStateFlow<EffectSelectionUiModel> state2 = this.uiState;
                do {
                    EffectSelectionUiModel expected = state2.getValue();
                    // Mask 467 keeps the categories, selected category, loading, photo, premium
                    // and guideline fields, sets the effect and the image picker flag, and clears
                    // showRenderType; for example, isPhotoPicked false gives showImagePicker true.
                    if (state2.compareAndSet(expected, EffectSelectionUiModel.copy$default((EffectSelectionUiModel) expected, null, null, effect, showImagePicker, false, isPhotoPicked, false, false, false, 467))) {
                        String id = effect.getStyleId();
                        // A null style id is logged as an empty string, and the event fires only
                        // after the state update succeeded.
                        if (id == null) id = "";
                        Bundle params = BundleKt.bundleOf(new kotlin.Pair<>("style_id", id));

                        String event = "ANIME_STYLE_PICKER_SELECT_STYLE";
                        new analytics.AnalyticsEvent(params, event).log();
                        return;
                    }
                } while (true);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Persists that the tutorial was shown, with apply writing the preference asynchronously, then
     * clears showGuideline: mask 255 keeps the first eight fields and takes false for the ninth.
     */
    public void markTutorialShown() {
        IxveLioApplication.getInstance().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit()
                .putBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true)
                .apply();
        MutableStateFlow<EffectSelectionUiModel> state = this.uiState;
        while (true) {
            EffectSelectionUiModel value = state.getValue();
            EffectSelectionUiModel effectSelectionUiModel = (EffectSelectionUiModel) value;
            if (state.compareAndSet(value, EffectSelectionUiModel.copy$default(effectSelectionUiModel, null, null, null, false, false, false, false, false, false, 255)))
                return;
        }
    }

    /** Screen events: a category tab or page, the quality choice, the end of the tutorial. */
    public void setUiEvent(AnimeEditorUiEvent event) {
        // Any other event type is ignored.
        if (event instanceof AnimeEditorUiEvent.OnSelectCategory) {
            selectCategory(((AnimeEditorUiEvent.OnSelectCategory) event).getCategory());
        } else if (event instanceof AnimeEditorUiEvent.OnTutorialComplete) {
            markTutorialShown();
        }
    }

    /**
     * Mask 509 keeps every field but selectedCategory, so the selected effect and all flags
     * survive a category change.
     */
    public void selectCategory(Category category) {
        MutableStateFlow<EffectSelectionUiModel> state = this.uiState;
        while (true) {
            EffectSelectionUiModel value = state.getValue();
            EffectSelectionUiModel uiModel = (EffectSelectionUiModel) value;
            if (state.compareAndSet(value, EffectSelectionUiModel.copy$default(uiModel, null, category, null, false, false, false, false, false, false, 509)))
                return;
        }
    }

    // Rethrows checked exceptions from the blocking premium check without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased and not checked at run time, so the original
        // throwable propagates as it is; callers put throw before the call so Java treats that
        // path as ending.
        throw (T) thrown;
    }
}
