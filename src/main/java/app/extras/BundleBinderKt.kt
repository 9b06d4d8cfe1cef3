/*
 * Exposes Bundle.putBinder as a top-level function taking the bundle explicitly.
 */
package app.extras

import android.os.Bundle
import android.os.IBinder

fun putBinderExtra(b: Bundle, key: String, value: IBinder?) = b.putBinder(key, value)
