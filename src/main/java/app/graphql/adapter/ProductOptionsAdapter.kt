/*
 * Converts an option group of a preset product. Unlike the other adapters nothing here is
 * required, so {} gives OptionGroup(null, null). toJson uses the same wrapper chain as fromJson,
 * so a round trip keeps null entries in place.
 */
package app.graphql.adapter

import app.graphql.ProductPresetsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads a group of options; both id and the list are nullable, and so are the entries inside it.
 */
object ProductOptionsAdapter : Adapter<ProductPresetsQuery.OptionGroup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductPresetsQuery.OptionGroup {
        var id: Int? = null
        var options: List<ProductPresetsQuery.Option?>? = null

        // The labelled break leaves the while loop, just as the unlabelled breaks do in the other
        // adapters.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // Wrapping order matters: the inner nullable() allows null entries, list() reads
                // the array, and the outer nullable() allows the whole array to be null. For
                // example, [null, {...}] gives a two-element list whose first entry is null.
                1 -> options = CartItemAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return ProductPresetsQuery.OptionGroup(id, options)
    }

    /**
     * Always writes both names, with JSON null for a missing id or list.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductPresetsQuery.OptionGroup) {
        writer.name("id")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("options")
        CartItemAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.options)
    }

    /**
     * Although it is declared last, this property is initialised when the object is created,
     * before any fromJson call.
     */
    private val RESPONSE_NAMES = listOf("id", "options")
}
