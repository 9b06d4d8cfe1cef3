package `in`.quaralix.prep.data.dto.playerview.youtube

import com.squareup.moshi.Json

/**
 * One item pairing its id object with its snippet object; either may be null.
 */
class YoutubeItemModel{
@Json(name = "id") var youtubeIdModel : YoutubeIdModel? = null
@Json(name = "snippet") var youtubeSnippetModel : YoutubeSnippetModel? = null
}
