/*
 * Touch handler that shows the image at the UI state's imagePath on press, and on release or
 * cancel shows the selected result's animeImagePath, or an empty path when nothing is selected.
 */
package app.quarovik;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class ResultTouchListener implements View.OnTouchListener {
    public final QuaroVikFragment fragment;

    public ResultTouchListener(QuaroVikFragment quaroVikFragment) {
        this.fragment = quaroVikFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = QuaroVikFragment.NO_ID;
        QuaroVikFragment quaroVikFragment = this.fragment;
        Intrinsics.checkNotNullParameter(quaroVikFragment, "this$0");
        int action = motionEvent.getAction();
        Lazy lazy = quaroVikFragment.viewModel;
        // Masking with 255 drops the pointer index bits, leaving the action code: 0 down, 1 up, 3
        // cancel.
        int maskedAction = action & 255;
        // Show the original image while pressed, the result again on release or cancel
        if (maskedAction == 0) {
            quaroVikFragment.showResultImage(((QuaroVikUiModel) ((QuaroVikViewModel) lazy.getValue()).uiState.getValue()).imagePath);
            return true;
        } else if (maskedAction != 1 && maskedAction != 3) {
            // Moves and other actions change nothing; returning true keeps the gesture, and so its
            // up or cancel, coming here.
            return true;
        } else {
            AnimeMediaResult animeMediaResult = ((QuaroVikUiModel) ((QuaroVikViewModel) lazy.getValue()).uiState.getValue()).selected;
            String str = null;
            if (animeMediaResult != null) {
                str = animeMediaResult.animeImagePath;
            }
            // A missing selection becomes an empty path, which showResultImage still hands to the
            // loader.
            if (str == null) {
                str = "";
            }
            quaroVikFragment.showResultImage(str);
            return true;
        }
    }
}
