/*
 * No defaults; code may hold null, but a present phone cannot.
 */
package app.input

import com.apollographql.apollo.api.Optional
data class PhoneNumber(
    val code: Optional<kotlin.String?>,
    val phone: Optional<kotlin.String>,
)
