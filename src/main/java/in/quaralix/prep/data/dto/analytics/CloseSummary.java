package in.quaralix.prep.data.dto.analytics;

/** Event: the solutions screen closed, so the summary screen behind it closes too. */
public class CloseSummary {
}
