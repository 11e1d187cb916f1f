/*
 * Builds one Epoxy thumbnail model per face and tracks which one is selected. Setting state or
 * faces, or calling setSelectedModel, asks Epoxy to rebuild. buildModels then shows the face at
 * selectedFace at full opacity and dims the rest. A thumbnail tap changes the selection and
 * requests another rebuild only while state is Hidden.
 */
package ixvelio.app.remove.screen.enhance

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.enhance.EnhanceViewModel
import app.function.LoadingState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/**
 * The row of faces the enhance server found: one thumbnail a face, the selected one marked. A tap
 * while a request runs is ignored; otherwise it selects the face, and a free user sees the
 * unlock-pro hint for the face models.
 */
class FacesController(private val activity: EnhanceImageActivity) : EpoxyController() {

    /** What the enhance screen calls back. */
    interface FacesListener {
        fun onPromptDismissed()
        fun showUnlockProHint()
        fun onResetZoomRequested()
        fun onPresetSelected(index: Int)
        fun onDownloadUnlockSelected()
    }

    private var listener: FacesListener? = null
    /**
     * An index into faces, not a face id; clear() resets it to 0 along with the list.
     */
    private var selectedFace = 0
    private var selectedModel = 0

    var state: LoadingState = LoadingState.Hidden
        set(value) {
            field = value
            requestModelBuild()
        }

    var faces: List<EnhanceViewModel.FaceItem> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    fun setListener(listener: FacesListener?) {
        this.listener = listener
    }

    fun setSelectedModel(model: Int) {
        selectedModel = model
        requestModelBuild()
    }

    fun clear() {
        faces = emptyList()
        selectedFace = 0
    }

    override fun buildModels() {
        faces.forEachIndexed { index, face ->
            FaceModel(face, index == selectedFace) {
                if (state is LoadingState.Hidden) {
                    selectedFace = index
                    requestModelBuild()
                    // Checked on every tap, so a premium user gets the new selection without the
                    // hint.
                    if (!premium.PremiumState.isPremium.value) listener?.showUnlockProHint()
                }
            }.id(face.id.toLong()).addTo(this)
        }
    }

    private class FaceModel(
        private val face: EnhanceViewModel.FaceItem,
        private val selected: Boolean,
        private val onClick: () -> Unit,
    ) : EpoxyModel<ImageView>() {
        /**
         * No layout resource is used, because buildView below creates the ImageView directly.
         */
        override fun getDefaultLayout(): Int = 0

        override fun buildView(parent: ViewGroup): View = ImageView(parent.context).apply {
            val size = parent.resources.getDimensionPixelSize(ixvelio.app.remove.R.dimen.additional_face_size)
            layoutParams = ViewGroup.MarginLayoutParams(size, size)
        }

        override fun bind(view: ImageView) {
            view.setImageBitmap(face.bitmap)
            view.alpha = if (selected) 1f else 0.6f
            // The listener is set on each bind and removed in unbind, so a recycled view does not
            // keep a previous face's action.
            view.setOnClickListener { onClick() }
        }

        override fun unbind(view: ImageView) {
            view.setOnClickListener(null)
        }

        override fun equals(other: Any?): Boolean =
            other is FaceModel && other.face == face && other.selected == selected

        override fun hashCode(): Int = face.hashCode() * 31 + if (selected) 1 else 0
    }
}
