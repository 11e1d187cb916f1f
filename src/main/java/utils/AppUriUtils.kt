package utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Content URIs for the app's own files (the camera's output), through the app's FileProvider. */
object AppUriUtils {
    /** The FileProvider authority declared in the manifest (paths: res/xml/file_paths_picker.xml). */
    @JvmStatic
    fun authority(context: Context): String = "${context.packageName}.provider"

    @JvmStatic
    fun getUriByIxveLioProvider(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, authority(context), file)
}
