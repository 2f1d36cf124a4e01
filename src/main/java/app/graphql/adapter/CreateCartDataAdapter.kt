/*
 * Reads and writes the top-level data of a create-cart mutation, whose single createCart object is
 * parsed by ShippingMethodAdapter wrapped to accept either a JSON object or null.
 */
package app.graphql.adapter

import app.graphql.CreateCartMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CreateCartDataAdapter : Adapter<CreateCartMutation.Data> {
  private val RESPONSE_NAMES = listOf("createCart")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCartMutation.Data {
    var createCart: CreateCartMutation.CreateCart? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() reads the surrounding braces and nullable() passes a JSON null through as null, so
        // after the loop a null value and an absent key look the same.
        0 -> createCart = ShippingMethodAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both of those cases reach missingField, which throws, so a response without a usable
    // createCart fails instead of producing a Data.
    return CreateCartMutation.Data(
        createCart = createCart ?: missingField(reader, "createCart")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCartMutation.Data) {
    writer.name("createCart")
    ShippingMethodAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.createCart)

  }
}
