/*
 * Splits a list of test questions into sections, each a run of consecutive entries with the same
 * key, and counts per section and overall off the main thread. Mode 0 counts answered, skipped and
 * favourite questions, using questionIndexesByKey to decide which unselected questions count. Mode
 * 1 counts correct, wrong and unattempted answers against each question's expected value. Both
 * modes record which section holds the question at questionIndex. doInBackground writes the public
 * fields, and onPostExecute hands them to the listener, or only the section index when
 * showSummaryOnly is set.
 */
package app.testresult;

import android.os.AsyncTask;

import app.dialogs.AppConstants;

import in.quaralix.prep.data.dto.test.TestAppModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import listeners.TestResultListener;

public class TestStatisticsTask extends AsyncTask<Void, Void, Void> {

    public ArrayList<TestAppModel> testList;
    /**
     * For each key, the question indexes stored as strings; mode 0 matches them against "" +
     * index.
     */
    public LinkedHashMap<String, ArrayList<String>> questionIndexesByKey;

    public HashMap<String, Integer> answeredCountByKey = new HashMap<>();
    public HashMap<String, Integer> skippedCountByKey = new HashMap<>();
    public HashMap<String, Integer> favoriteCountByKey = new HashMap<>();
    public HashMap<String, Integer> totalCountByKey = new HashMap<>();
    public LinkedHashMap<String, ArrayList<TestAppModel>> questionsByKey = new LinkedHashMap<>();
    /**
     * Totals across all sections. In doInBackground, locals with the same names shadow several of
     * these, so totals are written through this.
     */
    public int totalAnswered = 0, answeredCount = 0, favoriteCount = 0, totalAttempted = 0;
    public int correctCount = 0, wrongCount = 0, skippedCount = 0;
    public HashMap<String, Integer> correctCountByKey = new HashMap<>();
    public HashMap<String, Integer> wrongCountByKey = new HashMap<>();
    public HashMap<String, Integer> unansweredCountByKey = new HashMap<>();
    public int totalCount = 0;
    /**
     * Incremented at each key change and never reset; an AsyncTask runs once, so it starts from 0.
     */
    public int sectionIndex = 0;

    public int questionIndex;
    public int currentSectionIndex = 0;
    public int mode;
    public boolean showSummaryOnly;

    public TestResultListener listener;


    public TestStatisticsTask(ArrayList<TestAppModel> mod, LinkedHashMap<String, ArrayList<String>> questionIndexesByKey, TestResultListener listener,
                              int mode, int questionIndex, boolean showSummaryOnly) {
        this.testList = mod;
        this.listener = listener;
        this.questionIndexesByKey = questionIndexesByKey;
        this.mode = mode;
        this.questionIndex = questionIndex;
        this.showSummaryOnly = showSummaryOnly;
    }

