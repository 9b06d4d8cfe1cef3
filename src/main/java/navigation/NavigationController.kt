package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import `in`.quaralix.prep.obviren.ui.component.articleslist.ArticleListActivity
import `in`.quaralix.prep.obviren.ui.component.ebooks.DownloadEbooks
import `in`.quaralix.prep.obviren.ui.component.news.NewsActivity
import `in`.quaralix.prep.ui.component.aimentoring.EldeToActivity
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity
import `in`.quaralix.prep.ui.component.lesson.NotesDownloadListActivity
import `in`.quaralix.prep.ui.component.mock.MockFrameActivity
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.quavenor.QuaveNorActivity
import `in`.quaralix.prep.ui.component.testsection.test.TestLoaderActivity
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.zone.ZoneActivity
import `in`.quaralix.prep.ui.component.playerview.NormalYoutubePlayerActivity
import `in`.quaralix.prep.ui.component.referral.ReferralActivity
import `in`.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity
import `in`.quaralix.prep.ui.component.tortera.TorteRaActivity
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity
import org.json.JSONObject

/**
 * The server-driven action router behind list items, banners, buttons and ADL deep links.
 *
 * An action is a JSON object whose keys are the extras of the screen it opens (the live-class
 * rows send `{"igl_url": ...}`, zone items `{"zone_url": ..., "zone": ...}`). The first key of
 * [routes] that the action holds picks the screen; every plain value of the action travels along
 * as an extra under its own name, and under the screen's name for it where [aliases] gives one.
 * An action that names no screen opens its "url" in the in-app web view; one without a url does nothing.
 */
class NavigationController {

    /** The same call under the name the course and pre-roll listeners use. */
    fun navigate(action: JSONObject, context: Context) = navigateTo(action, context)

    fun navigateTo(action: JSONObject, context: Context) {
        val screen = routes.entries.firstOrNull { action.has(it.key) }?.value
            ?: NormalWebViewActivity::class.java.takeIf { action.has("url") } ?: return
        val intent = Intent(context, screen)
        for (name in action.keys()) {
            for (extra in listOfNotNull(name, aliases[name])) {
                when (val value = action.get(name)) {
                    is String -> intent.putExtra(extra, value)
                    is Boolean -> intent.putExtra(extra, value)
                    is Int -> intent.putExtra(extra, value)
                    is Long -> intent.putExtra(extra, value)
                    // Gson writes untyped numbers as 1.0; the screens read whole numbers as Int.
                    is Double -> if (value % 1.0 == 0.0) intent.putExtra(extra, value.toInt())
                        else intent.putExtra(extra, value)
                }
            }
        }
        // The web view reads its header unchecked: without a title it is the heading, else the feed title, else empty.
        if (screen == NormalWebViewActivity::class.java && !action.has("title"))
            intent.putExtra("action_header", action.optString("heading", action.optString("com.feed.titles")))
        // Adapters hand in their context, which need not be an Activity.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private companion object {
        /** Action key -> the screen that reads it, checked in this order. */
        val routes: Map<String, Class<out Activity>> = linkedMapOf(
            "videourl" to NormalYoutubePlayerActivity::class.java,
            // The purchase screen reads its plans' address as "plan.type".
            "plan.type" to TestUpgradeActivity::class.java,
            // A section of the news host: its daily news, its articles by month, its e-books.
            "news_section" to NewsActivity::class.java,
            "articles_section" to ArticleListActivity::class.java,
            "ebooks_section" to DownloadEbooks::class.java,
            // The referral page loads only with its "refurl"; nothing else in the app starts it.
            "refurl" to ReferralActivity::class.java,
            "igl_url" to QuaveNorActivity::class.java,
            "zone_url" to ZoneActivity::class.java,
            // A mock test's frame, with the extras home's mock banners send it.
            "mock_test_url" to MockFrameActivity::class.java,
            // A class: its native player, its IVS live stream (which alone reads a title), or its IVS stage.
            "stream_url" to NativeVideoPlayerActivity::class.java,
            "ivs_navigation" to ElmeVioActivity::class.java,
            "ivs_title" to ElmeVioActivity::class.java,
            "ivs_url" to StageNativeActivity::class.java,
            "com.podcast.url.dynamic" to PodCastListActivity::class.java,
            // Screens that read their address as "url": by a key of their own that travels as "url" (aliases),
            // or by another extra they read (the test loader its exam name).
            "edge_url" to EdgeLiveClassNewActivity::class.java,
            "aimentor_url" to EldeToActivity::class.java,
            "skill_url" to TorteRaActivity::class.java,
            "spoken_url" to BrineRexActivity::class.java,
            "com.bundle.exam.name" to TestLoaderActivity::class.java,
            // The saved notes read only their title ("com.feed.titles"), which page actions carry too.
            "notes_title" to NotesDownloadListActivity::class.java
        )

        /** Action keys that the screens read under another name. */
        val aliases = mapOf(
            "igl_url" to "icg_url",
            "edge_url" to "url",
            "aimentor_url" to "url",
            "skill_url" to "url",
            "spoken_url" to "url",
            "notes_title" to "com.feed.titles",
            "zone" to "zonename",
            "url" to "web_url",
            "title" to "action_header",
            "news_section" to "_EXTRA_SECTION",
            "articles_section" to "_EXTRA_SECTION",
            "ebooks_section" to "_EXTRA_SECTION",
            "section_title" to "_EXTRA_SECTION_TITLE"
        )
    }
}
