/*
 * Supplies one QuestionFragment page per question to a ViewPager, taking the page count from the
 * TestModuleDataHandler singleton. The gkMode flag switches between the date-based quiz's qdata
 * list and the tests list, and it is also handed to each page.
 */
package app.quiz.pager

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.dialogs2.TestModuleDataHandler
import app.mitaza.QuestionFragment

class QuizPagerAdapter(fm: FragmentManager, context: Context, val gkMode: Boolean) :
    FragmentStatePagerAdapter(fm, 0) {


    override fun getCount(): Int {
        return if (gkMode) {

            // Null or empty qdata gives zero pages.
            if(TestModuleDataHandler.getInstance().quizOnDate?.qdata.isNullOrEmpty()){
                0
            }else {
                TestModuleDataHandler.getInstance().quizOnDate?.qdata?.size!!
            }

        } else {
            // This mode expects tests to be loaded; a null list throws here.
            TestModuleDataHandler.getInstance().tests?.size!!
        }
    }


    override fun getItem(position: Int): Fragment {
        // Each page gets only its position and mode as arguments, under "positionAdaptor" and
        // "is_gk".
        return QuestionFragment().apply {
            arguments = Bundle().apply {
                putInt("positionAdaptor",position)
                putBoolean("is_gk",gkMode)
            }
        }

    }


    override fun getPageTitle(position: Int): CharSequence {
        // GK pages are titled by their zero-based position. Other pages show the questionIndex of
        // tests[position % size], so with 10 tests position 12 maps to tests[2], and a null value
        // prints as "null".
        return if (gkMode) {
            (position).toString()
        } else {
            ("" + (TestModuleDataHandler.getInstance().tests?.get(position.rem(
                TestModuleDataHandler.getInstance()?.tests?.size!!))?.questionIndex))
        }
    }
    override fun getItemPosition(`object`: Any): Int {
        // -2 is PagerAdapter.POSITION_NONE, so each notifyDataSetChanged makes the pager drop and
        // recreate every page.
        return -2
    }
}
