package app.graphql.adapter

import app.graphql.RecentOrderQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Maps an order item; only "id" is required, while quantity, price and product may be null.
 */
object CartItemAdapter : Adapter<RecentOrderQuery.Item> {
  private val FIELD_NAMES = listOf("id", "quantity", "price", "product")

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentOrderQuery.Item) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentOrderQuery.Item {
    var id: String? = null
    var quantity: Int? = null
    var price: Double? = null
    var product: RecentOrderQuery.Product? = null
    loop@ while (true) {
      // Index 0 to 3 follow FIELD_NAMES order: id, quantity, price, product.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.read(reader, customScalarAdapters)
        1 -> quantity = NullableIntAdapter.read(reader, customScalarAdapters)
        2 -> price = NullableDoubleAdapter.read(reader, customScalarAdapters)
        // product is nullable; a non-null value is read by TitleAdapter.
        3 -> product = TitleAdapter.obj().nullable().read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only id is checked; an item without quantity, price or product is still built.
    if (id == null) {
      missingField(reader, "id")
    }
    return RecentOrderQuery.Item(id, quantity, price, product)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentOrderQuery.Item) {
    writer.name("id")
    StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("quantity")
    NullableIntAdapter.write(writer, customScalarAdapters, value.quantity)
    writer.name("price")
    NullableDoubleAdapter.write(writer, customScalarAdapters, value.price)
    writer.name("product")
    // Uses the same adapter chain as read so the item round-trips unchanged.
    TitleAdapter.obj().nullable().write(writer, customScalarAdapters, value.product)
  }
}
