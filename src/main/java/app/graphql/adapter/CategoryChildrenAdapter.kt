package app.graphql.adapter

import app.graphql.StoreMenuCategoryProductsQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Reads and writes the JSON of the menu's child categories.
 */

object CategoryChildrenAdapter : Adapter<StoreMenuCategoryProductsQuery.MenuV2> {
    /**
     * Each child category is decoded by ProductCategoryAdapter, so a child missing category fails
     * the whole read.
     */
    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): StoreMenuCategoryProductsQuery.MenuV2 {
        var children: List<StoreMenuCategoryProductsQuery.Child?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Both the children list and its entries may be null; null entries stay in their
                // positions.
                0 -> children =  Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ProductCategoryAdapter)))).read(reader, customScalarAdapters)
                else -> break
            }
        }
        return StoreMenuCategoryProductsQuery.MenuV2(
            children = children
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreMenuCategoryProductsQuery.MenuV2
    ) {
        writer.name("children")
        Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(ProductCategoryAdapter)))).write(writer, customScalarAdapters,
            value.children)

    }

    /**
     * Index 0 in read refers to children.
     */
    private val RESPONSE_NAMES:List<String> = listOf("children")
}
