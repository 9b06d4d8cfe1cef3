package `in`.quaralix.prep.data.dto.referral

/**
 * Wraps the referral page model; ReferralActivity shows it only when it is non-null.
 */
data class ReferralCodeModelResponse(val referralCodeModel: ReferralCodeModel?)
