/*
 * Maps the customer object in the SignInQuery response between JSON and SignInQuery.Customer.
 * fromJson fills ten local slots by matching each key against RESPONSE_NAMES and then requires
 * five of them, while writeValue emits all ten keys in list order. The adapter reads only the
 * fields, not the surrounding braces, so a caller wraps it (for example with obj()) to open and
 * close the JSON object. The nullable adapters accept null values, so id, the three telephone
 * fields and birthday can come back null without error.
 */
package app.graphql.adapter

import app.graphql.SignInQuery

@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object CustomerAdapter3 : com.apollographql.apollo.api.Adapter<SignInQuery.Customer> {
  /**
   * Order matters: selectName returns a position in this list, and each branch of the when in
   * fromJson is keyed to that position, so inserting a name shifts every index after it.
   */
  private val RESPONSE_NAMES = listOf<String>(
    "id",
    "firstname",
    "lastname",
    "telephone",
    "prefixTelephone",
    "phoneTelephone",
    "email",
    "birthday",
    "telephoneVerified",
    "telephoneVerificationRequired",
  )

  override fun toJson(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: SignInQuery.Customer,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
      SignInQuery.Customer {
    var id: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var telephone: String? = null
    var prefixTelephone: String? = null
    var phoneTelephone: String? = null
    var email: String? = null
    // Birthday is typed Any? because NullableAnyAdapter returns whatever JSON value arrives, such
    // as a string, number, map or list, without converting it to a date.
    var birthday: Any? = null
    var telephoneVerified: Boolean? = null
    var telephoneVerificationRequired: Boolean? = null
    while (true) {
      // Example: for the key "email" selectName returns 6, so StringAdapter reads it into email. A
      // result outside 0 to 9, such as reaching the end of the object, breaks the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id =
            com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> firstname =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        2 -> lastname =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        3 -> telephone =
            com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> prefixTelephone =
            com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> phoneTelephone =
            com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> email =
            com.apollographql.apollo.api.StringAdapter.fromJson(reader,
            customScalarAdapters)
        7 -> birthday =
            com.apollographql.apollo.api.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        8 -> telephoneVerified =
            com.apollographql.apollo.api.BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        9 -> telephoneVerificationRequired =
            com.apollographql.apollo.api.BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Only firstname, lastname, email, telephoneVerified and telephoneVerificationRequired are
    // checked. missingField throws on the first absent one, so a response lacking email fails even
    // if every other field is present.
    if (firstname == null) {
      com.apollographql.apollo.api.missingField(reader, "firstname")
    }

    if (lastname == null) {
      com.apollographql.apollo.api.missingField(reader, "lastname")
    }

    if (email == null) {
      com.apollographql.apollo.api.missingField(reader, "email")
    }

    if (telephoneVerified == null) {
      com.apollographql.apollo.api.missingField(reader, "telephoneVerified")
    }

    if (telephoneVerificationRequired == null) {
      com.apollographql.apollo.api.missingField(reader, "telephoneVerificationRequired")
    }

    return SignInQuery.Customer(
        id = id,
        firstname = firstname,
        lastname = lastname,
        telephone = telephone,
        prefixTelephone = prefixTelephone,
        phoneTelephone = phoneTelephone,
        email = email,
        birthday = birthday,
        telephoneVerified = telephoneVerified,
        telephoneVerificationRequired = telephoneVerificationRequired
    )
  }

  fun writeValue(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: SignInQuery.Customer,
  ) {
    // Every key is written, including the nullable ones, which NullableStringAdapter and
    // NullableAnyAdapter emit as JSON null when unset, so the output always has all ten names.
    writer.name("id")
    com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("firstname")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.firstname)
    writer.name("lastname")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.lastname)
    writer.name("telephone")
    com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.telephone)
    writer.name("prefixTelephone")
    com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.prefixTelephone)
    writer.name("phoneTelephone")
    com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.phoneTelephone)
    writer.name("email")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.email)
    writer.name("birthday")
    com.apollographql.apollo.api.NullableAnyAdapter.toJson(writer, customScalarAdapters,
        value.birthday)
    writer.name("telephoneVerified")
    com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters,
        value.telephoneVerified)
    writer.name("telephoneVerificationRequired")
    com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters,
        value.telephoneVerificationRequired)
  }
}
