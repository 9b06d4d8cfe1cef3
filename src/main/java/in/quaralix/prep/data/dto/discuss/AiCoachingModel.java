package in.quaralix.prep.data.dto.discuss;

import bg.k_2;

/**
 * Both fields stay null until set; aiUrl is named ai_url in k_2.
 */
public class AiCoachingModel {


    @k_2(name = "heading")
    public String heading;

    @k_2(name = "ai_url")
    public String aiUrl;
}
