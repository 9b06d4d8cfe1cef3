/*
 * Wraps one non-null HomeModel, the home screen's data and tabs.
 */
package `in`.quaralix.prep.data.dto.home

data class HomeModelResponse(val homeModelResponse: HomeModel)
