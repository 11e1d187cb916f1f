package app.remove.base

import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.background.removal.RemoteConfig
import app.remove.dialog.ConfirmDialog
import app.remove.dialog.ErrorPopupFragment
import app.remove.dialog.LoadingDialog
import app.remove.dialog.SaveFinishDialogFragment
import app.util.PrefsUtil
import common.ErrorType
import events.AnimeResultEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.result.QuaroVikActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity
import ixvelio.app.remove.screen.splash.SplashScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.PremiumState

/**
 * The base of every screen: loading, confirm and error dialogs, the saved-image popup, the
 * interstitial helpers, and the one-shot events of the screen's view model. BaseEvent kinds are
 * handled here (a stored picked image opens its editor through returnToX()); every other event
 * goes to onEvent(event).
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The screen's view model; screens override it with their own. */
    open val viewModel: BackgroundRemovalBase by viewModel()

    /** Whether the image being edited is one of the bundled samples (intent ARG_IS_SAMPLE_IMAGE). */
    var isSampleImage: Boolean = false

    var loadingDialog: DialogFragment? = null

    /** Opens the image picker; a picker that returns its result may report a sample image. */
    val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null && data.hasExtra(ARG_IS_SAMPLE_IMAGE)) {
                isSampleImage = data.getBooleanExtra(ARG_IS_SAMPLE_IMAGE, false)
            }
        }

    /** Starts the editors; an editor's result needs no handling here. */
    private val editorLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSampleImage = intent.getBooleanExtra(ARG_IS_SAMPLE_IMAGE, false)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { dispatchEvent(it) }
            }
        }
    }

    private fun dispatchEvent(event: AnimeResultEvent) {
        when (event) {
            is BackgroundRemovalBase.BaseEvent.AfterCreate -> onAfterCreate()
            is BackgroundRemovalBase.BaseEvent.AfterCreateTitle -> onAfterCreateTitle()
            is BackgroundRemovalBase.BaseEvent.ShowLoading -> showLoading(event.message)
            is BackgroundRemovalBase.BaseEvent.HideLoading -> hideLoading()
            is BackgroundRemovalBase.BaseEvent.Error -> {
                hideLoading()
                showErrorDialog(event.type, event.message)
            }
            is BackgroundRemovalBase.BaseEvent.PromptDismissed -> onPromptDismissed()
            is BackgroundRemovalBase.BaseEvent.ReturnTo -> {
                hideLoading()
                when (event.feature) {
                    "anime" -> returnToAnime()
                    "remove_object" -> returnToRemoveObject()
                    "enhance_image" -> returnToEnhanceImage()
                    "remove_background" -> returnToRemoveBackground()
                    "restoration" -> returnToRestoration()
                    "restyle" -> returnToRestyle()
                    "sky_wizard" -> returnToSkyWizard()
                    else -> returnToRemoveObject()
                }
            }
            else -> onEvent(event)
        }
    }

    // ---- hooks -------------------------------------------------------------------------------

    /** Work on a new image has started (BaseEvent.AfterCreate). */
    open fun onAfterCreate() {}

    open fun onAfterCreateTitle() {}

    /** The home screen's late start, after its first frame. */
    open fun onDelayedStart() {}

    /** A screen event that is not one of BaseActivity's own. */
    open fun onEvent(event: AnimeResultEvent) {}

    /** The user turned down a premium prompt. */
    open fun onPromptDismissed() {}

    open fun onFinishRequested() {}

    // ---- loading ------------------------------------------------------------------------------

    @JvmOverloads
    fun showLoading(message: String = "") {
        if (isFinishing || isDestroyed) return
        hideLoading()
        val dialog = LoadingDialog()
        dialog.arguments = bundleOf("dialog_title" to message)
        loadingDialog = dialog
        if (supportFragmentManager.isStateSaved) return
        try {
            dialog.showNow(supportFragmentManager, LOADING_TAG)
        } catch (e: IllegalStateException) {
            // Inside another fragment transaction: the dialog is added with the next one.
            dialog.show(supportFragmentManager, LOADING_TAG)
        }
    }

    fun hideLoading() {
        val dialog = loadingDialog
            ?: supportFragmentManager.findFragmentByTag(LOADING_TAG) as? DialogFragment
        loadingDialog = null
        if (dialog == null) return
        if (dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        } else {
            // Shown with a pending transaction: dismissed once it has run.
            lifecycleScope.launch(Dispatchers.Main) { if (dialog.isAdded) dialog.dismissAllowingStateLoss() }
        }
    }

    fun toggleLoading(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    /** Dismisses every dialog this screen shows, the loading dialog included. */
    fun dismissAllDialogs() {
        loadingDialog = null
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is DialogFragment && fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    // ---- dialogs ------------------------------------------------------------------------------

    /**
     * A confirm dialog: primaryAction runs on the confirm button (labelled buttonText, or OK),
     * secondaryAction on cancel.
     */
    @JvmOverloads
    fun showConfirmDialog(
        title: String? = null,
        message: CharSequence,
        buttonText: String? = null,
        primaryAction: () -> Unit = {},
        secondaryAction: (() -> Unit)? = null,
    ) {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        val dialog = ConfirmDialog()
        dialog.titleText = title.orEmpty()
        dialog.contentText = message.toString()
        dialog.confirmText = buttonText ?: getString(R.string.base_dialog_ok)
        dialog.cancelText = getString(R.string.base_dialog_cancel)
        dialog.confirmCallback = { primaryAction() }
        dialog.cancelCallback = { secondaryAction?.invoke() }
        dialog.show(supportFragmentManager, CONFIRM_TAG)
    }

    /**
     * The error popup for errorType; message, when given, replaces its text. onDismiss gets the
     * popup's dialog once it is closed.
     */
    @JvmOverloads
    open fun showErrorDialog(
        errorType: ErrorType,
        message: String? = null,
        onDismiss: ((Dialog) -> Unit)? = null,
    ) {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        val popup = ErrorPopupFragment()
        // ErrorPopupFragment: 1 keeps the layout's connection error, 2 is the server error.
        popup.errorType = if (errorType == ErrorType.NETWORK) 1 else 2
        popup.lifecycle.addObserver(object : DefaultLifecycleObserver {
            private var shown: Dialog? = null

            override fun onStart(owner: LifecycleOwner) {
                shown = popup.dialog
                if (message != null) {
                    popup.view?.findViewById<TextView>(R.id.tvContent)?.text = message
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                val dialog = shown
                if (dialog != null && !isChangingConfigurations) onDismiss?.invoke(dialog)
            }
        })
        popup.show(supportFragmentManager, ERROR_TAG)
    }

    /** The popup for a failed purchase or save. */
    fun showSecondaryPopup() {
        hideLoading()
        showErrorDialog(ErrorType.API)
    }

    /**
     * The saved-image popup for an export: result is the saved image (a SaveResult, a Uri or a
     * path). It offers the saved-success services of remote config, home and a new image.
     */
    fun showSavedImagePopup(result: Any?, logTag: String?, authorizedRewardListener: Any?) {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
        val uri = savedUriOf(result)
        val popup = SaveFinishDialogFragment()
        popup.imageUri = uri
        popup.imageSize = uri?.let { imageSizeOf(it) }
        popup.serviceKeys = RemoteConfig.getServicesLists().savedSuccessPopupServices.map { it.id }.toSet()
        popup.onCloseCallback = { popup.dismissAllowingStateLoss() }
        popup.onDismissCallback = { popup.dismissAllowingStateLoss() }
        popup.onHomeCallback = {
            popup.dismissAllowingStateLoss()
            startActivity(
                Intent(this, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
            finish()
        }
        popup.onNewImageCallback = {
            // Back to the picker that opened this editor.
            popup.dismissAllowingStateLoss()
            finish()
        }
        popup.show(supportFragmentManager, SAVED_POPUP_TAG)
    }

    private fun savedUriOf(result: Any?): Uri? = when (result) {
        null -> null
        is Uri -> result
        is String -> if (result.contains("://")) Uri.parse(result) else Uri.fromFile(java.io.File(result))
        is save.SaveResult -> result.uri ?: result.filePath?.let { Uri.fromFile(java.io.File(it)) }
        else -> null
    }

    private fun imageSizeOf(uri: Uri): Pair<Int, Int>? = try {
        contentResolver.openInputStream(uri)?.use { input ->
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeStream(input, null, options)
            if (options.outWidth > 0) options.outWidth to options.outHeight else null
        }
    } catch (e: Exception) {
        null
    }

    // ---- navigation ---------------------------------------------------------------------------

    /** Opens an editor on the stored image, unless this screen is that editor already. */
    private fun openEditor(editor: Class<*>, extras: Intent.() -> Unit = {}) {
        if (editor.isInstance(this)) return
        dismissAllDialogs()
        val intent = Intent(this, editor)
        intent.putExtra(ARG_IS_SAMPLE_IMAGE, isSampleImage)
        intent.extras()
        editorLauncher.launch(intent)
    }

    open fun returnToAnime() = openEditor(QuaroVikActivity::class.java)

    open fun returnToRemoveObject() = openEditor(RemoveObjectActivity::class.java) {
        putExtra(EXTRA_SHOULD_OPEN_ONE_TOUCH, this@BaseActivity.intent.getBooleanExtra(EXTRA_SHOULD_OPEN_ONE_TOUCH, false))
    }

    open fun returnToEnhanceImage() = openEditor(EnhanceImageActivity::class.java)

    open fun returnToRemoveBackground() = openEditor(RemoveBackgroundActivity::class.java)

    open fun returnToRestoration() = openEditor(RestorationActivity::class.java)

    open fun returnToRestyle() = openEditor(RestyleActivity::class.java)

    open fun returnToSkyWizard() = openEditor(SkyWizardActivity::class.java)

    /**
     * Restarts the app at the splash screen for effect; block adds to the splash intent (e.g. the
     * image to open).
     */
    fun navigateToSplash(effect: String, block: Intent.() -> Unit = {}) {
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.putExtra(EXTRA_EFFECT, effect)
        intent.block()
        startActivity(intent)
    }

    // ---- premium and ads ----------------------------------------------------------------------

    /** True for a free user who has saved FREE_SAVED_IMAGES images or more. */
    suspend fun isFreeLimitReached(): Boolean =
        !PremiumState.isPremium.value && PrefsUtil.getSavedImageCount() >= FREE_SAVED_IMAGES

    /** Interstitials are shown to free users only, when AdMob and interstitials are enabled. */
    fun canShowAds(): Boolean =
        !PremiumState.isPremium.value && RemoteConfig.isAdmobEnabled() &&
            RemoteConfig.getInterstitialAdsConfig()?.enable == true

    fun showInterstitialAd() {
        AdsService.showInterstitialAd(this, AdsService.AdsPosition.ON_SAVE) { }
    }

    fun requestInterstitialAd() {
        AdsService.loadInterstitialAd(null, AdsService.AdsPosition.ON_SAVE)
    }

    companion object {
        const val ARG_IS_SAMPLE_IMAGE = "ARG_IS_SAMPLE_IMAGE"
        const val EXTRA_SHOULD_OPEN_ONE_TOUCH = "EXTRA_SHOULD_OPEN_ONE_TOUCH"
        const val EXTRA_EFFECT = "EFFECT"
        const val EFFECT_SKY_WIZARD = "sky_wizard"
        const val LOADING_TAG = "LoadingDialogFragment"
        const val CONFIRM_TAG = "ConfirmDialog"
        const val ERROR_TAG = "ErrorPopupFragment"
        const val SAVED_POPUP_TAG = "SaveFinishDialogFragment"

        /** Saves a free user makes before isFreeLimitReached() holds. */
        const val FREE_SAVED_IMAGES = 3
    }
}
