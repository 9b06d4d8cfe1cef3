/*
 * Turns an XML feed string into section lists of FeedModel items and passes them to the activity.
 * The string is parsed into a DOM. Each item element gives a title, a description, a date, encoded
 * content and an image URL. Its first recognised category picks one of three sections. Two ordered
 * maps are filled side by side, and run reports through FeedDetailViewActivity.updateFeedSections:
 * true with both maps when any item was sorted, or false with empty maps otherwise.
 */
package app.feed.inject

import `in`.quaralix.prep.data.dto.feed.FeedModel
import `in`.quaralix.prep.ui.component.feed.FeedDetailViewActivity
import java.io.IOException
import java.io.StringReader
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.regex.Pattern
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource
import org.xml.sax.SAXException

/**
 * [FeedXmlParseCoroutine] is responsible for parsing the XML feed response and populating feed items into their respective lists
 */
class FeedXmlParseCoroutine(private val xmlContent: String, private val activity: FeedDetailViewActivity) {

    suspend fun run() {
        // Keyed by section name in the order each section's first item appears, and each value
        // holds every item of that section.
        val coverFeedData: MutableMap<String, List<FeedModel>> = LinkedHashMap()
        // Same keys as the first map, but each value is the capped list of at most seven items.
        val feedData1: MutableMap<String, List<FeedModel>> = LinkedHashMap()
        try {
            var doc: Document? = null
            try {
                val factory = DocumentBuilderFactory.newInstance()
                // External entities, external DTD loading, XInclude and entity expansion are
                // switched off on the factory before the builder is created, so they govern the
                // parse below.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
                factory.isXIncludeAware = false
                factory.isExpandEntityReferences = false
                doc = factory.newDocumentBuilder()
                    .parse(InputSource().also { src -> src.characterStream = StringReader(xmlContent) })
            } catch (e: ParserConfigurationException) {
                // A parse failure is swallowed here and leaves doc null.
                e.message
            } catch (e: SAXException) {
                e.message
            } catch (e: IOException) {
                e.message
            }
            // A null doc makes the !! throw, so a failed parse ends in the outer catch and the
            // false update at the end.
            val nodeList = doc!!.getElementsByTagName("item")
            var mEbooksFeeds: MutableList<FeedModel> = ArrayList()
            var mExamFeeds: MutableList<FeedModel> = ArrayList()
            var mSuccessFeeds: MutableList<FeedModel> = ArrayList()
            var mEbooksCoverFeeds: MutableList<FeedModel> = ArrayList()
            var mExamCoverFeeds: MutableList<FeedModel> = ArrayList()
            var mSuccessCoverFeeds: MutableList<FeedModel> = ArrayList()
            // Title and allItemsInSection are set before the category check, so an item with no
            // recognised category is built and then dropped.
            for (i in 0 until nodeList.length) {
                val node = nodeList.item(i)
                if (node.nodeType != Node.ELEMENT_NODE) continue
                val feedData = FeedModel()
                val element = node as Element
                // A missing title, description, pubDate or content:encoded element makes item(0)
                // null, which throws and aborts the whole parse rather than skipping the item.
                feedData.feedTitle = element.getElementsByTagName("title").item(0).textContent
                feedData.allItemsInSection = arrayListOf(element.getElementsByTagName("title").item(0).textContent)
                val desc = element.getElementsByTagName("description").item(0).textContent
                // The first category that matches a known section decides where the item goes
                for (temp in 0 until element.getElementsByTagName("category").length) {
                    // These are reset for every category, so at most one of the three holds text
                    // when the check below runs.
                    var successStories = ""
                    var eBooks = ""
                    var tipsTricks = ""
                    // Matching is case-insensitive, and a "tips & tricks" category is filed under
                    // the "Exam Strategy" key.
                    if (element.getElementsByTagName("category").item(temp).textContent.lowercase().contains("success stories")) {
                        successStories = element.getElementsByTagName("category").item(temp).textContent
                    } else if (element.getElementsByTagName("category").item(temp).textContent.lowercase().contains("e-book")) {
                        eBooks = element.getElementsByTagName("category").item(temp).textContent
                    } else if (element.getElementsByTagName("category").item(temp).textContent.lowercase().contains("tips & tricks")) {
                        tipsTricks = element.getElementsByTagName("category").item(temp).textContent
                    } else
                        continue
                    if (!successStories.isNullOrEmpty() || !eBooks.isNullOrEmpty() || !tipsTricks.isNullOrEmpty()) {
                        val content = desc
                        // Strips img tags from the stored description, but the image URL below is
                        // still taken from the unstripped text.
                        feedData.feedDescription = content.replace(Regex("<img?(.+)?\\s*\\/>"), "")
                        // Keeps the first 16 characters of pubDate, and a shorter value throws.
                        feedData.feedPublishDate = element.getElementsByTagName("pubDate").item(0).textContent.substring(0, 16)
                        feedData.feedContentEncode =
                            element.getElementsByTagName("content:encoded").item(0).textContent
                        // The greedy group captures everything between the first src=" and the
                        // last " class; no match leaves feedImageUrl unset.
                        val m = Pattern.compile("src=\"(.*)\" class").matcher(content)
                        if (m.find()) feedData.feedImageUrl = m.group(1)
                        // Cover lists keep at most 7 items per section
                        if (!successStories.isNullOrEmpty()) {
                            mSuccessFeeds.add(feedData)
                            // Putting the same list again keeps the key in its first position, and
                            // because the map holds the list itself, later adds show through.
                            coverFeedData["Success Stories"] = mSuccessFeeds
                            // The eighth success story goes only into mSuccessFeeds, giving that
                            // section 8 items in the full map and 7 in the capped one.
                            if (mSuccessCoverFeeds.size < 7) {
                                mSuccessCoverFeeds.add(feedData)
                                feedData1["Success Stories"] =
                                    mSuccessCoverFeeds
                            }
                        } else if (!eBooks.isNullOrEmpty()) {
                            mEbooksFeeds.add(feedData)
                            coverFeedData["E-Books"] = mEbooksFeeds
                            if (mEbooksCoverFeeds.size < 7) {
                                mEbooksCoverFeeds.add(feedData)
                                feedData1["E-Books"] = mEbooksCoverFeeds
                            }
                        } else if (!tipsTricks.isNullOrEmpty()) {
                            mExamFeeds.add(feedData)
                            coverFeedData["Exam Strategy"] = mExamFeeds
                            if (mExamCoverFeeds.size < 7) {
                                mExamCoverFeeds.add(feedData)
                                feedData1["Exam Strategy"] =
                                    mExamCoverFeeds
                            }
                        }
                        break
                    }
                }
            }
            // The first item of any section always enters its capped list, so a non-empty first
            // map means feedData1 is non-empty too.
            if (coverFeedData.isNotEmpty()) {
                FeedDetailViewActivity.updateFeedSections(
                    activity,
                    true,
                    coverFeedData,
                    feedData1
                )
                return
            }
            FeedDetailViewActivity.updateFeedSections(activity, false, emptyMap(), emptyMap())
            return
        } catch (e: Exception) {
            // Any runtime failure, including a null document or a missing element, lands here and
            // falls through to the false update.
            e.printStackTrace()
        }
        FeedDetailViewActivity.updateFeedSections(activity, false, emptyMap(), emptyMap())
    }
}
