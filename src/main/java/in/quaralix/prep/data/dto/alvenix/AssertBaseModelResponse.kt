/*
 * Wraps a parsed AssertBaseModel so that the list travels as one response value.
 */
package `in`.quaralix.prep.data.dto.alvenix

data class AssertBaseModelResponse(val assertBaseModel: AssertBaseModel)
