/*
 * Response wrapper holding the player response model under the field response.
 */
package `in`.quaralix.prep.data.dto.playerview

data class ImpartusBasePlayerResponse(val response : ImpartusResponseModel)
