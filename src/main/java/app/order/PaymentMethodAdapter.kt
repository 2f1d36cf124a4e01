/*
 * Maps a store payment method JSON object to Order.StorePaymentMethod and back. fromJson collects
 * the eight fields by name in any order, requires only id and reads the nested paymentMethod
 * through IdTitleAdapter. toJson writes all eight names in list order, JSON null included.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Reads and writes one payment method of the order's store; only id is required.
 */
object PaymentMethodAdapter : Adapter<Order.StorePaymentMethod> {
  /**
   * Indices in this list are the when branches in fromJson; reordering or inserting a name means
   * renumbering those branches.
   */
  private val RESPONSE_NAMES = listOf("id", "paymentMethodId", "storeId", "active", "paymentMethod", "iconUrlPath", "isEmbeddedHtml", "embeddedLink")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.StorePaymentMethod {
    var id: String? = null
    var paymentMethodId: Int? = null
    var storeId: Int? = null
    var active: Boolean? = null
    var paymentMethod: Order.PaymentMethod1? = null
    var iconUrlPath: String? = null
    var isEmbeddedHtml: Boolean? = null
    var embeddedLink: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter rejects a JSON null for id, while every other field accepts null.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> paymentMethodId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> storeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The nested object may be null; obj() opens and closes it around IdTitleAdapter.
        4 -> paymentMethod = IdTitleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        5 -> iconUrlPath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> isEmbeddedHtml = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> embeddedLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Fails when id never appeared; since missingField never returns, id is non-null in the
    // constructor call below, which takes the fields positionally in this order.
    if (id == null) missingField(reader, "id")
    return Order.StorePaymentMethod(id, paymentMethodId, storeId, active, paymentMethod, iconUrlPath, isEmbeddedHtml, embeddedLink)
  }

  /**
   * Output field names match RESPONSE_NAMES, so fromJson can read back what this writes.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.StorePaymentMethod) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.storePaymentMethodId)
    writer.name("paymentMethodId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.paymentMethodId)
    writer.name("storeId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.storeId)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("paymentMethod")
    IdTitleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.paymentMethod)
    writer.name("iconUrlPath")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.iconUrlPath)
    writer.name("isEmbeddedHtml")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isEmbeddedHtml)
    writer.name("embeddedLink")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.embeddedLink)
  }
}
