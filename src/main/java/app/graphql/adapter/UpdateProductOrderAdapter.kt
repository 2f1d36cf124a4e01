package app.graphql.adapter

import app.graphql.UpdateProductOrderMutation
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.FieldErrors
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Reads and writes the JSON of the product order update result.
 */

object UpdateProductOrderAdapter : Adapter<UpdateProductOrderMutation.Data> {
    /**
     * updateProductOrder is required: if the key is absent, read fails through
     * FieldErrors.fieldMissing.
     */
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateProductOrderMutation.Data {
        var updateProductOrder: UpdateProductOrderMutation.UpdateProductOrder? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The true flag passed to obj is repeated in write so both directions treat the
                // object the same way.
                0 -> updateProductOrder = Adapters.obj(TypenameWrapperAdapter, true).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateProductOrderMutation.Data(
            updateProductOrder = updateProductOrder ?: FieldErrors.fieldMissing(reader, "updateProductOrder")
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateProductOrderMutation.Data
    ) {
        writer.name("updateProductOrder")
        Adapters.obj(TypenameWrapperAdapter, true).write(writer, customScalarAdapters, value.updateProductOrder)

    }

    /**
     * Index 0 in read maps to updateProductOrder.
     */
    private val RESPONSE_NAMES:List<String> = listOf("updateProductOrder")
}
