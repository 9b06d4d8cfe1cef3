package app.quiz.pager

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.i0_2
import app.dialogs2.TestModuleDataHandler
import app.mitaza.QuizSolutionFragment

/**
 * gkMode picks the data source: quizOnDate's qdata when true, otherwise the tests list. Every
 * override below branches on it.
 */
class QuizPagerAdapter2(manager: FragmentManager?, context: Context?, var gkMode: Boolean) :
    i0_2(manager, 0) {

    override fun c(): Int {
        return if (gkMode) {
            // A null quizOnDate, a null qdata or an empty qdata all give a count of zero.
            if (!TestModuleDataHandler.getInstance().quizOnDate?.qdata.isNullOrEmpty()) {
                TestModuleDataHandler.getInstance().quizOnDate?.qdata?.size!!
            } else 0
        } else {
            TestModuleDataHandler.getInstance().tests.size
        }
    }

    override fun e(position: Int): CharSequence {
        if (gkMode) {
            return TestModuleDataHandler.getInstance().quizOnDate?.qdata?.get(position)?.qtext.toString()
        } else {
            return TestModuleDataHandler.getInstance().tests[position].questionIndex.toString()
        }
    }

    override fun n(position: Int): Fragment? {
        // A new fragment is built for each call. Its arguments carry only the position and the
        // gkMode flag, not the question itself.
        val quizSolutionFragment = QuizSolutionFragment()
        val bundle = Bundle()
        bundle.putInt("positionAdaptor", position)
        bundle.putBoolean("type_gk", gkMode)
        quizSolutionFragment.arguments = bundle
        return quizSolutionFragment
    }

    override fun d(`object`: Any): Int {
        return POSITION_NONE
    }
}
