package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import app.input.CustomScalars
import java.util.Date

/**
 * Maps one completed order; only total, code and items are checked after reading, every other
 * field may stay null.
 */
class OrderAdapter2 private constructor() : M2.a_2<CompletedOrdersQuery.Order> {
    override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): CompletedOrdersQuery.Order {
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
            // Branch numbers are indexes into RESPONSE_NAMES, so inserting a name shifts every
            // later branch; for example adding a name before "total" would send total's value into
            // loyaltyPoints.
            when (reader.i1(RESPONSE_NAMES)) {
                    0 -> id = M2.b_2.i.a(reader, customScalarAdapters)
                    1 -> orderTypeId = M2.b_2.k.a(reader, customScalarAdapters)
                    2 -> loyaltyPoints = M2.b_2.k.a(reader, customScalarAdapters)
                    3 -> total = M2.b_2.c.a(reader, customScalarAdapters)
                    4 -> code = M2.b_2.a.a(reader, customScalarAdapters)
                    5 -> deliveryTime = M2.b_2.i.a(reader, customScalarAdapters)
                    // createdAt uses the adapter registered for the date-time custom scalar, so it
                    // needs that adapter present in customScalarAdapters.
                    6 -> createdAt = M2.b_2.b(customScalarAdapters.f(CustomScalars.dateTimeType)).a(reader, customScalarAdapters)
                    // Totals is a nullable list whose elements are not nullable.
                    7 -> totals = M2.b_2.b(M2.b_2.a(M2.b_2.d(LineItemPriceAdapter.instance))).a(reader, customScalarAdapters)
                    // Items has no nullable wrapper, so it is read as a list and then checked
                    // below.
                    8 -> items = M2.b_2.a(M2.b_2.d(OrderItemAdapter.instance)).a(reader, customScalarAdapters)
                    9 -> status = M2.b_2.b(M2.b_2.d(StatusAdapter.instance)).a(reader, customScalarAdapters)
                    10 -> store = M2.b_2.b(M2.b_2.d(ContactAdapter.instance)).a(reader, customScalarAdapters)
                    11 -> shippingAddress = M2.b_2.b(M2.b_2.d(AddressLocationAdapter.instance)).a(reader, customScalarAdapters)
                    12 -> isCancelled = M2.b_2.l.a(reader, customScalarAdapters)

                else -> break
            }
        }
                // These three checks run after the whole object is read, so field order in the
                // response does not matter.
                if (total == null) {
                    M2.f_2.a(reader, "total")
                }
                if (code == null) {
                    M2.f_2.a(reader, "code")
                }
                if (items == null) {
                    M2.f_2.a(reader, "items")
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

    override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: CompletedOrdersQuery.Order) {
        // Begin json serialisation
        writer.t1("id")
        M2.b_2.i.b(writer, customScalarAdapters, value.id)
        writer.t1("orderTypeId")
        M2.b_2.k.b(writer, customScalarAdapters, value.orderTypeId)
        writer.t1("loyaltyPoints")
        M2.b_2.k.b(writer, customScalarAdapters, value.loyaltyPoints)
        writer.t1("total")
        M2.b_2.c.b(writer, customScalarAdapters, value.total)
        writer.t1("code")
        M2.b_2.a.b(writer, customScalarAdapters, value.code)
        writer.t1("deliveryTime")
        M2.b_2.i.b(writer, customScalarAdapters, value.deliveryTime)
        writer.t1("createdAt")
        M2.b_2.b(customScalarAdapters.f(CustomScalars.dateTimeType)).b(writer, customScalarAdapters, value.createdAt)
        writer.t1("totals")
        M2.b_2.b(M2.b_2.a(M2.b_2.d(LineItemPriceAdapter.instance))).b(writer, customScalarAdapters, value.totals)
        writer.t1("items")
        // Written with d, unlike the other fields that use b; items has no nullable wrapper.
        M2.b_2.a(M2.b_2.d(OrderItemAdapter.instance)).d(writer, customScalarAdapters, value.items)
        writer.t1("status")
        M2.b_2.b(M2.b_2.d(StatusAdapter.instance)).b(writer, customScalarAdapters, value.status)
        writer.t1("store")
        M2.b_2.b(M2.b_2.d(ContactAdapter.instance)).b(writer, customScalarAdapters, value.store)
        writer.t1("shippingAddress")
        M2.b_2.b(M2.b_2.d(AddressLocationAdapter.instance)).b(writer, customScalarAdapters, value.shippingAddress)
        writer.t1("isCancelled")
        M2.b_2.l.b(writer, customScalarAdapters, value.isCancelled)
    }

    companion object {
        val instance: OrderAdapter2 = OrderAdapter2()
        /**
         * Order here is the index contract used by the when in a; keep it in step with the
         * branches.
         */
        private val RESPONSE_NAMES: List<String> = listOf("id", "orderTypeId", "loyaltyPoints", "total", "code", "deliveryTime", "createdAt", "totals", "items", "status", "store", "shippingAddress", "isCancelled")
    }
}
