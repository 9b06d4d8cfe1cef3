package recorder

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.abs

/**
 * Records the microphone as 16-bit mono PCM into a WAV file at path. While recording it reports
 * each buffer's peak level to recordListener and the whole seconds recorded to tickListener, on the
 * main thread (the listeners update views); while paused nothing is written or reported. stop()
 * closes the file with its header filled in; startRecording() afterwards begins a new recording in
 * the same file.
 */
class WavRecorder(private val path: String) {

    /** When false, the recording runs but nothing is written or reported. */
    @Volatile var enabled = false
    @Volatile var paused = false
    var recordListener: ((Int) -> Unit)? = null
    var tickListener: ((Long) -> Unit)? = null

    private val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING).coerceAtLeast(2048)
    private var audioRecord: AudioRecord? = createRecord()
    private var thread: Thread? = null
    private val main = Handler(Looper.getMainLooper())
    @Volatile private var running = false

    /** True when the microphone is open and can record (not after stop() until the next start). */
    fun isReady(): Boolean = audioRecord?.state == AudioRecord.STATE_INITIALIZED

    fun startRecording() {
        if (running) return
        if (!isReady()) audioRecord = createRecord()
        val record = audioRecord ?: return
        if (record.state != AudioRecord.STATE_INITIALIZED) return
        val file = File(path)
        file.delete()
        val out = RandomAccessFile(file, "rw")
        out.write(ByteArray(HEADER_SIZE))
        running = true
        record.startRecording()
        thread = Thread {
            val buffer = ShortArray(bufferSize / 2)
            val bytes = ByteArray(buffer.size * 2)
            var dataSize = 0L
            var lastSecond = 0L
            try {
                while (running) {
                    val read = record.read(buffer, 0, buffer.size)
                    if (read <= 0 || paused || !enabled) continue
                    var peak = 0
                    for (i in 0 until read) {
                        val s = buffer[i].toInt()
                        peak = maxOf(peak, abs(s))
                        bytes[2 * i] = (s and 0xff).toByte()
                        bytes[2 * i + 1] = (s shr 8 and 0xff).toByte()
                    }
                    out.write(bytes, 0, read * 2)
                    dataSize += read * 2
                    main.post { recordListener?.invoke(peak) }
                    val seconds = dataSize / (SAMPLE_RATE * 2)
                    if (seconds != lastSecond) {
                        lastSecond = seconds
                        main.post { tickListener?.invoke(seconds) }
                    }
                }
            } finally {
                writeHeader(out, dataSize)
                out.close()
            }
        }.also { it.start() }
    }

    /** Ends the recording, closes the WAV file and releases the microphone. */
    fun stop() {
        running = false
        audioRecord?.let {
            try {
                if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        audioRecord = null
        thread?.join(1000)
        thread = null
    }

    @SuppressLint("MissingPermission")
    private fun createRecord(): AudioRecord? = try {
        AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize)
    } catch (e: Exception) {
        null
    }

    private fun writeHeader(out: RandomAccessFile, dataSize: Long) {
        out.seek(0)
        fun int(v: Long) = out.write(byteArrayOf((v and 0xff).toByte(), (v shr 8 and 0xff).toByte(), (v shr 16 and 0xff).toByte(), (v shr 24 and 0xff).toByte()))
        fun short(v: Int) = out.write(byteArrayOf((v and 0xff).toByte(), (v shr 8 and 0xff).toByte()))
        out.writeBytes("RIFF"); int(36 + dataSize); out.writeBytes("WAVE")
        out.writeBytes("fmt "); int(16); short(1); short(1); int(SAMPLE_RATE.toLong()); int(SAMPLE_RATE * 2L); short(2); short(16)
        out.writeBytes("data"); int(dataSize)
    }

    companion object {
        const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val HEADER_SIZE = 44
    }
}
