package in.quaralix.prep.data.dto.analytics;

/** Event: the pre-roll that followed the summary closed, so the summary screen behind it closes too. */
public class CloseSummaryPreRoll {
}
