/*
 * Bundles a payment method id with optional credential, security code, contact data, processor,
 * session, issuer and summary fields, plus a save flag.
 */
package app.checkout

data class PaymentCredentialsDetails(
    val saveCredentials: Boolean = false,
    val paymentMethodId: Int,
    val credential: String? = null,
    val securityCode: String? = null,
    val data: ContactModel? = null,
    val paymentProcessorId: Int? = null,
    val credentials: List<String>? = null,
    val sessionKey: String? = null,
    val issuer: String? = null,
    val summary: String? = null
)
