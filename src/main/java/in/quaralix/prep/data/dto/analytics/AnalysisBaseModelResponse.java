package in.quaralix.prep.data.dto.analytics;

/** The analysis of one attempt as the server sends it. */
public class AnalysisBaseModelResponse {
    public final AnalysisBaseModel analysisBaseModel;

    public AnalysisBaseModelResponse(AnalysisBaseModel analysisBaseModel) {
        this.analysisBaseModel = analysisBaseModel;
    }
}
