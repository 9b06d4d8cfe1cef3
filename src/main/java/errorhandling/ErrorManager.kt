package errorhandling

import `in`.quaralix.prep.data.error.Error
import `in`.quaralix.prep.data.error.mapper.ErrorMapper

/** Turns an error code into the Error that the view models show. */
class ErrorManager(private val errorMapper: ErrorMapper) {
    fun getError(errorCode: Int): Error = Error(errorCode, errorMapper.getErrorString(errorCode))
}
