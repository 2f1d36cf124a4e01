package app.graphql.adapter

import app.graphql.UpdateProductOrderMutation
import app.order.OrderAdapter

/**
 * Reads "__typename" first, then reads the order fragment's fields from the same JSON object.
 */
object TypenameWrapperAdapter : Adapter<UpdateProductOrderMutation.UpdateProductOrder> {
  private val FIELD_NAMES = listOf("__typename")

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProductOrderMutation.UpdateProductOrder) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateProductOrderMutation.UpdateProductOrder {
    var typename: String? = null
    loop@ while (true) {
      // Only "__typename" is matched here; the loop stops at the first name not in FIELD_NAMES.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment fields are read from the same object again
    reader.rewind()
    // This must follow the rewind, otherwise OrderAdapter would start after the fields already
    // consumed.
    val orderFields = OrderAdapter.fromJson(reader, customScalarAdapters)
    // Checked after the fragment read, so a missing typename is reported only once the whole
    // object has been read.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    return UpdateProductOrderMutation.UpdateProductOrder(typename, orderFields)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateProductOrderMutation.UpdateProductOrder) {
    writer.name("__typename")
    StringAdapter.write(writer, customScalarAdapters, value.typename)
    // The fragment fields are written into the same object as "__typename", matching how read
    // takes them from one object.
    OrderAdapter.write(writer, customScalarAdapters, value.orderFields)
  }
}
