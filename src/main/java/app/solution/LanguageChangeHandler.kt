/*
 * Reloads the solution WebView in the language at position, but only when LargeDataHandler says
 * language should be observed and the question's testInfo[1] list has more than one entry.
 * Question and passage HTML come from the response's panes when the question names a known pane,
 * otherwise from testInfo[1] alone. Both are stored on the fragment, and the expanded flag picks
 * what is shown. Any failure restores the fragment's previous HTML fields.
 */
package app.solution

import android.view.View
import app.binding.SolutionQuestionBinding
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

class LanguageChangeHandler(
    private val fragment: SolutionFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (LargeDataHandler.getInstance()!!.shouldObserveLanguage()) {
            // Saved so the outer catch can roll the fragment back if any later step throws.
            val previousPassageHtml = fragment.passageHtml
            val previousQuestionHtml = fragment.questionHtml
            try {
                val testInfo =
                    LargeDataHandler.getInstance()!!.currentQuestionInfo!![fragment.questionPosition]!!.testInfo
                // With one or no entries there is nothing to switch between, so the method does
                // nothing.
                if ((testInfo[1] as ArrayList<String?>).size > 1) {
                    // Stays false unless the pane branch below assigns both fields, and it decides
                    // whether the fallback path runs.
                    var processedPanes = false
                    if ((testInfo[4] as ArrayList<String?>).size > 0) {
                        if (LargeDataHandler.getInstance()!!.testManipulation!!.response.panes != null) {
                            val paneId = (testInfo[4] as ArrayList<String?>)[0]
                            if (LargeDataHandler.getInstance()!!.testManipulation!!.response.panes
                                    .get(paneId) != null
                            ) {
                                // In this branch testInfo[1] supplies the passage and the pane
                                // entry supplies the question.
                                fragment.passageHtml = if ((testInfo[1] as ArrayList<String?>).size > 1) {
                                    (testInfo[1] as ArrayList<String>)[position]
                                } else {
                                    (testInfo[1] as ArrayList<String?>)[0]
                                }
                                val paneSize =
                                    LargeDataHandler.getInstance()!!.testManipulation!!.response.panes
                                        .get(paneId)!!.size
                                // The pane's entry at position is used only when the pane has more
                                // than one entry and its entry at languageType is non-empty;
                                // otherwise entry 0 is used, so a one-entry pane always yields
                                // entry 0.
                                fragment.questionHtml = if (paneSize > 1 &&
                                    LargeDataHandler.getInstance()!!.testManipulation!!.response.panes
                                        .get(paneId)!![LargeDataHandler.getInstance()!!.languageType]
                                        .length > 0
                                ) {
                                    LargeDataHandler.getInstance()!!.testManipulation!!.response.panes
                                        .get(paneId)!![position]
                                } else {
                                    LargeDataHandler.getInstance()!!.testManipulation!!.response.panes
                                        .get(paneId)!![0]
                                }
                                processedPanes = true
                            }
                        }
                    }
                    if (!processedPanes) {
                        // Without a matching pane there is no passage, and testInfo[1] supplies
                        // the question HTML instead.
                        fragment.passageHtml = null
                        fragment.questionHtml = if ((testInfo[1] as ArrayList<String?>).size > 1) {
                            (testInfo[1] as ArrayList<String>)[position]
                        } else {
                            (testInfo[1] as ArrayList<String?>)[0]
                        }
                    }
                    try {
                        val passageHtml = fragment.passageHtml;
                        if (passageHtml != null && (passageHtml.length > 0)) {
                            // questionHtml becomes the question followed by the passage, joined by
                            // newlines. trimIndent drops the blank first and last lines and any
                            // indent common to all lines.
                            fragment.questionHtml =
                                ("\n                    "
                                        + fragment.questionHtml
                                        + "\n                    "
                                        + fragment.passageHtml
                                        + "\n                    ").trimIndent()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val binding = fragment.binding as SolutionQuestionBinding
                    val passHtml = fragment.passageHtml;
                    if ((passHtml != null) && (passHtml.length > 0)) {
                        // Expanded shows the combined question-and-passage HTML, while collapsed
                        // shows only the passage.
                        val passHtml2 = if (fragment.isExpanded)
                            fragment.questionHtml
                        else
                            fragment.passageHtml
                        if (passHtml2 != null) {
                            binding.webView.loadDataWithBaseURL(
                                "file:///android_asset/",
                                passHtml2,
                                "text/html",
                                "UTF-8",
                                null
                            )
                        }
                    } else {
                        val questionHtml = fragment.questionHtml
                        if (questionHtml != null) {
                            binding.webView.loadDataWithBaseURL(
                                "file:///android_asset/",
                                questionHtml,
                                "text/html",
                                "UTF-8",
                                null
                            )
                        }
                        // With no passage there is nothing to expand, so the toggle is hidden.
                        binding.expandCollapseLayout.visibility = View.GONE
                    }
                    // Replaced on every language change so the client refreshes the options for
                    // this position once the page finishes loading.
                    binding.webView.webChromeClient =
                        SolutionWebChromeClient(fragment, position)
                }
            } catch (_: Exception) {
                fragment.passageHtml = previousPassageHtml
                fragment.questionHtml = previousQuestionHtml
            }
        }
    }
}
