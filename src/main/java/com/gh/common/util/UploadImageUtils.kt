/*
 * Uploads a picture file as a multipart form and hands the returned url to a listener. uploadImage
 * wraps the file in ProgressRequestBody, which streams it in chunks and reports the bytes sent
 * through the same listener. It then blocks until the server answers and reads the url field from
 * the JSON body. Every failure on the way ends in onError.
 */
package com.gh.common.util

import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Okio
import org.json.JSONObject
import java.io.File

/**
 * Uploads a picture to the image server; the answer is the picture's url.
 */
object UploadImageUtils {

    enum class UploadType {
        icon, poster, suggestion
    }

    interface OnUploadImageListener {
        fun onSuccess(url: String)

        fun onError(e: Throwable?)

        fun onProgress(total: Long, current: Long)
    }

    /**
     * Uploads the file on the calling thread, reporting progress while the bytes go out.
     */
    fun uploadImage(type: UploadType, path: String, listener: OnUploadImageListener) {
        val file = File(path)
        val body = ProgressRequestBody(file, listener)
        // The server gets the file under the form field "Filedata" with the file's own name;
        // type.name sends the constant as written, such as "poster".
        val part = MultipartBody.Part.createFormData("Filedata", file.name, body)
        try {
            // blockingFirst waits on the calling thread until the server answers.
            val answer = RetrofitManager.getInstance(HaloApp.getInstance().application).api
                    .uploadImage(type.name, part)
                    .blockingFirst()
            // onSuccess runs inside the try, so an exception thrown by the listener also reaches
            // onError.
            listener.onSuccess(JSONObject(answer.string()).getString("url"))
        } catch (e: Throwable) {
            listener.onError(e)
        }
    }

    private class ProgressRequestBody(private val file: File, private val listener: OnUploadImageListener) : RequestBody() {
        override fun contentType(): MediaType? = MediaType.parse("image/*")

        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            Okio.source(file).use { source ->
                val buffer = okio.Buffer()
                var current = 0L
                while (true) {
                    // Reads at most 8192 bytes per step; a 20000-byte file reports 8192, 16384 and
                    // 20000 against a total of 20000.
                    val read = source.read(buffer, 8192)
                    if (read == -1L) break
                    sink.write(buffer, read)
                    current += read
                    listener.onProgress(total, current)
                }
            }
        }
    }
}
