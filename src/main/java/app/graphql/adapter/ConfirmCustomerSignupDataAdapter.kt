/*
 * Reads and writes the confirmCustomerSignup result of ConfirmSignupMutation: a required token
 * string and an optional customer object delegated to CustomerAdapter2. fromJson gathers the keys
 * in any order and checks the required one only after the loop. toJson emits token, then customer.
 */
package app.graphql.adapter

import app.graphql.ConfirmSignupMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ConfirmCustomerSignupDataAdapter: Adapter<ConfirmSignupMutation.ConfirmCustomerSignup> {
    private val RESPONSE_NAMES =
        listOf("token", "customer")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
    ): ConfirmSignupMutation.ConfirmCustomerSignup {
        var token: String? = null
        var customer: ConfirmSignupMutation.Customer? = null
        // Runs until selectName reports that no known key remains.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> customer =
                    CustomerAdapter2.obj().nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // missingField throws, so a response without "token" fails the parse rather than producing
        // an empty token. customer may stay null.
        return ConfirmSignupMutation.ConfirmCustomerSignup(
            token = token ?: missingField(reader, "token"),
            customer = customer
        )
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: ConfirmSignupMutation.ConfirmCustomerSignup,
    ) {
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("customer")
        CustomerAdapter2.obj().nullable()
            .toJson(writer, customScalarAdapters, value.customer)
    }
}
