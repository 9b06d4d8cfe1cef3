package model

/** What the podcast notification shows: the title, the podcast's text line and the time left. */
class NowPlaying(val title: String, val text: String, var subText: String) {
    val subtitle: String get() = subText
}
