/*
 * Snackbar helpers: hiding the soft keyboard, wiring a LiveData of one-shot events to a
 * SnackbarObserver, and showing a snackbar that keeps the global count in SnackbarCounterRegistry.
 * The count rises in onShown and falls in onDismissed. It therefore tracks the snackbars from
 * showSnackbar that are currently on screen.
 */
package app.dialogs

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    @JvmStatic
    fun hideKeyboard(view: View) {
        // The safe cast yields null when the service isn't an InputMethodManager, and then nothing
        // happens.
        val m = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        m?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun observeSnackbar(
        view: View,
        lifecycleOwner: LifecycleOwner,
        snackbarEvent: LiveData<Event<Any>>,
        duration: Int
    ) {
        // The observer is bound to lifecycleOwner, so LiveData stops delivering once that owner is
        // destroyed.
        snackbarEvent.observe(
            lifecycleOwner,
            SnackbarObserver(view, duration)
        )
    }

    @JvmStatic
    fun showSnackbar(view: View, text: String, duration: Int) {
        val snackbar = Snackbar.make(view, text, duration)
        val callback = object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                val counter = SnackbarCounterRegistry.globalCounter
                // Decrements only from a nonzero count; a result below zero makes error throw
                // IllegalStateException.
                if(counter.counter.get() != 0) {
                    val newValue = counter.counter.decrementAndGet()
                    if (newValue != 0 && newValue < 0) {
                        error("Counter has been corrupted!")
                    }
                }
            }

            override fun onShown(transientBottomBar: Snackbar?) {
                SnackbarCounterRegistry.globalCounter.counter.getAndIncrement()
            }
        }

        snackbar.addCallback(callback)
        snackbar.show()
    }
}
