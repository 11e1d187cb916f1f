/*
 * Mirrors the edit view model's state onto the crop screen: it refreshes ratio options, toggles
 * the host's loading indicator, and, once both bitmaps exist, passes them to
 * RemoveBackgroundViewModel and navigates back.
 */
package ixvelio.app.remove.screen.removebg.crop

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun CropImageFragment.collectCropState() {
	viewLifecycleOwner.lifecycleScope.launch {
		// A non-null result shows loading with its message, or an empty string when messageRes is
		// 0; a null result hides loading.
		getEditViewModel().stateFlow.collectLatest { state ->
			(ratioController.value as RatioEpoxyController).setRatios(state.ratios)

			// A message resource of 0 means no message.
			state.result?.let { result ->
				requireActivity().lifecycleScope.launchWhenStarted {
					(activity as? app.remove.base.BaseActivity)?.showLoading(result.messageRes.takeIf { it != 0 }?.let { getString(it) } ?: "")
				}
			} ?: requireActivity().lifecycleScope.launchWhenStarted {
				(activity as? app.remove.base.BaseActivity)?.hideLoading()
			}

			val originalBitmap = state.bitmap
			val resultBitmap = state.resultBitmap

			// Hand-off happens only when both bitmaps are present; null names and paths become
			// empty strings.
			if (originalBitmap != null && resultBitmap != null) {
				(dependencies.value as removebg.RemoveBackgroundViewModel).setImages(
					bitmap = originalBitmap,
					originalNamePath = state.resultName.orEmpty(),
					resultBitmap = resultBitmap,
					resultNamePath = state.resultPath.orEmpty(),
					isRemove = state.shouldSave,
					fromCrop = true
				)
				findNavController().navigateUp()
			}
		}
	}
}
