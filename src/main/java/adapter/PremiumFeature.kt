package adapter

/**
 * One row of the free-versus-premium table. A yes/no feature uses inFree and inPremium; any other
 * feature shows freeValue and premiumValue as text.
 */
class PremiumFeature(
    val title: String,
    val isYesNo: Boolean,
    val inFree: Boolean = false,
    val inPremium: Boolean = false,
    val freeValue: String = "",
    val premiumValue: String = ""
)
