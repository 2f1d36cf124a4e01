package app.graphql.adapter

import app.graphql.UpdateProductOrderMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Reads and writes the JSON of the product order update result.
 */

object UpdateProductOrderAdapter : Adapter<UpdateProductOrderMutation.Data> {
    /**
     * updateProductOrder is required: if the key is absent, fromJson fails through
     * missingField.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateProductOrderMutation.Data {
        var updateProductOrder: UpdateProductOrderMutation.UpdateProductOrder? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The true flag passed to obj is repeated in toJson so both directions treat the
                // object the same way.
                0 -> updateProductOrder = TypenameWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateProductOrderMutation.Data(
            updateProductOrder = updateProductOrder ?: missingField(reader, "updateProductOrder")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateProductOrderMutation.Data
    ) {
        writer.name("updateProductOrder")
        TypenameWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.updateProductOrder)

    }

    /**
     * Index 0 in fromJson maps to updateProductOrder.
     */
    private val RESPONSE_NAMES:List<String> = listOf("updateProductOrder")
}
