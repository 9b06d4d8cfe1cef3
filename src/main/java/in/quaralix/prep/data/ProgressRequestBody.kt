package `in`.quaralix.prep.data

import ir.e_2
import ir.g_2
import ir.j_2
import ir.p
import ir.y

import vq.d0_2
import vq.w_2
import vq.x_2

/**
 * Reports upload progress as a whole percentage while the wrapped part's body is written.
 */
class ProgressRequestBody(var multipart: x_2.c_2, var progressListener: ProgressListener):d0_2() {
    var part = multipart
    var listener = progressListener


    override fun contentLength(): Long {
        return part.b.contentLength()
    }

    override fun contentType(): w_2 ?{
        return part.b.contentType()
    }

    override fun writeTo(sink: g_2) {
        // Every write into the buffered sink passes through CountingSink, so each flushed chunk is
        // counted.
        val countingSink = CountingSink(sink)
        val bufferedSink = p.a(countingSink)

        /**Writing the part body to our counting sink*/
        part.b.writeTo(bufferedSink)
        bufferedSink.flush()  //Very important to flush the data otherwise all the content wont be written
    }

    inner class CountingSink constructor(delegate: y):j_2(delegate) {
        var totalBytes : Long = 0
        var bytesWritten: Long = 0

        override fun write(source: e_2, byteCount: Long) {

            super.write(source, byteCount)
            bytesWritten += byteCount
            // Length is read on the first write only; zero means not read yet.
            if (totalBytes == 0L) {
                totalBytes = contentLength()
            }
            // For example, 512 of 2048 bytes written reports 25.
            listener.onProgress((bytesWritten * 100 / totalBytes).toInt())

        }

    }

    interface ProgressListener{
        fun onProgress(progress:Int)
    }
}
