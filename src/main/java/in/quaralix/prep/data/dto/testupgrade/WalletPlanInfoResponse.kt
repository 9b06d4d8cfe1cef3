package `in`.quaralix.prep.data.dto.testupgrade

/**
 * The wallet plan answer for one plan type; TestUpgradeActivity shows its plans only when the
 * inner model is present.
 */
data class WalletPlanInfoResponse(val walletPlanInfoResponse: WalletPlanInfo?)
