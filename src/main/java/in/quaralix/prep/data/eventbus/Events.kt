package `in`.quaralix.prep.data.eventbus

/*
 * The events that screens send each other over the app's buses (AppContainer's flows and the
 * greenrobot EventBus). Their fields are those the senders fill and the subscribers read.
 */

class ActionItemClick(val position: Int)
class ClickableListItemClick(val url: String, val tabId: String?)
class ClosePIP
class CommentDataPass(val comment: Any?, val count: Int, val postId: String?)
class EdgeRefresh
class HomeRefresh(val entity: String = "")
class InvokeShare(val subjectText: String? = null, val shareText: String? = null)
class LikeBusMain(val isLike: Boolean, val count: Int, val postId: String?)
class LiveClassData(val url: String, val filename: String)
class LiveClassItemClickForUrl(val url: String, val name: String)
class LiveClassTestItemClickForUrl(val url: String?, val name: String?, val available: String?, val buyUrl: String?)
class LiveDetailSelectedCategory(val category: String, val value: Int)
class LoadMoreComment
class Navigater(val json: String)
class NormalRefresh
class OnNotificationRead
class OrientViewPagerIndex(val key: String, val mainIndex: Int)
class OrientViewPagerPassIndex(val key: String, val index: Int)
class OrientationChecker
class PaymentRefresh
class PollSuccess(val pollData: Any?, val postId: String?, val voted: Int)
class PremiumItemClick
class ReCheckWallet
class RefreshBannerTest
class RefreshBrineRex
class RefreshDownloadsItem
class RefreshFragment
class RefreshLearn
class RefreshMock
class RefreshTestInfo
class ReloadDiscussData
class ReloadHomeData
class ScrollParentView @JvmOverloads constructor(
    val height: Int = 0,
    val disallowIntercept: Boolean = false,
    val removeToolbar: Boolean? = null
)
class SessionOut
class ShowImageData(val image: String?)
class SwitchTabs(val tabKey: String)
class SwitchToIglSectionTabs(val tabId: String, val url: String)
class UpdateHomeTests
class WalletVisibility {
    // the wallet strip's amount and timer text, as the forum screen shows them
    var amout: String? = null
    var time: String? = null
}
class YoutubeOrientation
class ZoneBusModel(val zone: Any?)
