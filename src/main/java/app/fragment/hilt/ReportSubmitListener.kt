/*
 * Click handler that checks for a connected network and a chosen option before asking the fragment
 * to report or mute a user. selectedOption and etReason are Ref.ObjectRef holders, so each click
 * reads the list and EditText they hold at that moment, not at construction.
 */
package app.fragment.hilt

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import android.widget.Toast
import kotlin.jvm.internal.Ref

internal class ReportSubmitListener(
    private val fragment: HomeFragment,
    private val selectedOption: Ref.ObjectRef<List<String>>,
    private val postId: String,
    extractedPostId: Int,
    private val userId: String,
    private val type: String,
    private val etReason: Ref.ObjectRef<EditText>
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val manager = fragment.requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when no network is active, which leads to the "No internet
            // connection" toast.
            val networkInfo: NetworkInfo? = manager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) {
                // Only the first entry of the selected list decides whether an option was chosen,
                // and only that entry is sent on.
                if (selectedOption.element[0].isNullOrBlank()) {
                    Toast.makeText(
                        fragment.context,
                        "Please select an option",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Arguments go in the order userId, first option, type, then the current
                    // reason text.
                    fragment.reportOrMuteUser(
                        userId,
                        selectedOption.element.get(0),
                        type,
                        etReason.element.text.toString()
                    )
                }
            } else {
                Toast.makeText(fragment.context, "No internet connection", Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
