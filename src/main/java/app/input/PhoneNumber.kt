package app.input

import api.Optional

/**
 * phone may be absent but never null, while code may be a present null.
 */
data class PhoneNumber(
    val code: Optional<kotlin.String?>,
    val phone: Optional<kotlin.String>,
)
