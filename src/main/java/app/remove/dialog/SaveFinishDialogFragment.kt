/*
 * Shows the result of a save as a full-screen dialog: a preview of the saved image, its pixel and
 * byte size, up to two service entries, an upgrade button for non-premium users and, when remote
 * config allows, one cached native ad. Callers set imageUri, imageSize and the callbacks before
 * the view is created, because onViewCreated reads them once. Buttons forward to those callbacks,
 * share the image or start the upgrade flow.
 */
package app.remove.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import binding.DialogSaveFinishBinding
import coil.load
import com.airbnb.epoxy.EpoxyController
import app.background.removal.RemoteConfig
import extensions.isTrue
import kotlinx.coroutines.runBlocking
import listener.ServiceModelClickListener
import model.EffectItem
import premium.isPremiumUser
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import views.ServiceViewModel_
import java.io.FileNotFoundException
import java.text.DecimalFormat

class SaveFinishDialogFragment : SimpleDownloadImageFragment() {
    companion object {
        // Adds one service entry to the services grid.
        @JvmStatic
        fun addServiceModel(
            fragment: SaveFinishDialogFragment,
            controller: EpoxyController,
            item: EffectItem,
            spanSize: Int,
            viewType: Int
        ) {
            // The model id comes from the item id, and spanSize sets the grid span: in the 12-span
            // grid a value of 6 fills half a row.
            val model = ServiceViewModel_()
            model.id("ServiceView", item.id)
            model.item(item)
            model.viewType(viewType)
            model.clickListener(ServiceModelClickListener(fragment))
            model.spanSizeOverride { _, _, _ -> spanSize }
            model.addTo(controller)
        }
    }

    val binding by lazy {
        DialogSaveFinishBinding.inflate(layoutInflater)
    }

    var onHomeCallback: (() -> Unit)? = null
    var onFormatSelected: ((String) -> Unit)? = null

    /**
     * These are read only in onViewCreated. If imageUri is null, the preview and size text stay
     * empty. If imageSize is missing, the text prints 0x0.
     */
    var imageUri: Uri? = null
    var imageSize: Pair<Int, Int>? = null

    /** The system share sheet for the saved image. */
    private fun share() {
        // With no saved image there is nothing to send, so no chooser opens.
        val uri = imageUri ?: return
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri), null))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A full-screen window with a transparent background lets the layout cover the whole
        // screen instead of a dialog frame.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Content is laid out behind the status bar, which is drawn white, and window insets go to
        // StatusBarInsetsListener.
        val newFlags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        dialog?.window?.addFlags(newFlags)
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white)
        binding.rootLayout.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding.rootLayout.setOnApplyWindowInsetsListener(StatusBarInsetsListener(this))
        binding.btnClose.setOnClickListener { onCloseCallback?.invoke() }
        binding.btnHome.setOnClickListener { onHomeCallback?.invoke() }
        binding.vNew.setOnClickListener { onNewImageCallback?.invoke() }
        // Sharing sends the saved image to the app the user picks, then dismisses the dialog.
        // dismiss() does not trigger onCancel, so onDismissCallback does not run here.
        binding.tvShare.setOnClickListener { share(); dismiss() }
        binding.unlockPro.setOnClickListener {
            upgradeToPremium(requireContext())
        }

        // Keeps services whose id is in serviceKeys (none when serviceKeys is null), drops
        // duplicates and takes at most two. The divider shows only when exactly two remain.
        val serviceList = RemoteConfig.getServicesLists()
            .services
            .asSequence()
            .filter { service -> serviceKeys?.contains(service.id) == true }
            .distinct()
            .take(2)
            .toList()
        binding.rvServices.setLayoutManager(GridLayoutManager(requireContext(), 12))
        binding.rvServices.l0(EffectGridModelsBuilder(serviceList, this))
        binding.viewDivider.isVisible = serviceList.size == 2

        imageUri?.let { imageSource ->
            binding.imgResult.load(imageSource)
            // For example, a 1080x1920 image of 1,572,864 bytes produces 1080x1920 and 1.5 MB.
            binding.tvOutputSize.text = getString(
                R.string.popup_saved_image_output_format,
                String.format("%dx%d", imageSize?.first ?: 0, imageSize?.second ?: 0),
                fileSize(imageSource).formatFileSize()
            )
        }
        binding.miniNativeAd.isVisible = false
        binding.unlockPro.isVisible = !runBlocking { isPremiumUser() }
        // The ad shows only when the remote flag is on and a cached ad exists. Clearing the shared
        // slot after binding means this dialog consumes that ad.
        if (RemoteConfig.getNativeAdsConfig()?.savedImagePopupEnabled.isTrue()) {
            AdsService.nativeAdAnimeStyle?.let { nativeAd ->
                binding.miniNativeAd.binding.adView.run {
                    (headlineView as TextView).text = nativeAd.headline
                    (bodyView as TextView).text = nativeAd.body
                    (callToActionView as Button).text = nativeAd.callToAction
                    (iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                    setNativeAd(nativeAd)
                }
                binding.miniNativeAd.isVisible = true
                AdsService.nativeAdAnimeStyle = null
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        onDismissCallback?.invoke()
    }

    // Size in bytes from the file descriptor, falling back to the provider's size column; -1 if unknown.
    private fun fileSize(uri: Uri): Long {
        val contentResolver = requireContext().contentResolver
        val descriptor = try {
            contentResolver.openAssetFileDescriptor(uri, "r")
        } catch (e: FileNotFoundException) {
            null
        }
        // AssetFileDescriptor reports -1 for an unknown length. A missing file also gives -1,
        // which leads to the size-column query.
        val length = descriptor?.use { it.length } ?: -1L
        if (length != -1L) return length
        var size = -1L
        // Only content URIs are queried, so other schemes return -1. On an empty result getLong
        // throws, and the catch leaves size at -1.
        if (uri.scheme.equals("content")) {
            contentResolver.query(uri, arrayOf("_size"), null, null, null)?.use { cursor ->
                val columnIndex = cursor.getColumnIndex("_size")
                if (columnIndex != -1) {
                    cursor.moveToFirst()
                    try {
                        size = cursor.getLong(columnIndex)
                    } catch (e: Throwable) {
                        // size stays unknown
                    }
                }
            }
        }
        return size
    }

    private fun Long.formatFileSize(): String {
        // Unknown (-1) and zero sizes both print 0.
        if (this <= 0L) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val size = toDouble()
        // digitGroups is the whole power of 1024 in the size. For 1536 bytes the ratio is 1.06, so
        // it is 1 and the result is 1.5 KB; 500 bytes gives 0 and 500 B.
        val digitGroups = (Math.log10(size) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
    }
}
