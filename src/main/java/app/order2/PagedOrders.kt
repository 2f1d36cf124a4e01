package app.order2

/** One page of the customer's completed orders (CompletedOrdersQuery) with the server's totals. */
data class PagedOrders(
    val totalCount: Int = 0,
    val totalPages: Int = 0,
    val orders: List<Order> = emptyList(),
) {
    /** OrdersViewModel's name for totalCount. */
    val totalOrders: Int get() = totalCount
}
