package `in`.quaralix.prep.data.dto.spokenenglishsummary

import com.github.anastr.speedviewlib.components.Section

/**
 * One summary block: "simple" blocks show a progress ring (progress of maxval) with texts,
 * "metered" blocks a gauge (meter) and its legend.
 */
class SummaryBlockContentModel(
    val title: String? = null,
    val preTitle: String? = null,
    val levelTitle: String? = null,
    val description: String? = null,
    val iconTitle: String? = null,
    val color: String? = null,
    val colorScheme: List<String>? = null,
    val progress: Float? = null,
    val maxval: Int? = null,
    val progressText: String? = null,
    val meter: MeterModel? = null,
    val meterLegend: MeterLegendModel? = null
)

/**
 * A gauge: points (ascending, the last is the maximum) with one colour per gap, the needle's value
 * out of maxval, and its two labels. divisions and sectionsList are built from points and colors
 * by the summary screen.
 */
class MeterModel(
    val points: List<Int>? = null,
    val colors: List<String>? = null,
    val value: Float = 0f,
    val maxval: Float = 100f,
    val preTitle: String? = null,
    val title: String? = null
) {
    var divisions: ArrayList<Float> = ArrayList()
    var sectionsList: ArrayList<Section> = ArrayList()
}

class MeterLegendModel(val title: String? = null, val items: List<MeterLegendItemModel>? = null)

class MeterLegendItemModel(val text: String? = null, val color: String? = null)
