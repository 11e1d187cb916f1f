/*
 * No-argument callback that asks AdsService to show an interstitial ad for the ON_SAVE position on
 * the fragment's activity, passing an ObserveSaveResultLambda as the callback that goes with it.
 */
package editor;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class ShowSaveAdLambda extends Lambda implements Function0 {
    public final RemoveBackgroundMainEditorFragment fragment;

    public ShowSaveAdLambda(RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment) {
        super(0);
        this.fragment = removeBackgroundMainEditorFragment;
    }

    @Override
    public final Object invoke() {
        AdsService companion = AdsService.INSTANCE;
        RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must be invoked only while the fragment has a host activity.
        FragmentActivity fragmentActivityRequireActivity = removeBackgroundMainEditorFragment.requireActivity();
        AdsService.AdsPosition adsPosition = AdsService.AdsPosition.ON_SAVE;
        ObserveSaveResultLambda observeSaveResultLambda = new ObserveSaveResultLambda(removeBackgroundMainEditorFragment);
        // Touching the singleton throws NullPointerException if INSTANCE is null;
        // showInterstitialAd itself is called statically.
        companion.getClass();
        AdsService.showInterstitialAd(fragmentActivityRequireActivity, adsPosition, observeSaveResultLambda);
        return Unit.INSTANCE;
    }
}
