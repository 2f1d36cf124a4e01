package app.order

object StatusAdapter : M2.a_2<Order.Status> {
  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): Order.Status {
    var status: Int? = null

    while (true) {
      when (reader.i1(RESPONSE_KEYS)) {
        0 -> status = M2.b_2.b.a(reader, customScalarAdapters)
        else -> {
          // The status number must be present; an object without it is rejected instead of
          // producing a Status with no value.
          if (status == null) M2.f_2.a(reader, "status")
          return Order.Status(status)
        }
      }
    }
  }

  override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: Order.Status) {
    writer.t1("status")
    M2.b_2.b.b(writer, customScalarAdapters, value.status)
  }

  private val RESPONSE_KEYS = listOf("status")
}
