/*
 * Models one quiz question parsed from JSON: its text, option strings, solution, correct option
 * index and the final answer under the selopt key. selectedOption and lastTime have no JSON
 * annotation and are changed only through their setters.
 */
package in.quaralix.prep.obviren.data.models;

import com.squareup.moshi.Json;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class QuizDataModel {

    @Json(name = "qtext")
    @SerializedName("qtext")
    private String qtext;

    @Json(name = "opts")
    @SerializedName("opts")
    private List<String> opts;

    @Json(name = "soln")
    @SerializedName("soln")
    private String soln;

    @Json(name = "copt")
    @SerializedName("copt")
    private int copt;

    /**
     * Starts at -1 and keeps that value when the JSON has no selopt key, because parsing only
     * overwrites keys that are present.
     */
    @Json(name = "selopt")
    @SerializedName("selopt")
    private int finalAnswer=-1;

    /**
     * Not mapped to JSON; it also starts at -1 and changes only through setSelectedOption.
     */
    private int selectedOption = -1;

    private long lastTime=0;



    /**
     * Boxes the primitive copt as an Integer; setCopt unboxes its argument, so passing null to it
     * throws NullPointerException.
     */
    public Integer getCopt() {
        return copt;
    }

    public int getFinalAnswer() {

        return finalAnswer;
    }

    public long getLastTime() {
        return lastTime;
    }

    public List<String> getOpts() {
        return opts;
    }

    public String getQtext() {
        return qtext;
    }

    public int getSelectedOption() {
        return selectedOption;
    }

    public String getSoln() {
        return soln;
    }

    public void setCopt(Integer copt) {
        this.copt = copt;
    }

    public void setFinalAnswer(int finalAnswer) {
        this.finalAnswer = finalAnswer;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setQtext(String qtext) {
        this.qtext = qtext;
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }

    public void setSoln(String soln) {

        this.soln = soln;
    }
}
