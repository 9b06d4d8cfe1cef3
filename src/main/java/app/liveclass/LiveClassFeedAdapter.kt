/*
 * Builds the rows of a RecyclerView of live classes and tests, where each item in examsInfo is a
 * list of strings whose meaning depends on the row kind. getItemViewType picks a numeric kind from
 * the constructor flags, and for viewMode 2 also from field 5 of the item. onCreateViewHolder
 * turns that number into one of seven holder types, most of them built by looking up each child
 * view by ID. onBindViewHolder then copies indexed fields into that holder's views and attaches a
 * click listener that receives the row's list and this adapter. Night mode is read from the
 * "LoginPref" preferences to choose the image placeholders.
 */
package app.liveclass

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.core.content.ContextCompat
import android.widget.ImageView
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ResponseButtonClickListener
import app.adapter2.AttemptedTestHolder
import app.adapter2.AvailableTestHolder
import app.adapter2.RelativeItemHolder
import app.adapter2.SearchClassHolder
import app.adapter2.TestHolder
import app.adapter2.TodayClassHolder
import app.adapter2.UpcomingClassHolder
import app.binding.LiveClassTestItemBinding
import app.ratingcard.MultiActionClickListener2
import com.bumptech.glide.Glide
import quavenor.QuaveNorClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import ui.listeners.ListClickListener
import androidx.viewbinding.ViewBindings

/**
 * The flags set the row kind for the whole list: viewMode 2 is checked first, then searchMode,
 * then upcomingMode, and otherwise viewMode itself is the view type. Every item in examsInfo is
 * expected to be a List<String>, and each holder branch reads fixed indexes from it.
 */