    @Override
    public Void doInBackground(Void... voids) {
        try {
            // An empty or null list throws here. The catch below swallows it, and the listener
            // still receives the empty maps and zero totals.
            String key = testList.get(0).getKey();
            questionsByKey.clear();

            ArrayList<TestAppModel> tempQuestionsList = new ArrayList<>();
            if (mode == 0) {
                // Per-section counts of answered, skipped and favourite questions
                totalAnswered = 0;
                answeredCount = 0;
                favoriteCount = 0;
                totalAttempted = 0;
                // Per-section counters, reset at each key change, shadowing the fields of the same
                // names.
                int answeredCount = 0, skippedCount = 0, favoriteCount = 0, totalCount = 0;
                for (int i = 0; i < testList.size(); i++) {
                    // On a key change, the finished section's counts are stored first, then a new
                    // run starts with this question. A key that reappears after a different key
                    // starts a new run whose counts overwrite the earlier entry.
                    if (key.equals(testList.get(i).getKey())) {
                        tempQuestionsList.add(testList.get(i));
                    } else {
                        answeredCountByKey.put(key, answeredCount);
                        skippedCountByKey.put(key, skippedCount);
                        favoriteCountByKey.put(key, favoriteCount);
                        questionsByKey.put(key, tempQuestionsList);
                        totalCountByKey.put(key, totalCount);
                        // The field accumulates each section's total; the last section is added in
                        // the final-item block.
                        this.totalCount += totalCount;

                        tempQuestionsList = new ArrayList<>();
                        tempQuestionsList.add(testList.get(i));
                        key = testList.get(i).getKey();

                        answeredCount = 0;
                        skippedCount = 0;
                        favoriteCount = 0;
                        totalCount = 0;
                        sectionIndex++;
                    }
                    // With keys A, A, B and questionIndex equal to the third question's index,
                    // currentSectionIndex becomes 1; with no match it stays 0.
                    if (questionIndex == testList.get(i).getQuestionIndex()) {
                        currentSectionIndex = sectionIndex;
                    }
                    if (testList.get(i).isFavorite()) {
                        favoriteCount++;
                        this.favoriteCount++;
                    }
                    if (testList.get(i).getSelectionOption() > -1) {
                        answeredCount++;
                        totalCount++;
                        totalAnswered++;
                        totalAttempted++;
                    } else {
                        // Unselected question. A favourite counts as skipped whenever its key has
                        // an index list, and a non-favourite only if its index is listed, so a
                        // listed favourite is counted once. A listed question also adds to
                        // this.answeredCount and totalAttempted, which the local answeredCount
                        // does not.
                        if (questionIndexesByKey.get(testList.get(i).getKey()) != null) {

                            if (testList.get(i).isFavorite()) {
                                totalCount++;
                                skippedCount++;
                            }

                            if (questionIndexesByKey.get(testList.get(i).getKey()).contains("" + testList.get(i).getQuestionIndex()) == true) {
                                if (testList.get(i).isFavorite() == false) {
                                    totalCount++;
                                    skippedCount++;
                                }
                                this.answeredCount++;
                                totalAttempted++;
                            }
                        } else if (testList.get(i).getSelectionOption() == -1) {
                            if (testList.get(i).isFavorite()) {
                                totalCount++;
                                skippedCount++;
                            }
                        }
                    }
                    // No key change follows the last question, so its section is stored here.
                    if (i == testList.size() - 1) {
                        questionsByKey.put(key, tempQuestionsList);
                        answeredCountByKey.put(key, answeredCount);
                        skippedCountByKey.put(key, skippedCount);
                        favoriteCountByKey.put(key, favoriteCount);
                        totalCountByKey.put(key, totalCount);
                        this.totalCount += totalCount;
                    }
                }

            } else if (mode == 1) {
                // Per-section counts of correct, wrong and unattempted answers
                correctCount = 0;
                wrongCount = 0;
                skippedCount = 0;
                // There is no local skippedCount here, so the field counts unattempted answers
                // overall while the local unansweredCount counts them per section.
                int correctCount = 0, wrongCount = 0, unansweredCount = 0;
                for (int i = 0; i < testList.size(); i++) {
                    if (key.equals(testList.get(i).getKey())) {
                        tempQuestionsList.add(testList.get(i));
                    } else {
                        correctCountByKey.put(key, correctCount);
                        wrongCountByKey.put(key, wrongCount);
                        unansweredCountByKey.put(key, unansweredCount);
                        questionsByKey.put(key, tempQuestionsList);
                        tempQuestionsList = new ArrayList<>();
                        tempQuestionsList.add(testList.get(i));
                        key = testList.get(i).getKey();
                        correctCount = 0;
                        wrongCount = 0;
                        unansweredCount = 0;
                        sectionIndex++;
                    }
                    int qb=testList.get(i).getQuestionIndex();
                    if (questionIndex == testList.get(i).getQuestionIndex()) {
                        currentSectionIndex = sectionIndex;
                    }
                    // The expected value is the first item of getTestInfo().get(6). This match is
                    // checked first, so an answer equal to it counts as correct even if it also
                    // equals the unattempted status. A null answer throws and leaves partial
                    // results.
                    if (testList.get(i).getAnswer().equalsIgnoreCase(((ArrayList) testList.get(i).getTestInfo().get(6)).get(0).toString())) {
                        correctCount++;
                        this.correctCount++;
                    } else {
                        if (testList.get(i).getAnswer().equalsIgnoreCase(AppConstants.unattemptedStatus)) {
                            unansweredCount++;
                            skippedCount++;
                        } else {
                            wrongCount++;
                            this.wrongCount++;
                        }
                    }
                    // Mode 1 never fills totalCountByKey or the mode-0 maps, so those reach the
                    // listener empty.
                    if (i == testList.size() - 1) {
                        questionsByKey.put(key, tempQuestionsList);
                        correctCountByKey.put(key, correctCount);
                        wrongCountByKey.put(key, wrongCount);
                        unansweredCountByKey.put(key, unansweredCount);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Runs on the main thread after doInBackground, so the listener reads the fields only once
     * they are complete.
     */
    @Override
    public void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        if (listener != null) {
            if (showSummaryOnly) {
                listener.onSectionIndexReady(currentSectionIndex);
            } else {
                listener.onStatisticsReady(answeredCountByKey, skippedCountByKey, favoriteCountByKey,
                        correctCountByKey, wrongCountByKey, unansweredCountByKey, questionsByKey,
                        favoriteCount, totalAnswered, answeredCount, totalAttempted,
                        correctCount, wrongCount, skippedCount, totalCountByKey, totalCount, currentSectionIndex);
            }
        }
    }
}
