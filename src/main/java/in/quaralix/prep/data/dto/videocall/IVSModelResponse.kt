package `in`.quaralix.prep.data.dto.videocall

/**
 * Wraps the stage token answer (IVSModel).
 */
data class IVSModelResponse(var ivsModel: IVSModel?)
