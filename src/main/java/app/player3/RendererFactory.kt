package app.player3

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.b0_2
import g7.a1_2
import i7.l_2
import i7.x_2
import app.nullcheck.ce1
import l8.n_2
import x7.q_2
import x7.s_2
import z8.p

class RendererFactory(val context: Context) : a1_2 {

    override fun a(
        handler: Handler,
        videoListener: p,
        audioListener: l_2,
        textListener: n_2,
        metadataOutput: y7.d_2
    ): Array<b0_2?> {
        // One slot only, filled with an audio renderer; the video, text and metadata listeners are
        // not passed on.
        val renderers = arrayOfNulls<b0_2>(1)
        val rendererContext = context
        val codecSelector = q_2(s_2::f)
        val capabilities = i7.e_2.c
        val processors = arrayOfNulls<i7.f_2>(0)
        // Audio sink with the default capabilities and no extra audio processors
        val sinkBuilder = i7.s_2.e_2()
        sinkBuilder.a = ce1.a(capabilities, capabilities)
        sinkBuilder.b = i7.s_2.g_2(processors)
        val audioSink = sinkBuilder.a()
        val adapterFactory = x7.l_2.b_2.a
        renderers[0] = x_2(
            rendererContext,
            adapterFactory,
            codecSelector,
            false,
            handler,
            audioListener,
            audioSink
        )
        return renderers
    }
}
