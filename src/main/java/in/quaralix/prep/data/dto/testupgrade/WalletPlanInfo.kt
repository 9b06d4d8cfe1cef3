package `in`.quaralix.prep.data.dto.testupgrade

/**
 * Each plan is a list of strings: element 0 is the plan name (the tab text) and element 1 the
 * payment page URL that the plan's PaymentFragment loads.
 */
data class WalletPlanInfo(val planList: List<List<String>?>? = null)
