/*
 * Binds rows of lesson-grid data into cards, where each row is a list of loosely typed values read
 * by fixed index: index 0 as HTML body, 3 as title, 2 as a fallback title and 4 as an icon name or
 * image address. The items field is set from outside and read again on each bind. The adapter's
 * constructor viewType, not the one RecyclerView passes, picks how every row is bound. Icons load
 * through Glide, either from a drawable found by name or from the string itself, with a
 * placeholder chosen by the night-mode flag in the "LoginPref" preferences.
 */
package app.home.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerItemTabsLessonGridItemBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R

/**
 * The application context is cast to App during binding, and viewType is fixed for the whole
 * adapter, so every row goes through the same binding path.
 */
class LessonGridAdapter(val context: Context, val viewType: Int, list: List<List<Any?>>?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // the constructor's list is not stored; items starts empty
    var items: List<List<Any?>>? = null

    override fun getItemCount(): Int {
        // A null list and an empty list both give 0, so nothing shows until items is set and the
        // adapter is notified.
        return if(!items.isNullOrEmpty()) items!!.size else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns GridViewHolder.
        holder as GridViewHolder
        try{
        // Types other than 0 and 1 fall to the else branch, which differs from type 1 only in how
        // the title is chosen.
        when(viewType){
            0 -> {
                // nothing is bound for view type 0
            }

            1 -> {
                val app: App = context.applicationContext as App
                // Two different fixed literals are compared, which is always false, so the body
                // always comes from index 0 and index 1 is never read.
                if("en".equals("hi", ignoreCase = false)) {
                    val htmlTit = items?.get(position)?.get(1)
                    if (htmlTit != null) {
                        // On Android N (API 24) and later the overload taking flags is used; older
                        // versions only offer the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.binding.bodyText.text = Html.fromHtml((htmlTit as String?)!!, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            holder.binding.bodyText.text = Html.fromHtml((htmlTit as String?)!!);
                        }
                    }
                }else {
                    val htmlTit = items?.get(position)?.get(0)
                    if (htmlTit != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.binding.bodyText.text = Html.fromHtml((htmlTit as String?)!!, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            holder.binding.bodyText.text = Html.fromHtml((htmlTit as String?)!!);
                        }
                    }
                }

                // Index 3 is cast straight to String, so a non-string value throws and ends the
                // bind at this point.
                val title = items?.get(position)?.get(3)
                if (title != null) {
                    holder.binding.titleText.text = (title!! as String)
                }

                // A row whose index 0 text equals either label exactly, case and ampersand
                // included, gets a fixed count text in place of the index 3 title.
                if(items?.get(position)?.get(0)?.toString() == "Word List"){
                    holder.binding.titleText.text = "1351 Words"
                }else if(items?.get(position)?.get(0)?.toString() == "Tips & Tricks"){
                    holder.binding.titleText.text = "55 Tips"
                }

                // Any non-null value at index 4 becomes the image source through toString(); a
                // null leaves a recycled view showing its previous image.
                val imgURL = items?.get(position)?.get(4)?.toString()

                if(imgURL != null){
                    // Names starting with "ic_" are looked up as drawables in this package;
                    // getIdentifier returns 0 when no drawable has that name, and 0 is what Glide
                    // then receives.
                    if(imgURL!!.startsWith("ic_")){
                        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        pref.edit()
                        // The "nightmode" flag, false by default, only decides which placeholder
                        // shows while loading; the loaded image is the same in both branches.
                        if (pref.getBoolean("nightmode", false)){
                            val resID = context.resources.getIdentifier(imgURL, "drawable", context.packageName);
                            Glide.with(context).load(resID).placeholder(R.drawable.ic_placeholder_square_night).into(holder.binding.iconImage);
                        }else {
                            val resID = context.resources.getIdentifier(imgURL, "drawable", context.packageName);
                            Glide.with(context).load(resID).placeholder(R.drawable.ic_placeholder_square).into(holder.binding.iconImage);
                        }
                    }else {
                        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        pref.edit()
                        if (pref.getBoolean("nightmode", false)) {
                            // Any other string goes to Glide unchanged, for example a web address,
                            // and is loaded asynchronously into iconImage.
                            Glide.with(context)
                                    .load(imgURL)
                                    .placeholder(R.drawable.ic_placeholder_square_night)
                                    .into(holder.binding.iconImage)
                        } else {
                            Glide.with(context)
                                    .load(imgURL)
                                    .placeholder(R.drawable.ic_placeholder_square)
                                    .into(holder.binding.iconImage)
                        }
                    }
                }

            }else -> {
                val app: App = context.applicationContext as App
                if("en".equals("hi", ignoreCase = false)) {
                    val htmlTit = items?.get(position)?.get(1)
                    if (htmlTit != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.binding.bodyText.text = Html.fromHtml((htmlTit as String?)!!, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            holder.binding.bodyText.text = Html.fromHtml((htmlTit as String?)!!);
                        }
                    }
                }else {
                    val htmlTit = items?.get(position)?.get(0)
                    if (htmlTit != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.binding.bodyText.text = Html.fromHtml((htmlTit as String?)!!, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            holder.binding.bodyText.text = Html.fromHtml((htmlTit as String?)!!);
                        }
                    }
                }

                // A title of exactly "m" switches to the value at index 2, so a row with title "m"
                // and index 2 "Physics" shows "Physics"; any other title is shown through
                // toString(), so numbers display too.
                val title = items?.get(position)?.get(3)
                if (title != null) {
                    if (title.toString() == "m") {
                        val subject = items?.get(position)?.get(2)?.toString()
                        // If index 2 is null the title view keeps whatever text the recycled view
                        // already had.
                        if (subject != null) {
                            holder.binding.titleText.text = subject!!
                        }
                    }else{
                        holder.binding.titleText.text = title.toString()
                    }
                }

                // Icon handling repeats type 1: an "ic_" name is resolved as a drawable resource,
                // anything else is loaded by Glide as given.
                val imgURL = items?.get(position)?.get(4)?.toString()

                if(imgURL != null){
                    if(imgURL!!.startsWith("ic_")){
                        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        pref.edit()
                        if (pref.getBoolean("nightmode", false)){
                            val resID = context.resources.getIdentifier(imgURL, "drawable", context.packageName);
                            Glide.with(context).load(resID).placeholder(R.drawable.ic_placeholder_square_night).into(holder.binding.iconImage);
                        }else {
                                val resID = context.resources.getIdentifier(imgURL, "drawable", context.packageName);
                                Glide.with(context).load(resID).placeholder(R.drawable.ic_placeholder_square).into(holder.binding.iconImage);
                        }
                    }else {
                        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                        pref.edit()
                        if (pref.getBoolean("nightmode", false)) {
                            Glide.with(context)
                                    .load(imgURL)
                                    .placeholder(R.drawable.ic_placeholder_square_night)
                                    .into(holder.binding.iconImage)

                        } else {
                            Glide.with(context)
                                    .load(imgURL)
                                    .placeholder(R.drawable.ic_placeholder_square)
                                    .into(holder.binding.iconImage)
                        }
                    }
                }

        }
        }
        }catch (e: Exception){
            // Exceptions from casts, missing indices or lookups are caught and dropped here;
            // fields set before the failure keep their new values and the rest keep what the
            // recycled view held.
            e.toString()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type gets the same layout and holder; the viewType argument is not used.
        val binding = RecyclerItemTabsLessonGridItemBinding.inflate(LayoutInflater.from(context))
        return GridViewHolder(binding)
    }

    /**
     * Keeps the generated binding so bind code reaches bodyText, titleText and iconImage without
     * view lookups.
     */
    class GridViewHolder(val binding: RecyclerItemTabsLessonGridItemBinding): RecyclerView.ViewHolder(binding.root)

}
