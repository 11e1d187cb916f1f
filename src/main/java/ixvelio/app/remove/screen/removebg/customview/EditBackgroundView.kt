/*
 * Shows an image inside a pinch-zoomable, pannable container, zoomable from 1x to 4x with
 * overscroll and over-pinch allowed, and places a chosen background behind the cut-out.
 * updateTransparentBackground sizes the backdrop from a rect computed after the image has been
 * laid out. matchBackdrop then keeps the background image view at the same layout size as the
 * backdrop. The background is either a solid colour with scaled opacity or a photo loaded through
 * Coil with a downscale blur. Each new choice disposes any pending photo request, so a late load
 * cannot overwrite it.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.transform.Transformation
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.p
import androidx.navigation.m_2
import com.google.protobuf.j1_2
import com.otaliastudios.zoom.ZoomLayout as ZoomContainer
import ixvelio.app.remove.R
import coil.request.Disposable

class EditBackgroundView(context: Context, attrs: AttributeSet?) : ZoomContainer(context, attrs, 0) {
    /**
     * Set once by setInitialImageBitmap; while it is non-null, later calls do nothing.
     */
    @JvmField
    var initialImageBitmap: Bitmap? = null

    /**
     * The Coil request for the background photo that may still be in flight, kept so the next
     * background choice can cancel it.
     */
    @JvmField
    var controller: Disposable? = null

    @JvmField
    val binding: m_2

    /**
     * Each required child is looked up by id, and a missing one fails at once with its resource
     * name, before the zoom limits are applied.
     */
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.edit_background_view, this, false)
        addView(root)
        val imgOriginal = j1_2.f(R.id.imgOriginal, root) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.imgOriginal)
            )
        val transparentBackground = j1_2.f(R.id.transparent_background, root) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.transparent_background)
            )
        binding = m_2(root as FrameLayout, imgOriginal, transparentBackground, 1)
        setMinZoom(1.0f)
        setMaxZoom(4f)
        setOverScrollHorizontal(true)
        setOverScrollVertical(true)
        setOverPinchable(true)
        setAllowFlingInOverscroll(true)
    }

    /**
     * Needs an exact or at-most size on both axes, takes the whole offered size, and lets children
     * grow at most that large.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)")
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        if (initialImageBitmap != null) return
        initialImageBitmap = bitmap
        val imgOriginal = binding.c as ImageView
        imgOriginal.setImageBitmap(bitmap)
        // Sizing the backdrop needs final bounds, so it runs now only if the view is laid out with
        // no layout pending; otherwise a one-shot listener removes itself on the next layout
        // change and runs it then.
        if (imgOriginal.isLaidOut && !imgOriginal.isLayoutRequested) {
            updateTransparentBackground(this)
        } else {
            imgOriginal.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    updateTransparentBackground(this@EditBackgroundView)
                }
            })
        }
    }


    /** The chosen background behind the cut-out, sized like the transparent backdrop. */
    private val backgroundImage: ImageView
        get() = findViewById<ImageView>(R.id.backgroundImage)!!

    /** A solid colour behind the cut-out; opacity (0..100) lets the backdrop show through. */
    fun setBackgroundColorWithPattern(colorHex: String, pattern: Float) {
        // Disposing the pending photo request stops a late image load from replacing this colour.
        controller?.dispose()
        controller = null
        val color = runCatching { Color.parseColor(colorHex) }.getOrDefault(Color.TRANSPARENT)
        // Opacity scales the colour's own alpha: #80FF0000 (alpha 128) at 50 gives 64. An
        // unparseable string falls back to transparent, which gives alpha 0.
        val alpha = (Color.alpha(color) * pattern.coerceIn(0f, 100f) / 100f).toInt()
        matchBackdrop()
        backgroundImage.setImageDrawable(ColorDrawable(ColorUtils.setAlphaComponent(color, alpha)))
    }

    /** A photo (url or content uri) behind the cut-out, blurred by blur percent (0..100). */
    fun setBackgroundImage(url: String, blur: Float) {
        controller?.dispose()
        matchBackdrop()
        val request = ImageRequest.Builder(context)
            .data(url)
            .transformations(BlurTransformation(blur))
            .target(backgroundImage)
            .build()
        // The returned Disposable is kept so the next background call can cancel this load.
        controller = context.imageLoader.enqueue(request)
    }

    /** While Preview is held only the cut-out shows, without the chosen background. */
    fun setPreviewMode(enabled: Boolean) {
        // Changing alpha rather than visibility keeps the background's size and position while it
        // is hidden.
        backgroundImage.alpha = if (enabled) 0f else 1f
    }

    /**
     * Makes matchBackdrop register its layout listener on the backdrop only once, however often it
     * is called.
     */
    private var followsBackdrop = false

    /** Gives the background the size and place of the transparent backdrop (the image rect). */
    private fun matchBackdrop() {
        val backdrop = binding.d as ImageView
        if (!followsBackdrop) {
            // The backdrop is sized once the image is laid out; the background follows it.
            followsBackdrop = true
            backdrop.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (backgroundImage.layoutParams.width != backdrop.layoutParams.width ||
                    backgroundImage.layoutParams.height != backdrop.layoutParams.height
                ) {
                    // Posting moves the resize to after the current layout pass, so the layout
                    // params are not changed while layout is still running.
                    post { matchBackdrop() }
                }
            }
        }
        val params = backgroundImage.layoutParams as FrameLayout.LayoutParams
        // Copies the declared layout-param size, not the measured size, which
        // updateTransparentBackground sets in whole pixels.
        params.width = backdrop.layoutParams.width
        params.height = backdrop.layoutParams.height
        backgroundImage.layoutParams = params
        backgroundImage.visibility = View.VISIBLE
    }

    /** A cheap blur for the preview: the photo scaled down by up to 16x and drawn back smoothly. */
    private class BlurTransformation(private val blur: Float) : Transformation {
        /**
         * The blur value is part of the cache key, so each blur level is cached apart from the
         * others.
         */
        override val cacheKey: String = "removebg_blur_$blur"

        override suspend fun transform(input: Bitmap, size: Size): Bitmap {
            // Blur 0..100 maps to a factor of 1..16. Blur 50 gives 8.5, so a 1000x800 photo
            // shrinks to 117x94 and is scaled back to 1000x800 with filtering, which softens it.
            val factor = 1f + 15f * blur.coerceIn(0f, 100f) / 100f
            // A factor of 1.01 or less, meaning blur below about 0.07, returns the input
            // untouched.
            if (factor <= 1.01f) return input
            val small = Bitmap.createScaledBitmap(
                input,
                (input.width / factor).toInt().coerceAtLeast(1),
                (input.height / factor).toInt().coerceAtLeast(1),
                true,
            )
            return Bitmap.createScaledBitmap(small, input.width, input.height, true)
        }
    }

    companion object {
        // update and show
        @JvmStatic
        fun updateTransparentBackground(view: EditBackgroundView) {
            val binding = view.binding
            val imgOriginal = binding.c as ImageView
            val rect = p.f(imgOriginal, view.engine.f())
            val transparentBackground = binding.d as ImageView
            // The rect's float width and height are truncated to whole pixels for the backdrop's
            // layout params.
            transparentBackground.layoutParams =
                (transparentBackground.layoutParams as FrameLayout.LayoutParams).apply {
                    width = rect.width().toInt()
                    height = rect.height().toInt()
                }
            transparentBackground.visibility = View.VISIBLE
        }
    }
}
