package app.graphql

import app.graphql.adapter.CompleteOrderAdapter
import app.graphql.adapter.OrderInputWriter
import app.input.CartContactInput
import app.input.GiftRecipientDetails
import app.input.PaymentCredential
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import java.util.Date

/**
 * Only orderCode and contact are plain values, matching the non-null String! and CartContactInput!
 * variables. Every other field is wrapped in Optional, matching its nullable variable, so each
 * argument can be left out on its own.
 */
data class CompleteOrderV2Mutation(
    val orderCode: String,
    val paymentCredential: Optional<PaymentCredential?>,
    val orderOtp: Optional<String?>,
    val address2: Optional<String?>,
    val alertSenderPhone: Optional<Boolean?>,
    val alertRecipientPhone: Optional<Boolean?>,
    val subscriptionIds: Optional<List<String?>?>,
    val deliveryTime: Optional<Date?>,
    val contact: CartContactInput,
    val recipient: Optional<GiftRecipientDetails?>,
    val comment: Optional<String?>,
    val tip: Optional<Double?>,
    val includeSpoon: Optional<Boolean?>
) : Mutation<CompleteOrderV2Mutation.Data> {
    override fun name(): String {
        return "CompleteOrderV2"
    }
    override fun rootField(): CompiledField = compiledRootField("Mutation")

    override fun document(): String {
        return document
    }

    override fun id(): String {
        return "e02b85abc774f781550414d9618375ff38ebed22606578854cf08aa46d12bc23"
    }

    override fun adapter(): Adapter<Data> {
        return CompleteOrderAdapter.obj()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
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
    ) : Mutation.Data

    companion object {
        /**
         * Each variable is passed straight to the argument of the same name. Type pairs: tip is
         * Float and maps to Double, subscriptionIds is a list of nullable String, and deliveryTime
         * is DateTime, held as a java.util.Date.
         */
        val document: String = "mutation CompleteOrderV2(\$orderCode: String!, \$paymentCredential: PaymentCredential, \$orderOtp: String, \$address2: String, \$alertSenderPhone: Boolean, \$alertRecipientPhone: Boolean, \$subscriptionIds: [String], \$deliveryTime: DateTime, \$contact: CartContactInput!, \$recipient: GiftRecipientDetails, \$comment: String, \$tip: Float, \$includeSpoon: Boolean) { completeOrderV2(orderCode: \$orderCode, paymentCredential: \$paymentCredential, orderOtp: \$orderOtp, address2: \$address2, alertSenderPhone: \$alertSenderPhone, alertRecipientPhone: \$alertRecipientPhone, subscriptionIds: \$subscriptionIds, deliveryTime: \$deliveryTime, contact: \$contact, recipient: \$recipient, comment: \$comment, tip: \$tip, includeSpoon: \$includeSpoon) }"

    }
}
