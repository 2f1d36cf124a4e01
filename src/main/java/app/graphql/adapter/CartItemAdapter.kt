package app.graphql.adapter

import app.graphql.RecentOrderQuery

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
        0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> quantity = Adapters.NullableIntAdapter.read(reader, customScalarAdapters)
        2 -> price = Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters)
        // product is nullable; a non-null value is read by TitleAdapter.
        3 -> product = Adapters.nullable(Adapters.obj(TitleAdapter)).read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only id is checked; an item without quantity, price or product is still built.
    if (id == null) {
      FieldErrors.missingField(reader, "id")
    }
    return RecentOrderQuery.Item(id, quantity, price, product)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentOrderQuery.Item) {
    writer.name("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("quantity")
    Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.quantity)
    writer.name("price")
    Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.price)
    writer.name("product")
    // Uses the same adapter chain as read so the item round-trips unchanged.
    Adapters.nullable(Adapters.obj(TitleAdapter)).write(writer, customScalarAdapters, value.product)
  }
}
