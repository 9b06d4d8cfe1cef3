package listeners;

import in.quaralix.prep.data.dto.test.TestAppModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/** Receives the counts that TestStatisticsTask works out over a test's questions. */
public interface TestResultListener {
    /** Summary-only runs: the section that holds the current question. */
    void onSectionIndexReady(int sectionIndex);

    /** Per-section and total counts: answered, skipped, marked, correct, wrong and unanswered. */
    void onStatisticsReady(HashMap<String, Integer> answeredByKey, HashMap<String, Integer> skippedByKey,
                           HashMap<String, Integer> favoriteByKey, HashMap<String, Integer> correctByKey,
                           HashMap<String, Integer> wrongByKey, HashMap<String, Integer> unansweredByKey,
                           LinkedHashMap<String, ArrayList<TestAppModel>> questionsByKey,
                           int favoriteCount, int totalAnswered, int answeredCount, int totalAttempted,
                           int correctCount, int wrongCount, int skippedCount,
                           HashMap<String, Integer> totalByKey, int totalCount, int sectionIndex);
}
