package app.notification.util

/** The fields of a push payload that the custom notification layouts show. */
open class NotificationRenderer(
    var title: String? = null,
    var subtitle: String? = null,
    var message: String? = null,
    var footer: String? = null,
    var backgroundColor: String? = null,
    var textColor: String? = null,
    var accentColor: String? = null,
    var iconUrl: String? = null,
    var imageUrl: String? = null
)
