package ixvelio.app.remove.network.model

import java.io.File
import jj.u_2
import jj.v_2
import jj.z

data class ScanObjectModel(
    var sessionId: v_2.c_2? = null,
    var originalPreviewImage: v_2.c_2? = null
) {

    fun setOriginalPreviewImage(processingImageFile: File) {
        val name = processingImageFile.name
        val body = z(processingImageFile, u_2.a_2.a("image/*"))
        // Pairs the fixed name original_preview_image with the file's own name.
        val originalImagePart = v_2.c_2.a_2.c(
            "original_preview_image", name, body
        )
        originalPreviewImage = originalImagePart
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = v_2.c_2.a_2.b("session_id", sessionId)
    }
}
