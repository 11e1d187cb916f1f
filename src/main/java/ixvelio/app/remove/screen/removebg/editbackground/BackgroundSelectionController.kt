/*
 * Builds the Epoxy list of background choices for one BackgroundType: a colour or photo picker
 * item first, then a spacer and a selectable item for each colour or photo. Setting
 * backgroundType, selectedItemId or callbacks schedules a rebuild, so the owner only assigns these
 * properties and buildModels redraws the row with the matching item marked selected. Taps on items
 * and pickers go out through Callbacks; while callbacks is null, clicks do nothing.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class BackgroundSelectionController : EpoxyController() {

    /**
     * Every assignment, even of the same value, calls requestModelBuild; selectedItemId holds a
     * colour string or a photo url and is matched against the items below.
     */
    var backgroundType: BackgroundType? by Delegates.observable<BackgroundType?>(null) { _, _, _ -> requestModelBuild() }
    var selectedItemId: String? by Delegates.observable<String?>(null) { _, _, _ -> requestModelBuild() }

    var callbacks: Callbacks? by Delegates.observable<Callbacks?>(null) { _, _, _ -> requestModelBuild() }

    private fun buildColorModels(colorType: BackgroundType.Color) {
        // An empty colour list shows nothing, not even the colour picker.
        if (colorType.colors.isEmpty()) return
        val photoItemViewModel = AddColorItemViewModel()
        photoItemViewModel.colorPickerItem()
        photoItemViewModel.clickListener(View.OnClickListener {
            callbacks?.onColorPickerClick()
        })
        add(photoItemViewModel)
        colorType.colors.forEach { color ->
            val space = Space8dpModel()
            // Spacer and item ids both come from the colour string, so each colour has to appear
            // once in the list for the ids to stay distinct.
            space.id("space_$color")
            add(space)
            val itemViewModel = ColorItemViewModel()
            itemViewModel.id(color)
            itemViewModel.colorType(colorType)
            // Colours are selected by their string value, photos by their url.
            itemViewModel.itemSelected(color == selectedItemId)
            itemViewModel.color(color)
            itemViewModel.clickListener { model, parentView, clickedView, position ->
                callbacks?.onColorSelected(model.colorType(), color)
            }
            add(itemViewModel)
        }
    }

    private fun buildPhotoModels(photoType: BackgroundType.Photo) {
        // Only local photos get a picker: the large variant while none exist, the compact one in
        // front of the list otherwise; remote photo sets show just their items.
        if (photoType.isLocalPhoto) {
            if (photoType.backgrounds.isEmpty()) {
                val largePhoto = AddPhotoItemViewLargeModel()
                largePhoto.photoPickerItemLarge()
                largePhoto.clickListener(View.OnClickListener {
                    callbacks?.onPhotoPickerClick()
                })
                add(largePhoto)
            } else {
                val photoItemViewModel = AddPhotoItemViewModel()
                photoItemViewModel.photoPickerLayout()
                photoItemViewModel.clickListener(View.OnClickListener {
                    callbacks?.onPhotoPickerClick()
                })
                add(photoItemViewModel)
            }
        }
        photoType.backgrounds.forEach {
            val space = Space8dpModel()
            space.id("space_${it.url}")
            add(space)
            val itemViewModel = PhotoItemViewModel()
            itemViewModel.id(it.url)
            itemViewModel.itemSelected(selectedItemId == it.url)
            // Null urls reach the model as empty strings, and that empty string is the url
            // onPhotoSelected receives.
            itemViewModel.photoUrl(it.url ?: "")
            itemViewModel.thumbnailUrl(it.thumbnailUrl ?: "")
            itemViewModel.photoType(photoType)
            itemViewModel.clickListener { model, parentView, clickedView, position ->
                callbacks?.onPhotoSelected(model.photoType(), model.photoUrl())
            }
            add(itemViewModel)
        }
    }

    private fun getSelectedPosition(type: BackgroundType, item: String): Int? {
        val index = when (type) {
            is BackgroundType.Color -> type.colors.indexOf(item)
            is BackgroundType.Photo -> type.backgrounds.indexOfFirst {
                it.url == item
            }
            else -> -1
        }
        // One leading picker model, then a spacer before each item
        return if (index != -1) (index + 1) * 2 else null
    }

    override fun buildModels() {
        // The delegated property cannot be smart-cast, hence the explicit casts in each branch.
        when (backgroundType) {
            is BackgroundType.Color -> {
                buildColorModels(backgroundType as BackgroundType.Color)
            }

            is BackgroundType.Photo -> {
                buildPhotoModels(backgroundType as BackgroundType.Photo)
            }

            null -> {}
        }
    }

    interface Callbacks {
        fun onColorSelected(colorType: BackgroundType.Color, color: String)
        fun onPhotoSelected(photoType: BackgroundType.Photo, url: String)
        fun onColorPickerClick()
        fun onPhotoPickerClick()
    }
}
