/*
 * Writes the cardId variable of RemoveCustomerCardMutation into a JSON object that is already
 * open.
 */
package app.graphql.adapter

import app.graphql.RemoveCustomerCardMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object CardIdInputAdapter {
    fun write(writer: JsonWriter, value: RemoveCustomerCardMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Only the name and the string value are emitted; the braces are left to the caller.
        writer.name("cardId")
        StringAdapter.toJson(writer, customScalarAdapters, value.cardId)
    }
}
