/*
 * Carries one spoken-English practice set as the body of a response.
 */
package `in`.quaralix.prep.data.dto.brinerex.record

class BrineRexModelResponse(val brineRexModel: BrineRexModel)
