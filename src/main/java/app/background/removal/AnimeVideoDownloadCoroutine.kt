/*
 * Downloads a file from a URL through the repository's API service and streams it into an .mp4
 * file under the app's private files directory, returning the saved path, or null when the
 * response has no body.
 */
package app.background.removal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Coroutine for downloading anime video from URL
 */
class AnimeVideoDownloadCoroutine(
    private val repository: AnimeRepository,
    private val imageUrl: String
) {
    /**
     * Runs on Dispatchers.IO because both the network read and the disk write block.
     */
    suspend operator fun invoke(): String? = withContext(Dispatchers.IO) {
        val response = repository.apiService.downloadFile(imageUrl)
        response.body()?.let { body ->
            val path = repository.context.filesDir.absolutePath + "/videos"
            val externalFile = File(path)
            if (!externalFile.exists()) {
                externalFile.mkdir()
            }
            // Because the name comes from the current millisecond, two downloads that finish in
            // the same millisecond get the same path.
            val fileName = "${System.currentTimeMillis()}.mp4"
            val filePath = "${path}/${fileName}"
            val inputStream = body.byteStream()
            try {
                FileOutputStream(filePath).use { outputStream ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // Copies in 4096-byte chunks; the also block stores each read count so the
                    // loop can test it, and -1 marks end of stream.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
            } finally {
                // The finally block closes the response stream even if a write throws; the output
                // stream is closed by use.
                inputStream.close()
            }
            return@withContext filePath
        }
        return@withContext null
    }
}
