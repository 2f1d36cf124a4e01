/*
 * Maps one completed order between JSON and CompletedOrdersQuery.Order. fromJson walks the
 * object's keys and sends each matched field to a scalar adapter, the custom Date adapter or a
 * nested object adapter. Fields stay null until the end, where total, code and items must be
 * present. toJson writes all thirteen fields back in RESPONSE_NAMES order, null ones included.
 * Totals, items, status, store and shipping address go to their own adapters, each wrapped by
 * obj() for object framing.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import app.input.CustomScalars
import java.util.Date
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

class OrderAdapter2 private constructor() : Adapter<CompletedOrdersQuery.Order> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletedOrdersQuery.Order {
        // Each local starts null so the checks after the loop can tell which keys never arrived. A
        // key seen twice keeps its last value.
        var id: String?= null
        var orderTypeId: Int?= null
        var loyaltyPoints: Int?= null
        var total: Double?= null
        var code: String?= null
        var deliveryTime: String?= null
        var createdAt: Date?= null
        var totals: List<CompletedOrdersQuery.Total>?= null
        var items: List<CompletedOrdersQuery.Item>?= null
        var status: CompletedOrdersQuery.Status?= null
        var store: CompletedOrdersQuery.Store?= null
        var shippingAddress: CompletedOrdersQuery.ShippingAddress?= null
        var isCancelled: Boolean?= null
        // Begin json deserialization
        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES; for instance, the key "code" is
            // index 4 and lands in code. Reordering or inserting a name in that list without
            // renumbering these branches would send values to the wrong field.
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> orderTypeId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> loyaltyPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> total = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> deliveryTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The Date adapter is looked up by the dateTime scalar type in the
                    // CustomScalarAdapters passed in, so the same registration governs reading
                    // here and writing in toJson. nullable() lets the field be JSON null.
                    6 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(CustomScalars.dateTimeType).nullable().fromJson(reader, customScalarAdapters)
                    // Totals may be absent or null as a whole, but each entry must be an object.
                    // Items, below, allows neither a null list nor null entries.
                    7 -> totals = LineItemPriceAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    8 -> items = OrderItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    9 -> status = StatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    10 -> store = ContactAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    11 -> shippingAddress = AddressLocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    12 -> isCancelled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
                // These three fields are the ones read with non-nullable adapters. missingField
                // throws when one never appeared, so the Order is built only with all three set.
                // Fields such as id or status may simply be missing and stay null.
                if (total == null) {
                    missingField(reader, "total")
                }
                if (code == null) {
                    missingField(reader, "code")
                }
                if (items == null) {
                    missingField(reader, "items")
                }


        return CompletedOrdersQuery.Order(
                id = id,
                orderTypeId = orderTypeId,
                loyaltyPoints = loyaltyPoints,
                total = total,
                code = code,
                deliveryTime = deliveryTime,
                createdAt = createdAt,
                totals = totals,
                items = items,
                status = status,
                store = store,
                shippingAddress = shippingAddress,
                isCancelled = isCancelled
        )
    }

    /**
     * Writes only the name/value pairs, and the caller opens and closes the enclosing object. Each
     * field uses the same adapter as in fromJson, so fromJson can read this output back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletedOrdersQuery.Order) {
        // Begin json serialisation
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("orderTypeId")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.orderTypeId)
        writer.name("loyaltyPoints")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.loyaltyPoints)
        writer.name("total")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)
        writer.name("deliveryTime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryTime)
        writer.name("createdAt")
        // The Date adapter is fetched again on each call, and a Date is written in whatever JSON
        // form that adapter produces.
        customScalarAdapters.responseAdapterFor<Date>(CustomScalars.dateTimeType).nullable().toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("totals")
        LineItemPriceAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.totals)
        writer.name("items")
        OrderItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
        writer.name("status")
        StatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.status)
        writer.name("store")
        ContactAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.store)
        writer.name("shippingAddress")
        AddressLocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.shippingAddress)
        writer.name("isCancelled")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCancelled)
    }

    companion object {
        val instance: OrderAdapter2 = OrderAdapter2()
        private val RESPONSE_NAMES: List<String> = listOf("id", "orderTypeId", "loyaltyPoints", "total", "code", "deliveryTime", "createdAt", "totals", "items", "status", "store", "shippingAddress", "isCancelled")
    }
}
