/*
 * Turns item rows (name at index 0, URL at 1, optional category list at 2) into DownloadModel
 * entries. It can keep only rows whose categories contain the bundle's filterName, and it copies
 * status and path from any matching existing download.
 */
package galnetec.tasks

import android.os.Bundle
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel

class FilterDownloadsTask(private val items: List<List<Any>>, private val args: Bundle,
    private val downloads: List<DownloadModel>) {

    fun run(): List<DownloadModel> {
        val result = ArrayList<DownloadModel>()
        try {
            for (item in items) {
                try {
                    // Filtering applies only when filterName is present, non-null, and neither
                    // "All" in any case nor empty.
                    if ((args.containsKey("filterName") && args.getString("filterName") != null)
                            && (!args.getString("filterName").equals("All", true)
                                    && !args.getString("filterName").equals("", true))
                    ) {
                        // Rows with fewer than three elements have no category list, so they fall
                        // through and are added unfiltered.
                        if (item.size >= 3) {
                            val category = (item[2] as List<String?>)
                            if (category.contains(args.getString("filterName"))) {
                                result.add(buildModel(item))
                            }
                            continue
                        }
                    }

                    result.add(buildModel(item))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            return ArrayList()
        }
        return result
    }

    private fun buildModel(item: List<Any>): DownloadModel {
        val m = DownloadModel()
        m.url = item[1] as String
        // Each of ? / : | < > * becomes a dash, e.g. "Ch 1: A/B" gives "Ch 1- A-B".
        m.fileName = (item[0] as String).replace("[?/:|<>*]".toRegex(), "-")

        // mark entries whose file is already among the downloads
        for (download in downloads) {
            // The comparison is trimmed and case-insensitive, and if several downloads match, the
            // last one's path is kept.
            if (download.fileName.equals(
                            ((item[0] as String).replace("[?/:|<>*]".toRegex(), "-").trim()).toString(), true)) {
                m.status = 2
                m.filePath = download.filePath
            }
        }

        return m
    }
}
