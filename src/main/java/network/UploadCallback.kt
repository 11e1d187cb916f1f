package network

import app.network.StateListener

/** Upload progress of a multipart request, passed to ApiService as its StateListener tag. */
interface UploadCallback : StateListener {
    fun onUploadStarted()

    fun onUploadFinished()

    override fun onStart() = onUploadStarted()

    override fun onFinish() = onUploadFinished()
}

enum class UploadState { Uploading, Uploaded }
