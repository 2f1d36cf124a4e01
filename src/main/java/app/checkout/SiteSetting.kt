package app.checkout

/**
 * Only name is required; value and countryId may be null.
 */
data class SiteSetting(
    val name: String,
    val value: String?,
    val countryId: Int?
) {
    /** The setting's name, as the checkout view models read it. */
    val key: String get() = name
}
