/*
 * Copies each EditBackgroundViewModel state onto the fragment's views: the edited bitmap, the
 * category tabs, the background preview, the slider, the save popup, the loading dialog and the
 * undo/redo buttons. collectLatest drops the work for a state once a newer state arrives. The
 * collector also writes back to the state to clear the one-shot popup flag.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import app.remove.base.BaseActivity
import app.util.PrefsUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import launcher.ViewCollector

private suspend fun EditBackgroundFragment.collectUiState() {
    viewModel.state.collectLatest { state ->
        state.editBitmap?.let { editBitmap ->
            binding.editBackgroundView.setInitialImageBitmap(editBitmap)
        }
        val backgroundTypes = state.backgroundTypes.orEmpty()
        val selectedItemName = state.selectedItemId?.second
        if (backgroundTypes.isNotEmpty()) {
            // Tabs are rebuilt only when there are fewer tabs than groups, e.g. 2 tabs and 5
            // groups after the fetch; with as many tabs or more, the strip is left as it is.
            if (binding.categoryTabs.tabCount < backgroundTypes.size) {
                binding.categoryTabs.removeAllTabs()
                // Listeners are removed before the tabs are added, and the one CategoryTabListener
                // is attached afterwards, so the automatic selection of the first added tab
                // reaches no listener.
                binding.categoryTabs.clearOnTabSelectedListeners()
                backgroundTypes.forEach { backgroundType ->
                    binding.categoryTabs.newTab().apply {
                        text = backgroundType.name
                        binding.categoryTabs.addTab(this)
                    }
                }
                val listener = CategoryTabListener(this@collectUiState)
                binding.categoryTabs.addOnTabSelectedListener(listener)
            }

            val selectedTabIndex =
                state.selectedTabIndex.takeUnless { binding.categoryTabs.selectedTabPosition == it }
            selectedTabIndex?.let {
                binding.categoryTabs.getTabAt(it)?.select()
            }
            // Assumes that selectedTabIndex is within backgroundTypes.
            val selectedBackgroundType = backgroundTypes[state.selectedTabIndex]
            backgroundController.backgroundType = selectedBackgroundType
            backgroundController.selectedItemId = selectedItemName
        }

        val opacity = state.opacity
        val blur = state.blur

        // The pair's second value is a url for photo groups and a hex colour for colour groups.
        state.selectedItemId?.let { (group, hex) ->
            when (group) {
                is BackgroundGroup.PhotoGroup -> {
                    binding.editBackgroundView.setBackgroundImage(
                        url = hex,
                        blur = blur,
                    )
                }

                is BackgroundGroup.ColorGroup -> {
                    binding.editBackgroundView.setBackgroundColorWithPattern(
                        colorHex = hex,
                        pattern = opacity,
                    )
                }
            }
        }

        state.selectedItemId?.first?.let {
            // One slider serves both settings: it shows opacity for colour groups and blur
            // otherwise.
            if (it is BackgroundGroup.ColorGroup) {
                binding.label.text = getString(R.string.edit_background_label_opacity)
                binding.slider.value = opacity
            } else {
                binding.label.text = getString(R.string.edit_background_label_blur)
                binding.slider.value = blur
            }
        }

        if (state.shouldShowSaveImagePopup) {
            (activity as? BaseActivity)?.showSavedImagePopup(
                state.saveImageResult,
                logTag = null,
                authorizedRewardListener = null,
            )
            // Clearing the flag stops later emissions from showing the popup again, so the
            // counters below rise once per popup; the global count is not raised for sample
            // images.
            viewModel.state.update {
                it.copy(shouldShowSaveImagePopup = false)
            }
            val count = PrefsUtil.getSavedRemoveBgImageCount()
            PrefsUtil.setSavedRemoveBgImageCount(count + 1)
            if ((activity as? BaseActivity)?.isSampleImage != true) {
                PrefsUtil.setSavedImageCount(PrefsUtil.getSavedImageCount() + 1)
            }
        }

        // A non-null progressLoading shows the dialog and a null one hides it, and both are
        // deferred through doAfterShown.
        state.progressLoading?.let { dialogMessageRes ->
            // a zero resource id means no message
            val messageResId = dialogMessageRes.messageResId.takeIf { it != 0 }
            doAfterShown {
                showLoading(messageResId)
            }
        } ?: doAfterShown {
            hideLoading()
        }
        // ErrorEventCollector also calls this whenever the undo count changes.
        updateButtons()
    }
}

/** Runs collectUiState for the fragment's view (EditBackgroundFragment starts it). */
class UiStateCollector(private val fragment: EditBackgroundFragment, continuation: Any?) : ViewCollector {
    override suspend fun collect() = fragment.collectUiState()
}
