/*
 * Records one question's state when a test is paused. It holds a question id, a selected option, a
 * list of SessionInfo time spans and an extra string, serialized under the short keys q, o, t and
 * s by both Moshi and Gson. Values are set only through the constructor and read through getters,
 * since there are no setters.
 */
package in.quaralix.prep.obviren.data.models;

import com.squareup.moshi.Json;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * this class is used to store the user activity in json during a test has been paused
 */
public class PauseTestInfo {

    @Json(name = "q")
    @SerializedName("q")
    private String questionId;

    @Json(name = "o")
    @SerializedName("o")
    private String optionSelected;

    @Json(name = "t")
    @SerializedName("t")
    private ArrayList<SessionInfo> sessionInfo;

    @Json(name = "s")
    @SerializedName("s")
    private String sData = " ";

    public PauseTestInfo(String questionId,String optionSelected,ArrayList<SessionInfo> sessionInfo,String sData){
        this.questionId=questionId;
        this.optionSelected=optionSelected;
        this.sessionInfo=sessionInfo;
        this.sData=sData;
    }

    public String getsData() {
        return sData;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getOptionSelected() {
        return optionSelected;
    }

    public ArrayList<SessionInfo> getSessionInfo() {
        return sessionInfo;
    }
}
