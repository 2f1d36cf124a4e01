package app.graphql

import app.graphql.adapter.CompleteOrderAdapter
import app.graphql.adapter.OrderInputWriter
import app.input.CartContactInput
import input.GiftRecipientDetails
import input.PaymentCredential

/**
 * Only orderCode and contact are plain values, matching the non-null String! and CartContactInput!
 * variables. Every other field is wrapped in M2.B_2, matching its nullable variable, so each
 * argument can be left out on its own.
 */
data class CompleteOrderV2Mutation(
    val orderCode: String,
    val paymentCredential: M2.B_2<PaymentCredential?>,
    val orderOtp: M2.B_2<String?>,
    val address2: M2.B_2<String?>,
    val alertSenderPhone: M2.B_2<Boolean?>,
    val alertRecipientPhone: M2.B_2<Boolean?>,
    val subscriptionIds: M2.B_2<List<String>?>,
    val deliveryTime: M2.B_2<String?>,
    val contact: CartContactInput,
    val recipient: M2.B_2<GiftRecipientDetails?>,
    val comment: M2.B_2<String?>,
    val tip: M2.B_2<Double?>,
    val includeSpoon: M2.B_2<Boolean?>
) : M2.w_2<CompleteOrderV2Mutation.Data> {
    override fun name(): String {
        return "CompleteOrderV2"
    }

    override fun c(): String {
        return document
    }

    override fun b(): String {
        return "e02b85abc774f781550414d9618375ff38ebed22606578854cf08aa46d12bc23"
    }

    override fun a(): M2.a_2<Data> {
        return M2.b_2.d(CompleteOrderAdapter, false, 1, null)
    }

    override fun d(
        writer: Q2.g_2,
        customScalarAdapters: M2.k_2,
        withDefaults: Boolean
    ) {
        OrderInputWriter.writeOrderInput(writer, this, customScalarAdapters, withDefaults)
    }

    /**
     * completeOrderV2 returns a scalar Boolean, so the document has no selection set and Data
     * holds only that flag.
     */
    data class Data(
        val completeOrderV2: Boolean
    ) : M2.z_2.a_2

    companion object {
        /**
         * Each variable is passed straight to the argument of the same name. Type pairs: tip is
         * Float and maps to Double, subscriptionIds is a list of nullable String, and deliveryTime
         * is DateTime but is held as a String.
         */
        val document: String = "mutation CompleteOrderV2(\$orderCode: String!, \$paymentCredential: PaymentCredential, \$orderOtp: String, \$address2: String, \$alertSenderPhone: Boolean, \$alertRecipientPhone: Boolean, \$subscriptionIds: [String], \$deliveryTime: DateTime, \$contact: CartContactInput!, \$recipient: GiftRecipientDetails, \$comment: String, \$tip: Float, \$includeSpoon: Boolean) { completeOrderV2(orderCode: \$orderCode, paymentCredential: \$paymentCredential, orderOtp: \$orderOtp, address2: \$address2, alertSenderPhone: \$alertSenderPhone, alertRecipientPhone: \$alertRecipientPhone, subscriptionIds: \$subscriptionIds, deliveryTime: \$deliveryTime, contact: \$contact, recipient: \$recipient, comment: \$comment, tip: \$tip, includeSpoon: \$includeSpoon) }"

    }
}
