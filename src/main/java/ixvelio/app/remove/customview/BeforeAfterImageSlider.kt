/*
 * Shows a before image and an after image stacked in a zoomable layout, with a seekbar whose
 * progress clips the two frames so the before image shows left of the split and the after image
 * right of it. setBeforeImage resets the slider state and loads the base image. setAfterImage then
 * launches a cancellable load of the result image through a SliderImageTarget that is given this
 * view as its listener, whose overrides showSlider and updateClipForProgress reveal and clip the
 * slider. Each zoom engine update re-centres the frames, resizes the seekbar to the content width
 * and restarts the after-image load. setBeforeImage must come first: setAfterImage relies on the
 * stored before file for its fallback, and onUpdate does nothing until both files are set.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import binding.SliderBinding
import app.background.removal.BitmapHandler
import coil.load
import app.ui.editor.LoadImageCoroutine
import app.ui.editor.SliderImageTarget
import app.ui.editor.SliderImageUpdater
import app.ui.editor.SliderZoomResetter
import errors.ReportedException
import timber.log.Timber
import com.otaliastudios.zoom.ZoomEngine as e
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import tasks.DelayedSliderRunnable
import app.util.DelayedViewHelper
import java.io.File
import kotlin.math.abs
import kotlin.math.absoluteValue

/**
 * Acts both as the zoom engine listener and as the listener handed to each SliderImageTarget it
 * creates.
 */
