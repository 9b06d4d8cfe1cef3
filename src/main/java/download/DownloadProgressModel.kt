package download

/** A download's progress as the e-book rows receive it: the book's url, percent, status and file. */
class DownloadProgressModel(
    var url: String? = null,
    var progress: Int = 0,
    var status: Int = 0,
    var filePath: String? = null
)
