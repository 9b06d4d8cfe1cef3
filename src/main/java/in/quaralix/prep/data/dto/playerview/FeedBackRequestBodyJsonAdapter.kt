package `in`.quaralix.prep.data.dto.playerview

import bg.a0_2
import bg.l_2
import bg.p
import bg.u_2
import bg.x_2

import json.adapters.c_2

import ln.v_2

@Suppress("NAME_SHADOWING")
public class FeedBackRequestBodyJsonAdapter(
  moshi: x_2
) : l_2<FeedBackRequestBody>() {
  /**
   * The when branches use index 0 for "comment" and 1 for "rating", matching this order.
   */
  private val options: p.a_2 = p.a_2.a("comment", "rating")

  private val stringAdapter: l_2<String> = moshi.d(String::class.java,
      v_2.y, "paramds")

  private val listOfIntAdapter: l_2<List<Int>> =
      moshi.d(a0_2.e(List::class.java, Int::class.javaObjectType), v_2.y,
      "ratingList")

  override fun toString(): String = "GeneratedJsonAdapter(" + "FeedBackRequestBody" + ")"

  override fun fromJson(reader: p): FeedBackRequestBody {
    // Each stays null until its key is read; a repeated key overwrites the earlier value.
    var paramds: String? = null
    var ratingList: List<Int>? = null
    reader.b()
    while (reader.l()) {
      when (reader.Z(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.c0()
          reader.e0()
        }
        // A key that is present but holds null throws at once.
        0 -> paramds = stringAdapter.fromJson(reader) ?: throw c_2.n("paramds",
            "comment", reader)
        1 -> ratingList = listOfIntAdapter.fromJson(reader) ?: throw c_2.n("ratingList",
            "rating", reader)
        else -> {
        }
      }
    }
    reader.e()
    // A key never seen throws here, only after the loop ends.
    return FeedBackRequestBody(
        paramds = paramds ?: throw c_2.h("paramds", "comment", reader),
        ratingList = ratingList ?: throw c_2.h("ratingList", "rating",
            reader)
    )
  }

  override fun toJson(writer: u_2, value: FeedBackRequestBody?) {
    // A null value is rejected rather than written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.m("comment")
    stringAdapter.toJson(writer, value.paramds)
    writer.m("rating")
    listOfIntAdapter.toJson(writer, value.ratingList)
    writer.h()
  }
}
