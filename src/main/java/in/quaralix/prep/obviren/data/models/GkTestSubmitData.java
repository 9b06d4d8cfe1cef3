/*
 * Holds the payload for submitting a finished quiz: a quiz id, a map of string keys to string
 * values, the time taken and a total. Each field maps to a lowercase JSON key for both Moshi and
 * Gson, so either library reads and writes the same names. The fields are public and also have
 * plain getters and setters.
 */
package in.quaralix.prep.obviren.data.models;

import com.squareup.moshi.Json;

import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

public class GkTestSubmitData {

    @Json(name = "quizid")
    @SerializedName("quizid")
    public int quizId;

    @Json(name = "quizinfo")
    @SerializedName("quizinfo")
    public HashMap<String, String> quizInfoMap;

    @Json(name = "timetaken")
    @SerializedName("timetaken")
    public long timeTaken;

    @Json(name = "total")
    @SerializedName("total")
    public int total;

    /**
     * The argument order differs from the field order: the map is the last argument but the second
     * field.
     */
    public GkTestSubmitData(int quizId, long timeTaken, int total, HashMap<String, String> quizInfoMap) {
        this.quizId = quizId;
        this.quizInfoMap = quizInfoMap;
        this.timeTaken = timeTaken;
        this.total = total;
    }

    public int getQuizId() {
        return quizId;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public HashMap<String, String> getQuizInfoMap() {
        return quizInfoMap;
    }

    public void setQuizInfoMap(HashMap<String, String> quizInfoMap) {
        this.quizInfoMap = quizInfoMap;
    }

    public long getTimeTaken() {
        return timeTaken;
    }

    public void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
