/*
 * Pairs an option label with a flag marking whether it is the default choice.
 */
package `in`.quaralix.prep.data.dto.playerview.elmevio

data class OptionDataItem(
    val option: String,
    val isDefault: Boolean
)
