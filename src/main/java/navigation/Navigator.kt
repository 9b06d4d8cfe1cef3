package navigation

import android.content.Context
import android.content.Intent

/** Builds the Intents the routers start: a screen with one string extra. */
object Navigator {
    @JvmStatic
    fun intentWithExtra(context: Context, screen: Class<*>, key: String, value: String?): Intent =
        Intent(context, screen).putExtra(key, value)
}
