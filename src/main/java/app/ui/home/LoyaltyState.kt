/*
 * Models loyalty data from one of two providers; each payload may be null.
 */
package app.ui.home

import loyalty.Loyalty
import loyalty.LoyaltyProfile

sealed class LoyaltyState {

    data class Ezdine(
        val loyalty: Loyalty?,
    ) : LoyaltyState()

    data class Punchh(
        val loyaltyProfile: LoyaltyProfile?,
    ) : LoyaltyState()
}
