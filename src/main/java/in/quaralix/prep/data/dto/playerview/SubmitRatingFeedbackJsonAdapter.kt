/*
 * Converts SubmitRatingFeedback to and from a JSON object. fromJson reads the two keys in any
 * order and records in a bit mask which ones it saw. If a key was missing, it builds the object
 * through Kotlin's default-argument constructor so the data class defaults fill the gaps. toJson
 * always writes both keys.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubmitRatingFeedbackJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitRatingFeedback>() {
    /**
     * selectName returns 0 for comment, 1 for rating and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment", "rating")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "comment")
    private val arrayListOfIntAdapter: JsonAdapter<ArrayList<Int>> = moshi.adapter<ArrayList<Int>>(Types.newParameterizedType(
            ArrayList::class.java, Int::class.javaObjectType), emptySet(), "ratingList")
    /**
     * Caches the default-argument constructor after its first lookup in the missing-key path.
     */
    @Volatile
    private var constructorRef: Constructor<SubmitRatingFeedback>? = null
    override fun toString(): String = "GeneratedJsonAdapter(SubmitRatingFeedback)"
    override fun fromJson(reader: JsonReader): SubmitRatingFeedback {
        reader.beginObject()
        // temporary variables for nullability check (for @NonNull values)
        var comment: String? = null
        var ratingList: ArrayList<Int>? = null
        // Starts with all bits set. Bit 0 is cleared once comment is read and bit 1 once rating is
        // read, so a bit that is still set marks a parameter that takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws rather than falling back to the default. A
                    // repeated key overwrites the earlier value.
                    comment = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("comment", "comment", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    ratingList = arrayListOfIntAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("ratingList", "rating", reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has only the two low bits clear, so both keys were read. Example: {"comment":"ok"}
        // leaves mask0 at -2, so the else branch runs and rating becomes an empty ArrayList.
        return if (mask0 == -4) {
            // All parameters to the primary Constructor invocation with the expected signature
            SubmitRatingFeedback(
                comment = comment as String,
                ratingList = ratingList as ArrayList<Int>
            )
        } else {
            // Reflectively invoke the synthetic Constructor
            var localConstructorRef = this.constructorRef
            if (localConstructorRef == null) {
                localConstructorRef = SubmitRatingFeedback::class.java.getDeclaredConstructor(
                        String::class.java,
                        ArrayList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Missing values arrive as null together with mask0, and the constructor replaces each
            // one whose bit is set. The trailing null fills the marker parameter.
            val instance = localConstructorRef.newInstance(
                    comment,
                    ratingList,
                    mask0,
                    null)
            instance
        }
    }
    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SubmitRatingFeedback?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)
        writer.name("rating")
        arrayListOfIntAdapter.toJson(writer, value_.ratingList)
        writer.endObject()
    }
}
