package app.speedtest

import android.content.Context
import android.widget.CompoundButton
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.testsection.speedimprovement.SpeedImprovementTestActivity

/**
 * The speed screen's language switch: checked shows the second language (language type 1 and
 * question number 1), unchecked the first (0). The label of the chosen language gets the normal
 * text colour (black, or white in night mode), the other one the card description colour.
 */
class LanguageSwitchListener(private val activity: SpeedImprovementTestActivity) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        LargeDataHandler.getInstance()?.setObserveLanguage(true)
        val type = if (isChecked) 1 else 0
        activity.viewModel.setQuestionNumber(type)
        LargeDataHandler.getInstance()?.setLanguageType(type)
        val night = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).getBoolean("nightmode", false)
        val plain = activity.resources.getColor(if (night) R.color.const_white else R.color.const_black)
        val dimmed = activity.resources.getColor(R.color.const_gk_card_desc_text)
        activity.binding.subtitleText.setTextColor(if (isChecked) plain else dimmed)
        activity.binding.titleText.setTextColor(if (isChecked) dimmed else plain)
        LargeDataHandler.getInstance()?.setObserveLanguage(false)
    }
}
