/*
 * Shows the device gallery as an image grid with a drop-down album list, and passes a picked or
 * freshly photographed image on to the next step of a chosen feature. The feature name comes from
 * the launch intent's data query or extras, and it decides which view-model action or returned
 * result receives the image. In onCreate, setupLoader collects the album flow, which fills the
 * album list and starts paging the first album's images into the grid; picking another album
 * cancels that image stream and starts a new one. onImageSelected may first show an enhance-mode
 * dialog or an interstitial ad. Then returnOrOpenImage either returns the URI to the caller or
 * hands it to the view model, and the returnTo overrides open each feature's screen.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.logEvent
import app.remove.base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.background.removal.RemoteConfig
import binding.DetailScreenBinding
import app.remove.dialog.EnhanceModeDialogFragment
import gallery.Album
import app.guideline.BottomSheetImagePickerGuideline
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.quality.QualitySelectorSheet
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import timber.log.Timber
import utils.AppUriUtils
import viewmodel.ImagePickerViewModel

open class ImagePickerActivity : BaseActivity(), ImagePickerController.ImagePickerListener,
    AlbumPickerController.AlbumSelectionListener {
    companion object {
        @JvmStatic
        fun newIntent(context: Context, feature: String?): Intent {
            return Intent(context, ImagePickerActivity::class.java)
                .apply {
                    putExtra("FEATURE", feature)
                    putExtra("SHOULD_SEND_RESULT", false)
                }
        }
    }

    override val viewModel: ImagePickerViewModel by viewModel()
    private var _binding: DetailScreenBinding? = null
    /**
     * Throws if read before onCreate inflates the binding or after onDestroy clears it, which is
     * why bindNativeAd checks _binding instead.
     */
    val binding get() = _binding!!
    private lateinit var imagePickerController: ImagePickerController
    private lateinit var albumPickerController: AlbumPickerController

    /**
     * Relies on onPickRequested having stored the target URI in cameraFile before launching; a
     * cancelled capture or a missing URI leaves the picker unchanged.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The photo is in the file handed to the camera (viewModel.cameraFile).
            val photo = viewModel.cameraFile
            if (result.resultCode == RESULT_OK && photo != null) {
                // Camera photos take the same path as gallery picks, with shouldShowAd false, so
                // isSampleImage becomes false.
                onImageSelected(false, photo)
            }
        }
    /**
     * Resolved once per activity: a FEATURE query parameter on the intent data wins over the
     * FEATURE extra, and remove_object is used when both are absent. For example, data carrying
     * FEATURE=anime plus an extra of enhance_image gives anime.
     */
    private val featureLazy: kotlin.Lazy<String> =
        lazy {
            intent.data?.getQueryParameter("FEATURE")
                ?: intent.getStringExtra("FEATURE") ?: "remove_object"
        }
    /**
     * Holds the current album's image stream so startLoadImages can cancel it before starting the
     * next one.
     */
    private var loadImagesJob: Job? = null

    /** Set by the enhance mode dialog before it hands the picked image on. */
    @JvmField
    var multipleSelection: Boolean = false
    /**
     * The album-flow collector that setupLoader launches, or restarts if it exists but was never
     * started.
     */
    private var setupLoaderJob: Job? = null

    /**
     * Feature screens opened by the returnTo methods are launched through this; their result is
     * not used here.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }
    @JvmField val albumLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Unlike the other returnTo methods, this one suspends until the activity is at least started
     * and then shows a quality sheet; the anime result screen opens only from the sheet's
     * callback.
     */
    override fun returnToAnime() {
        dismissAllDialogs()
        lifecycleScope.launchWhenStarted {
            QualitySelectorSheet.Launcher.show(supportFragmentManager) {
                val intent = Intent(this@ImagePickerActivity, QuaroVikActivity::class.java)
                intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
                resultLauncher.launch(intent)
            }
        }
    }

    /**
     * Also forwards the one-touch flag from this activity's own launch intent, which defaults to
     * false when absent.
     */
    override fun returnToRemoveObject() {
        dismissAllDialogs()
        val intent = Intent(this, RemoveObjectActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        intent.putExtra(
            "EXTRA_SHOULD_OPEN_ONE_TOUCH",
            getIntent().getBooleanExtra("EXTRA_SHOULD_OPEN_ONE_TOUCH", false)
        )
        resultLauncher.launch(intent)
    }

    override fun returnToEnhanceImage() {
        dismissAllDialogs()
        val intent = Intent(this, EnhanceImageActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        resultLauncher.launch(intent)
    }

    override fun returnToRemoveBackground() {
        dismissAllDialogs()
        val intent = Intent(this, RemoveBackgroundActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        resultLauncher.launch(intent)
    }

    override fun returnToRestoration() {
        dismissAllDialogs()
        val intent = Intent(this, RestorationActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        resultLauncher.launch(intent)
    }

    override fun returnToRestyle() {
        dismissAllDialogs()
        val intent = Intent(this, RestyleActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        resultLauncher.launch(intent)
    }

    override fun returnToSkyWizard() {
        dismissAllDialogs()
        val intent = Intent(this, SkyWizardActivity::class.java)
        intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        resultLauncher.launch(intent)
    }

    override fun onAfterCreate() {
        showLoading("")
    }

    override fun onPickRequested() {
        // Sets appOpenBlocked before leaving for the camera app.
        AdsService.appOpenBlocked = true
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE, and
        // then nothing is launched.
        if (captureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // An IOException is logged and leaves photoFile null, which skips the launch
                // below.
                photoFile = viewModel.createTempImageFile()
            } catch (ex: IOException) {
                Timber.tag("LogService").e(ex, "Unable to create camera temp file")
            }
            if (photoFile != null) {
                // The camera writes to this provider content URI rather than a raw file path.
                // Storing it in cameraFile before launching is how cameraLauncher finds the photo
                // afterwards.
                val photoURI = AppUriUtils.getUriByIxveLioProvider(this, photoFile)
                viewModel.cameraFile = photoURI
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                cameraLauncher.launch(captureIntent)
            }
        }
    }

    /**
     * Closes the album panel and points the grid, the title and the image stream at the chosen
     * album.
     */
    override fun onAlbumSelected(album: Album) {
        toggleAlbumPanel(false)
        imagePickerController.setAlbum(album)
        binding.tvTitle.text = album.name
        startLoadImages(album)
    }

    /**
     * Shows or hides the album list and rotates the toggle arrow about its centre over 200 ms.
     * Opening turns it from 0 to -180 degrees, and closing turns it from -180 back to 0.
     */
    fun toggleAlbumPanel(isExpand: Boolean) {
        binding.layoutAlbum.isVisible = isExpand
        val animation: Animation = RotateAnimation(
            if (isExpand) 0f else -180f, if (isExpand) -180f else 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 200
        // fillAfter holds the arrow at its end angle once the animation stops; without it the
        // arrow would snap back.
        animation.fillAfter = true
        binding.ivToggle.startAnimation(animation)
    }

    override fun onImageSelected(shouldShowAd: Boolean, uri: Uri?) {
        // Gallery picks also overwrite cameraFile with the chosen URI. The shouldShowAd flag is
        // kept as isSampleImage and later sent on as ARG_IS_SAMPLE_IMAGE.
        viewModel.cameraFile = uri
        isSampleImage = shouldShowAd
        if (featureLazy.value == "enhance_image") {
            // runBlocking waits for the suspend check on the calling thread. A true result skips
            // the mode dialog and opens the image directly.
            val isFirstTime = runBlocking { isFreeLimitReached() }
            if (isFirstTime) {
                returnOrOpenImage(uri)
                return
            }
            // Otherwise the enhance-mode dialog receives the URI and sample flag as arguments and
            // carries the flow on, so this method returns without opening anything.
            val bundle = Bundle().apply {
                putParcelable("IMAGE_URI", uri)
                putBoolean("IS_SAMPLE", shouldShowAd)
            }
            val instance = EnhanceModeDialogFragment()
            instance.arguments = bundle
            instance.show(supportFragmentManager, "ENHANCE_MODE_SELECT_DIALOG_FRAGMENT")
            return
        }
        // Only for remove_object, and only when the remote flag is exactly true (null counts as
        // off), an interstitial is shown first and the image opens from the ad's completion
        // callback.
        if (featureLazy.value == "remove_object"
            && RemoteConfig.getRemoveObjectConfig().showAdsAfterSelectImageForRemovingObjectEnabled == true
        ) {
            AdsService.showInterstitialAd(
                this,
                AdsService.AdsPosition.ON_REMOVE
            ) {
                returnOrOpenImage(uri)
            }
            return
        }
        // All other features, and remove_object with the flag off, open the image at once.
        returnOrOpenImage(uri)
    }

    fun returnOrOpenImage(uri: Uri?) {
        // When the caller asked for a result, the URI and sample flag go back with RESULT_OK and
        // this screen closes. Intents from newIntent set this extra to false.
        if (intent.getBooleanExtra("SHOULD_SEND_RESULT", false)) {
            val data = Intent()
            data.data = uri
            data.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            setResult(RESULT_OK, data)
            finish()
        } else {
            // Otherwise the feature name selects the view-model action, and any unrecognised name
            // falls through to default.
            when (featureLazy.value) {
                "enhance_image" -> viewModel.enhanceImage(uri)
                "anime" -> viewModel.anime(uri)
                "remove_background" -> viewModel.removeBackground(uri)
                "restoration" -> viewModel.restoration(uri)
                "sky_wizard" -> viewModel.skyWizard(uri)
                "remove_object" -> viewModel.removeObject(uri)
                "restyle" -> viewModel.restyle(uri)
                else -> viewModel.default(uri)
            }
        }
    }

    /**
     * Starts the album stream and the picker's native ad. The album collector runs inside
     * repeatOnLifecycle, so it is cancelled when the activity stops and runs again each time it
     * returns to STARTED.
     */
    private fun setupLoader() {
        if (setupLoaderJob?.isCancelled == true) {
            setupLoaderJob?.cancel()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Start a job that exists but was never started; otherwise launch a new one.
                if (setupLoaderJob != null && setupLoaderJob?.isCancelled != true
                    && setupLoaderJob?.isActive != true && setupLoaderJob?.isCompleted != true
                ) {
                    setupLoaderJob?.start()
                } else {
                    // Each album list replaces the album panel's data. When the list is non-empty,
                    // the first album's images load into the grid; an empty list leaves the grid
                    // as it was.
                    setupLoaderJob = launch {
                        viewModel.searchFlow().collect {
                            albumPickerController.setAlbum(it)
                            albumPickerController.requestModelBuild()
                            val currentAlbum = it.firstOrNull()
                            if (currentAlbum != null) {
                                startLoadImages(currentAlbum)
                                imagePickerController.setAlbum(currentAlbum)
                            }
                        }
                    }
                }
            }
        }
        // A null config or a null flag counts as disabled.
        if (true == RemoteConfig.getImagePickerConfig()?.imagePickerEnabled) {
            val ad = AdsService.imagePickerAd
            // A cached ad is bound at once, and another load is requested with no callback.
            // Otherwise an ad is loaded and bound only if the callback delivers a NativeAd; any
            // other result is ignored.
            if (ad != null) {
                bindNativeAd(ad)
                AdsService.loadNativeAd(AdsService.AdsPosition.IMAGE_PICKER, null)
            } else {
                AdsService.loadNativeAd(AdsService.AdsPosition.IMAGE_PICKER) { loaded ->
                        if (loaded is NativeAd) {
                            bindNativeAd(loaded)
                        }
                    Unit
                }
            }
        }
    }

    /**
     * Returns early when the binding is gone, because an ad callback can run after onDestroy has
     * cleared it. Each asset view is registered on the NativeAdView before setNativeAd so the ad
     * library knows which views show which assets.
     */
    private fun bindNativeAd(nativeAd: NativeAd) {
        if (_binding == null) {
            return
        }
        val adView: NativeAdView = binding.adView.root
        adView.headlineView = binding.adView.headline
        adView.bodyView = binding.adView.body
        adView.callToActionView = binding.adView.callToAction
        adView.iconView = binding.adView.icon
        binding.adView.groupContent.visibility = View.VISIBLE
        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction
        (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
        // Must come after the asset views are assigned and filled.
        adView.setNativeAd(nativeAd)
    }

    /**
     * Cancels the previous album's stream so only one album feeds the grid. The new collector runs
     * while STARTED and restarts each time the activity returns to that state.
     */
    private fun startLoadImages(currentAlbum: Album) {
        if (loadImagesJob != null) {
            loadImagesJob?.cancel()
        }
        loadImagesJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.imagesFor(currentAlbum.id).collect {
                        // Each emitted paging batch replaces the grid's data. Load-state changes
                        // trigger a model rebuild through the listener added in onCreate.
                        imagePickerController.submitData(it)
                    }
                }
            }
        }
    }

    /**
     * The first back press closes an open album panel. Only a press with the panel hidden logs the
     * event and leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.layoutAlbum.isVisible) {
            toggleAlbumPanel(false)
            return
        }
        logEvent("IMAGE_PICKER_CLICK_BACK")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = DetailScreenBinding.inflate(layoutInflater)
        logEvent("IMAGE_PICKER_LAUNCH")
        setContentView(binding.root)
        val controlEffects = ConstraintSet()
        controlEffects.clone(binding.root)
        // The grid controller receives the resolved feature name, so featureLazy is first read
        // here.
        imagePickerController = ImagePickerController(
            featureLazy.value,
            applicationContext,
            this
        )
        albumPickerController = AlbumPickerController()
        albumPickerController.setListener(this)
        binding.rvGallery.setController(imagePickerController)
        binding.rvGallery.setItemSpacingRes(R.dimen.space_tiny)
        // Three columns are used for the image grid, and a vertical list is used for albums.
        binding.rvGallery.layoutManager = GridLayoutManager(this, 3)
        binding.rvAlbum.layoutManager = LinearLayoutManager(this)
        binding.rvAlbum.setController(albumPickerController)
        binding.layoutSelectedAlbum.setOnClickListener { toggleAlbumPanel(true) }
        binding.layoutAlbum.setOnClickListener { toggleAlbumPanel(false) }
        binding.ibBack.setOnClickListener { finish() }
        // Rebuilds the grid's models whenever the paging load state changes.
        imagePickerController.addLoadStateListener { imagePickerController.requestModelBuild() }
        // The ad container stays hidden unless the remote picker-ad flag is exactly true.
        binding.adView.root.isVisible =
            true == RemoteConfig.getImagePickerConfig()?.imagePickerEnabled

        // Runs before the permission check below, so album loading starts whatever the permission
        // answer turns out to be.
        setupLoader()
        // Asks for storage permission only when it is not yet granted. The listener's callbacks
        // are empty, so the outcome is not acted on here.
        if (ContextCompat.checkSelfPermission(
                this,
                HomeActivity.storagePermission()
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Dexter.withContext(this)
                .withPermission(HomeActivity.storagePermission())
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(p0: PermissionGrantedResponse?) {}

                    override fun onPermissionDenied(p0: PermissionDeniedResponse?) {}

                    override fun onPermissionRationaleShouldBeShown(
                        p0: PermissionRequest?,
                        p1: PermissionToken?
                    ) {
                    }
                })
                .check()
        }
        // Only the anime feature can show the picker guideline sheet.
        if (featureLazy.value == "anime") {
            val fragmentManager = supportFragmentManager
            // The guideline is shown only while its counter is below 2.
            if (IxveLioApplication.instance
                    .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                    .getInt("SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER", 0) < 2
            ) {
                BottomSheetImagePickerGuideline().show(fragmentManager, null)
            }
        }
    }

    /**
     * Clears the binding after base teardown so later callbacks see null and bindNativeAd returns
     * early.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
