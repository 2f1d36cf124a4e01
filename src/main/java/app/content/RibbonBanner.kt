/*
 * Holds banner colors, text, promo code, url, a hasTimer flag and a Long expires value.
 */
package app.content

data class RibbonBanner(
    val mainBackgroundColor: String,
    val mainText: String,
    val mainTextColor: String,
    val promoCode: String,
    val promoCodeTextColor: String,
    val hasTimer: Boolean,
    val timerTextColor: String,
    val expires: Long,
    val url: String
)
