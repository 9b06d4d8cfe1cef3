package app.category

import android.content.Intent
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * The home screen's way to the exam-category picker (ScreenClickListener kind 3). With
 * [isDefault] the picker starts in its "isdefault" mode, where back steps through its prompts
 * before closing; without it back simply closes the picker.
 */
fun HomeActivity.openCategory(isDefault: Boolean) {
    val intent = Intent(this, CategoryActivity::class.java)
    if (isDefault) intent.putExtra("isdefault", true)
    startActivity(intent)
}
