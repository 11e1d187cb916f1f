package zoom

import android.content.Context
import android.util.AttributeSet
import com.otaliastudios.zoom.ZoomLayout

/** Pinch-zoom container of the editors: ZoomLayout (com.otaliastudios:zoomlayout) under the app's name. */
open class ZoomContainer(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ZoomLayout(context, attrs, defStyleAttr)
