/*
 * Reads and writes the result of an order update, UpdateOrderMutation.UpdateOrder, which carries
 * delivery settings plus nested sender and recipient contacts. fromJson reads scalars directly. It
 * delegates sender to ContactInfoAdapter and recipient to PersonalInfoAdapter, each wrapped with
 * obj() for the object braces and nullable() so a JSON null gives null. Only comment is mandatory;
 * every other field may be absent.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object DeliveryInfoAdapter : Adapter<UpdateOrderMutation.UpdateOrder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOrderMutation.UpdateOrder {
        var deliveryTime: String? = null
        // Boolean? keeps three states: true, false, or not given/null.
        var includeSpoon: Boolean? = null
        var shippingAddress2: String? = null
        var comment: String? = null
        var sender: UpdateOrderMutation.Sender? = null
        var recipient: UpdateOrderMutation.Recipient? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deliveryTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> includeSpoon = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> shippingAddress2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // comment is the only field read with a non-null adapter, matching the
                // missingField check below.
                3 -> comment = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> sender = ContactInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                5 -> recipient = PersonalInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // A response without a comment key never sets this local, so missingField
                    // throws here instead of an UpdateOrder being built.
                    if (comment == null) {
                        missingField(reader, "comment")
                    }
                    return UpdateOrderMutation.UpdateOrder(
                        deliveryTime, includeSpoon, shippingAddress2, comment, sender, recipient)
                }
            }
        }
    }

    /**
     * Field order follows RESPONSE_NAMES, and nested objects use the same adapters and wrappers as
     * reading, so fromJson can read back what this writes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOrderMutation.UpdateOrder) {
        writer.name("deliveryTime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryTime)
        writer.name("includeSpoon")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.includeSpoon)
        writer.name("shippingAddress2")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.shippingAddress2)
        writer.name("comment")
        StringAdapter.toJson(writer, customScalarAdapters, value.comment)
        writer.name("sender")
        ContactInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sender)
        writer.name("recipient")
        PersonalInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recipient)
    }

    /**
     * Position in this list is the when branch index in fromJson.
     */
    private val RESPONSE_NAMES = listOf("deliveryTime", "includeSpoon", "shippingAddress2", "comment", "sender", "recipient")
}
