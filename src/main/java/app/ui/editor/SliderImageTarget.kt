package app.ui.editor

import android.widget.ImageView
import android.widget.SeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Loading of the "after" image of the before/after slider: the image view, its seekbar and the
 * zoom engine's scroll offset and ranges at the time of the load; jobs run on the main thread.
 * Dragging the seekbar's thumb moves the split with it.
 */
class SliderImageTarget<T>(
    val imageView: ImageView,
    val seekbar: SeekBar,
    val scrollOffset: Int,
    val viewRange: Int,
    val scrollRange: Int,
    val listener: SliderImageTargetListener,
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    init {
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = listener.updateClipForProgress(progress)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    interface SliderImageTargetListener {
        fun showSlider()
        fun updateClipForProgress(progress: Int)
    }
}
