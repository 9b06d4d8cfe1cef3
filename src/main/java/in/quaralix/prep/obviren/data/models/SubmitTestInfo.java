/*
 * Carries one question's answer for submission: the question id, the selected option and its
 * SessionInfo time spans, under the JSON keys q, o and t. It has the same fields as PauseTestInfo
 * minus the s field, and it has no getters.
 */
package in.quaralix.prep.obviren.data.models;

import com.squareup.moshi.Json;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SubmitTestInfo {

    @Json(name = "q")
    @SerializedName("q")
    private String questionId;

    @Json(name = "o")
    @SerializedName("o")
    private String optionSelected;

    @Json(name = "t")
    @SerializedName("t")
    private ArrayList<SessionInfo> sessionInfo;

    public SubmitTestInfo(String questionId,String optionSelected,ArrayList<SessionInfo> sessionInfo){
        this.questionId=questionId;
        this.optionSelected=optionSelected;
        this.sessionInfo=sessionInfo;
    }

}