class BeforeAfterImageSlider(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    SliderImageTarget.SliderImageTargetListener,
    e.Listener {

    @JvmField val binding: SliderBinding
    /**
     * Both paths are null until set; onUpdate returns early while either is null, and
     * setBeforeImage clears the after path.
     */
    private var afterImageFile: String? = null
    private var beforeImageFile: String? = null
    /**
     * Set to null on detach, after which setBeforeImage stops reading image sizes.
     */
    private var sizeReader: BitmapHandler? = BitmapHandler()
    /**
     * Pixel size of the before image as (width, height); stays (0, 0) until a size is decoded.
     */
    private var imageSize = Pair(0, 0)
    var listener: SliderListener? = null
    /**
     * True once showSlider has run its first-time setup since the last setBeforeImage, which
     * resets it.
     */
    private var hasAnimated: Boolean = false
    /**
     * The running after-image load; cancelled before each new load and whenever a new before image
     * is set.
     */
    private var loadJob: Job? = null
    /**
     * When true, setBeforeImage zooms back to 1x and caps the max zoom at 1x.
     */
    var resetZoom = true

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.image_slider_layout, this, false)
        addView(view)
        // Throws with the resource name of any view the inflated layout lacks, so a layout
        // mismatch fails at construction.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val afterImageView = view.findViewById<ImageView>(R.id.after_image_view_id) ?: missingView(R.id.after_image_view_id)
        val afterPlaceholder = view.findViewById<ImageView>(R.id.after_placeholder) ?: missingView(R.id.after_placeholder)
        val beforeImageView = view.findViewById<ImageView>(R.id.before_image_view_id) ?: missingView(R.id.before_image_view_id)
        val flAfter = view.findViewById<FrameLayout>(R.id.flAfter) ?: missingView(R.id.flAfter)
        val flBefore = view.findViewById<FrameLayout>(R.id.flBefore) ?: missingView(R.id.flBefore)
        val groupSlider = view.findViewById<Group>(R.id.groupSlider) ?: missingView(R.id.groupSlider)
        val seekbar = view.findViewById<UnSeekableSeekBar>(R.id.seekbar) ?: missingView(R.id.seekbar)
        val seekbarDivider = view.findViewById<View>(R.id.seekbarDivider) ?: missingView(R.id.seekbarDivider)
        val sliderTutorialAnchor = view.findViewById<View>(R.id.sliderTutorialAnchor) ?: missingView(R.id.sliderTutorialAnchor)
        val viewThumb = view.findViewById<ImageView>(R.id.viewThumb) ?: missingView(R.id.viewThumb)
        val zoomLayout = view.findViewById<SnapZoomLayout>(R.id.zoomLayout) ?: missingView(R.id.zoomLayout)
        binding =
            SliderBinding(
                afterImageView,
                afterPlaceholder,
                beforeImageView,
                flAfter,
                flBefore,
                groupSlider,
                seekbar,
                seekbarDivider,
                sliderTutorialAnchor,
                viewThumb,
                zoomLayout,
            )

        // Min and max zoom both 1 start the content at 1x with no room to zoom; the second
        // setOverPinchable call overrides the first, leaving over-pinch off.
        zoomLayout.apply {
            setMinZoom(1f)
            setMaxZoom(1f)
            setOverScrollHorizontal(false)
            setOverScrollVertical(true)
            setOverPinchable(true)
            setAllowFlingInOverscroll(false)
            setOverPinchable(false)
            setOneFingerScrollEnabled(true)
            engine.addListener(this@BeforeAfterImageSlider)
            setZoomEnabled(true)
        }
    }

    /**
     * Nothing happens when the engine goes idle; all handling is in onUpdate.
     */
    override fun onIdle(engine: e) {
    }

    override fun onUpdate(
        engine: e,
        changeMatrix: Matrix,
    ) {
        if (afterImageFile == null || beforeImageFile == null) {
            return
        }
        val offsetX = engine.computeHorizontalScrollOffset()
        val scrollX = engine.computeHorizontalScrollRange()
        // The offset the engine uses when centring content narrower than the view: a 1080 view
        // with an 880 range gives -(1080 - 880) / 2 = -100.
        val correctBounds = -(measuredWidth - scrollX) / 2

        // When the content fits horizontally but the offset has drifted from that centre, both
        // frames shift by the difference; correctBounds -100 and offset -60 give a skew of -40.
        // The thumb's translation accumulates the shift rather than being replaced.
        if (correctBounds != offsetX && scrollX <= measuredWidth) {
            val msg = "overfling to the " + (if (correctBounds < offsetX) "left" else "right") + " $offsetX $correctBounds "
            Timber.tag("LogService")
            Timber.d(msg)
            if (correctBounds < offsetX) {
                val skewValue = (correctBounds - offsetX).toFloat()
                binding.flBefore.translationX = skewValue
                binding.flAfter.translationX = skewValue
                binding.viewThumb.translationX += skewValue
            } else {
                val skewValue = offsetX - correctBounds
                binding.flBefore.translationX = skewValue.absoluteValue.toFloat()
                binding.flAfter.translationX = skewValue.absoluteValue.toFloat()
                binding.viewThumb.translationX += skewValue.absoluteValue
            }
        } else {
            // Content wider than the view, or already centred: frames lose any horizontal shift
            // while the thumb keeps its position.
            binding.flBefore.translationX = 0f
            binding.flAfter.translationX = 0f
        }

        updateSeekbarWidth(engine)
        // Each update replaces the previous load with one built from the new scroll offset and
        // ranges, so only the latest geometry reaches the target.
        loadJob?.cancel()
        val target =
            SliderImageTarget<Any>(binding.afterImageViewId, binding.seekbar, engine.computeHorizontalScrollOffset(), computeHorizontalScrollRange(), engine.computeHorizontalScrollRange(), this)
        loadJob =
            target.launch(block = LoadImageCoroutine(target, afterImageFile!!))
        applyEngineOffset(engine)
    }

    /**
     * On the first call after setBeforeImage it re-registers with the zoom engine, which
     * setBeforeImage unregistered, syncs frame offsets and seekbar width unless max zoom is
     * already 4, then schedules a zoom reset 200 ms later.
     */
    override fun showSlider() {
        binding.seekbar.visibility = VISIBLE
        binding.groupSlider.visibility = View.VISIBLE
        if (!hasAnimated) {
            hasAnimated = true
            val zoomLayout = binding.zoomLayout
            zoomLayout.engine.addListener(this)
            if (zoomLayout.engine.getMaxZoom() != 4.0f) {
                applyEngineOffset(zoomLayout.engine)
                updateSeekbarWidth(zoomLayout.engine)
            }

            DelayedViewHelper.runDelayed(
                zoomLayout,
                200, SliderZoomResetter(this)
            )
        }
    }

    /**
     * The thumb starts at the seekbar's left edge inside this view: with a 1080 view, a 1000
     * seekbar, max 100 and progress 50, it sits at 40 + 500 = 540, and the divider follows it.
     */
    override fun updateClipForProgress(progress: Int) {
        val halfSeekbarWidth = (measuredWidth - binding.seekbar.measuredWidth) / 2
        binding.viewThumb.translationX =
            halfSeekbarWidth +
                (binding.seekbar.measuredWidth * progress / binding.seekbar.max).toFloat()
        binding.seekbarDivider.translationX = binding.viewThumb.translationX
        val bounds = Rect()
        binding.flAfter.getDrawingRect(bounds)
        val clipBounds = Rect(bounds)
        // The after frame keeps everything right of the split, the before frame everything left of
        // it; both split points are computed from the after frame's width.
        clipBounds.left = (bounds.width() * progress) / binding.seekbar.max
        binding.flAfter.clipBounds = clipBounds
        val bounds2 = Rect()
        binding.flBefore.getDrawingRect(bounds2)
        val clipBounds2 = Rect(bounds2)
        clipBounds2.right = (bounds.width() * progress) / binding.seekbar.max
        binding.flBefore.clipBounds = clipBounds2
    }

    /**
     * Stores the after path and starts loading it, but only once this view has a horizontal scroll
     * range.
     */
    fun setAfterImage(
        imageFile: String,
        useBackUp: Boolean,
    ) {
        this.afterImageFile = imageFile
        val currentRange = computeHorizontalScrollRange()
        //canot compute scroll range
        if (currentRange == 0) {
            if (useBackUp && !beforeImageFile.isNullOrEmpty()) {
                setBeforeImage(beforeImageFile ?: "")
                DelayedViewHelper.runDelayed(
                    this,
                    1000,
                    SliderImageUpdater(this, imageFile)
                )
                return
            }
            val e = ReportedException("Unable to calculate horizontal scroll range", 1)
            Timber.e(e)
            listener?.onLoadFailed()
            return
        }
        binding.afterImageViewId.visibility = View.VISIBLE
        binding.groupSlider.visibility = View.VISIBLE
        // Returns without loading if the after file's size cannot be decoded; the ratio divides by
        // the before width floored at 1 so an unset size cannot divide by zero.
        val afterImageSize = BitmapHandler.decodeSize(imageFile) ?: return
        val scaleRatio: Int = afterImageSize.first / imageSize.first.coerceAtLeast(1)
        val zoomLayout = binding.zoomLayout
        val scale = zoomLayout.engine.computeHorizontalScrollOffset()
        loadJob?.cancel()
        val target =
            SliderImageTarget<Any>(binding.afterImageViewId, binding.seekbar, zoomLayout.engine.computeHorizontalScrollOffset(), computeHorizontalScrollRange(), zoomLayout.engine.computeHorizontalScrollRange(), this)
        loadJob =
            target.launch(block = LoadImageCoroutine(target, imageFile))
    }

    /**
     * Pushes the frames down by the engine's scaled vertical pan when it is positive and leaves
     * them at 0 otherwise: pan 30 gives 30, pan -30 gives 0. While the horizontal offset is
     * negative, meaning the content is narrower than the view, both frames take the content's
     * scroll range as width; otherwise they fill the parent.
     */
    fun applyEngineOffset(engine: e) {
        var diffY = -engine.scaledPanY.toInt()
        if (diffY > 0) {
            diffY = 0
        } else {
            diffY = abs(diffY)
        }

        binding.flAfter.translationY = diffY.toFloat()
        binding.flBefore.translationY = diffY.toFloat()
        val layoutParams = binding.flAfter.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = if (engine.computeHorizontalScrollOffset() < 0) engine.computeHorizontalScrollRange() else ViewGroup.LayoutParams.MATCH_PARENT
        binding.flAfter.layoutParams = layoutParams
        val layoutParams2 = binding.flBefore.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.width = if (engine.computeHorizontalScrollOffset() < 0) engine.computeHorizontalScrollRange() else ViewGroup.LayoutParams.MATCH_PARENT
        binding.flBefore.layoutParams = layoutParams2
    }

    /**
     * Sizes the seekbar by the same rule applyEngineOffset uses for the frames, and queues
     * DelayedSliderRunnable to run 200 ms later, after the new layout params are set.
     */
    fun updateSeekbarWidth(engine: e) {
        val layoutParams = binding.seekbar.layoutParams as ConstraintLayout.LayoutParams
        if (engine.computeHorizontalScrollOffset() < 0) {
            layoutParams.width = engine.computeHorizontalScrollRange()
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        postDelayed(DelayedSliderRunnable(this, 2), 200)
        binding.seekbar.layoutParams = layoutParams
    }

    /**
     * Dropping the size reader here makes later setBeforeImage calls keep the previous imageSize.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sizeReader = null
    }

    /**
     * Starts a new comparison: clears the after path and pending load, stops zoom updates until
     * showSlider re-registers, hides the after view, placeholder and slider, and loads the before
     * file with Coil.
     */
    fun setBeforeImage(file: String) {
        this.beforeImageFile = file
        hasAnimated = false
        // unregister from the zoom engine's listeners
        binding.zoomLayout.engine.removeListener(this)
        afterImageFile = null
        loadJob?.cancel()
        if (resetZoom) {
            val zoomLayout = binding.zoomLayout
            val zoomEngine = zoomLayout.engine
            zoomEngine.zoomTo(1.0f, false)
            zoomLayout.engine.setMaxZoom(1.0f, 0)
        }
        binding.afterPlaceholder.visibility = View.GONE
        binding.afterImageViewId.visibility = View.INVISIBLE

        binding.groupSlider.visibility = View.GONE
        binding.beforeImageViewId.load(File(file))
        // The size is decoded only while the reader exists and kept only if decoding succeeds;
        // otherwise the previous size stays.
        if (sizeReader != null) {
            val size = sizeReader?.let { BitmapHandler.decodeSize(file) }
            if (size != null) {
                imageSize = size
            }
        }
    }

    /**
     * Loads the file into the after placeholder; setBeforeImage hides that view again.
     */
    fun setPlaceholder(file: String) {
        binding.afterPlaceholder.load(File(file))
    }

    /**
     * Notified when setAfterImage finds no scroll range and has no before image to fall back on.
     */
    interface SliderListener {
        fun onLoadFailed()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
