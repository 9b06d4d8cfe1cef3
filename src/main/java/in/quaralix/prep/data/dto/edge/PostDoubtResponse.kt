package `in`.quaralix.prep.data.dto.edge

/**
 * The server's answer to a posted doubt; resp 0 means it was taken.
 */
data class PostDoubtResponse(var postDoubtResponse: PostDoubtModel)
