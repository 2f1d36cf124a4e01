/*
 * Describes an error payload with six properties, none with a default value, each bound to a JSON
 * key of the same name.
 */
package com.syvanix.core.ui.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks for an adapter class named after this type with
 * JsonAdapter appended.
 */
@JsonClass(generateAdapter = true)
data class FreedomPayError(
    @Json(name = "containerElementId")
    val containerElementId: String,
    @Json(name = "errors")
    val errors: List<String>,
    @Json(name = "paymentMethodId")
    val paymentMethodId: Int,
    @Json(name = "paymentProcessorId")
    val paymentProcessorId: Int,
    @Json(name = "paymentProcessorName")
    val paymentProcessorName: String,
    @Json(name = "paymentProcessorPaymentMethodIdentifier")
    val paymentProcessorPaymentMethodIdentifier: String
)
