/*
 * Shows a list of DownloadModel entries as card rows, each with a title and icons or a progress
 * bar picked by the entry's status. Taps on the download icon and on the card go to listener
 * objects that get this adapter and the row position. The adapter also holds the actions those
 * rows can start: opening a finished file through a FileProvider URI, asking in a themed dialog
 * whether to restart a download, and starting a download through one StoragePermissionHelper.
 * Because ebooks is read on every bind, a new list shows only as rows are bound again.
 */
package app.ebooks2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RowBinding
import app.dialogs.StoragePermissionHelper
import app.ui.rows.RowHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import java.io.File
import app.crop.StringUtils

class EbookListAdapter(private val context: Context,private val activity : Activity, var ebooks : List<DownloadModel> ,
                       private val showButtons : Boolean) : RecyclerView.Adapter<RowHolder>(){

    /**
     * Created once per adapter and reused by every downloadFile call, which sets its download info
     * again before each retry.
     */
    private val downloader = StoragePermissionHelper(activity)

    /**
     * The row is inflated without a parent, so its root layout params are not resolved against the
     * RecyclerView, and the root must be a RelativeLayout or the cast below throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // inflate the row and bind its required views
        val view = LayoutInflater.from(context).inflate(R.layout.free_ebooks_list, null, false)
        // id follows the view being looked up, so when a lookup returns null the exception below
        // names that first missing view.
        var id = R.id.bind_container
        val bindContainer = ViewBindings.findChildViewById<CardView>(view, R.id.bind_container)
        if (bindContainer != null) {
            id = R.id.iv_download
            val ivDownload = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_download)
            if (ivDownload != null) {
                id = R.id.iv_download_complete
                val ivDownloadComplete = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_download_complete)
                if (ivDownloadComplete != null) {
                    id = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                    if (progressBar != null) {
                        id = R.id.tv_ebook_title
                        val tvEbookTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_ebook_title)
                        if (tvEbookTitle != null) {
                            val binding = RowBinding(view as RelativeLayout, bindContainer, ivDownload, ivDownloadComplete, progressBar, tvEbookTitle)
                            return RowHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups fails; getResourceName turns the last id tried
        // into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int {
        // Same as ebooks.size; an empty list gives 0 rows.
        return if(ebooks.isNotEmpty()) ebooks.size;else 0
    }

    /**
     * Runs each time a row is bound, so it has to reset every view it uses; the listeners are set
     * outside the try, so taps stay wired even if the status handling throws.
     */
    override fun onBindViewHolder(holder: RowHolder, position: Int) {
       val binding = holder.binding

        try{
            binding.tvEbookTitle.text = StringUtils.titleFromFileName(ebooks[position].fileName)
            // A status outside 0 to 3 leaves the visibilities as the recycled holder last had
            // them.
            when (ebooks[position].status) {
                0 -> {
                    binding.ivDownload.setImageResource(R.drawable.download)
                    binding.ivDownload.visibility = View.VISIBLE
                    binding.ivDownloadComplete.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
                // While in progress the download icon is INVISIBLE rather than GONE, so it keeps
                // its space, and a progress of 40 fills 40 of the bar's max, which is 100 unless
                // the layout sets another.
                1 -> {
                    binding.ivDownload.setImageResource(R.drawable.download)
                    binding.ivDownload.visibility = View.INVISIBLE
                    binding.ivDownloadComplete.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progress = ebooks[position].progress
                }
                // Status 2 uses the refresh icon, and showButtons decides whether both icons are
                // hidden (true) or both shown (false).
                2 -> {
                    binding.ivDownload.setImageResource(R.drawable.refresh_download)
                    binding.progressBar.visibility = View.GONE
                    if (showButtons){
                        binding.ivDownload.visibility = View.GONE
                        binding.ivDownloadComplete.visibility = View.GONE
                    }else{
                        binding.ivDownload.visibility = View.VISIBLE
                        binding.ivDownloadComplete.visibility = View.VISIBLE
                    }
                }
                3 -> {
                    binding.ivDownload.setImageResource(R.drawable.download)
                    binding.ivDownload.visibility = View.VISIBLE
                    binding.ivDownloadComplete.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }catch (e :Exception){
            e.printStackTrace()
        }

        // The position is captured at bind time, so if rows move without a rebind the listeners
        // keep the old index.
        binding.ivDownload.setOnClickListener(ButtonCallback(this,position,0))

        binding.bindContainer.setOnClickListener(CalendarCellClickListener(this,position,0))

    }

    //open file on activity
    fun openFile(downloadfilepath: String) {
        try {
            // An empty path skips opening, with no message.
            if (!downloadfilepath.equals("", true)) {
                val file = File(downloadfilepath)
                // The authority must match a provider declared in the manifest and the file must
                // lie under its configured paths; otherwise getUriForFile throws
                // IllegalArgumentException, which is not caught here.
                val photoURI: Uri = FileProvider.getUriForFile(
                    activity,
                    "in.quaralix.prep.fileprovider2",
                    file
                )
                // This grants read access to the app's own package; the viewer app gets its access
                // from the read flag on the intent.
                activity.grantUriPermission(
                    activity.packageName,
                    photoURI,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                val fileUri = photoURI.toString()
                val openFileIntent = Intent(Intent.ACTION_VIEW)
                    .setData(photoURI)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // addFlags is needed because setFlags above replaced all flags with CLEAR_TOP
                // alone.
                openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                activity.startActivity(openFileIntent)
            }
        } catch (e: ActivityNotFoundException) {
            // startActivity throws this when no installed app handles ACTION_VIEW for this URI.
            e.printStackTrace()
            Toast.makeText(
                activity,
                "There is no applications available",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    //ask whether to restart the download
    fun showRestartDialog(context: Context,message : String,downloadUrl : String,fileName : String) {
        try{
            var builder:AlertDialog.Builder
            // Night mode comes from the "nightmode" boolean in the private "LoginPref"
            // preferences, false when unset, and it only chooses the dialog style.
            var preferences : SharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            var editor : SharedPreferences.Editor = preferences.edit()
            var nightmode = preferences.getBoolean("nightmode",false)
            builder = if (!nightmode) {
                AlertDialog.Builder(context,
                    R.style.MyDialogStyle)
            } else {
                AlertDialog.Builder(context,
                    R.style.MyDialogStyleNightMode)
            }
            // The positive button hands this adapter, the URL and the file name to
            // RestartDownloadListener, and Cancel uses the CancelListener object.
            builder.setTitle("Restart Download")
                .setMessage(message)
                .setPositiveButton("Download", RestartDownloadListener(this,downloadUrl,fileName))
                .setNegativeButton("Cancel",CancelListener)
           builder.show()
        }catch (e : Exception){
            e.printStackTrace()
        }

    }
    //download file
    fun downloadFile(downloadUrl : String, fileName : String) {
        try {
            var fineNetwork = true
            val cMgr = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no default network; both null and
            // disconnected show a toast and skip the download.
            var netInfo = cMgr.activeNetworkInfo
            if (netInfo != null && netInfo.isConnected) {

            }else{
                fineNetwork = false
                Toast.makeText(activity,"No internet connection", Toast.LENGTH_SHORT).show()
            }
            if (fineNetwork){
                // Sets the URL and name, clears enabled, then calls retryDownload with false; any
                // exception is only printed and the user sees nothing.
                downloader.setDownloadInfo(downloadUrl, fileName)
                downloader.enabled = false
                downloader.retryDownload(activity, false)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
