/*
 * Pager adapter that counts and titles its pages from the TestModuleDataHandler singleton. In gk
 * mode it reads quizOnDate's qdata, and otherwise it reads the tests list. Each page is a new
 * QuizSolutionFragment that receives its position and gkMode through its arguments.
 */
package app.quiz.pager

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.dialogs2.TestModuleDataHandler
import app.mitaza.QuizSolutionFragment

/**
 * The manager must not be null, because the !! throws on null.
 */
class QuizPagerAdapter2(manager: FragmentManager?, context: Context?, var gkMode: Boolean) :
    FragmentStatePagerAdapter(manager!!, 0) {

    override fun getCount(): Int {
        return if (gkMode) {
            // A null or empty qdata gives zero pages, so the !! on size only runs when the list
            // has items.
            if (!TestModuleDataHandler.getInstance().quizOnDate?.qdata.isNullOrEmpty()) {
                TestModuleDataHandler.getInstance().quizOnDate?.qdata?.size!!
            } else 0
        } else {
            TestModuleDataHandler.getInstance().tests.size
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        if (gkMode) {
            // A null qtext becomes the text "null" through toString.
            return TestModuleDataHandler.getInstance().quizOnDate?.qdata?.get(position)?.qtext.toString()
        } else {
            return TestModuleDataHandler.getInstance().tests[position].questionIndex.toString()
        }
    }

    override fun getItem(position: Int): Fragment {
        val quizSolutionFragment = QuizSolutionFragment()
        val bundle = Bundle()
        bundle.putInt("positionAdaptor", position)
        bundle.putBoolean("type_gk", gkMode)
        quizSolutionFragment.arguments = bundle
        return quizSolutionFragment
    }

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a changed
     * gkMode or changed singleton data appears on screen.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
