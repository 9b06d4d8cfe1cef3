package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json

/** The wallet shown in the home toolbar: the balance text, its icon, and the seconds left on its offer timer. */
data class WalletInfo(
    @Json(name = "amount") val amount: String? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "time") val time: Long? = null,
)

data class WalletInfoResponse(val walletInfoResponse: WalletInfo?)
