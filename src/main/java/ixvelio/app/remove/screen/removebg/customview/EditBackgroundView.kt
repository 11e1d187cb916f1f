package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.p
import androidx.navigation.m_2
import com.google.protobuf.j1_2
import kg.h
import ixvelio.app.remove.R
import w4.c_2

/**
 * Zoomable container with the image and a transparent backdrop. Zoom ranges from 1x to 4x, with
 * overscroll and overpinch allowed.
 */
class EditBackgroundView(context: Context, attrs: AttributeSet?) : h(context, attrs, 0) {
    @JvmField
    var initialImageBitmap: Bitmap? = null

    @JvmField
    var controller: c_2? = null

    @JvmField
    val binding: m_2

    init {
        // Inflated without attaching, then added, so the root keeps its own layout params.
        val root = LayoutInflater.from(context).inflate(R.layout.edit_background_view, this, false)
        addView(root)
        // A missing child ID fails at construction and names the resource.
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

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Size is taken straight from the spec, so an UNSPECIFIED parent such as a scroll
        // container is rejected.
        if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
            throw RuntimeException("RemoveBackgroundEditorView must be used with fixed dimensions (e.g. match_parent)")
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        // Children are measured AT_MOST so they can be smaller than this view.
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }

    fun setInitialImageBitmap(bitmap: Bitmap) {
        // Only the first bitmap is used. Later calls are ignored.
        if (initialImageBitmap != null) return
        initialImageBitmap = bitmap
        val imgOriginal = binding.c as ImageView
        imgOriginal.setImageBitmap(bitmap)
        // If the image is already laid out, the backdrop is sized now. Otherwise sizing waits for
        // the next layout pass.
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
                    // The listener removes itself so the backdrop is sized once.
                    view.removeOnLayoutChangeListener(this)
                    updateTransparentBackground(this@EditBackgroundView)
                }
            })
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
            transparentBackground.layoutParams =
                (transparentBackground.layoutParams as FrameLayout.LayoutParams).apply {
                    // The size is truncated to whole pixels.
                    width = rect.width().toInt()
                    height = rect.height().toInt()
                }
            // The backdrop is shown only after it has been sized.
            transparentBackground.visibility = View.VISIBLE
        }
    }
}
