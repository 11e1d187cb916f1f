package androidx.activity

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/** The app's multipart helper, under the name the callers use. */
object o_2 {
    /** A form-data part named [name] holding [file] (filename = the file's name, type image/ any). */
    @JvmStatic
    fun l(file: File, name: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/*".toMediaType()))
}
