package app.category

import app.dialogs.AppUtils2
import `in`.quaralix.prep.App
import `in`.quaralix.prep.ui.component.category.CategoryViewModel

suspend fun CategoryViewModel.searchCategories(query:String){

    androidx.viewpager2.adapter.a_2.c(null, 1, null, searchResults)
    // The token is sent as "uauth=" followed by its value; each emitted result goes to
    // searchResults.
    dataRepository.requestCategorySearch("uauth=" + AppUtils2.getInstance()?.getToken(App.getContext()), query).collect {
        searchResults.j(it)
    }

}
