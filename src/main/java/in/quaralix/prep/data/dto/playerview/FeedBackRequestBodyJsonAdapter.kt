/*
 * Converts FeedBackRequestBody to and from JSON with Moshi, mapping the key comment to paramds and
 * the key rating to ratingList. The constructor builds the key lookup table and the two delegate
 * adapters once, and every fromJson and toJson call reuses them. Reading skips unknown keys but
 * throws on a JSON null or a missing value for either field.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
public class FeedBackRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedBackRequestBody>() {
  /**
   * The key order sets the indexes: selectName returns 0 for comment and 1 for rating, which the
   * when branches below rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment", "rating")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "paramds")

  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
      "ratingList")

  override fun toString(): String = "GeneratedJsonAdapter(" + "FeedBackRequestBody" + ")"

  /**
   * Keys may arrive in any order; if a key repeats, the last value read wins.
   */
  override fun fromJson(reader: JsonReader): FeedBackRequestBody {
    var paramds: String? = null
    var ratingList: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> paramds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paramds",
            "comment", reader)
        1 -> ratingList = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratingList",
            "rating", reader)
        else -> {
        }
      }
    }
    // The object is built only after the whole JSON object is read so both required fields can be
    // checked, e.g. {"comment":"ok"} throws here for rating.
    reader.endObject()
    return FeedBackRequestBody(
        paramds = paramds ?: throw Util.missingProperty("paramds", "comment", reader),
        ratingList = ratingList ?: throw Util.missingProperty("ratingList", "rating",
            reader)
    )
  }

  /**
   * A null value throws instead of being written as JSON null; keys are written in the order
   * comment, then rating.
   */
  override fun toJson(writer: JsonWriter, value: FeedBackRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    stringAdapter.toJson(writer, value.paramds)
    writer.name("rating")
    listOfIntAdapter.toJson(writer, value.ratingList)
    writer.endObject()
  }
}
