/*
 * Handles the submit click of a report dialog whose owner is either a SearchActivity or a
 * ZoneFragment. The selected option and the reason field come through Ref.ObjectRef holders, which
 * are read at click time, so the latest values are used. The handler checks for an active network
 * and a non-blank first option, then passes the user id, option, type and reason text to the
 * owner's submitUserAction. Otherwise it shows a toast.
 */
package app.search.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.zone.ZoneFragment
import `in`.quaralix.prep.ui.component.search.SearchActivity
import kotlin.jvm.internal.Ref

/**
 * selectedOption.element must hold a List whose first item is a String or null, and
 * etReason.element must hold an EditText. The casts in onClick depend on this.
 */
class ReportSubmitClickListener constructor(
    private val owner: Any,
    private val selectedOption: Ref.ObjectRef<*>,
    private val postId: String,
    position: Int,
    private val userId: String,
    private val type: String,
    private val etReason: Ref.ObjectRef<*>,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0: the report dialog belongs to SearchActivity, otherwise to ZoneFragment
        when (kind) {
            0 -> {
                // This cast sits outside the try, so an owner of the wrong type throws from
                // onClick.
                val activity = owner as SearchActivity
                try {
                    val cm =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // A null network info counts as offline and leads to the "No internet
                    // connection" toast.
                    val activeNetwork = cm.activeNetworkInfo
                    if (activeNetwork != null && activeNetwork.isConnected) {
                        // If the first item is null or blank, for example "", a toast is shown and
                        // nothing is submitted.
                        val name = (selectedOption.element as List<*>)[0] as CharSequence?
                        if (name.isNullOrBlank()) {
                            Toast.makeText(activity, "Please select an option", Toast.LENGTH_SHORT).show()
                            return
                        }
                        activity.submitUserAction(
                            userId,
                            (selectedOption.element as List<*>)[0] as String,
                            type,
                            (etReason.element as EditText).text.toString()
                        )
                    } else {
                        Toast.makeText(activity, "No internet connection", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // Cast failures and errors from submitUserAction are printed and swallowed,
                    // with no toast.
                    e.printStackTrace()
                }
            }
            else -> {
                // Every kind other than 0, such as 1 or -1, is treated as a ZoneFragment owner.
                val fragment = owner as ZoneFragment
                try {
                    // requireContext throws when the fragment is detached, and the catch at 190
                    // swallows that.
                    val cm =
                        fragment.requireContext()
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.activeNetworkInfo
                    if (activeNetwork != null && activeNetwork.isConnected) {
                        val name = (selectedOption.element as List<*>)[0] as CharSequence?
                        if (name.isNullOrBlank()) {
                            Toast.makeText(fragment.context, "Please select an option", Toast.LENGTH_SHORT).show()
                            return
                        }
                        fragment.submitUserAction(
                            userId,
                            (selectedOption.element as List<*>)[0] as String,
                            type,
                            (etReason.element as EditText).text.toString()
                        )
                    } else {
                        Toast.makeText(fragment.context, "No internet connection", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

}
