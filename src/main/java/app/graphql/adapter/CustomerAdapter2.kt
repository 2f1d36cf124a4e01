package app.graphql.adapter

import app.graphql.ConfirmSignupMutation

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object CustomerAdapter2 : M2.a_2<ConfirmSignupMutation.Customer> {
  /**
   * Index positions drive the when branches below; keep this list and the branches in step when
   * adding a field.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "firstname", "lastname", "telephone", "prefixTelephone",
      "phoneTelephone", "email", "birthday", "telephoneVerified", "telephoneVerificationRequired")

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: ConfirmSignupMutation.Customer,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2):
      ConfirmSignupMutation.Customer {
    var id: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var telephone: String? = null
    var prefixTelephone: String? = null
    var phoneTelephone: String? = null
    var email: String? = null
    var birthday: Any? = null
    var telephoneVerified: Boolean? = null
    var telephoneVerificationRequired: Boolean? = null
    while (true) {
      when (reader.i1(FIELD_NAMES)) {
        // The id, and all three telephone parts, use the nullable string reader, unlike the name
        // and email fields.
        0 -> id = M2.b_2.i.a(reader, customScalarAdapters)
        1 -> firstname = M2.b_2.a.a(reader, customScalarAdapters)
        2 -> lastname = M2.b_2.a.a(reader, customScalarAdapters)
        3 -> telephone = M2.b_2.i.a(reader, customScalarAdapters)
        4 -> prefixTelephone = M2.b_2.i.a(reader, customScalarAdapters)
        5 -> phoneTelephone = M2.b_2.i.a(reader, customScalarAdapters)
        6 -> email = M2.b_2.a.a(reader, customScalarAdapters)
        // Birthday goes through a different scalar reader and is kept untyped as Any.
        7 -> birthday = M2.b_2.m.a(reader, customScalarAdapters)
        8 -> telephoneVerified = M2.b_2.f.a(reader, customScalarAdapters)
        9 -> telephoneVerificationRequired = M2.b_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field fails the read
    return ConfirmSignupMutation.Customer(
      id = id,
      firstname = firstname ?: M2.f_2.a(reader, "firstname"),
      lastname = lastname ?: M2.f_2.a(reader, "lastname"),
      telephone = telephone,
      prefixTelephone = prefixTelephone,
      phoneTelephone = phoneTelephone,
      email = email ?: M2.f_2.a(reader, "email"),
      birthday = birthday,
      telephoneVerified = telephoneVerified ?: M2.f_2.a(reader, "telephoneVerified"),
      telephoneVerificationRequired = telephoneVerificationRequired ?:
          M2.f_2.a(reader, "telephoneVerificationRequired")
    )
  }

  fun writeValue(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: ConfirmSignupMutation.Customer,
  ) {
    // Output writes all ten fields in list order, using the same per-field adapters as the read.
    writer.t1("id")
    M2.b_2.i.b(writer, customScalarAdapters, value.id)
    writer.t1("firstname")
    M2.b_2.a.b(writer, customScalarAdapters, value.firstname)
    writer.t1("lastname")
    M2.b_2.a.b(writer, customScalarAdapters, value.lastname)
    writer.t1("telephone")
    M2.b_2.i.b(writer, customScalarAdapters, value.telephone)
    writer.t1("prefixTelephone")
    M2.b_2.i.b(writer, customScalarAdapters, value.prefixTelephone)
    writer.t1("phoneTelephone")
    M2.b_2.i.b(writer, customScalarAdapters, value.phoneTelephone)
    writer.t1("email")
    M2.b_2.a.b(writer, customScalarAdapters, value.email)
    writer.t1("birthday")
    M2.b_2.m.b(writer, customScalarAdapters, value.birthday)
    writer.t1("telephoneVerified")
    M2.b_2.f.b(writer, customScalarAdapters, value.telephoneVerified)
    writer.t1("telephoneVerificationRequired")
    M2.b_2.f.b(writer, customScalarAdapters, value.telephoneVerificationRequired)
  }
}
