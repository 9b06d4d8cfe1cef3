/*
 * Wraps one SkvSummaryModel: an error text or a recorded answer's summary.
 */
package `in`.quaralix.prep.data.dto.spokenenglishsummary

class SkvSummaryModelResponse(val skvSummaryModelResponse: SkvSummaryModel)
