/*
 * Converts a card object in a GraphQL JSON response to Order.Card and back. fromJson reads keys in
 * any order into local variables, then rejects the object if a required key never appeared; toJson
 * writes all seven keys in a fixed order. Neither method opens or closes the JSON object itself:
 * the obj() wrapper that UserAdapter puts around this adapter does that.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Reads and writes [Order.Card] response objects.
 */
object CardAdapter : Adapter<Order.Card> {
    /**
     * A name's position in this list is the number selectName returns, so the when branches in
     * fromJson depend on this order; inserting a name in the middle would shift every later
     * branch.
     */
    private val RESPONSE_NAMES = listOf("transactionId", "last4", "exp", "cardType", "favorite", "paymentMethodId", "paymentProcessorId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Card {
        var transactionId: String? = null
        var last4: String? = null
        var exp: String? = null
        var cardType: String? = null
        var favorite: Boolean? = null
        var paymentMethodId: String? = null
        var paymentProcessorId: String? = null

        // Each known key fills one variable, and a repeated key overwrites the earlier value; any
        // result outside 0..6 ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> transactionId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> last4 = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> exp = StringAdapter.fromJson(reader, customScalarAdapters)
                // cardType, paymentMethodId and paymentProcessorId accept JSON null and may also
                // be absent; they stay null either way.
                3 -> cardType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> favorite = BooleanAdapter.fromJson(reader, customScalarAdapters)
                5 -> paymentMethodId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> paymentProcessorId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws, so an object lacking transactionId, last4, exp or favorite fails
        // here instead of producing a Card; the three optional fields are not checked.
        if (transactionId == null) missingField(reader, "transactionId")
        if (last4 == null) missingField(reader, "last4")
        if (exp == null) missingField(reader, "exp")
        if (favorite == null) missingField(reader, "favorite")

        return Order.Card(
            transactionId = transactionId,
            last4 = last4,
            exp = exp,
            cardType = cardType,
            favorite = favorite,
            paymentMethodId = paymentMethodId,
            paymentProcessorId = paymentProcessorId
        )
    }

    /**
     * Writes every field, null ones included, so the output carries all seven keys in
     * RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Card) {
        writer.name("transactionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.transactionId)

        writer.name("last4")
        StringAdapter.toJson(writer, customScalarAdapters, value.last4)

        writer.name("exp")
        StringAdapter.toJson(writer, customScalarAdapters, value.exp)

        writer.name("cardType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardType)

        writer.name("favorite")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.favorite)

        writer.name("paymentMethodId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentMethodId)

        writer.name("paymentProcessorId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentProcessorId)
    }
}
