package in.quaralix.prep.data.dto.test;

import java.util.LinkedHashMap;

/** The counts the submit dialog shows, and the answers that a submit sends (question id to answer). */
public class TestDialogInfo {
    private final int attempted;
    private final int fav;
    private final int unattemped;
    private final LinkedHashMap<String, SubmitTestInfo> submitMap;

    public TestDialogInfo(int attempted, int fav, int unattemped, LinkedHashMap<String, SubmitTestInfo> submitMap) {
        this.attempted = attempted;
        this.fav = fav;
        this.unattemped = unattemped;
        this.submitMap = submitMap;
    }

    public int getAttempted() {
        return attempted;
    }

    public int getFav() {
        return fav;
    }

    public int getUnattemped() {
        return unattemped;
    }

    public LinkedHashMap<String, SubmitTestInfo> getSubmitMap() {
        return submitMap;
    }
}
