package app.order

/**
 * Same shape as PersonNameAdapter plus email at index 3; no field is checked, so missing keys
 * become null.
 */
object ContactAdapter2 : M2.a_2<Order.Sender> {
  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): Order.Sender {
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var email: String? = null
    while (true) {
      when (reader.i1(RESPONSE_KEYS)) {
        0 -> firstName = M2.b_2.i.a(reader, customScalarAdapters)
        1 -> lastName = M2.b_2.i.a(reader, customScalarAdapters)
        2 -> phone = M2.b_2.i.a(reader, customScalarAdapters)
        3 -> email = M2.b_2.i.a(reader, customScalarAdapters)
        else -> return Order.Sender(firstName, lastName, phone, email)
      }
    }
  }

  override fun b(writer: Q2.g_2, customScalarAdapters: M2.k_2, value: Order.Sender) {
    writer.t1("firstName")
    M2.b_2.i.b(writer, customScalarAdapters, value.firstName)
    writer.t1("lastName")
    M2.b_2.i.b(writer, customScalarAdapters, value.lastName)
    writer.t1("phone")
    M2.b_2.i.b(writer, customScalarAdapters, value.phone)
    writer.t1("email")
    M2.b_2.i.b(writer, customScalarAdapters, value.email)
  }

  /**
   * Adding a key here needs a matching when branch, or its index falls into the else branch and
   * ends the read early.
   */
  private val RESPONSE_KEYS = listOf("firstName", "lastName", "phone", "email")
}
