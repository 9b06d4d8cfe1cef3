package in.quaralix.prep.data.dto.analytics;

/**
 * One legend row of a two-bar graph: who the bar stands for, its colour resource and its value.
 */
public class IndicatorData {

    public String indicatorName;
    public int indicatorColor;
    public double indicatorValue;

    public IndicatorData(String indicatorName, int indicatorColor, double indicatorValue) {
        this.indicatorName = indicatorName;
        this.indicatorColor = indicatorColor;
        this.indicatorValue = indicatorValue;
    }
}
