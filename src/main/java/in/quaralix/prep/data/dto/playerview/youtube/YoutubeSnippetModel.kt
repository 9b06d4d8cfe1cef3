package `in`.quaralix.prep.data.dto.playerview.youtube

/** A video's "snippet" object; no field of it is read. */
class YoutubeSnippetModel
