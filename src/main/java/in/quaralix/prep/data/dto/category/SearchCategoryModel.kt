package `in`.quaralix.prep.data.dto.category

import com.squareup.moshi.Json

/** The category search's answer: the names of the matching courses, best match first. */
class SearchCategoryModel {
    @Json(name = "searchlist") var searchList: MutableList<String>? = null
}

data class SearchCategoryModelResponse(val searchCategoryModelResponse: SearchCategoryModel?)
