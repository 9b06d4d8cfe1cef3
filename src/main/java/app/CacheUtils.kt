package app

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the cached JSON before it goes into preferences: AES/CBC with a key derived from the
 * app's cache key and salt; a fresh IV is put in front of each cipher text, the whole in Base64.
 */
object CacheUtils {
    private const val KEY = "CACHE_KEY_PLACEHOLDER"
    private const val SALT = "CACHE_SALT_PLACEHOLDER"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    private val secretKey by lazy {
        val spec = PBEKeySpec(KEY.toCharArray(), SALT.toByteArray(), 1000, 256)
        SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded, "AES")
    }

    @JvmStatic
    fun encrypt(plain: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(encoded: String): String {
        val bytes = Base64.decode(encoded, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
