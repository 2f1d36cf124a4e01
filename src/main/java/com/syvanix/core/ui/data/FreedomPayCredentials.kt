package com.syvanix.core.ui.data

import com.squareup.moshi.JsonClass

/**
 * The card credentials the FreedomPay hosted fields hand back (read by
 * FreedomPayCredentialsJsonAdapter). Ported from the decompiled
 * insomnia.feature.checkout.ui.model.FreedomPayCredentials: the first ten fields are required,
 * saveCredentials defaults to false.
 */
data class FreedomPayCredentials(
    val containerElementId: String,
    val credentials: List<String>,
    val data: Data,
    val issuer: String,
    val paymentMethodId: Int,
    val paymentProcessorId: Int,
    val paymentProcessorName: String,
    val paymentProcessorPaymentMethodIdentifier: String,
    val sessionKey: String,
    val summary: String,
    val saveCredentials: Boolean = false,
) {
    /** Read by FreedomPayCredentials_DataJsonAdapter, which Moshi finds through @JsonClass. */
    @JsonClass(generateAdapter = true)
    data class Data(
        val cardHolderName: String,
        val expirationDate: String,
        val postcode: String,
    )
}
