/*
 * Converts a contact object from a GraphQL response to Order.Contact and back. All four fields are
 * optional and fromJson has no required-field check, so missing or null keys just leave nulls.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes [Order.Contact] response objects.
 */
object ContactAdapter : Adapter<Order.Contact> {
    /**
     * The list position is the index selectName returns; the first entry, id, fills contactId.
     */
    private val RESPONSE_NAMES = listOf("id", "firstName", "lastName", "phone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Contact {
        var contactId: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null

        // Loops until selectName returns a value outside 0..3; an empty object yields a Contact
        // whose fields are all null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contactId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Order.Contact(
            contactId = contactId,
            firstName = firstName,
            lastName = lastName,
            phone = phone
        )
    }

    /**
     * Renames contactId back to id, so this output can be read again by fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Contact) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.contactId)

        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

        writer.name("lastName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    }
}
