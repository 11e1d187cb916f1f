/*
 * Shows a photo in a zoomable and pannable container with a sky layer stacked on it, for replacing
 * the sky in the picture. Construction inflates the layout and fixes the zoom range and
 * overscroll. Callers then hand over the photo once through setInitialImageBitmap. After the photo
 * view is laid out, the sky layer is sized to the rectangle worked out from the zoom engine's
 * matrix. setImagePath loads sky pictures with Coil and drops any result whose path is no longer
 * the current one. The view must be measured with bounded sizes.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.google.android.gms.internal.ads.pm_2
import com.google.protobuf.j1_2

import listener.EditorListener
import com.otaliastudios.zoom.ZoomLayout as ZoomContainer

import ixvelio.app.remove.R

class SkyWizardEditorView(context: Context, attrs: AttributeSet?)
  : ZoomContainer(context, attrs, 0) {

  val binding: pm_2

  init {
    // The layout is inflated without attaching and then added by hand, so its root becomes this
    // zoom container's child.
    val view = LayoutInflater.from(context).inflate(R.layout.sky_wizard_editor_view, this, false)
    addView(view)
    // A missing view makes construction fail with a NullPointerException that names the resource.
    val imgOriginal = j1_2.f(R.id.imgOriginal, view) as SkyWizardFilterAverageColorImageView?
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.imgOriginal))
      )
    val skyWizardImageView = j1_2.f(R.id.sky_wizard_image_view, view) as SkyWizardImageView?
      ?: throw NullPointerException(
        "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sky_wizard_image_view))
      )
    // The layout's root must be a FrameLayout, or this cast throws.
    binding = pm_2(view as FrameLayout, imgOriginal, skyWizardImageView)
    // Under TYPE_ZOOM, 1f is the zoom at which the content fits and 4f is four times that, so the
    // user cannot zoom out past the fitted size.
    setMinZoom(1f, com.otaliastudios.zoom.ZoomApi.TYPE_ZOOM)
    setMaxZoom(4f, com.otaliastudios.zoom.ZoomApi.TYPE_ZOOM)
    setOverScrollHorizontal(true)
    setOverScrollVertical(true)
    setOverPinchable(true)
    setAllowFlingInOverscroll(true)
  }

  /** The preview button's hold: the original photo while pressed. */
  fun setShowOriginal(show: Boolean) = showOriginalImage(show)

  /**
   * Shows the sky background at [path] (a URL or file) in the sky layer, once: the same path again
   * does nothing. [loadingFunction] is told while it loads, [onPathChanged] gets the loaded image.
   */
  fun setImagePath(path: String?, onPathChanged: (android.graphics.drawable.Drawable) -> Any?, loadingFunction: (Boolean) -> Any?) {
    // Null, empty or repeated paths return before loadingFunction is called, so no loading state
    // is shown for them.
    if (path.isNullOrEmpty() || path == imagePath) return
    // imagePath changes before the request starts, so each callback can test whether its path is
    // still current. If A and then B are requested, A's late result finds imagePath == B and is
    // ignored.
    imagePath = path
    loadingFunction(true)
    // Hardware bitmaps are turned off, so the loaded drawable is backed by a software bitmap that
    // can be read and drawn on a software Canvas.
    val request = coil.request.ImageRequest.Builder(context)
      .data(path)
      .allowHardware(false)
      .target(
        onSuccess = { drawable ->
          if (path == imagePath) {
            (binding.c as SkyWizardImageView).setImageDrawable(drawable)
            loadingFunction(false)
            onPathChanged(drawable)
            // The listener hears of the change only after the drawable is shown and the callbacks
            // have run.
            listener?.onImageChanged(path)
          }
        },
        onError = {
          if (path == imagePath) {
            // Clearing the path after a failure lets the same path be requested again;
            // onPathChanged is not called.
            imagePath = null
            loadingFunction(false)
          }
        },
      )
      .build()
    // enqueue is asynchronous, so setImagePath returns before the image appears.
    coil.Coil.imageLoader(context).enqueue(request)
  }

  var imagePath: String? = null
  private var initialImageBitmap: Bitmap? = null
  var listener: EditorListener? = null

  /**
   * Only the first bitmap is used; later calls return at once.
   */
  fun setInitialImageBitmap(bitmap: Bitmap) {
    if (initialImageBitmap != null) {
      return
    }
    initialImageBitmap = bitmap
    val imageView = binding.b as SkyWizardFilterAverageColorImageView
    imageView.setImageBitmap(bitmap)
    // The photo's rectangle can be measured only after layout, so it is computed now if layout is
    // complete, or else on the next layout pass.
    if (imageView.isLaidOut && !imageView.isLayoutRequested) {
      updateMaskLayout(this)
    } else {
      imageView.addOnLayoutChangeListener(
        object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
          ) {
            // The listener removes itself, so each wait triggers at most one mask update.
            v.removeOnLayoutChangeListener(this)
            updateMaskLayout(this@SkyWizardEditorView)
          }
        }
      )
    }
  }

  fun setMaskBitmap(bitmap: Bitmap) {
    val imageView = binding.c as SkyWizardImageView
    imageView.setMaskBitmap(bitmap)
  }

  /**
   * While pressed, the sky layer is GONE and the photo view is switched to its original mode;
   * releasing reverses both.
   */
  fun showOriginalImage(isShow: Boolean) {
    val imageView = binding.c as SkyWizardImageView
    imageView.visibility = if (isShow) View.GONE else View.VISIBLE
    val originalView = binding.b as SkyWizardFilterAverageColorImageView
    originalView.setShowOriginalImage(isShow)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val widthMode = MeasureSpec.getMode(widthMeasureSpec)
    val heightMode = MeasureSpec.getMode(heightMeasureSpec)

    // Ensure the layout is given a bounded size (e.g. match_parent)
    if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
      // An UNSPECIFIED spec, as a scroll parent gives, throws instead of measuring.
      throw RuntimeException("SkyWizardEditorView must be used with fixed dimensions (e.g. match_parent)")
    }

    // Get actual size from MeasureSpec
    val widthSize = MeasureSpec.getSize(widthMeasureSpec)
    // The view always takes the full spec size, even for AT_MOST, so wrap_content fills the space
    // given.
    val heightSize = MeasureSpec.getSize(heightMeasureSpec)

    // Set the measured dimensions of the layout
    setMeasuredDimension(widthSize, heightSize)

    // Measure children with the available size as an upper bound
    measureChildren(
      MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
      MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST)
    )
  }

  companion object {
    /**
     * Kept in the companion with the view passed in, so the anonymous layout listener can call it
     * with this@SkyWizardEditorView.
     */
    private fun updateMaskLayout(view: SkyWizardEditorView) {
      val binding = view.binding
      val imageView = binding.b as SkyWizardFilterAverageColorImageView
      val drawableRect = androidx.activity.p.f(imageView, view.engine.matrix)

      val maskView = binding.c as SkyWizardImageView
      val maskParams = maskView.layoutParams as FrameLayout.LayoutParams
      // The sky layer's size is the rectangle's size truncated to whole pixels, so a width of
      // 1079.6 becomes 1079.
      maskParams.width = drawableRect.width().toInt()
      maskParams.height = drawableRect.height().toInt()
      maskView.layoutParams = maskParams
      imageView.setMaskRect(drawableRect)
      // The photo view is made visible only after the sky layer and mask rectangle are set.
      imageView.visibility = View.VISIBLE
    }
  }
}
