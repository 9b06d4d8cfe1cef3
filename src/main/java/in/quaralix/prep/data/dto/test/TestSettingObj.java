package in.quaralix.prep.data.dto.test;

import bg.FieldName;

import java.util.List;

public class TestSettingObj {
    @FieldName(name="tt")
    public String totalTimeString;

    @FieldName(name="ttint")
    public long totalTime;

    @FieldName(name = "no")
    public int numberOfOptions;


    @FieldName(name = "languages")
    public List<String> languages;

    /**
     * cwmap and totalOriginalTime carry no FieldName key.
     */
    public List<String> cwmap;

    public long totalOriginalTime;


    @FieldName(name = "nq")
    public int numberOfQuestion;
}
