/*
 * Asks the detection API for objects in the current image and stores them with masks built on the
 * device. Without a network it stops and sends InternetError. The first scan uploads an encoded
 * preview image, and later scans send the stored scanSessionId. On success the objects are sorted
 * by box area and each one gets a mask cut from originalBitmap. The elapsed time is then logged.
 * On error the failure goes to handleApiError and NoObjectDetected is sent.
 */
package editor.callbacks

import android.graphics.RectF
import androidx.core.os.bundleOf
import analytics.AnalyticsEvent
import app.network.ApiCallRunner
import app.background.removal.BitmapHandler
import events.EditorEvent
import mask.MaskEncoder
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel
import editor.callbacks.RemoveObjectViewModel
import ixvelio.app.remove.network.model.DetectObjectModel
import java.util.Locale

internal suspend fun RemoveObjectViewModel.startAIScan(startTime: Double) {
    val isOnline = isNetworkAvailable()
    if (!isOnline) {
        sendEvent(EditorEvent.InternetError)
        return
    }

    val requestData = ScanObjectModel().apply {
        // An empty scanSessionId, as left by pickupNewImage, means no scan has succeeded for this
        // image yet.
        if (scanSessionId.isEmpty()) {
            originalPreviewImage = BitmapHandler.encodePreviewImage()
        } else {
            setSessionId(scanSessionId)
        }
    }

    val result = ApiCallRunner.safeCall {
        apiService.detectObjects(
            Locale.getDefault().language,
            requestData.originalPreviewImage,
            requestData.sessionId
        )
    }

    when (result) {
        is CustomResult.Success -> {
            hasDetectedObjects = true
            if (!isBottomVisible) setBottomVisibility(true)
            scanSessionId = result.data.sessionId
            // An edit session that already exists is kept, and only a missing one takes the scan
            // session.
            if (sessionId.isEmpty()) {
                sessionId = scanSessionId
            }

            // Ascending area: box [0,0,10,20] (area 200) comes before [0,0,30,10] (area 300).
            val objectsWithMask = result.data.objects.sortedWith(AreaComparator())

            // If originalBitmap is null, no object gets a mask encoded here.
            objectsWithMask.forEach { obj ->
                originalBitmap?.let {
                    obj.maskImageBase64 =
                        MaskEncoder.encodeRegion(it, context, RectF(obj.box[0], obj.box[1], obj.box[2], obj.box[3]))
                }
            }
            detectedObjects.value = objectsWithMask
            sendEvent(if (objectsWithMask.isNotEmpty()) EditorEvent.DetectedObject else EditorEvent.NoObjectDetected)

            // startTime must be in epoch milliseconds, so 2500 ms elapsed gives 2.5. The default
            // locale formats this, which may print "2,5".
            val seconds = (System.currentTimeMillis() - startTime) / 1000
            AnalyticsEvent(
                bundleOf(
                    "session_id" to (scanSessionId ?: ""),
                    "duration" to String.format("%.1f", seconds)
                ), "EDITOR_SCAN_OBJECTS"
            ).log()
        }

        is CustomResult.Error -> {
            // NoObjectDetected follows the error handling, so an error and an empty result both
            // end the same way.
            handleApiError(result.errorCode, RemoveObjectViewModel.RequestError.Source.SCAN)
            sendEvent(EditorEvent.NoObjectDetected)
        }

        else -> Unit
    }
}
