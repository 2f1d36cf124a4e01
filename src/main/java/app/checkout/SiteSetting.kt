package app.checkout

/**
 * Only name is required; value and countryId may be null.
 */
data class SiteSetting(
    val name: String,
    val value: String?,
    val countryId: Int?
)
