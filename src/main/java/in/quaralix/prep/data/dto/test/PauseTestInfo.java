package in.quaralix.prep.data.dto.test;

import bg.FieldName;

import java.util.List;

/**
 * Uses the same short keys as SubmitTestInfo, plus "s" for sData.
 */
public class PauseTestInfo {
    @FieldName(name = "q")
    private String questionId;
    @FieldName(name = "o")
    private String optionSelected;
    @FieldName(name = "s")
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

    @FieldName(name = "t")
    private List<SessionInfo> sessionInfo;

    public PauseTestInfo(String questionId, String optionSelected,List<SessionInfo> sessionInfo,String sData){
        this.questionId = questionId;
        this.optionSelected = optionSelected;
        this.sessionInfo = sessionInfo;
        this.sData = sData;
    }

}
