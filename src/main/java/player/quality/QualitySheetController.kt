/*
 * Builds a dialog that lists the player's quality options and applies the option the user picks.
 * The list contents and the current quality name come from IVSViewModel LiveData observed in init.
 * A tap on a row returns through onOptionSelected, which switches the player's quality, updates
 * qualityName, sets fullscreen and closes the dialog.
 */
package player.quality

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity
import `in`.quaralix.prep.ui.component.playerview.elmevio.views.MaxHeightRecyclerView

class QualitySheetController(private val activity: ElmeVioActivity, private val viewModel: IVSViewModel) : QualityOptionAdapter.OnOptionClickListener
{

    val optionsAdapter by lazy {
        QualityOptionAdapter(this, activity)
    }

    // Assigned in init before any click can reach the close button or onOptionSelected.
    lateinit var dialog: AlertDialog

    init {
        val builder = AlertDialog.Builder(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.player_quality_sheet, null)

        val optionsList = view.findViewById<MaxHeightRecyclerView>(R.id.quality_option_list)
        val closeBtn = view.findViewById<TextView>(R.id.quality_close_btn)

        optionsList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        optionsList.adapter = optionsAdapter

        closeBtn.setOnClickListener {
            dialog.dismiss()
        }

        builder.setView(view)

        dialog = builder.create()

        // A new quality name rebinds every row so that the selection indicator is redrawn.
        viewModel.qualityName.observe(activity) {
            optionsAdapter.notifyDataSetChanged()
        }

        viewModel.qualityOptions.observe(activity) {
            optionsAdapter.items = it
        }
    }

    // The position indexes the adapter's current items list, so it must come from that same list.
    override fun onOptionSelected(position: Int) {

        val option = optionsAdapter.items[position].option
        if(option == "Auto") {
            viewModel.player?.setAutoQualityMode(true)
            showSelectedQuality("Auto")
        }
        else {
            showSelectedQuality(option)
            // A non-Auto option is matched to a player quality by name; if no quality matches,
            // only the shown name changes.
            val quality = viewModel.player?.qualities?.firstOrNull { it.name == option }

            if(quality != null)
                viewModel.player?.setQuality(quality)
        }
        viewModel.isFullscreen.value = true
        dismissDialog()
    }

    private fun showSelectedQuality(qualityName: String?) {
        viewModel.qualityName.value = qualityName
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

}
