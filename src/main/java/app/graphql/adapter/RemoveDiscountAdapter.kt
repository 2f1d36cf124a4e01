/*
 * Converts the data of RemoveDiscountFromOrderMutation between JSON and its Data. The one required
 * field, removeDiscountFromOrder, is parsed as a nested object by CartTotalsAdapter.
 */
package app.graphql.adapter

import app.graphql.RemoveDiscountFromOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object RemoveDiscountAdapter: Adapter<RemoveDiscountFromOrderMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveDiscountFromOrderMutation.Data {
        var removeDiscountFromOrder: RemoveDiscountFromOrderMutation.RemoveDiscountFromOrder? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj() handles the nested object's braces. Unlike MeAdapter, no nullable() wraps
                // this chain, so the field is read as a required object.
                0 -> removeDiscountFromOrder = CartTotalsAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break }
        }
        // A response lacking the key throws here, so Data is only built when a result is present.
        if (removeDiscountFromOrder == null) missingField(reader, "removeDiscountFromOrder")
        return RemoveDiscountFromOrderMutation.Data(removeDiscountFromOrder)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveDiscountFromOrderMutation.Data) {
        writer.name("removeDiscountFromOrder")
        CartTotalsAdapter.obj().toJson(writer, customScalarAdapters, value.removeDiscountFromOrder)
    }

    private val RESPONSE_NAMES = listOf("removeDiscountFromOrder")
}
