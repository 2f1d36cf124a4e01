/*
 * Reads and writes the customer object returned inside the signup confirmation mutation. fromJson
 * collects each known key into a local nullable variable, then builds
 * ConfirmSignupMutation.Customer, failing through missingField when a required value never
 * arrived. writeValue emits all ten keys in the same order as FIELD_NAMES. Scalars go through the
 * library's built-in String, Boolean and Any adapters, and the nullable variants are used for
 * fields the model allows to be null.
 */
package app.graphql.adapter

import app.graphql.ConfirmSignupMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object CustomerAdapter2 : Adapter<ConfirmSignupMutation.Customer> {
  /**
   * Each name's position is the index matched by the when branches in fromJson, so inserting a
   * name here shifts every branch after it.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "firstname", "lastname", "telephone", "prefixTelephone",
      "phoneTelephone", "email", "birthday", "telephoneVerified", "telephoneVerificationRequired")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConfirmSignupMutation.Customer,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConfirmSignupMutation.Customer {
    // Every field starts null even when required, so after the loop null means the key was never
    // read; a repeated key simply overwrites the earlier value.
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
    // The loop only gathers values, and whether required ones are present is decided after it. For
    // example, an object with firstname, lastname and both booleans but no email throws from
    // missingField for email.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // id uses the nullable reader, so a JSON null here is kept as null and does not fail the
        // read.
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> firstname = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> lastname = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> telephone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> prefixTelephone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> phoneTelephone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
        // birthday is read as an untyped value, so whatever JSON shape the server sends is kept as
        // it is in an Any?.
        7 -> birthday = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        // Both Boolean fields use the non-null adapter and are also required by the constructor
        // call after the loop.
        8 -> telephoneVerified = BooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> telephoneVerificationRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field fails the read
    return ConfirmSignupMutation.Customer(
      id = id,
      firstname = firstname ?: missingField(reader, "firstname"),
      lastname = lastname ?: missingField(reader, "lastname"),
      telephone = telephone,
      prefixTelephone = prefixTelephone,
      phoneTelephone = phoneTelephone,
      email = email ?: missingField(reader, "email"),
      birthday = birthday,
      telephoneVerified = telephoneVerified ?: missingField(reader, "telephoneVerified"),
      telephoneVerificationRequired = telephoneVerificationRequired ?:
          missingField(reader, "telephoneVerificationRequired")
    )
  }

  /**
   * Writes names and values only, with no beginObject or endObject, so the writer must already be
   * inside an open object.
   */
  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConfirmSignupMutation.Customer,
  ) {
    // Nullable fields are written as JSON null rather than skipped, so all ten keys always appear
    // in the output.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("firstname")
    StringAdapter.toJson(writer, customScalarAdapters, value.firstname)
    writer.name("lastname")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastname)
    writer.name("telephone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.telephone)
    writer.name("prefixTelephone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.prefixTelephone)
    writer.name("phoneTelephone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneTelephone)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("birthday")
    // Whatever value was read into birthday is written back through the same untyped adapter.
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.birthday)
    writer.name("telephoneVerified")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.telephoneVerified)
    writer.name("telephoneVerificationRequired")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.telephoneVerificationRequired)
  }
}
