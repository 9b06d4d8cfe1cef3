/*
 * Wraps the non-null IglModel that an IGL course page is built from.
 */
package `in`.quaralix.prep.data.dto.quavenor

class IglModelResponse(val iglResponse: IglModel)
