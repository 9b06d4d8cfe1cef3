/*
 * Appends a fixed suffix, by plain string concatenation, to every URI that ExoPlayer's
 * ResolvingDataSource requests or reports. No separator is added, so the suffix must begin with
 * its own ? or &.
 */
package app.player.inject

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.ResolvingDataSource

class QueryStringInjector(private val queryStringInjection: String) : ResolvingDataSource.Resolver {
    override fun resolveReportedUri(uri: Uri): Uri {
        return Uri.parse(uri.toString() + this.queryStringInjection)
    }

    override fun resolveDataSpec(dataSpec: DataSpec): DataSpec {
        return dataSpec.withUri(Uri.parse(dataSpec.uri.toString() + this.queryStringInjection))
    }
}
