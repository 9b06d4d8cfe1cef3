/*
 * Moshi-mapped record of one question's state when a test is paused: the question id, the selected
 * option, a list of session time spans and an extra string, serialized under the short JSON keys
 * q, o, t and s. The constructor fixes every value and the getters only read them; there are no
 * setters.
 */
package in.quaralix.prep.data.dto.test;

import com.squareup.moshi.Json;

import java.util.List;

public class PauseTestInfo {
    @Json(name = "q")
    private String questionId;
    @Json(name = "o")
    private String optionSelected;
    @Json(name = "s")
    private String sData = " ";

    public String getOptionSelected() {
        return optionSelected;
    }

    public String getQuestionId() {
        return questionId;
    }

    public List<SessionInfo> getSessionInfo() {
        return sessionInfo;
    }

    public String getsData() {
        return sData;
    }

    @Json(name = "t")
    private List<SessionInfo> sessionInfo;

    public PauseTestInfo(String questionId, String optionSelected,List<SessionInfo> sessionInfo,String sData){
        this.questionId = questionId;
        this.optionSelected = optionSelected;
        this.sessionInfo = sessionInfo;
        this.sData = sData;
    }

}
