/*
 * Describes one payment credential for an order; only paymentMethodId is required, as a plain
 * non-null Int with no default.
 */
package app.input

import com.apollographql.apollo.api.Optional
/**
 * Other fields default to Absent; credentials may be a null list but never holds null entries.
 */
data class PaymentCredential(
    val saveCredentials: Optional<kotlin.Boolean?> = Optional.Absent,
    val paymentMethodId: kotlin.Int,
    val credential: Optional<kotlin.String?> = Optional.Absent,
    val securityCode: Optional<kotlin.String?> = Optional.Absent,
    val `data`: Optional<app.input.CardInput?> = Optional.Absent,
    val paymentProcessorId: Optional<kotlin.Int?> = Optional.Absent,
    val credentials: Optional<List<kotlin.String>?> = Optional.Absent,
    val sessionKey: Optional<kotlin.String?> = Optional.Absent,
    val issuer: Optional<kotlin.String?> = Optional.Absent,
    val summary: Optional<kotlin.String?> = Optional.Absent,
)