class LiveClassFeedAdapter(
    val title: String,
    val context: Context,
    val viewMode: Int,
    val examsInfo: List<Any>,
    val upcomingMode: Boolean,
    val searchMode: Boolean,
    onitemClick: ((data: Any) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the nullable callback passed in as onitemClick; being a var, it can be replaced after
     * construction.
     */
    var onItemClick = onitemClick
    /**
     * Both typefaces are loaded from the app's assets when the adapter is built, so construction
     * fails if either font file can't be found; TodayClassHolder rows use them to style two parts
     * of the footer.
     */
    var lightTypeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/" + "SF-UI-Display_Light_Cyrillic.otf")
    var semiboldTypeface: Typeface = Typeface.createFromAsset(context.assets, "fonts/" + "SF_UI_Display_Semibold_Cyrillic.otf")
    /**
     * Image options for the RelativeItemHolder image load only; init sets the placeholder and the
     * transforms, and every such row then applies the same options.
     */
    var requestOptions: RequestOptions = RequestOptions()

    /**
     * Night mode is read only once here, so RelativeItemHolder rows keep the placeholder chosen at
     * construction, while the other image rows read the preference again each time they are bound.
     */
    init {
        val shref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        shref.edit()
        // A missing "nightmode" key counts as false, which gives the day placeholder.
        val mode: Boolean = shref.getBoolean(
            "nightmode",
            false
        )
        if (mode) {
            requestOptions.placeholder(R.drawable.ic_image_placeholder_night)
        } else {
            requestOptions.placeholder(R.drawable.ic_image_placeholder)
        }
        // Crops the image to fill the view and then rounds its corners with a 5-pixel radius; the
        // crop comes first so the rounding applies to the final visible bounds.
        requestOptions.transform(CenterCrop(), RoundedCorners(5))
    }


    /**
     * Returns the number of items, or 0 for an empty list, so an empty examsInfo shows no rows at
     * all.
     */
    override fun getItemCount(): Int {

        return if (examsInfo != null && examsInfo.isNotEmpty()) {
            examsInfo.size
        } else {
            return 0
        }
    }

    /**
     * Maps each position to the number onCreateViewHolder switches on: 101 or 102 for tests in
     * viewMode 2, 200 for search, 103 for upcoming, and otherwise the raw viewMode.
     */
    override fun getItemViewType(position: Int): Int {
        // viewMode 2 wins over both searchMode and upcomingMode, because the other flags are only
        // checked in the else branches.
        if (viewMode == 2) {
            try {
                // The cast checks only that the item is a List, since generics are erased; a
                // non-String element fails later, when it is read as a String, and is then caught
                // below.
                var data = examsInfo[position] as List<String>;
                // A test whose status field contains "AV" anywhere gets type 101
                // (AvailableTestHolder); any other status gives 102 (AttemptedTestHolder). For
                // example, a field 5 of "AV" gives 101 and "DONE" gives 102.
                return if (data[5].contains("AV")) {
                    101
                } else {
                    102;
                }

            } catch (e: Exception) {
                // On failure, such as an item with fewer than six fields, control falls through to
                // return viewMode, which is 2 here, and that builds a TestHolder; this is the only
                // path that produces type 2.
                e.printStackTrace()
            }

        } else if (searchMode) {
            // Search rows take type 200 whatever viewMode is, unless viewMode is 2.
            return 200;
        } else if (upcomingMode) {
            // Upcoming rows take type 103 only when searchMode is false and viewMode isn't 2.
            return 103;
        }

        // For any other combination the row type is viewMode itself; 0 builds a
        // RelativeItemHolder, and any value without its own branch in onCreateViewHolder builds a
        // TodayClassHolder.
        return viewMode
    }

    /**
     * Dispatches on the holder's runtime class and fills its views from fixed indexes of the row's
     * string list. Every branch catches its own exceptions and only prints them, so a short or
     * malformed row stops binding at the failing step, and views set after that point keep
     * whatever content they had before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Field layout: 0 is the image model, 1 is the main text, 2 and 3 are optional labels, and
        // the whole list goes to the click listener.
        if (holder is RelativeItemHolder) {
            try {
                // Any exception in this block, such as an index past the end of a short list,
                // skips the rest of the binding, including the click listener.
                var data = examsInfo[position] as List<String>;

                if (data[1] != null) {

                    (holder.binding.view3 as TextView).setText(data[1]);

                }

                // Blank or empty labels are hidden with GONE rather than shown as empty text, so
                // they take up no space in the row; the visible branch has to reset VISIBLE
                // because holders are reused.
                if (!data[2].isNullOrBlank()) {

                    (holder.binding.label1 as TextView).setVisibility(View.VISIBLE)
                    holder.binding.label1.setText(data[2]);
                } else {
                    (holder.binding.label1 as TextView).setVisibility(View.GONE)

                }

                if (!data[3].isNullOrBlank()) {

                    (holder.binding.label2 as TextView).setVisibility(View.VISIBLE)
                    holder.binding.label2.setText(data[3]);
                } else {
                    (holder.binding.label2 as TextView).setVisibility(View.GONE)

                }

                // Loads field 0 through the shared requestOptions into view1, then makes view2
                // clickable with a QuaveNorClickListener that gets the row data, this adapter and
                // the code 1.
                if (data[0] != null) {
                    Glide.with(context).load(data[0])
                        .apply(requestOptions)
                        .into(holder.binding.view1 as ImageView);

                }

                (holder.binding.view2 as View).setOnClickListener(
                    QuaveNorClickListener(data, this, 1)
                );
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is AvailableTestHolder) {

            // Available test: 0 is the time, 1 the description, 2 the score, 3 the question count,
            // 4 the status text and 6 the button label; field 5 is the status that getItemViewType
            // tested for "AV".
            try {

                var data = examsInfo[position] as List<String>;

                if (data[0] != null) {

                    holder.binding.timeExamText.setText(data[0]);

                }

                if (data[1] != null) {
                    holder.binding.descText.setText(data[1]);
                }


                // The filled green background with white text marks a test that can be started;
                // the attempted branch uses an outlined green style for contrast. Both are set on
                // every bind because the views may be reused.
                holder.binding.startTestButton
                    .setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_green_button));

                holder.binding.startTestButton
                    .setTextColor(ContextCompat.getColor(context, R.color.const_white));


                if (data[2] != null) {
                    holder.binding.scoreExamText.setText(data[2]);

                }

                if (data[3] != null) {
                    holder.binding.questionsExamText.setText(data[3]);

                }

                if (data[4] != null) {
                    holder.binding.statusExamText.setText(data[4]);

                }

                // Index 5 is skipped here: it was already used to choose this row type, and the
                // button label comes from index 6.
                if (data[6] != null) {
                    holder.binding.startTestButton.setText(data[6]);

                }


                // The button click goes to a ResponseButtonClickListener with the row data, this
                // adapter and the code 1.
                holder.binding.startTestButton
                    .setOnClickListener(
                        ResponseButtonClickListener(
                            data,
                            this,
                            1
                        )
                    );


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is AttemptedTestHolder) {


            // Attempted test: 0 is the time, 1 the description, 2 the title, 3 and 4 the score and
            // its total, 5 the accuracy text and 7 the button label.
            try {

                var data = examsInfo[position] as List<String>;

                if (data[0] != null) {

                    holder.binding.timeExamText.setText(data[0]);

                }

                if (data[1] != null) {
                    holder.binding.descText.setText(data[1]);
                }

                // Outlined green button with green text, the counterpart of the filled style used
                // for available tests.
                holder.binding.startTestButton
                    .setBackground(ContextCompat.getDrawable(context, R.drawable.round_green_boader_button));
                holder.binding.startTestButton
                    .setTextColor(ContextCompat.getColor(context, R.color.border_green));

                if (data[2] != null) {
                    holder.binding.titleExamText
                        .setText(data[2]);
                }

                // The score has its own try so that a failure while building it does not stop the
                // accuracy text and the button from being set.
                try {
                    // Builds "score/total" with two colour spans. For data[3] = "18" and data[4] =
                    // "25" the text is "18/25" (length 5); the first span covers 0 to 3, which is
                    // "18/", and the second covers 3 to 5, which is "25".
                    val resultText = SpannableString(data[3] + "/" + data[4])
                    resultText.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.const_black80
                            )
                        ),
                        0,
                        data[3].length + 1, 0
                    )
                    // The second span begins where the first ends, at data[3].length + 1, so
                    // together they cover the whole string without overlapping; both currently use
                    // the colour const_black80.
                    resultText.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context,
                                R.color.const_black80
                            )
                        ),
                        data[3].length + 1,
                        resultText.length,
                        0
                    )
                    holder.binding.resultExamText.setText(
                        resultText,
                        TextView.BufferType.SPANNABLE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // An attempted row's field 5 is both the text shown as accuracy and the value
                // getItemViewType tested; such rows reach this holder only when it doesn't contain
                // "AV".
                if (data[5] != null) {
                    holder.binding.accuracyExamText.setText(data[5]);

                }

                if (data[7] != null) {
                    holder.binding.startTestButton.setText(data[7]);

                }

                // The click goes to a MultiActionClickListener2 with the row data, this adapter
                // and the code 1.
                holder.binding.startTestButton
                    .setOnClickListener(
                        MultiActionClickListener2(
                            data,
                            this,
                            1
                        )
                    );


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is TestHolder) {


            // TestHolder shows either the available layout or the attempted layout in one holder,
            // based on field 5, using the same field indexes as the two dedicated holders above.
            try {

                var data = examsInfo[position] as List<String>;

                if (data[0] != null) {

                    holder.binding.timeExamText.setText(data[0]);

                }

                if (data[1] != null) {
                    holder.binding.descText.setText(data[1]);
                }

                // data is a List<String>, so this let block always runs when field 5 exists; if
                // the list is too short, the read throws before it and the catch below skips the
                // listener as well.
                data[5]?.let {
                    // This is an exact match on "AV", whereas getItemViewType uses contains; a
                    // status such as "AV1" therefore gets the attempted layout here.
                    if (it.equals("AV")) {
                        holder.binding.questionsLayout.setVisibility(View.VISIBLE);

                        holder.binding.resultLayout.setVisibility(View.GONE);

                        holder.binding.startTestButton
                            .setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_green_button));

                        holder.binding.startTestButton
                            .setTextColor(ContextCompat.getColor(context, R.color.const_white));


                        if (data[2] != null) {
                            holder.binding.scoreExamText.setText(data[2]);

                        }

                        if (data[3] != null) {
                            holder.binding.questionsExamText.setText(data[3]);

                        }

                        if (data[4] != null) {
                            holder.binding.statusExamText.setText(data[4]);

                        }

                        if (data[6] != null) {
                            holder.binding.startTestButton.setText(data[6]);

                        }
                    } else {
                        // Attempted layout: the question block is hidden and the result block
                        // shown, which reverses the visibility set in the "AV" branch so a reused
                        // holder doesn't show both.
                        holder.binding.questionsLayout.setVisibility(View.GONE);

                        holder.binding.resultLayout.setVisibility(View.VISIBLE);

                        holder.binding.startTestButton
                            .setBackground(ContextCompat.getDrawable(context, R.drawable.round_green_boader_button));
                        holder.binding.startTestButton
                            .setTextColor(ContextCompat.getColor(context, R.color.border_green));

                        if (data[2] != null) {
                            holder.binding.titleExamText
                                .setText(data[2]);
                        }

                        // The same score-over-total spans as in the AttemptedTestHolder branch,
                        // kept in their own try so accuracy and the button label are still set if
                        // this fails.
                        try {
                            val resultText = SpannableString(data[3] + "/" + data[4])
                            resultText.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.const_black80
                                    )
                                ),
                                0,
                                data[3].length + 1,
                                0
                            )
                            resultText.setSpan(
                                ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.const_black80
                                    )
                                ),
                                data[3].length + 1,
                                resultText.length,
                                0
                            )
                            holder.binding.resultExamText.setText(
                                resultText,
                                TextView.BufferType.SPANNABLE
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        if (data[5] != null) {
                            holder.binding.accuracyExamText.setText(data[5]);

                        }

                        if (data[7] != null) {
                            holder.binding.startTestButton.setText(data[7]);

                        }

                    }
                }

                // The listener is attached after both layouts, so it is set whichever branch ran,
                // as long as nothing before it threw.
                holder.binding.startTestButton
                    .setOnClickListener(
                        ListClickListener(
                            data,
                            this,
                            1
                        )
                    );


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is SearchClassHolder) {

            // Search result: 0 is the icon, 1 the subtitle, 2 an optional title, 3 an optional
            // value; title and value are hidden with GONE when blank.
            try {

                var data = examsInfo[position] as List<String>;

                if (data[1] != null) {
                    holder.binding.subtitleText.setText(data[1]);

                }

                // isNullOrBlank treats "" and whitespace-only strings alike, so a title of "  " is
                // hidden rather than shown as empty space.
                if (!(data[2]).isNullOrBlank()) {

                    holder.binding.titleText.setVisibility(View.VISIBLE)
                    holder.binding.titleText.setText(data[2]);
                } else {
                    holder.binding.titleText.setVisibility(View.GONE)

                }

                if (!data[3].isNullOrBlank()) {

                    holder.binding.valueText.setVisibility(View.VISIBLE)
                    holder.binding.valueText.setText(data[3]);
                } else {
                    holder.binding.valueText.setVisibility(View.GONE)

                }

                // Unlike the RelativeItemHolder rows, night mode is read at bind time here, and
                // the matching placeholder is also set as the error image, so a failed load still
                // shows the themed placeholder.
                if (data[0] != null) {
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context).load(data[0])
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(holder.binding.icon);
                    } else {
                        Glide.with(context).load(data[0])
                            .placeholder(R.drawable.ic_image_placeholder)
                            .error(R.drawable.ic_image_placeholder)
                            .into(holder.binding.icon);
                    }

                }

                // The whole content area is clickable and hands the row data, this adapter and the
                // code 0 to ActionClickListener2.
                holder.binding.contentLayout.setOnClickListener(
                    ActionClickListener2(
                        data,
                        this,
                        0
                    )
                );
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is UpcomingClassHolder) {


            // Declared outside the try so that the text and listener blocks below can read it
            // after the first block has assigned it.
            val data: List<String>


            // Upcoming class: 2 is the image, 3 the title, 0 the subtitle, and 1 and 4 are joined
            // for the footer.
            try {
                data = examsInfo[position] as List<String>;
                // A value starting with "ic_" is treated as the name of a drawable bundled with
                // the app, for example "ic_live", and is looked up by name; anything else is
                // passed to Glide as it is, for example a URL.
                if (data[2].startsWith("ic_")) {

                    // getIdentifier returns 0 when no drawable with that name exists in this
                    // package.
                    val imageId =
                        context.resources.getIdentifier(
                            data[2],
                            "drawable",
                            context.packageName
                        )

                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context).load(imageId)
                            .placeholder(R.drawable.ic_placeholder_square_night)

                            .into(holder.binding.leadingView as ImageView);
                    } else {
                        Glide.with(context).load(imageId)
                            .placeholder(R.drawable.ic_placeholder_square)

                            .into(holder.binding.leadingView as ImageView);
                    }

                } else {

                    // Remote images use the same square placeholders as bundled ones, themed by
                    // the current night-mode preference.
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context).load(data[2])

                            .placeholder(R.drawable.ic_placeholder_square_night)
                            .into(holder.binding.leadingView as ImageView);
                    } else {
                        Glide.with(context).load(data[2])

                            .placeholder(R.drawable.ic_placeholder_square)

                            .into(holder.binding.leadingView as ImageView);
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The early return is required: if the cast or an index fails, data may not be
                // assigned, and the blocks below must not read it.
                return;
            }


            // Text fields may contain HTML markup, which is parsed into styled text instead of
            // being shown as raw tags.
            try {
                // API 24 (N) and later take an explicit mode flag; older releases only have the
                // single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.binding.titleText.setText(
                        Html.fromHtml(
                            data[3],
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    );

                    holder.binding.subtitleText.setText(
                        Html.fromHtml(
                            data[0],
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    );

                    // The footer joins two fields before parsing; for "10:00 AM" and "Maths" it
                    // shows "10:00 AM | Maths".
                    holder.binding.footerText.setText(
                        Html.fromHtml(
                            data[1] + " | " + data[4],
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    );
                } else {
                    holder.binding.titleText.setText(Html.fromHtml(data[3]));

                    holder.binding.subtitleText.setText(Html.fromHtml(data[0]));

                    holder.binding.footerText.setText(Html.fromHtml(data[1] + " | " + data[4]));

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Takes the adapter first and the data second, the reverse of the argument order used
            // by the listeners in the other branches, and passes the code 0.
            try {
                (holder.binding.contentView as View).setOnClickListener(
                    ActionClickListener(
                        this,
                        data,
                        0
                    )
                );

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (holder is TodayClassHolder) {

            // Today's class: 2 is the image, 3 the subtitle, 0 the value, 4 the title, 1 the label
            // and 6 a "name@source" string for the footer.
            try {

                var data = examsInfo[position] as List<String>;
                // Same image rule as upcoming classes: a name starting with "ic_" is looked up as
                // a bundled drawable, and any other value is loaded directly.
                if (data[2].startsWith("ic_")) {

                    val imageId =
                        context.resources.getIdentifier(
                            data[2],
                            "drawable",
                            context.packageName
                        )
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context).load(imageId)
                            .placeholder(R.drawable.ic_placeholder_square_night)
                            .into(holder.binding.iconImage);
                    } else {
                        Glide.with(context).load(imageId)
                            .placeholder(R.drawable.ic_placeholder_square)
                            .into(holder.binding.iconImage);
                    }

                } else {

                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context).load(data[2])
                            .placeholder(R.drawable.ic_placeholder_square_night)
                            .into(holder.binding.iconImage);
                    } else {
                        Glide.with(context).load(data[2])
                            .placeholder(R.drawable.ic_placeholder_square)
                            .into(holder.binding.iconImage);
                    }
                }


                // Starts empty so the footer code below still has a string to work with if parsing
                // field 6 fails.
                var domainName = "";
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.binding.subtitleText.setText(
                            android.text.Html.fromHtml(
                                data[3],
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        );

                        holder.binding.valueText.setText(
                            android.text.Html.fromHtml(
                                data[0],
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        );

                        holder.binding.titleText.setText(
                            android.text.Html.fromHtml(
                                data[4],
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        );

                        holder.binding.labelText.setText(
                            android.text.Html.fromHtml(
                                data[1],
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        );

                        // Field 6 is parsed as HTML and then turned into plain text, which drops
                        // any markup before it is split on "@".
                        domainName = android.text.Html.fromHtml(
                            data[6],
                            Html.FROM_HTML_MODE_LEGACY
                        ).toString();
                    } else {
                        holder.binding.subtitleText.setText(Html.fromHtml(data[3]));

                        holder.binding.valueText.setText(Html.fromHtml(data[0]));

                        holder.binding.titleText.setText(Html.fromHtml(data[4]));

                        holder.binding.labelText.setText(Html.fromHtml(data[1]));


                        domainName = android.text.Html.fromHtml(data[6]).toString();
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If splitting or span building fails, the catch shows domainName with each "@"
                // replaced by "-" and without typeface styling.
                try {

                    // Only the first two pieces of the split are used; "a@b@c" gives name "a" and
                    // url "b". With no "@" the split has one piece, so index 1 throws and the
                    // catch fallback runs.
                    var name = domainName.split("@")[0]
                    var url = domainName.split("@")[1]
                    // Joins the pieces with "-". For "Physics@web" the text is "Physics-web"
                    // (length 11): the light span covers 0 to 7, which is "Physics", and the
                    // semibold span covers 7 to 11, which is "-web".
                    val sb_Text = SpannableString(name + "-" + url)
                    sb_Text.setSpan(
                        CustomTypefaceSpan("", lightTypeface), 0,
                        name.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // This span starts at name.length and so includes the "-" separator; its end,
                    // name.length + url.length + 1, equals the whole text length.
                    sb_Text.setSpan(
                        CustomTypefaceSpan("", semiboldTypeface),
                        name.length,
                        name.length + url.length + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.binding.footerText.setText(sb_Text)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // In this fallback, a string with no "@" is shown unchanged, because there is
                    // nothing to replace.
                    holder.binding.footerText.setText(
                        domainName.replace("@", "-")
                    )
                }

                // The whole card is clickable and hands this adapter, the row data and the code 0
                // to MultiActionClickListener.
                holder.binding.cardView.setOnClickListener(
                    MultiActionClickListener(
                        this,
                        data,
                        0
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }


    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // create a new view
        if (viewType == 0) {

            // Type 0 is inflated with no parent and then bound by hand: each child is looked up by
            // ID, and a missing one throws a NullPointerException naming that resource, the way
            // generated view bindings fail.
            val view2 = LayoutInflater.from(context).inflate(
                R.layout.recycler_item_live_class_horizontal,
                null, false
            )


            // findChildViewById returns null when the ID isn't found among the children, so each
            // lookup is checked before the next one.
            var ivTest: AppCompatImageView? = ViewBindings.findChildViewById(
                view2,
                R.id.iv_test
            ) as AppCompatImageView?
            if (ivTest == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view2.getResources().getResourceName(
                            R.id.iv_test
                        )
                    )
                )
            } else {
                // The root is cast to RelativeLayout, so the layout's root must be one; it is
                // passed twice to the binding, once as the root and once as a named view.
                var rlLiveClassBase: RelativeLayout =
                    (view2 as RelativeLayout)
                var tvLiveClassDetails: AppCompatTextView? =
                    ViewBindings.findChildViewById(
                        view2,
                        R.id.tv_liveclass_details
                    ) as AppCompatTextView?
                if (tvLiveClassDetails == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view2.getResources().getResourceName(
                                R.id.tv_liveclass_details
                            )
                        )
                    )
                } else {
                    var tvLiveClassStarts: AppCompatTextView? =
                        ViewBindings.findChildViewById(
                            view2,
                            R.id.tv_liveclass_starts
                        ) as AppCompatTextView?
                    if (tvLiveClassStarts == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view2.getResources().getResourceName(
                                    R.id.tv_liveclass_starts
                                )
                            )
                        )
                    } else {
                        var tvLiveClassTitle: AppCompatTextView? =
                            ViewBindings.findChildViewById(
                                view2,
                                R.id.tv_liveclass_title
                            ) as AppCompatTextView?
                        if (tvLiveClassTitle == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view2.getResources().getResourceName(
                                        R.id.tv_liveclass_title
                                    )
                                )
                            )
                        } else {
                            // The trailing 1 is passed to the ToggleLayoutBinding constructor
                            // along with the found views; what it controls is decided by that
                            // class.
                            val itemBinding: app.binding.ToggleLayoutBinding = app.binding.ToggleLayoutBinding(
                                rlLiveClassBase,
                                ivTest,
                                rlLiveClassBase,
                                tvLiveClassDetails,
                                tvLiveClassStarts,
                                tvLiveClassTitle,
                                1
                            )
                            return RelativeItemHolder(itemBinding)
                        }
                    }
                }
            }


        } else if (viewType == 2) {

            // Type 2, the fallback test type, and types 101 and 102 all inflate the same
            // LiveClassTestItemBinding layout; only the holder class differs, and that decides
            // which onBindViewHolder branch fills it.
            val itemBinding: LiveClassTestItemBinding =
                LiveClassTestItemBinding.inflate(LayoutInflater.from(context))

            return TestHolder(itemBinding);

        } else {
            // Type 200 builds the search row from recycler_item_live_class_search, checking five
            // child views plus the root.
            if (viewType == 200) {
                // Inflated detached, with a null parent and attachToRoot false; RecyclerView
                // attaches the view itself.
                val view3 = LayoutInflater.from(context).inflate(
                    R.layout.recycler_item_live_class_search,
                    null, false
                )
                var ivTest2: AppCompatImageView? =
                    ViewBindings.findChildViewById(
                        view3,
                        R.id.iv_test
                    ) as AppCompatImageView?
                if (ivTest2 == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view3.getResources().getResourceName(
                                R.id.iv_test
                            )
                        )
                    )
                } else {
                    var rlLiveClassBase2: RelativeLayout =
                        (view3 as RelativeLayout)
                    var trBaseTop: TableRow? =
                        ViewBindings.findChildViewById(
                            view3,
                            R.id.tr_base_top
                        ) as TableRow?
                    if (trBaseTop == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view3.getResources().getResourceName(
                                    R.id.tr_base_top
                                )
                            )
                        )
                    } else {
                        var tvLiveClassDetails2: AppCompatTextView? =
                            ViewBindings.findChildViewById(
                                view3,
                                R.id.tv_liveclass_details
                            ) as AppCompatTextView?
                        if (tvLiveClassDetails2 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view3.getResources().getResourceName(
                                        R.id.tv_liveclass_details
                                    )
                                )
                            )
                        } else {
                            var tvLiveClassStarts2: AppCompatTextView? =
                                ViewBindings.findChildViewById(
                                    view3,
                                    R.id.tv_liveclass_starts
                                ) as AppCompatTextView?
                            if (tvLiveClassStarts2 == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view3.getResources().getResourceName(
                                            R.id.tv_liveclass_starts
                                        )
                                    )
                                )
                            } else {
                                var tvLiveClassTitle2: AppCompatTextView? =
                                    ViewBindings.findChildViewById(
                                        view3,
                                        R.id.tv_liveclass_title
                                    ) as AppCompatTextView?
                                if (tvLiveClassTitle2 == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            view3.getResources().getResourceName(
                                                R.id.tv_liveclass_title
                                            )
                                        )
                                    )
                                } else {
                                    // The root RelativeLayout is passed both as the binding root
                                    // and as a named view, as in the type 0 layout.
                                    val itemBinding: app.binding.ItemScoreRowBinding = app.binding.ItemScoreRowBinding(
                                        rlLiveClassBase2,
                                        ivTest2,
                                        rlLiveClassBase2,
                                        trBaseTop,
                                        tvLiveClassDetails2,
                                        tvLiveClassStarts2,
                                        tvLiveClassTitle2
                                    )

                                    return SearchClassHolder(itemBinding);

                                }
                            }
                        }
                    }
                }


            } else if (viewType == 101) {
                // Type 101, an available test, chosen when field 5 contains "AV".
                val itemBinding: LiveClassTestItemBinding =
                    LiveClassTestItemBinding.inflate(LayoutInflater.from(context))

                return AvailableTestHolder(itemBinding);
            } else if (viewType == 102) {
                // Type 102, an attempted test, chosen when field 5 doesn't contain "AV".
                val itemBinding: LiveClassTestItemBinding =
                    LiveClassTestItemBinding.inflate(LayoutInflater.from(context))

                return AttemptedTestHolder(itemBinding);
            } else if (viewType == 103) {
                // Type 103 builds the upcoming-class row; six child IDs are checked in turn, and
                // the first missing one throws.
                val view = LayoutInflater.from(context).inflate(
                    R.layout.recycler_item_feed_new_upcoming_classes_row,
                    null, false
                )

                var ivSessionType: AppCompatImageView? =
                    ViewBindings.findChildViewById(
                        view,
                        R.id.iv_session_type
                    ) as AppCompatImageView?
                if (ivSessionType == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.getResources().getResourceName(
                                R.id.iv_session_type
                            )
                        )
                    )
                } else {
                    var rlPlayImage: RelativeLayout? =
                        ViewBindings.findChildViewById(
                            view,
                            R.id.rl_play_image
                        ) as RelativeLayout?
                    if (rlPlayImage == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.getResources().getResourceName(
                                    R.id.rl_play_image
                                )
                            )
                        )
                    } else {
                        var trCard: TableRow? =
                            ViewBindings.findChildViewById(
                                view,
                                R.id.tr_card
                            ) as TableRow?
                        if (trCard == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.getResources().getResourceName(
                                        R.id.tr_card
                                    )
                                )
                            )
                        } else {
                            var tvSessionType: AppCompatTextView? =
                                ViewBindings.findChildViewById(
                                    view,
                                    R.id.tv_session_type
                                ) as AppCompatTextView?
                            if (tvSessionType == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.getResources().getResourceName(
                                            R.id.tv_session_type
                                        )
                                    )
                                )
                            } else {
                                var tvTitle: AppCompatTextView? =
                                    ViewBindings.findChildViewById(
                                        view,
                                        R.id.tv_title
                                    ) as AppCompatTextView?
                                if (tvTitle == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            view.getResources().getResourceName(
                                                R.id.tv_title
                                            )
                                        )
                                    )
                                } else {
                                    var tvTitleTime: AppCompatTextView? =
                                        ViewBindings.findChildViewById(
                                            view,
                                            R.id.tv_title_time
                                        ) as AppCompatTextView?
                                    if (tvTitleTime == null) {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                view.getResources().getResourceName(
                                                    R.id.tv_title_time
                                                )
                                            )
                                        )
                                    } else {
                                        // The root must be a RelativeLayout for this cast to
                                        // succeed.
                                        val itemBinding: app.binding.CardItemBinding4 = app.binding.CardItemBinding4(
                                            view as RelativeLayout,
                                            ivSessionType,
                                            rlPlayImage,
                                            trCard,
                                            tvSessionType,
                                            tvTitle,
                                            tvTitleTime
                                        )

                                        return UpcomingClassHolder(itemBinding);

                                    }
                                }
                            }
                        }
                    }
                }


            }


            // Every view type without a branch above ends here, including viewMode 1 and any other
            // unmatched value, so all of them get a TodayClassHolder built from the today-class
            // layout.
            val view4 = LayoutInflater.from(context).inflate(
                R.layout.recycler_item_live_class_today_class_row,
                null, false
            )

            var ivSessionType4: AppCompatImageView? =
                ViewBindings.findChildViewById(
                    view4,
                    R.id.iv_session_type
                ) as AppCompatImageView?
            if (ivSessionType4 == null) {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view4.getResources().getResourceName(
                            R.id.iv_session_type
                        )
                    )
                )
            } else {
                var llTimeBase: LinearLayout? =
                    ViewBindings.findChildViewById(
                        view4,
                        R.id.ll_time_base
                    ) as LinearLayout?
                if (llTimeBase == null) {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view4.getResources().getResourceName(
                                R.id.ll_time_base
                            )
                        )
                    )
                } else {
                    var tvSessionTimeLeft: AppCompatTextView? =
                        ViewBindings.findChildViewById(
                            view4,
                            R.id.tv_session_time_left
                        ) as AppCompatTextView?
                    if (tvSessionTimeLeft == null) {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view4.getResources().getResourceName(
                                    R.id.tv_session_time_left
                                )
                            )
                        )
                    } else {
                        var tvSessionType2: AppCompatTextView? =
                            ViewBindings.findChildViewById(
                                view4,
                                R.id.tv_session_type
                            ) as AppCompatTextView?
                        if (tvSessionType2 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view4.getResources().getResourceName(
                                        R.id.tv_session_type
                                    )
                                )
                            )
                        } else {
                            var tvTitle2: AppCompatTextView? =
                                ViewBindings.findChildViewById(
                                    view4,
                                    R.id.tv_title
                                ) as AppCompatTextView?
                            if (tvTitle2 == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view4.getResources().getResourceName(
                                            R.id.tv_title
                                        )
                                    )
                                )
                            } else {
                                var tvTitleTime2: AppCompatTextView? =
                                    ViewBindings.findChildViewById(
                                        view4,
                                        R.id.tv_title_time
                                    ) as AppCompatTextView?
                                if (tvTitleTime2 == null) {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            view4.getResources().getResourceName(
                                                R.id.tv_title_time
                                            )
                                        )
                                    )
                                } else {
                                    var tvTitleType: AppCompatTextView? =
                                        ViewBindings.findChildViewById(
                                            view4,
                                            R.id.tv_title_type
                                        ) as AppCompatTextView?
                                    if (tvTitleType == null) {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                view4.getResources().getResourceName(
                                                    R.id.tv_title_type
                                                )
                                            )
                                        )
                                    } else {
                                        // The root must be a CardView; it is passed both as the
                                        // card and as the root view of the CardItemBinding.
                                        val itemBinding: app.binding.CardItemBinding = app.binding.CardItemBinding(
                                            view4 as CardView,
                                            view4,
                                            ivSessionType4,
                                            llTimeBase,
                                            tvSessionTimeLeft,
                                            tvSessionType2,
                                            tvTitle2,
                                            tvTitleTime2,
                                            tvTitleType
                                        )

                                        return TodayClassHolder(itemBinding);

                                    }
                                }
                            }
                        }
                    }
                }
            }


        }


    }


}
