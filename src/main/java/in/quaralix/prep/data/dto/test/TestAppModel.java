/*
 * Per-question state for a test screen: position and id, a content list, answer and edited-answer
 * text, selection, favorite, expand and edit flags, optional speed-test timing, and a growing list
 * of session time spans. The three argument constructors each fill a different subset of fields,
 * and every other field keeps its default until a setter changes it. Session spans only
 * accumulate: setSessionData adds one span and setPauseSession adds many, and getAllSessionData
 * returns the same list they append to.
 */
package in.quaralix.prep.data.dto.test;

import app.dialogs.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class TestAppModel {
    private boolean isFavorite = false;
    /**
     * Stays -1 until setSelectionOption stores an index.
     */
    private int selectedOption = -1;
    private int questionIndex = 0;
    /**
     * Created empty and never replaced, so the session setters can append without a null check.
     */
    private List<SessionInfo> sessionTimeList = new ArrayList<>();


    public String answer;
    private List<Object> testDataArrayList;

    public boolean isEditable;
    public boolean isExpanded;

    private String questionId;
    public String key;
    public String edittedAnser = "";

    public int totalPosition;

    public String editAnswer;

    public double speedTime;
    public int speedSectionSize;

    // Speed test constructor

    public TestAppModel(int totalPosition, String key, List<Object> testDataArrayList, int questionIndex, String passage_qid, boolean isExpand, String editAnswer, double speedWast, int sectionSize) {
        this.testDataArrayList = testDataArrayList;
        this.questionIndex = questionIndex;
        this.questionId = passage_qid;
        this.key = key;
        this.totalPosition = totalPosition;
        this.isExpanded = isExpand;
        this.editAnswer = editAnswer;

        // The speedWast argument is stored as speedTime; the other two constructors leave it at
        // 0.0 and speedSectionSize at 0.
        this.speedTime = speedWast;
        this.speedSectionSize = sectionSize;
    }

    /**
     * Leaves answer null and isEditable false, so getAnswer falls back to the unattempted status
     * for this form.
     */
    public TestAppModel(int totalPosition, String key, List<Object> testDataArrayList, int questionIndex, String passage_qid, boolean isExpand, String editAnswer) {
        this.testDataArrayList = testDataArrayList;
        this.questionIndex = questionIndex;
        this.questionId = passage_qid;
        this.key = key;
        this.totalPosition = totalPosition;
        this.isExpanded = isExpand;
        this.editAnswer = editAnswer;

    }

    /**
     * Stores answer and isEditable but leaves editAnswer null.
     */
    public TestAppModel(int totalPosition, String key, List<Object> testDataArrayList, int questionIndex, String qid, String answer, boolean isExpand, boolean isEditable) {
        this.testDataArrayList = testDataArrayList;
        this.questionIndex = questionIndex;
        this.questionId = qid;
        this.key = key;
        this.totalPosition = totalPosition;
        this.answer = answer;
        this.isExpanded = isExpand;
        this.isEditable = isEditable;

    }

    /**
     * Leaves key, questionId and the content list null, and questionIndex and totalPosition at 0.
     */
    public TestAppModel() {
    }

    public List<SessionInfo> getAllSessionData() {
        return sessionTimeList;
    }

    /**
     * A null answer is replaced with AppConstants.unattemptedStatus and stored. Calling
     * setAnswer(null) therefore makes the next getAnswer return that status again.
     */
    public String getAnswer() {
        if (answer == null) {
            answer = AppConstants.unattemptedStatus;
        }
        return answer;
    }

    public String getEditAnswer() {
        return editAnswer;
    }

    public String getEdittedAnser() {
        return edittedAnser;
    }

    public boolean getExpanded() {
        return isExpanded;
    }

    public String getKey() {
        return key;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public int getSelectionOption() {
        return selectedOption;
    }

    public int getSpeedSectionSize() {
        return speedSectionSize;
    }

    public double getSpeedTime() {
        return speedTime;
    }

    /**
     * Returns the list passed to the constructor, not a copy, so changes made through it reach
     * this model.
     */
    public List<Object> getTestInfo() {
        return testDataArrayList;
    }

    public int getTotalPosition() {
        return totalPosition;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public boolean isFavorite() {
        return isFavorite;
    }


    public void setAnswer(String option) {
        this.answer = option;
    }

    public void setEditAnswer(String editAnswer) {
        this.editAnswer = editAnswer;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setEditableAnswer(String option) {
        this.edittedAnser = option;
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
    }

    public void setMarked(boolean table) {
        this.isFavorite = table;
    }

    /**
     * Appends instead of replacing, so earlier spans remain. A null argument makes
     * ArrayList.addAll throw NullPointerException.
     */
    public void setPauseSession(List<SessionInfo> sessionInfo) {
        sessionTimeList.addAll(sessionInfo);
    }

    public void setSelectionOption(int option) {
        this.selectedOption = option;
    }

    /**
     * The parameter shadows the field, so this. is required here. Each call adds one SessionInfo
     * built from the list's first two elements.
     */
    public void setSessionData(ArrayList<String> sessionTimeList) {
        this.sessionTimeList.add(new SessionInfo(sessionTimeList));
    }
}
