package `in`.quaralix.prep.data.dto.galnetec

/**
 * One free e-book row or offline file: its file name, where it is stored, where it is fetched
 * from, its download status (0 and 3 idle, 1 downloading, 2 downloaded) and the percent done.
 */
class DownloadModel {
    var fileName: String? = null
    var filePath: String? = null
    var url: String? = null
    var status: Int = 0
    var progress: Int = 0
}
