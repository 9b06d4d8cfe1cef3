package app.bottombar

import app.events.EventBus
import `in`.quaralix.prep.data.eventbus.BannerInfo
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope

// Publishes the banner info of a clicked offer slide
internal class BannerInfoContinuation(
    private val bannerInfo: ObjectRef<BannerInfo>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The ref is read when this runs, so the value emitted is whatever it holds at that moment,
     * not at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.bannerInfoFlow.emit(bannerInfo.element)
    }
}
