/*
 * Describes one quiz as received in JSON: question count, quiz id, the list of QuizDataModel
 * questions, allotted time as a string, total, a done flag and the time taken. submitUrl has no
 * JSON annotation, so it gets a value only through setSubmitUrl after parsing.
 */
package in.quaralix.prep.obviren.data.models;

import com.squareup.moshi.Json;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuizOnDateModel {

    @Json(name = "numques")
    @SerializedName("numques")
    private Integer numques;

    @Json(name = "quizid")
    @SerializedName("quizid")
    public int quizId;

    @Json(name = "qdata")
    @SerializedName("qdata")
    private List<QuizDataModel> qdata;

    @Json(name = "timeallotted")
    @SerializedName("timeallotted")
    private String timeallotted;

    @Json(name = "total")
    @SerializedName("total")
    public int total;

    public String submitUrl;

    /**
     * Read through getTestStatus; the JSON key is done while the Java field is testOver.
     */
    @Json(name = "done")
    @SerializedName("done")
    private int  testOver;

    /**
     * Stored as an int here, whereas GkTestSubmitData holds timetaken as a long.
     */
    @Json(name = "timetaken")
    @SerializedName("timetaken")
    public int timeTaken;

    public Integer getNumques() {
        return numques;
    }

    public List<QuizDataModel> getQdata() {
        return qdata;
    }

    public int getQuizId() {
        return quizId;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public int getTestStatus() {
        return testOver;
    }

    public String getTimeallotted() {
        return timeallotted;
    }

    public void setNumques(Integer numques) {
        this.numques = numques;
    }

    public void setQdata(List<QuizDataModel> qdata) {
        this.qdata = qdata;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    public void setTimeallotted(String timeallotted) {
        this.timeallotted = timeallotted;
    }
}
