/*
 * Holds an optional payment credential and button type, both defaulting to Absent.
 */
package app.input

import com.apollographql.apollo.api.Optional
data class OrderParamsInput(
    val paymentCredential: Optional<app.input.PaymentCredential?> = Optional.Absent,
    val buttonType: Optional<kotlin.String?> = Optional.Absent,
)
