/*
 * Converts a customer object from a GraphQL response to Order.Customer and back, handing its
 * cards, contacts and loyalty keys to CardAdapter, ContactAdapter and RewardsAdapter through
 * obj(), which opens and closes each nested object. fromJson collects ten keys in any order, then
 * requires firstname, lastname and email; id, the phone fields and the nested data may be missing
 * or null. toJson writes all ten keys back in list order, so its output can be read again by
 * fromJson.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes [Order.Customer] response objects, including their cards, contacts and loyalty data.
 */
object UserAdapter : Adapter<Order.Customer> {
    /**
     * Ten names at indices 0..9 match the when branches in fromJson; the JSON key id fills
     * customerId.
     */
    private val RESPONSE_NAMES = listOf("id", "cards", "contacts", "firstname", "lastname", "telephone", "phoneTelephone", "prefixTelephone", "loyalty", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Customer {
        var customerId: String? = null
        var cards: List<Order.Card?>? = null
        var contacts: List<Order.Contact?>? = null
        var firstname: String? = null
        var lastname: String? = null
        var telephone: String? = null
        var phoneTelephone: String? = null
        var prefixTelephone: String? = null
        var loyalty: Order.Loyalty? = null
        var email: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // id is read with NullableStringAdapter, so unlike the names and email, a customer
                // without an id is accepted.
                0 -> customerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // cards and contacts are nullable lists of nullable objects: a null list gives
                // null, and a null entry stays in place, so [{...}, null] yields two elements.
                1 -> cards = CardAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                2 -> contacts = ContactAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                3 -> firstname = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> lastname = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> telephone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> phoneTelephone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> prefixTelephone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // A null loyalty value becomes null without calling RewardsAdapter; an object
                // there must carry rewards or RewardsAdapter throws.
                8 -> loyalty = RewardsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                9 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // missingField throws for the first absent key in this order, so a response missing both
        // lastname and email reports lastname.
        if (firstname == null) missingField(reader, "firstname")
        if (lastname == null) missingField(reader, "lastname")
        if (email == null) missingField(reader, "email")

        return Order.Customer(
            customerId = customerId,
            cards = cards,
            contacts = contacts,
            firstname = firstname,
            lastname = lastname,
            telephone = telephone,
            phoneTelephone = phoneTelephone,
            prefixTelephone = prefixTelephone,
            loyalty = loyalty,
            email = email
        )
    }

    /**
     * Nested lists and loyalty are written through the same wrapped adapters used for reading, so
     * null lists, null entries and null loyalty come out as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Customer) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.customerId)

        writer.name("cards")
        CardAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.cards)

        writer.name("contacts")
        ContactAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.contacts)

        writer.name("firstname")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstname)

        writer.name("lastname")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastname)

        writer.name("telephone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.telephone)

        writer.name("phoneTelephone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneTelephone)

        writer.name("prefixTelephone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.prefixTelephone)

        writer.name("loyalty")
        RewardsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loyalty)

        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
}
