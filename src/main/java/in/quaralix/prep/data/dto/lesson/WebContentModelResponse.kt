/*
 * Wraps a lesson page's WebContentModel, which may be null before webData is read.
 */
package `in`.quaralix.prep.data.dto.lesson

data class WebContentModelResponse(val webContentModelResponse: WebContentModel?)
