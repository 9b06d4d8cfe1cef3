/*
 * Wraps the skill-course list's SkvCourseCategoryModel: title, default tab and tabs.
 */
package `in`.quaralix.prep.data.dto.tortera

class SkvCourseCategoryModelResponse(val skvCourseCategoryModel: SkvCourseCategoryModel)
