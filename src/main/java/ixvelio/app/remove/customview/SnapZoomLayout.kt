package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import com.otaliastudios.zoom.ZoomLayout

/** The zoom/pan container of the before/after slider (ZoomLayout of otaliastudios). */
class SnapZoomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ZoomLayout(context, attrs)
