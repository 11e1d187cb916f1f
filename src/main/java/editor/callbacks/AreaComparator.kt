package editor.callbacks

import kotlin.comparisons.compareValues
import ixvelio.app.remove.network.model.DetectObjectModel

// Orders detected objects by the area of their bounding box.
class AreaComparator : Comparator<DetectObjectModel> {

    override fun compare(a: DetectObjectModel, b: DetectObjectModel): Int {
        // Width times height, so box 10,20,50,40 gives 40 * 20 = 800.
        val areaA = (a.box[2] - a.box[0]) * (a.box[3] - a.box[1])
        val areaB = (b.box[2] - b.box[0]) * (b.box[3] - b.box[1])
        return compareValues(areaA, areaB)
    }
}
