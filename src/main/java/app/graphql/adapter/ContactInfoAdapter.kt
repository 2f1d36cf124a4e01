/*
 * Converts the sender contact of an order update, four nullable strings, between JSON and
 * UpdateOrderMutation.Sender. DeliveryInfoAdapter calls it through obj().nullable() for its sender
 * field.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ContactInfoAdapter : Adapter<UpdateOrderMutation.Sender> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateOrderMutation.Sender {
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var email: String? = null

        // Every field is optional, so nothing is validated after the loop. A missing key keeps its
        // null default, and an empty object yields a Sender with all four values null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return UpdateOrderMutation.Sender(firstName, lastName, phone, email)
    }

    /**
     * Always writes all four names, including those whose value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateOrderMutation.Sender) {
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }

    /**
     * selectName compares names exactly, so the camel-case firstName and lastName here must be
     * spelled this way. They differ from the lowercase firstname and lastname that ContactAdapter2
     * matches.
     */
    private val RESPONSE_NAMES = listOf("firstName", "lastName", "phone", "email")
}
