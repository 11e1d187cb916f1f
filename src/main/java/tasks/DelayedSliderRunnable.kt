package tasks

import ixvelio.app.remove.customview.BeforeAfterImageSlider

/** Kind 2: after the seekbar was resized, the split is clipped again at the current progress. */
class DelayedSliderRunnable(private val slider: BeforeAfterImageSlider, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            slider.updateClipForProgress(slider.binding.seekbar.progress)
        }
    }
}
