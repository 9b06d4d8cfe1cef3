package `in`.quaralix.prep.data.dto.edge

/** The subscription card above the live courses: its texts, image, buttons and description rows. */
class LiveClassSubscriptionData {
    var subscriptionTitle: String? = null
    var subImage: String = ""
    var messageTitle: String? = null
    /** The card's two buttons: a button shows when its URL is longer than two characters. */
    var subcriptionButtonTextOne: String? = null
    var subcriptionButtonUrlOne: String = ""
    var subcriptionButtonTextTwo: String? = null
    var subcriptionButtonUrlTwo: String = ""
    var subscriptionDescArrayList: List<LiveClassSubscriptionDesc?>? = null
}

/** One line of the subscription card: an icon (URL) and its HTML text. */
class LiveClassSubscriptionDesc {
    var decIcon: String? = null
    var descTitle: String? = null
}
