/*
 * Holds one mutable Long under the property postion, with data class equality.
 */
package `in`.quaralix.prep.data.dto.playerview

data class OfflineNoteTime(var postion: Long)
