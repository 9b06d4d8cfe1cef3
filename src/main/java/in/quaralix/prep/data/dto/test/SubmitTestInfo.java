package in.quaralix.prep.data.dto.test;

import bg.FieldName;

import java.util.List;

/**
 * Like PauseTestInfo without the "s" field. The keys "q", "o" and "t" match it.
 */
public class SubmitTestInfo {
    @FieldName(name = "q")
    private String questionId;
    @FieldName(name = "o")
    private String optionSelected;
    @FieldName(name = "t")
    private List<SessionInfo> sessionInfo;

    public SubmitTestInfo(String questionId, String optionSelected,List<SessionInfo> sessionInfo){
        this.questionId = questionId;
        this.optionSelected = optionSelected;
        this.sessionInfo = sessionInfo;
    }

}
