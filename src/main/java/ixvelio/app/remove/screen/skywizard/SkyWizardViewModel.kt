/*
 * Holds the state of the sky replacement screen in uiState. On creation it launches three
 * independent coroutines: one loads the photo, one asks the server for a sky mask and one loads
 * the sky backgrounds. Chosen skies are stored as URLs in selectedItemId, with undo and redo
 * stacks. Saving draws the photo, an optional average-colour overlay and the masked sky off the
 * main thread, resizes the result by premium tier and writes a JPEG. The saved path is published
 * in uiState, or an error event is sent. progressLoading carries the loading message, and
 * resetUiState clears it.
 */
package ixvelio.app.remove.screen.skywizard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import androidx.lifecycle.viewModelScope

import app.util.AppEvents

import app.background.removal.BitmapHandler
import app.network.ApiCallRunner
import app.network.ApiService
import app.remove.base.BackgroundRemovalBase
import app.background.removal.RemoteConfig
import premium.PremiumState
import app.function.QuaroVikEvent
import app.function.LoadingState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.Stack

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.SkyMaskResponse
import ixvelio.app.remove.repository.SubscriptionRepository

class SkyWizardViewModel(
  context: Context,
  call: ApiService,
  bitmapHandler: BitmapHandler,
  subscriptionRepository: SubscriptionRepository
) : BackgroundRemovalBase(context, call, bitmapHandler, subscriptionRepository) {

  /**
   * Without remote config this stays at Int.MAX_VALUE, so sessionCounter in practice never reaches
   * it.
   */
  private var interstitialAdThreshold: Int = Int.MAX_VALUE

  /**
   * Sky changes counted since the threshold was last reached.
   */
  private var sessionCounter = 0
  @JvmField val uiState: MutableStateFlow<SkyWizardUiModel> = MutableStateFlow(SkyWizardUiModel())

  val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)

  /**
   * Both stacks hold sky URLs, with the most recent at the top.
   */
  val undoStack = Stack<String>()
  val redoStack = Stack<String>()

  val isSaving = MutableStateFlow(false)

  init {
    interstitialAdThreshold = RemoteConfig.getInterstitialAdsConfig()?.afterChangeSkyTimes ?: Int.MAX_VALUE
    // The three launches run concurrently with no fixed finishing order, and each writes its own
    // fields through uiState.update.
    viewModelScope.launch {
      initBitmap()
    }
    viewModelScope.launch {
      detectSkyMask()
    }
    viewModelScope.launch {
      loadSkyBackgrounds()
    }
  }

  /** The sky picture last shown in the editor (set when its image has loaded). */
  @Volatile
  var skyBitmap: Bitmap? = null

  suspend fun initBitmap() = InitBitmapCoroutine(this).run()

  suspend fun loadSkyBackgrounds() = SkyBackgroundsCoroutine(this).run()

  /** Sends a screen event after [delay] ms (the error dialog after a failed request). */
  fun emitEvent(delay: Int, event: QuaroVikEvent) = sendEvent(delay.toLong(), event)

  /** Picks a sky: the previous one goes on the undo stack; every afterChangeSkyTimes changes show an ad. */
  fun setSelectedItemId(background: ixvelio.app.remove.data.PhotoBackground) {
    // Choosing the current URL again changes nothing. Otherwise the old choice is pushed for undo
    // and redo is cleared. For example, picking A, B, C gives undo [A, B]; an undo makes B current
    // with redo [C]; picking D then empties redo.
    val current = uiState.value.selectedItemId
    if (current == background.url) return
    current?.let { undoStack.push(it) }
    redoStack.clear()
    uiState.update { it.copy(selectedItemId = background.url, isProcessed = true) }
    // With a threshold of 3, the third change resets the counter to 0 and sets isSaving to true.
    sessionCounter++
    if (sessionCounter >= interstitialAdThreshold) {
      sessionCounter = 0
      isSaving.value = true
    }
  }

  fun undoEffect() {
    if (undoStack.isEmpty()) return
    // Undo pushes the current choice onto redo and pops the previous one; redoEffect mirrors it.
    // Neither of them touches sessionCounter.
    uiState.value.selectedItemId?.let { redoStack.push(it) }
    val previous = undoStack.pop()
    uiState.update { it.copy(selectedItemId = previous) }
  }

  fun redoEffect() {
    if (redoStack.isEmpty()) return
    uiState.value.selectedItemId?.let { undoStack.push(it) }
    val next = redoStack.pop()
    uiState.update { it.copy(selectedItemId = next) }
  }

  /**
   * Alphas are percentages: applyMaskOverlay maps 50f to paint alpha 127.
   */
  fun setSkyAlpha(value: Float) = uiState.update { it.copy(skyAlpha = value) }

  fun setAverageColorAlpha(value: Float) = uiState.update { it.copy(averageColorAlpha = value) }

  fun loadGroupOfBackgrounds(index: Int) = uiState.update { it.copy(selectedTabIndex = index) }

  /** The photo with the chosen sky and horizon colour, as saved (the photo alone if a part is missing). */
  fun createOutputBitmap(): Bitmap? {
    val state = uiState.value
    val photo = state.editBitmap ?: return null
    // The in-memory sky is preferred; otherwise the selected URL is loaded through bitmapHandler.
    val sky = skyBitmap ?: state.selectedItemId?.let { bitmapHandler.loadBitmap(it) }
    val mask = state.maskBitmap
    if (sky == null || mask == null) return photo
    // The output has the photo's size, and the sky and mask are scaled to fit it.
    val result = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
    Canvas(result).apply {
      drawBitmap(photo, 0f, 0f, null)
      drawBitmap(applyMaskOverlay(sky, mask, state.skyAlpha, result.width, result.height), 0f, 0f, null)
    }
    return result
  }

  /** The saved size: the long side of SKY_WIZARD_CONFIG's free or premium dimension, by the user's tier. */
  private fun tierSize(bitmap: Bitmap): Bitmap {
    val config = RemoteConfig.getSkyWizardConfig()
    return BitmapHandler.fitLongSide(bitmap, if (PremiumState.isPremium.value) config.premiumDimension else config.freeDimension)
  }

  fun saveImageToGallery() {
    isSaving.value = true
    viewModelScope.launch {
      // The composition runs on Dispatchers.Default. If no sky is chosen, or the photo or mask is
      // missing, it yields null and ends on the error path.
      val newBitmap = withContext(Dispatchers.Default) {
        val bg = uiState.value.selectedItemId ?: return@withContext null
        val oldBitmap = uiState.value.editBitmap ?: return@withContext null
        // This local holds the mask and shadows the property of the same name, which is why the
        // line below uses this@SkyWizardViewModel.
        val skyBitmap = uiState.value.maskBitmap ?: return@withContext null
        val backgroundAlpha = uiState.value.skyAlpha
        val averageColor = uiState.value.averageColor
        val averageColorAlpha = uiState.value.averageColorAlpha

        // A null message becomes ResultInfo(0), so a loading state is shown with no text.
        setLoadingMessage(null)

        try {
          val background = this@SkyWizardViewModel.skyBitmap ?: bitmapHandler.loadBitmap(bg) ?: return@withContext null
          val result =
            Bitmap.createBitmap(oldBitmap.width, oldBitmap.height, Bitmap.Config.ARGB_8888)
          val paint = Paint(Paint.ANTI_ALIAS_FLAG)
          Canvas(result).apply {
            // Vẽ bitmap gốc vào kết quả
            drawBitmap(oldBitmap, 0f, 0f, paint)
            // Vẽ averageColor nếu không null
            if (averageColor != null) {
              paint.color = averageColor
              // The colour is blended over the whole photo with OVERLAY; an alpha of 40 gives 102.
              paint.alpha = ((averageColorAlpha / 100f) * 255).toInt()
              paint.style = Paint.Style.FILL
              paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
              drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            }

            // The sky is drawn last, so the colour overlay affects only the photo beneath it.
            drawBitmap(
              applyMaskOverlay(
                background,
                skyBitmap,
                backgroundAlpha,
                result.width,
                result.height
              ), 0f, 0f, null
            )
          }

          result

        } catch (e: Exception) {
          // Any exception, including a failed crop in applyMaskOverlay, is turned into null and so
          // into the error event.
          null
        }
      }

      if (newBitmap == null) {
        // The error event is sent after 1400 ms, and the loading state is cleared.
        emitEvent(1400, AppEvents.defaultError)
        resetUiState()
        return@launch
      }

      val path = withContext(Dispatchers.Default) {
        // The bitmap is scaled to the tier's long side before it is written as a JPEG.
        bitmapHandler.saveImage(tierSize(newBitmap), Bitmap.CompressFormat.JPEG)
      }

      if (path != null) {
        // On success the loading state is cleared, and the path and popup flag are published
        // together.
        uiState.update {
          it.copy(
            progressLoading = null,
            saveImageResult = path,
            shouldShowSaveImagePopup = true
          )
        }
      } else {
        emitEvent(1400, AppEvents.defaultError)
        resetUiState()
      }
    }
  }

  suspend fun detectSkyMask() {
    uiState.update {
      // hasError is reset first, so a retry starts clean.
      it.copy(hasError = false)
    }
    setLoadingMessage(R.string.popup_loading_detecting_sky)
    // The file name is appended with no separator, so tempDirectory() is expected to end with one.
    // If this file is absent, the default input file is used.
    val file = File("${bitmapHandler.tempDirectory()}be_input_image_temp.jpg").let {
      if (it.exists()) it else null
    } ?: bitmapHandler.getDefaultInputFile()
    val multipart = androidx.activity.o_2.l(file, "input_image")
    when (val response = ApiCallRunner.call { call.fetchSkyMask(multipart) }) {
      is CustomResult.Success -> {
        val response = response.data as SkyMaskResponse
        val maskImage = response.outputImage
        // A success without an image leaves maskBitmap unchanged and raises no error.
        if (maskImage != null) {
          // The mask arrives as a base64 string in the response and is decoded into a bitmap.
          val bitmap = app.function.MediaFiles.decodeBase64(maskImage)

          uiState.update {
            it.copy(
              maskBitmap = bitmap
            )
          }
        }
      }

      is CustomResult.Error -> {
        uiState.update {
          it.copy(
            hasError = true
          )
        }
        emitEvent(1400, ViewEvent.ShowErrorEvent)
      }
    }
    // The loading state is cleared after either outcome.
    resetUiState()
  }

  /**
   * The sky is cropped to width×height and drawn at the given percentage alpha. The mask is then
   * drawn over it with DST_OUT, which erases sky wherever the mask is opaque and keeps it where
   * the mask is transparent. For example, an alpha of 80 gives 204.
   */
  private fun applyMaskOverlay(

    bitmap: Bitmap,

    maskBitmap: Bitmap,

    alpha: Float,

    width: Int,

    height: Int

  ): Bitmap {

    // A null crop throws here; saveImageToGallery catches it, while createOutputBitmap does not.
    val croppedBitmap = bitmapHandler.cropBitmap(bitmap, width, height)
      ?: throw NullPointerException("Cropped bitmap cannot be null!")

    // Tạo bitmap mới với kích thước mong muốn

    val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {

      this.alpha = ((alpha / 100f) * 255).toInt()

    }

    val canvas = Canvas(resultBitmap)

    canvas.drawBitmap(croppedBitmap, 0f, 0f, paint) // Vẽ bitmap gốc đã resize

    // Full paint alpha lets the mask's own alpha decide how much sky is removed.
    paint.alpha = 255

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    // The mask is stretched to the full width×height, whatever its own size.
    canvas.drawBitmap(maskBitmap, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)

    return resultBitmap

  }

  private fun resetUiState() {
    uiState.update {
      it.copy(
        progressLoading = null,
      )
    }
  }

  fun setLoadingMessage(text: Int?) {
    uiState.update {
      it.copy(
        progressLoading = LoadingState.ResultInfo(text ?: 0)
      )
    }
  }

  sealed class ViewEvent : QuaroVikEvent {
    data object ShowErrorEvent : ViewEvent()
  }
}
