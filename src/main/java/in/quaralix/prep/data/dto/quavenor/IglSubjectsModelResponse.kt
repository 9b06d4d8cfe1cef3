/*
 * Wraps a section's IglSubjectsModel, the subject tabs appended to the course pager.
 */
package `in`.quaralix.prep.data.dto.quavenor

class IglSubjectsModelResponse(val iglSubjectsModelResponse: IglSubjectsModel)
