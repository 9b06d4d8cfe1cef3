package `in`.quaralix.prep.obviren.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import java.io.InputStream
import java.net.URL

/**
 * The app's Glide setup (registered in the manifest): with the setting quaralix.server (e.g.
 * http://127.0.0.1:8080) images are fetched from that server, each by its address's path and query,
 * as the app's other clients send their calls.
 */
class AppGlideModule : com.bumptech.glide.module.AppGlideModule(), com.bumptech.glide.module.GlideModule {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, object : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(factories: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                val http = HttpGlideUrlLoader()
                override fun handles(model: GlideUrl) = true
                override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options) =
                    http.buildLoadData(System.getProperty("quaralix.server")?.let { GlideUrl(it + URL(model.toStringUrl()).file) } ?: model, width, height, options)
            }
            override fun teardown() {}
        })
    }
}
