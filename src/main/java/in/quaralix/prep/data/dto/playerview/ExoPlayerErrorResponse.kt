/*
 * Response wrapper holding one ExoPlayerError under the field response.
 */
package `in`.quaralix.prep.data.dto.playerview

data class ExoPlayerErrorResponse(val response: ExoPlayerError)
