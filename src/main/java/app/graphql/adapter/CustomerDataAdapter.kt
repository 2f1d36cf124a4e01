/*
 * Reads and writes the signup result object, which wraps a single nullable customer, and delegates
 * the customer's own fields to ContactAdapter2.
 */
package app.graphql.adapter

import app.graphql.SignUpMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CustomerDataAdapter : Adapter<SignUpMutation.SignupCustomerV2> {
    private val RESPONSE_NAMES = listOf("customer")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignUpMutation.SignupCustomerV2 {
        var customer: SignUpMutation.Customer? = null
        // Loops while selectName matches "customer" (index 0), and any other result stops reading.
        // A missing customer key yields a result with customer = null rather than an error.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> customer = ContactAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return SignUpMutation.SignupCustomerV2(
            customer = customer
        )
    }

    // Writes the fields back out
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpMutation.SignupCustomerV2) {
        // Always writes the customer key, with JSON null when value.customer is null.
        writer.name("customer")
        ContactAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.customer)
    }
}
