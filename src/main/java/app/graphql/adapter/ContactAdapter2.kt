/*
 * Maps the customer object of a sign-up mutation response to SignUpMutation.Customer and back.
 * fromJson fills six locals from the reader. Once no further listed name matches, it requires that
 * firstname, lastname and email were present before constructing the result; id, phone and code
 * may be missing or null. toJson writes all six fields in the same order as RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.SignUpMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ContactAdapter2 : Adapter<SignUpMutation.Customer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignUpMutation.Customer {
        var id: String? = null
        var firstname: String? = null
        var lastname: String? = null
        var phone: String? = null
        var code: String? = null
        var email: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // firstname, lastname and email use the non-null StringAdapter, unlike the other
                // three strings.
                1 -> firstname = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> lastname = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // The checks run in this order and missingField throws on the first failure,
                    // so a response lacking both lastname and email reports only lastname.
                    if (firstname == null) {
                        missingField(reader, "firstname")
                    }
                    if (lastname == null) {
                        missingField(reader, "lastname")
                    }
                    if (email == null) {
                        missingField(reader, "email")
                    }
                    // By this point each required local has passed its check, so the constructor
                    // receives non-null firstname, lastname and email.
                    return SignUpMutation.Customer(
                        id, firstname, lastname, phone, code, email)
                }
            }
        }
    }

    /**
     * The caller supplies the surrounding object braces; null values are written as JSON null
     * rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpMutation.Customer) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("firstname")
        StringAdapter.toJson(writer, customScalarAdapters, value.firstname)
        writer.name("lastname")
        StringAdapter.toJson(writer, customScalarAdapters, value.lastname)
        writer.name("phone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
        writer.name("code")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)
    }

    /**
     * Position in this list is the branch number used in fromJson.
     */
    private val RESPONSE_NAMES = listOf("id", "firstname", "lastname", "phone", "code", "email")
}
