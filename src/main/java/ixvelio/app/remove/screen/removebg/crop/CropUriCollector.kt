/*
 * Feeds each URI the edit view model emits into the crop view for asynchronous loading, skipping
 * null emissions.
 */
package ixvelio.app.remove.screen.removebg.crop

import androidx.lifecycle.lifecycleScope
import com.canhub.cropper.CropImageView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun CropImageFragment.collectCropUri() {
	viewLifecycleOwner.lifecycleScope.launch {
		getEditViewModel().uriFlow.collectLatest { uri ->
			(binding!!.d as CropImageView).setImageUriAsync(uri ?: return@collectLatest)
		}
	}
}
