/*
 * Publishes the banner held in the ref to the app-wide event flow. It suspends until the shared
 * flow accepts the value.
 */
package app.home

import app.jalrinia.AppContainer
import `in`.quaralix.prep.data.eventbus.BannerInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun offerPopUpBannerCoroutine(tmpwBannerInfo: Ref.ObjectRef<BannerInfo>) {
    (AppContainer.eventFlow as MutableSharedFlow<Any>).emit(tmpwBannerInfo.element)
}
