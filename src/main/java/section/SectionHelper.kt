package section

import `in`.quaralix.prep.data.dto.test.SectionKeyValue
import java.util.TreeMap

/** Finds a section among a test's sections, which are keyed by the index of their first question. */
class SectionHelper {
    companion object {
        private val helper = SectionHelper()
        @JvmStatic
        fun getInstance(): SectionHelper = helper
    }

    /** The key of the section titled [title], or 0 when no section has that title. */
    fun getSectionIndex(sections: TreeMap<Int, SectionKeyValue>, title: String?): Int {
        for ((index, section) in sections) {
            if (section.key == title) return index
        }
        return 0
    }
}
