/*
 * Gives ExoPlayer exactly one renderer, a MediaCodec audio renderer. It uses the default codec
 * selector and adapter factory, and an audio sink with default audio capabilities and no extra
 * processors. Its events are posted on the given handler to audioListener. The video listener,
 * text output and metadata output are never used, so video, subtitles and metadata are not
 * rendered.
 */
package app.player3

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.video.VideoRendererEventListener

class RendererFactory(val context: Context) : RenderersFactory {

    override fun createRenderers(
        handler: Handler,
        videoListener: VideoRendererEventListener,
        audioListener: AudioRendererEventListener,
        textListener: TextOutput,
        metadataOutput: MetadataOutput
    ): Array<Renderer> {
        // The one slot is filled at index 0 below; requireNoNulls then turns the array into the
        // non-null type the interface requires.
        val renderers = arrayOfNulls<Renderer>(1)
        val rendererContext = context
        val codecSelector = MediaCodecSelector.DEFAULT
        val capabilities = AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES
        val processors = arrayOfNulls<AudioProcessor>(0)
        // Audio sink with the default capabilities and no extra audio processors
        val sinkBuilder = DefaultAudioSink.Builder()
        sinkBuilder.setAudioCapabilities(capabilities)
        // The processor array is empty, so requireNoNulls always passes here.
        sinkBuilder.setAudioProcessors(processors.requireNoNulls())
        val audioSink = sinkBuilder.build()
        val adapterFactory = MediaCodecAdapter.Factory.DEFAULT
        // The false argument turns off decoder fallback, so a failure of the chosen decoder is not
        // retried with another one.
        renderers[0] = MediaCodecAudioRenderer(
            rendererContext,
            adapterFactory,
            codecSelector,
            false,
            handler,
            audioListener,
            audioSink
        )
        return renderers.requireNoNulls()
    }
}
