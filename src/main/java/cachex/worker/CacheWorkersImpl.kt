package cachex.worker

import app.either.Either
import app.prefs.PrefStore
import errors.DetailedException
import com.google.gson.Gson
import app.CacheUtils

class CacheWorkersImpl : CacheWorkers {
    /**
     * Fetches a single item from the cache, decrypts it, and deserializes it.
     *
     * @param key The key to find the data.
     * @param clazz The class type to deserialize the data into.
     * @param prefStore The store that holds the cached data.
     * @return An Either containing the successfully deserialized object or an exception.
     */
    override suspend fun <T : Any> getCacheSingle(key: String, clazz: Class<T>, prefStore: PrefStore): Either<Exception, T?> {
        // Exceptions from reading, decryption or parsing come back as Left rather than being
        // thrown.
        return try {
            // Retrieve data and decrypt it
            val cachedData = prefStore.getString(key) ?: return Either.Left(DetailedException("No data found"))
            val decryptedData = CacheUtils.decrypt(cachedData)
            val result = Gson().fromJson(decryptedData, clazz)
            Either.Right(result)
        } catch (ex: Exception) {
            Either.Left(ex)
        }
    }

    /**
     * Serializes and encrypts a single data item, then saves it to the cache.
     *
     * @param key The key to store the data under.
     * @param data The object to serialize.
     * @param prefStore The store that holds the cached data.
     * @return An Either indicating success or an exception.
     */
    override suspend fun <T : Any> cacheSingle(key: String, data: T, prefStore: PrefStore): Either<Exception, Boolean> {
        return try {
            // Serialize and encrypt data
            val jsonString = Gson().toJson(data)
            // Stored encrypted, so getCacheSingle must run CacheUtils.decrypt before parsing.
            val encryptedData = CacheUtils.encrypt(jsonString)

            // Store the encrypted data
            prefStore.saveString(encryptedData, key)
            // Right always carries true; a failed save shows up only as Left.
            Either.Right(true)
        } catch (ex: Exception) {
            Either.Left(ex)
        }
    }
}
