/*
 * Marks searchResults as Loading, then copies every value the category-search flow emits into it,
 * passing the saved token as uauth.
 */
package app.category

import app.dialogs.AppUtils2
import `in`.quaralix.prep.App
import `in`.quaralix.prep.ui.component.category.CategoryViewModel
import `in`.quaralix.prep.data.Resource

suspend fun CategoryViewModel.searchCategories(query:String){

    searchResults.value = Resource.Loading()
    dataRepository.requestCategorySearch("uauth=" + AppUtils2.getInstance()?.getToken(App.getContext()), query).collect {
        searchResults.value = it
    }

}
