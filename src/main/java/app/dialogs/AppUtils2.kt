/*
 * Collects helpers used across screens: a recursive font applier, readers of the token and log-in
 * flag in "LoginPref", an MD5-hashed device id, log-in redirection and an h:m:s to seconds
 * converter. The companion's synchronized getter creates one shared instance lazily, and
 * getInstance and appConstants both return that same object. The RemoteData and Context overloads
 * only pick a Context and forward to the helpers above.
 */
package app.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import `in`.quaralix.prep.data.remote.RemoteData
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.experimental.and

open class AppUtils2 {



    /**
     * Walks the view tree depth-first. TextViews get the typeface loaded once from assets, nested
     * ViewGroups recurse with the same font name, and other views are left alone. A
     * NullPointerException ends the walk silently, so children already visited keep the new face.
     */
    open fun applyFontToViews(vg: ViewGroup, fontName: String, context: Context) {
        val custom_font: Typeface
        try {
            custom_font = Typeface.createFromAsset(context.assets, fontName)

            val count: Int
            count = vg.childCount

            for (i in 0 until count) {
                val child = vg.getChildAt(i)
                if (child is TextView) {
                    child.typeface = custom_font
                } else if (child is ViewGroup) {
                    applyFontToViews(child, fontName, context)
                }
            }

        } catch (e: NullPointerException) {
        }
    }

    /**
     * Returns the stored "token", or an empty string when none was saved.
     */
    fun getToken(mContext: Context): String? {
        val sharedPreferences = mContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        var token = sharedPreferences.getString("token", "")
        return token
    }


    /**
     * Reads ANDROID_ID and returns its unsalted MD5 hex. If hashing throws, the raw id is
     * returned; if reading throws, the literal "no_id" is returned.
     */
    fun getDeviceId(mContext: Context): String {
        var android_id: String
        try {
            android_id = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)
            try {
                android_id = hashMd5(android_id, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            return "no_id"
        }

        return android_id
    }

    /**
     * Hashes the input's UTF-8 bytes, with a fixed suffix appended first when addSalt is true.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun hashMd5(email: String, addSalt: Boolean): String {
        val dataToHash: String
        if (addSalt) {
            dataToHash = email + "EXAMPLE_SALT";
        } else {
            dataToHash = email;
        }
        val digest: MessageDigest = MessageDigest.getInstance("MD5")
        digest.update(dataToHash.toByteArray())
        val bytes = digest.digest()
        val sb = StringBuffer()
        // Create Hex String
        for (b in bytes)
        {
            val hex = Integer.toString((b and 0xFF.toByte()) + 256, 16)
            sb.append(hex.substring(1))
        }

        val sb1 = StringBuffer()
        // Each byte becomes two lowercase hex digits, so the result is always 32 chars. Byte 0x0A
        // gives v = 10, then "a", padded to "0a"; byte -1 masks to 255, giving "ff".
        for (index in bytes) {
            val v = index.toInt() and 0xff
            val octet = Integer.toHexString(v)
            if (octet.length == 1) {
                sb1.append(0)
            }
            sb1.append(octet)
        }

        return sb1.toString()
    }


    fun getAppVersion(mContext: Context): String? {
        // Returns the same fixed string whatever context is passed.
        return "11.10.0.0"
    }

    // The header values the wrappers read through appConstants.
    fun token(remoteData: RemoteData) = getToken(remoteData.contextModule.context)
    fun token(context: Context) = getToken(context)
    fun getAppVersion(remoteData: RemoteData) = getAppVersion(remoteData.contextModule.context)
    fun deviceId(remoteData: RemoteData) = getDeviceId(remoteData.contextModule.context)
    fun deviceId(context: Context) = getDeviceId(context)
    val REQUEST_TIMEOUT = 200

    fun isLoggedIn(context: Context):Boolean {
        val p = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        p.edit()
        return p.getBoolean("IsLoggedIn", false)
    }

    /**
     * Closes this activity and those below it in the task that share its affinity. It then starts
     * the log-in screen by class name, with "com.auth.error" set to true.
     */
    fun redirectToLogin(activity: Activity) {
        ActivityCompat.finishAffinity(activity)
        activity.startActivity(Intent().setClassName(activity, LOGIN_ACTIVITY).putExtra("com.auth.error", true))
    }

    fun redirectToLoginCompat(context: AppCompatActivity) {
        ActivityCompat.finishAffinity(context)
        context.startActivity(Intent().setClassName(context, LOGIN_ACTIVITY).putExtra("com.auth.error", true))
    }

    /**
     * Expects "h:m:s": "01:02:03" gives 3600 + 120 + 3 = "3723". Fewer than three parts throws
     * IndexOutOfBoundsException and a non-numeric part throws NumberFormatException; parts after
     * the third are ignored.
     */
    fun convertTimeToSeconds(time: String): String {
        val ary = time.split(":")
        val hr = ary[0].toInt()
        val mins = ary[1].toInt()
        val secs = ary[2].toInt()
        return ((hr * 3600) + (mins * 60) + secs).toString()
    }

    companion object {
        // Named, not referenced, so that the data layer builds before the log-in screen does.
        private const val LOGIN_ACTIVITY = "in.quaralix.prep.ui.component.login.LoginActivity"

        /**
         * The synchronized getter creates the instance on first read, so concurrent first reads
         * get one object. The private setter leaves the getter as the only writer, and Java
         * callers see it as instance().
         */
        @get:JvmName("instance")
        @get:Synchronized var instance: AppUtils2? = null
            get() {
                if (field == null) {
                    field = AppUtils2()
                }
                return field
            }
            private set

        @JvmStatic fun getInstance(): AppUtils2? = instance

        val appConstants: AppUtils2? get() = instance
    }

}
