package cachex

import android.content.Context
import app.prefs.SharedPrefStore
import app.store.DataStore
import app.store.DataStoreImpl
import cachex.worker.CacheWorkersImpl

/** Entry point of the encrypted single-object cache: [init] once, then [getInstance] gives the store. */
class CacheX private constructor(val dataStore: DataStore?) {
    companion object {
        @get:JvmName("instance")
        var instance: CacheX? = null
            private set

        @JvmStatic
        fun getInstance(): CacheX? = instance

        @JvmStatic
        fun init(context: Context, appName: String) {
            instance = CacheX(DataStoreImpl(SharedPrefStore(context, appName), CacheWorkersImpl()))
        }
    }
}
