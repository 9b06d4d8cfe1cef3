/*
 * Supplies one SolutionFragment per question to a ViewPager, reading every count, title and
 * position from the LargeDataHandler singleton. isTestMode chooses the source list,
 * currentQuestionInfo in test mode and quizOnDateModel.qdata otherwise. Each call reads the list
 * again, so its size must match between getCount and later getItem calls.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.solution.SolutionFragment

import `in`.quaralix.prep.data.manipulation.LargeDataHandler

internal class QuizPagerAdapter @SuppressLint("WrongConstant")
/**
 * The literal 1 passed to FragmentStatePagerAdapter is its behavior flag for resuming only the
 * current fragment; a null manager throws here.
 */
constructor(manager: FragmentManager?, context: Context?, var isTestMode: Boolean) : FragmentStatePagerAdapter(manager!!, 1) {

    override fun getCount(): Int {
        return if (isTestMode) LargeDataHandler.getInstance()?.currentQuestionInfo!!.size else LargeDataHandler.getInstance()?.quizOnDateModel?.qdata!!.size
    }


    override fun getPageTitle(position: Int): CharSequence {
        // Test mode titles a page with the question's index, the other mode with its question
        // text; position is reduced modulo the list size first.
        return if (isTestMode) LargeDataHandler.getInstance()?.currentQuestionInfo?.get(position % LargeDataHandler.getInstance()!!.currentQuestionInfo!!.size)?.questionIndex.toString() + "" else LargeDataHandler.getInstance()?.quizOnDateModel?.qdata?.get(position % LargeDataHandler.getInstance()!!.quizOnDateModel?.qdata!!.size)?.qtext + ""
    }

    override fun getItem(position: Int): Fragment {
        val realPosition: Int
        if (isTestMode) {
            // For non-negative positions this equals position % size; with 5 questions, position 7
            // gives (5 + 7) % 5 % 5 = 2.
            realPosition = (LargeDataHandler.getInstance()?.currentQuestionInfo?.size!! + position) % LargeDataHandler.getInstance()!!.currentQuestionInfo!!.size % LargeDataHandler.getInstance()!!.currentQuestionInfo!!.size

            return SolutionFragment.newInstance(realPosition, LargeDataHandler.getInstance()!!.currentQuestionInfo!!.size, isTestMode)
        } else {
            realPosition = (LargeDataHandler.getInstance()?.quizOnDateModel?.qdata?.size!! + position) % LargeDataHandler.getInstance()!!.quizOnDateModel?.qdata!!.size % LargeDataHandler.getInstance()?.quizOnDateModel?.qdata!!.size

            return SolutionFragment.newInstance(realPosition, LargeDataHandler.getInstance()!!.quizOnDateModel?.qdata!!.size, isTestMode)
        }
    }
}
