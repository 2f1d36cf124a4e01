/*
 * Maps the top-level data of ProductQuery: one optional product object whose fields are delegated
 * to ProductDetailsAdapter2.
 */
package app.graphql.adapter

import app.graphql.ProductQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ProductDataAdapter : Adapter<ProductQuery.Data> {
    private val RESPONSE_NAMES = listOf("product")

    // Reads the fields from the response
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductQuery.Data {
        var product: ProductQuery.Product? = null
        // selectName returns 0 only for "product" and anything else ends the loop, so a missing
        // key leaves product null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() outside obj() lets the server send "product": null without failing
                // the parse.
                0 -> product = ProductDetailsAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return ProductQuery.Data(
            product = product
        )
    }

    // Writes the fields back out
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductQuery.Data) {
        // Output always includes the product key, as null when value.product is null.
        writer.name("product")
        ProductDetailsAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
}
