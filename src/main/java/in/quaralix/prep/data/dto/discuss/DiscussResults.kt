package `in`.quaralix.prep.data.dto.discuss

/** A page of posts (or the one post just added). */
class BasePostResponse {
    var result: List<Post>? = null
}

data class BasePostDiscussResponse(val basePostResponse: BasePostResponse)

/** The time of the member's last visit, as the server last stored it. */
class AccessTime {
    var accessTime: String? = null
    var numnew: Int = 0
}

/**
 * The forum's categories: each entry is [id, name]; default is the one to open, desc the general
 * (rated) category, numnew the unread notifications, firstPage the default category's first posts
 * as a JSON array.
 */
class Categories {
    var isAuthenticated: String? = null
    var type: String? = null
    var numnew: Int = 0
    var default: Int = 0
    var desc: Int? = null
    var accessTime: String? = null
    var categories: List<List<Any>>? = null
    var firstPage: String? = null
}

class BaseCategoryDiscuss {
    var result: Categories? = null
}

data class BaseCategoryDiscussResponse(val baseCategoryDiscuss: BaseCategoryDiscuss)

/** One comment of a post. */
class CommonComment {
    var commentID: String? = null
    var commentBy: String? = null
    var commentText: String? = null
    var commentDate: String? = null
    var commentDateTimeAGo: Long = 0
    var commentedUserID: String? = null
    var commentImage: String? = null
    var fail: Boolean = false
}

class BaseCommentList {
    var result: List<CommonComment>? = null
}

data class BaseCommentListDiscussResponse(val baseCommentList: BaseCommentList)

/** The member's notifications: each note is [time, id, text, post id, author name]; numnew are unread. */
class InAppNotification {
    var isAuthenticated: String? = null
    var numnew: Int = 0
    private var notes: List<List<Any>>? = null
    fun getNotes(): List<List<Any>>? = notes
}

class BaseInAppDiscuss {
    var result: InAppNotification? = null
}

data class BaseInAppDiscussResponse(val baseInAppDiscuss: BaseInAppDiscuss)

/** A poll's standing: nv holds each option's votes, perc its share ("40%"), copt the correct option. */
class PollResult {
    var isAuthenticated: String? = null
    var nv: IntArray = IntArray(0)
    var perc: List<String>? = null
    var copt: Int? = null
}

class BasePollResult {
    var result: PollResult? = null
}

data class BasePollResultResponse(val basePollResult: BasePollResult)

class Progress {
    var progressperc: String? = null
    var pointsneeded: String? = null
}

/** The member's own standing on the leader board. */
class UserData {
    var username: String? = null
    var rank: String? = null
    var points: String? = null
    var badge: Badge? = null
}

/** One row of a ranking. */
class LeaderBoardListData {
    var userid: String? = null
    var username: String? = null
    var points: String? = null
    var badge: Badge? = null
    var progress: Progress? = null
}

/** The leader board: the member's data and progress, and the overall and weekly rankings. */
class LeaderBoard {
    var isAuthenticated: String? = null
    var username: String? = null
    var shortdesc: String? = null
    var userData: UserData? = null
    var progress: Progress? = null
    var overallData: Array<LeaderBoardListData>? = null
    var shortData: Array<LeaderBoardListData>? = null
}

class BaseLeaderBoardDiscuss {
    var result: LeaderBoard? = null
}

data class BaseLeaderBoardDiscussResponse(val baseLeaderBoardDiscuss: BaseLeaderBoardDiscuss)
