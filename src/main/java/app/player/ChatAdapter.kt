/*
 * Renders chat messages as rows with a colored letter avatar and, in one styled line, the sender
 * name joined to the HTML-decoded message. The two typefaces and the avatar palette are loaded
 * when the adapter is constructed and reused for every row. onBindViewHolder picks the avatar
 * color from the first letter of the name. It then builds a SpannableString that sets the name in
 * semibold and the message in regular, each colored for day or night from the "nightmode" flag in
 * "LoginPref". If building that line throws, the row falls back to showing the name and the
 * message in separate views.
 */
package app.player

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat as AndroidCompat
import app.text.StringUtils
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.PlayerChatMessageItem
import `in`.quaralix.prep.utils.CustomTypefaceSpan
import `in`.quaralix.prep.views.MaterialLetterIcon

class ChatAdapter(
    val context: Context,
    val chatList: List<PlayerChatMessageItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Both typefaces are read from assets at construction, so a missing font file fails the
     * adapter's creation rather than a bind.
     */
    val regularTypeface: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/SF-UI-Display_Regular_Cyrillic.otf")
    val semiboldTypeface: Typeface =
        Typeface.createFromAsset(context.assets, "fonts/SF_UI_Display_Semibold_Cyrillic.otf")
    /**
     * Avatar palette; its size is the modulus for the color index below.
     */
    var colors: IntArray = context.resources.getIntArray(R.array.colors)

    override fun getItemCount(): Int {
        if (chatList != null && !chatList.isEmpty()) {
            return chatList.size
        } else return 0
    }

    inner class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView
        var letterIcon: MaterialLetterIcon
        var messageView: TextView

        init {
            nameView = itemView.findViewById(R.id.tv_user_name)
            messageView = itemView.findViewById(R.id.tv_message)
            letterIcon = itemView.findViewById(R.id.mli_user_image)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chatHolder = holder as ChatViewHolder
        try {
            val defaultLetter: String
            if (!StringUtils.isBlank(chatList[position].name)) {
                // The first character of the name becomes the avatar letter; a blank name falls
                // back to "O".
                defaultLetter = chatList[position].name.substring(0, 1)
            } else {
                defaultLetter = "O"
            }
            // A one-character string hashes to its char code, so for "A" the hash is 65, and with
            // a palette of 10 colors the index is 65 % 10 = 5; the same letter always gets the
            // same color. An empty palette makes the modulus throw, which the outer catch logs,
            // leaving the row unbound.
            var colorIndex = Math.abs(defaultLetter.hashCode()) % colors.size
            chatHolder.letterIcon.setShapeColor(colors[colorIndex])
            chatHolder.letterIcon.setLetter(defaultLetter)
            try {
                // Hidden on the success path because the message is folded into nameView; the
                // catch below makes it visible again.
                chatHolder.messageView.visibility = View.GONE
                val name = chatList[position].name
                val messageText: Spanned =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(chatList[position].message, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(chatList[position].message)
                    }
                // The template uses the Spanned's plain text, so HTML styling is dropped and only
                // the decoded characters remain. With name "Al" and message "hi" the result is
                // "Al:  hi", which has length 7.
                val span = SpannableString("$name:  $messageText")
                val nameCustom =
                    CustomTypefaceSpan("", semiboldTypeface)
                // Semibold covers the name only, from 0 to name.length (0 to 2 in the example).
                span.setSpan(
                    nameCustom,
                    0,
                    name.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val messageCustom =
                    CustomTypefaceSpan("", regularTypeface)
                // The end offset adds 3 for the colon and the two spaces, so the regular span runs
                // from name.length to the end of the string (2 to 7 in the example) and includes
                // the separator.
                span.setSpan(
                    messageCustom,
                    name.length,
                    name.length + messageText.length + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor = pref.edit()
                val mode = pref.getBoolean("nightmode", false)
                // The name range gets black_80 by day and feed_page_color at night.
                if (!mode) {
                    span.setSpan(
                        ForegroundColorSpan(
                            AndroidCompat.getColor(
                                context,
                                R.color.black_80
                            )
                        ),
                        0,
                        name.length,
                        0
                    )
                } else {
                    span.setSpan(
                        ForegroundColorSpan(
                            AndroidCompat.getColor(
                                context,
                                R.color.feed_page_color
                            )
                        ),
                        0,
                        name.length,
                        0
                    )
                }
                val pref1 = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                val editor1 = pref1.edit()
                val mode1 = pref1.getBoolean("nightmode", false)
                // The message range, separator included, gets const_black by day and const_white
                // at night.
                if (!mode1) {
                    span.setSpan(
                        ForegroundColorSpan(
                            AndroidCompat.getColor(
                                context,
                                R.color.const_black
                            )
                        ),
                        name.length,
                        name.length + messageText.length + 3,
                        0
                    )
                } else {
                    span.setSpan(
                        ForegroundColorSpan(
                            AndroidCompat.getColor(
                                context,
                                R.color.const_white
                            )
                        ),
                        name.length,
                        name.length + messageText.length + 3,
                        0
                    )
                }
                // The whole styled line goes into nameView, which then carries both the name and
                // the message.
                chatHolder.nameView.text = span
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Fallback: the plain name goes in nameView and the HTML-decoded message goes in
                // its own view, now visible.
                chatHolder.messageView.visibility = View.VISIBLE
                chatHolder.nameView.text = chatList[position].name
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    chatHolder.messageView.text =
                        Html.fromHtml(chatList[position].message, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    chatHolder.messageView.text = Html.fromHtml(chatList[position].message)
                }
            }
        } catch (e: Exception) {
            // Errors outside the styled-text block, such as picking the letter or the color, are
            // only logged.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_native_chat, parent, false)
        return ChatViewHolder(view)
    }
}
