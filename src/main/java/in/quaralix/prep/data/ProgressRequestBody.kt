/*
 * Wraps one multipart part's body as an OkHttp request body and reports upload progress as a
 * whole-number percentage. writeTo routes the part body through a buffered CountingSink on top of
 * the real sink, then flushes. Each chunk the counting sink forwards is added to a running total,
 * and the listener gets bytesWritten * 100 / totalBytes.
 */
package `in`.quaralix.prep.data

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(var multipart: MultipartBody.Part, var progressListener: ProgressListener):RequestBody() {
    var part = multipart
    var listener = progressListener


    override fun contentLength(): Long {
        return part.body.contentLength()
    }

    override fun contentType(): MediaType ?{
        return part.body.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        // The buffer collects the body and hands it to CountingSink in chunks, so progress is
        // reported once per chunk, not once per byte.
        val bufferedSink = countingSink.buffer()

        /**Writing the part body to our counting sink*/
        part.body.writeTo(bufferedSink)
        bufferedSink.flush()  //Very important to flush the data otherwise all the content wont be written
    }

    inner class CountingSink constructor(delegate: Sink):ForwardingSink(delegate) {
        var totalBytes : Long = 0
        var bytesWritten: Long = 0

        override fun write(source: Buffer, byteCount: Long) {

            super.write(source, byteCount)
            bytesWritten += byteCount
            // The total is read from contentLength only on the first write and then cached for
            // later writes.
            if (totalBytes == 0L) {
                totalBytes = contentLength()
            }
            // Multiplying before dividing keeps integer precision: 50000 of 200000 bytes gives
            // 5000000 / 200000 = 25.
            listener.onProgress((bytesWritten * 100 / totalBytes).toInt())

        }

    }

    interface ProgressListener{
        fun onProgress(progress:Int)
    }
}
