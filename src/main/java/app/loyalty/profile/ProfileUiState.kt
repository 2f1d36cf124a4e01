/*
 * Holds the loyalty and profile values for one screen as an immutable data class, where every
 * field has a default so a bare constructor gives an empty state. The tier getter folds the
 * current points into a 0–99 remainder and maps it to one of ten progress drawables.
 */
package app.loyalty.profile

import androidx.annotation.DrawableRes
import com.syvanix.insomnia.R
import app.user.LoyaltyType
import loyalty.LoyaltyProfile
import loyalty.LoyaltyMetric
import app.checkout.CustomerSubscription
import app.customer.CustomerCard
import kotlin.CharSequence as Disclaimer

/**
 * A default-built state has screenLoading true, loyaltyType EZDINE and studentStatus "No".
 */
data class ProfileUiState(
    val screenLoading: Boolean = true,
    val loading: Boolean = false,
    val loyaltyId: String = "",
    val points: Int = 0,
    val rewards: String = "",
    val pointsUntilNextReward: Int = 0,
    val nextReward: Int = 0,
    val loyaltyProfile: LoyaltyProfile? = null,
    val loyaltyMetrics: List<LoyaltyMetric?>? = null,
    val loyaltyType: LoyaltyType = LoyaltyType.EZDINE,

    // profile
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val telephone: String = "",
    val birthday: String = "",
    val referralCodeTitle: String = "",
    val referralCodeSubTitle: String = "",
    val customerSubscriptions: List<CustomerSubscription> = listOf(),
    val disclaimers: List<Disclaimer> = listOf(),
    val getMyFreeCookie: Boolean = false,
    val referralCode: String = "",
    val studentStatus: String = "No",
    val school: String = "",
    val customerCards: List<CustomerCard> = listOf(),
) {
    // Drawable for the progress within the current block of 100 points, in steps of 10
    @get:DrawableRes
    val tier: Int get() {
        // Repeated subtraction works like points % 100 for non-negative points. Negative points
        // skip the loop and fall into the first branch.
        var tempPoints = points
        while (tempPoints >= 100) tempPoints -= 100

        // The bounds are 10, 20 and so on up to 90. For example, 257 points reduce to 57, which is
        // below 60 and gives tier_progress_5.
        return if (tempPoints < 2 * 5) {
            R.drawable.tier_progress_0
        } else if (tempPoints < 2 * 10) {
            R.drawable.tier_progress_1
        } else if (tempPoints < 2 * 15) {
            R.drawable.tier_progress_2
        } else if (tempPoints < 2 * 20) {
            R.drawable.tier_progress_3
        } else if (tempPoints < 2 * 25) {
            R.drawable.tier_progress_4
        } else if (tempPoints < 2 * 30 ) {
            R.drawable.tier_progress_5
        } else if (tempPoints < 2 * 35 ) {
            R.drawable.tier_progress_6
        } else if (tempPoints < 2 * 40 ) {
            R.drawable.tier_progress_7
        } else if (tempPoints < 2 * 45 ) {
            R.drawable.tier_progress_8
        } else {
            R.drawable.tier_progress_9
        }
    }
}
