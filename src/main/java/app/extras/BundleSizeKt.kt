/*
 * Exposes Bundle.putSize and Bundle.putSizeF as top-level functions taking the bundle explicitly.
 */
package app.extras

import android.os.Bundle
import android.util.Size
import android.util.SizeF

fun putSizeExtra(b: Bundle, key: String, value: Size?) = b.putSize(key, value)
fun putSizeFExtra(b: Bundle, key: String, value: SizeF?) = b.putSizeF(key, value)
