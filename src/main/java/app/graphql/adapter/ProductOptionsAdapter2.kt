/*
 * Converts one preset of ProductPresetsQuery to and from JSON. A preset has a nullable title, a
 * nullable image and a nullable list of option groups, and each group is read by
 * ProductOptionsAdapter. fromJson fills the three locals as their names are matched, in whatever
 * order the response lists them. It builds the Preset once no more wanted names are found.
 */
package app.graphql.adapter

import app.graphql.ProductPresetsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ProductOptionsAdapter2 : Adapter<ProductPresetsQuery.Preset> {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list means
     * changing the when branches to match.
     */
    private val RESPONSE_NAMES = listOf("title", "image", "optionGroups")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductPresetsQuery.Preset {
        var title: String? = null
        var image: String? = null
        var optionGroups: List<ProductPresetsQuery.OptionGroup?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Both the list and each group in it may be null. For example, [{...}, null] gives
                // a list holding one OptionGroup and one null.
                2 -> optionGroups = ProductOptionsAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ProductPresetsQuery.Preset(
            title = title,
            image = image,
            optionGroups = optionGroups
        )
    }

    // Writes the fields back out
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductPresetsQuery.Preset) {
        // All three keys are written in this order even when their values are null.
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("image")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
        writer.name("optionGroups")
        ProductOptionsAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.optionGroups)
    }
}
