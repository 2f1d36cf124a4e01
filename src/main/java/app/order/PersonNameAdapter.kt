package app.order

/**
 * Every field is optional: an object with none of the three keys still yields a Recipient of
 * nulls.
 */
object PersonNameAdapter : M2.a_2<Order.Recipient> {
  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): Order.Recipient {
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    while (true) {
      when (reader.i1(RESPONSE_KEYS)) {
        0 -> firstName = M2.b_2.i.a(reader, customScalarAdapters)
        1 -> lastName = M2.b_2.i.a(reader, customScalarAdapters)
        2 -> phone = M2.b_2.i.a(reader, customScalarAdapters)
        else -> return Order.Recipient(firstName, lastName, phone)
      }
    }
  }

  /**
   * Keys are written in the same order as RESPONSE_KEYS.
   */
  override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: Order.Recipient) {
    writer.t1("firstName")
    M2.b_2.i.b(writer, customScalarAdapters, value.firstName)
    writer.t1("lastName")
    M2.b_2.i.b(writer, customScalarAdapters, value.lastName)
    writer.t1("phone")
    M2.b_2.i.b(writer, customScalarAdapters, value.phone)
  }

  /**
   * Index 0 is firstName, 1 lastName, 2 phone, matching the reader branches.
   */
  private val RESPONSE_KEYS = listOf("firstName", "lastName", "phone")
}
