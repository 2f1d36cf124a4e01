/*
 * Reads and writes the top-level data of the sign-up mutation. That data holds one optional
 * signupCustomerV2 object, which is delegated to CustomerDataAdapter through obj().nullable().
 */
package app.graphql.adapter

import app.graphql.SignUpMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SignupMutationAdapter : Adapter<SignUpMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignUpMutation.Data {
        var signupCustomerV2: SignUpMutation.SignupCustomerV2? = null

        // If the key is absent, the loop ends at once and Data is built with a null
        // signupCustomerV2; no field is required.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> signupCustomerV2 = CustomerDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return SignUpMutation.Data(signupCustomerV2)
    }

    /**
     * Always emits the signupCustomerV2 name, writing JSON null when the value is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignUpMutation.Data) {
        writer.name("signupCustomerV2")
        CustomerDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signupCustomerV2)
    }

    private val RESPONSE_NAMES = listOf("signupCustomerV2")
}
