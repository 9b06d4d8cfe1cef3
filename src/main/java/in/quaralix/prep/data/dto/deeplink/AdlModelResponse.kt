/*
 * Wraps a deep link's raw JSON answer as one response value.
 */
package `in`.quaralix.prep.data.dto.deeplink

data class AdlModelResponse(val anyValue: AdlModel)
