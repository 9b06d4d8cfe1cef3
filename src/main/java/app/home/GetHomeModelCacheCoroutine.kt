/*
 * Reads a cached HomeModel for a key from the CacheX list store and publishes it to the homeModel
 * LiveData of the view model passed as a parameter, not the receiver. A failed read goes to
 * OnGetSingleFromCacheErrorFunction. A model with a non-empty tab list posts Success, an empty
 * list posts DataError(400), and a null tab list posts nothing. Any exception thrown here,
 * including an uninitialized CacheX, is printed and swallowed.
 */
package app.home

import cachex.CacheX
import errors.MessageException
import app.params.TypedKey
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.home.HomeModel
import `in`.quaralix.prep.ui.component.home.HomeViewModel

fun HomeViewModel.getHomeModelCache(key: String, homeModel: HomeViewModel) {
    try {
        val cacheX = CacheX.getInstance()
            ?: throw MessageException("CacheX not initialized properly. Make sure to initialize CacheX before accessing it's instance.")
        cacheX.dataStore!!
            .createListStore<HomeModel>()
            .get(TypedKey(key, HomeModel::class.java)) { useCacheData ->
                useCacheData.fold(
                    onLeft = OnGetSingleFromCacheErrorFunction(homeModel),
                    onRight = { cacheModel ->
                        cacheModel.homeTabList?.let { homeData ->
                            if (homeData.size > 0)
                                homeModel?.homeModel?.postValue(
                                    Resource.Success(cacheModel)
                                )
                            else {
                                homeModel?.homeModel?.postValue(
                                    Resource.DataError(400)
                                )
                            }
                        }
                    }
                )
            }
    } catch (e: Exception) {
        // A null dataStore also ends here, because the non-null assertion throws
        // NullPointerException.
        e.printStackTrace()
    }
}
