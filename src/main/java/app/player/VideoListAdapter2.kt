/*
 * Shows a list of VideoInfo entries in a RecyclerView, with an optional channel header row ahead
 * of one row per video. The constructor stores the inputs and loads three asset typefaces.
 * setDescription and setHideHeader change the header and redraw every row. onCreateViewHolder
 * builds either the header holder (ItemBindingViewHolder over a manually checked channel_row
 * layout) or a video holder (SectionViewHolder over PlaylistRowBinding). onBindViewHolder turns
 * the adapter position into a video index in the shared position field, reads the night-mode flag
 * from the "LoginPref" preferences on every bind, and sends every tap to listener.onResult(true).
 */
package app.player

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CardActionBinding
import app.binding.PlaylistRowBinding
import app.results.ResultDialog
import app.ratings.ItemBindingViewHolder
import app.ratings.SectionViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.youtube.VideoInfo

/**
 * The constructor parameters are nullable, but binding uses context, videos and listener with !!,
 * so a null one fails at bind or click time rather than here.
 */
class VideoListAdapter2(context: Context?, videos: ArrayList<VideoInfo>?, listener: ResultDialog.ResultListener?, showPlayIcon: Boolean, showControls: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null
    var videos: ArrayList<VideoInfo>? = null
    @JvmField
    var listener: ResultDialog.ResultListener? = null
    var showPlayIcon = false
    var showControls = false
    /**
     * Compared against the viewType in onCreateViewHolder, so these two values must stay different
     * for the header and video rows to be told apart.
     */
    var headerType = 1
    var itemType = 2
    /**
     * When null, the header shows R.drawable.applogo; otherwise the URL is loaded and cropped to a
     * circle.
     */
    var imageUrl: String? = null
    /**
     * Used both as the header title and as every video row's subtitle; null falls back to the same
     * literal in both places.
     */
    var channelName: String? = "Example Academy"
    var boldFont: Typeface? = null
    var mediumFont: Typeface? = null
    var regularFont: Typeface? = null
    /**
     * When true, the header's action button is shown and its text colour pulses; when false, the
     * button is hidden and any running pulse is stopped.
     */
    @JvmField
    var blinking = false
    /**
     * A single animator shared by the adapter, so only one header button can pulse at a time; each
     * header bind replaces it.
     */
    var liveAnimator: ObjectAnimator? = null
    @JvmField
    var description: String? = null
    @JvmField
    var hideHeader = false

    /**
     * Fonts are loaded only when a context is given; with a null context the three typeface fields
     * stay null and every bind skips setting them.
     */
    init {
        this.context = context
        this.videos = videos
        this.listener = listener
        this.showPlayIcon = showPlayIcon
        this.showControls = showControls
        if (context != null) {
            boldFont = Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Bold_Cyrillic.otf")
            regularFont = Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Regular_Cyrillic.otf")
            mediumFont = Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Medium_Cyrillic.otf")
        }
    }

    // The header row is always shown, even when there are no videos
    override fun getItemCount(): Int {
        // Example: with 3 videos, the count is 4 with the header shown and 3 with hideHeader set;
        // with 0 videos it is 1 either way, and that row is bound as the header. A null videos
        // list throws here.
        return if (videos!!.size == 0) 1 else if (!hideHeader) videos!!.size + 1 else videos!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header type unless hideHeader is set and there are videos to show.
        return if (position == 0 && (!hideHeader || videos!!.size == 0)) headerType else itemType
    }

    /**
     * On API 24 and later, FROM_HTML_MODE_LEGACY is passed; older devices use the one-argument
     * form, which has no mode parameter.
     */
    fun toHtml(text: String): Spanned {
        val result: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            result = Html.fromHtml(text)
        }
        return result
    }

    /**
     * notifyDataSetChanged rebinds every row, video rows included, because only the header reads
     * description.
     */
    fun setDescription(desc: String?) {
        description = desc
        notifyDataSetChanged()
    }

    /**
     * Changes both getItemCount and the position mapping in onBindViewHolder, so a full refresh is
     * needed for rows to line up with their videos again.
     */
    fun setHideHeader(flag: Boolean) {
        hideHeader = flag
        notifyDataSetChanged()
    }

    // Index into videos; the header takes adapter position 0
    var position = 0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // Adapter position 1 maps to videos[0], or position 0 with hideHeader. Header binds get -1,
        // but only SectionViewHolder reads videos.
        position = if (hideHeader) pos else pos - 1
        // Any failure below, including the !! checks on context, listener and videos, is
        // printed and swallowed. That leaves the row partly bound from whatever it showed before.
        try {
            // Header row branch: controls, colours, image, title, description and the pulsing
            // button.
            if (holder is ItemBindingViewHolder) {
                val binding = holder.binding
                // linearLayout and footerDivider are always shown or hidden together.
                if (showControls) {
                    binding.linearLayout.visibility = View.VISIBLE
                    binding.footerDivider.visibility = View.VISIBLE
                } else {
                    binding.linearLayout.visibility = View.GONE
                    binding.footerDivider.visibility = View.GONE
                }
                if (boldFont != null) binding.subtitleText.typeface = boldFont
                if (mediumFont != null) binding.titleText.typeface = mediumFont
                val loginPref = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = loginPref.edit()
                // The flag is read fresh on each bind, so toggling night mode takes effect on rows
                // as they are rebound; a missing key means the light palette.
                if (loginPref.getBoolean("nightmode", false)) {
                    binding.titleText.setTextColor(Color.WHITE)
                    binding.subtitleText.setTextColor(Color.WHITE)
                    binding.footerDivider.setBackgroundColor(Color.WHITE)
                    binding.divider.setBackgroundColor(Color.WHITE)
                    binding.actionButton.setBackgroundResource(R.drawable.red_ouline_black)
                    binding.rootLayout.setBackgroundColor(Color.parseColor("#282828"))
                } else {
                    binding.titleText.setTextColor(Color.parseColor("#cc000000"))
                    binding.subtitleText.setTextColor(Color.parseColor("#cc000000"))
                    binding.footerDivider.setBackgroundColor(Color.parseColor("#cacaca"))
                    binding.divider.setBackgroundColor(Color.parseColor("#cacaca"))
                    binding.actionButton.setBackgroundResource(R.drawable.red_ouline)
                    binding.rootLayout.setBackgroundColor(Color.WHITE)
                }
                if (imageUrl != null) {
                    val loadRequestBuilder = Glide.with(context!!)
                            .asBitmap()
                            .load(imageUrl)
                    loadRequestBuilder.centerCrop().into(object : BitmapImageViewTarget(binding.imageView) {
                        // Glide calls this with the decoded bitmap; wrapping it with isCircular
                        // set turns the centre-cropped square into a circle before it is shown.
                        override fun setResource(bitmap: Bitmap?) {
                            val roundedBitmapDrawable: RoundedBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(this@VideoListAdapter2.context!!.resources, bitmap)
                            roundedBitmapDrawable.isCircular = true
                            binding.imageView.setImageDrawable(roundedBitmapDrawable)
                        }
                    })
                } else {
                    Glide.with(context!!).load(R.drawable.applogo).into(binding.imageView)
                }
                if (channelName != null) {
                    binding.titleText.setText(channelName)
                } else {
                    binding.titleText.setText("Example Academy")
                }
                // The listener field is read when the tap happens, not at bind time. A null
                // listener throws then, outside the try block of this method.
                binding.actionButton.setOnClickListener {
                    listener!!.onResult(true)
                }
                binding.containerLayout.setOnClickListener { listener!!.onResult(true) }
                if (description != null) {
                    val spanned = toHtml(description!!)
                    binding.subtitleText.text = spanned
                    binding.containerLayout.visibility = View.VISIBLE
                } else {
                    binding.containerLayout.visibility = View.GONE
                }
                // Any previous animator is cancelled first so an old one does not keep animating a
                // recycled button. ArgbEvaluator blends red to transparent channel by channel over
                // 800 ms, then reverses, repeating without end.
                if (blinking) {
                    binding.actionButton.visibility = View.VISIBLE
                    liveAnimator?.cancel()
                    liveAnimator = ObjectAnimator.ofInt(binding.actionButton, "textColor", Color.RED, Color.TRANSPARENT)
                    liveAnimator?.setDuration(800)
                    liveAnimator?.setEvaluator(ArgbEvaluator())
                    liveAnimator?.setRepeatCount(ObjectAnimator.INFINITE)
                    liveAnimator?.setRepeatMode(ObjectAnimator.REVERSE)
                    liveAnimator?.start()
                } else {
                    // Exceptions from stopping the animator are ignored so the button is still
                    // hidden below.
                    try {
                        liveAnimator?.end()
                        liveAnimator?.cancel()
                    } catch (e: Exception) {
                    }
                    binding.actionButton.visibility = View.GONE
                }
            } else if (holder is SectionViewHolder) {
                // Video row branch: position is the index into videos worked out above.
                val mHolder = holder
                if (mediumFont != null) {
                    mHolder.binding.titleText.typeface = mediumFont
                    mHolder.binding.subText.typeface = mediumFont
                    mHolder.binding.dateText.typeface = mediumFont
                }
                if (regularFont != null) mHolder.binding.duration.typeface = regularFont
                val loginPref = context!!.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = loginPref.edit()
                if (loginPref.getBoolean("nightmode", false)) {
                    mHolder.binding.dateText.setTextColor(Color.WHITE)
                    mHolder.binding.subText.setTextColor(Color.WHITE)
                    mHolder.binding.titleText.setTextColor(Color.WHITE)
                    mHolder.binding.shareIcon.setColorFilter(Color.WHITE)
                    mHolder.binding.rootView.setBackgroundColor(Color.parseColor("#282828"))
                } else {
                    mHolder.binding.subText.setTextColor(Color.parseColor("#424242"))
                    mHolder.binding.titleText.setTextColor(Color.BLACK)
                    mHolder.binding.dateText.setTextColor(Color.parseColor("#424242"))
                    mHolder.binding.shareIcon.setColorFilter(Color.parseColor("#424242"))
                    mHolder.binding.rootView.setBackgroundColor(Color.WHITE)
                }
                mHolder.binding.rootView.setOnClickListener { listener!!.onResult(true) }
                // An index outside videos throws here and is caught by the outer handler, leaving
                // the row as it was last bound.
                Glide.with(context!!).load(videos!![position].thumbnail).into(mHolder.binding.image)
                mHolder.binding.titleText.text = videos!![position].title
                if(channelName != null) {
                    mHolder.binding.subText.text = channelName
                }else{
                    mHolder.binding.subText.text = "Example Academy"
                }
                // A null duration shows as empty text.
                // Example results: "00:04:35" shows "04:35", "00:00:00" shows "was live",
                // "01:02:03" and "4:35" show unchanged, and strings of two characters or fewer
                // show as they are.
                if ((videos!![position].duration?.length ?: 0) > 2) {
                    if (videos!![position].duration!!.split(":").size > 2) {
                        // Only a leading "00" hours part is dropped, and only parts 1 and 2 are
                        // kept. For example, "00:01:02:03" shows "01:02".
                        if (videos!![position].duration!!.split(":")[0] == "00") {
                            // An exact match; any other all-zero form, such as "00:0:00", goes to
                            // the split branch and shows "0:00".
                            if(videos!![position].duration.equals("00:00:00",false)){
                                mHolder.binding.duration.text = "was live"
                            }
                            else {
                                mHolder.binding.duration.text =
                                        videos!![position].duration!!.split(
                                                ":"
                                        )[1] +
                                                ":" +
                                                videos!![position].duration!!.split(
                                                        ":"
                                                )[2]
                            }
                        } else {
                            mHolder.binding.duration.text = "" + videos!![position].duration
                        }
                    } else {
                        mHolder.binding.duration.text = "" + videos!![position].duration
                    }
                } else {
                    mHolder.binding.duration.text = videos!![position].duration ?: ""
                }
                // String concatenation turns a null publishedAt into the text "null".
                mHolder.binding.dateText.text = "" + videos!![position].publishedAt
                // The more icon is visible only when showPlayIcon is set and the video has a
                // non-null videoid; in every other case it is hidden.
                if (showPlayIcon) {
                    if (videos!![position].videoid != null) {
                        mHolder.binding.bindPostIvMore.visibility = View.VISIBLE
                    } else mHolder.binding.bindPostIvMore.visibility = View.GONE
                } else mHolder.binding.bindPostIvMore.visibility = View.GONE
                mHolder.binding.bindPostIvMore.setOnClickListener { listener!!.onResult(true) }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Both video rows and any other view type get a SectionViewHolder; only headerType gets the
     * channel header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == headerType) {
            // Inflated without a parent, so the layout_ attributes on the root of channel_row are
            // not applied against the RecyclerView.
            val view = LayoutInflater.from(context).inflate(R.layout.channel_row, null, false)
            // missingId always holds the ID currently being looked up, so if a lookup returns null
            // the exception below names that first missing child.
            var missingId = R.id.channelImage
            val channelImage = ViewBindings.findChildViewById<ImageView>(view, R.id.channelImage)
            if (channelImage != null) {
                missingId = R.id.channel_layer
                val channelLayer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.channel_layer)
                if (channelLayer != null) {
                    missingId = R.id.channel_name_txt
                    val channelNameText = ViewBindings.findChildViewById<TextView>(view, R.id.channel_name_txt)
                    if (channelNameText != null) {
                        missingId = R.id.channel_view
                        val channelView = ViewBindings.findChildViewById<View>(view, R.id.channel_view)
                        if (channelView != null) {
                            missingId = R.id.expandable_text_view
                            val expandableText = ViewBindings.findChildViewById<AppCompatTextView>(view,
                                    R.id.expandable_text_view)
                            if (expandableText != null) {
                                missingId = R.id.join_btn
                                val joinButton = ViewBindings.findChildViewById<Button>(view, R.id.join_btn)
                                if (joinButton != null) {
                                    missingId = R.id.livelayer
                                    val liveLayer = ViewBindings.findChildViewById<RelativeLayout>(view,
                                            R.id.livelayer)
                                    if (liveLayer != null) {
                                        missingId = R.id.name_view
                                        val nameView = ViewBindings.findChildViewById<View>(view, R.id.name_view)
                                        if (nameView != null) {
                                            // The root of channel_row must be a RelativeLayout;
                                            // any other root type throws ClassCastException here.
                                            val cardActionBinding = CardActionBinding(view as RelativeLayout, channelImage,
                                                    channelLayer, channelNameText, channelView, expandableText, joinButton,
                                                    liveLayer, nameView)
                                            return ItemBindingViewHolder(cardActionBinding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the eight lookups returns null; getResourceName turns the
            // ID into its package:type/name form for the message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType == itemType) {
            // Inflated without a parent, like the header, so the row's root layout parameters are
            // not taken from the RecyclerView.
            return SectionViewHolder(PlaylistRowBinding.inflate(LayoutInflater.from(context)))
        } else {
            return SectionViewHolder(PlaylistRowBinding.inflate(LayoutInflater.from(context)))
        }
    }
}
