/*
 * Maps the updateCustomer object returned by the update-customer mutation, which holds only the
 * optional allowPushNotifications flag. UpdateCustomerAdapter calls it inside obj() and nullable()
 * wrappers.
 */
package app.graphql.adapter

import app.graphql.UpdateCustomerMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PushSettingsAdapter : Adapter<UpdateCustomerMutation.UpdateCustomer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateCustomerMutation.UpdateCustomer {
      var allowPushNotifications: Boolean? = null
      // selectName passes over any field not named in RESPONSE_NAMES, so only
      // allowPushNotifications is kept. If that field never appears, the flag stays null.
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> allowPushNotifications = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return UpdateCustomerMutation.UpdateCustomer(allowPushNotifications)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateCustomerMutation.UpdateCustomer
    ) {
      writer.name("allowPushNotifications")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPushNotifications)
    }

    private val RESPONSE_NAMES = listOf("allowPushNotifications")
}
