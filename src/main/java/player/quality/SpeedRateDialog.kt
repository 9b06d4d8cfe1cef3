/*
 * Shows a dialog listing playback-speed options from the view model. Choosing one applies it to
 * the player, stores it in the view model's playbackRate, sets isFullscreen to true and closes the
 * dialog. The layout, list, observer and AlertDialog are all built once in the constructor, so
 * showPlaybackSpeedDialog and dismissDialog only show or hide that single dialog.
 */
package player.quality

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.playerview.elmevio.IVSViewModel
import `in`.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity
import `in`.quaralix.prep.ui.component.playerview.elmevio.views.MaxHeightRecyclerView

class SpeedRateDialog(val activity: ElmeVioActivity, val viewModel: IVSViewModel) : QualityOptionAdapter.OnOptionClickListener {
    val adapter by lazy { QualityOptionAdapter(this, activity) }
    lateinit var dialog: AlertDialog

    init {
        val dialogBuilder = AlertDialog.Builder(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.player_speed_rate_sheet, null)
        val optionList: RecyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.rate_option_list)
        val closeButton = view.findViewById<TextView>(R.id.rate_close_btn)

        closeButton.setOnClickListener { dismissDialog() }

        optionList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        optionList.adapter = adapter

        // The observer is bound to the activity's lifecycle, so it stops receiving rate changes
        // once the activity is destroyed.
        viewModel.playbackRate.observe(activity, PlaybackRateObserver(this))

        adapter.items = viewModel.getPlaybackRateOptions().toMutableList()

        dialogBuilder.setView(view)
        dialog = dialogBuilder.create()
    }

    override fun onOptionSelected(position: Int) {
        // position indexes the adapter's current items, which were copied from
        // getPlaybackRateOptions during init.
        val option = adapter.items[position].option

        // When the view model holds no player, the rate is still stored and the dialog still
        // closes.
        viewModel.player?.setPlaybackRate(option.toFloat())
        viewModel.playbackRate.setValue(option)
        viewModel.isFullscreen.setValue(true)

        dismissDialog()
    }

    fun dismissDialog() = dialog.dismiss()

    fun showPlaybackSpeedDialog() = dialog.show()

}
