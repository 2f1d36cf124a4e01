/*
 * Writes an UpdateCustomerInput as name/value pairs for a GraphQL input, and fromJson refuses to
 * read one. Four contact fields come first on every call, followed by fields that appear only when
 * set. No enclosing braces are written here: OrderInputAdapter wraps this adapter with obj() for
 * its customer key, and obj() supplies the object around these pairs. Keys come out in statement
 * order, so reordering the statements changes the JSON text but not its meaning.
 */
package app.checkout.input

import app.input.UpdateCustomerInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present

object CustomerInputAdapter : Adapter<UpdateCustomerInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCustomerInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UpdateCustomerInput) {
    // firstName, lastName, email and telephone are written without a Optional.Present check, so these keys
    // always appear in this order.
    writer.name("firstName")
    // StringAdapter accepts only a non-null String, so none of these four keys can ever carry JSON
    // null.
    StringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("telephone")
    StringAdapter.toJson(writer, customScalarAdapters, value.telephone)
    // From here on, a field is written only when it is a Optional.Present.
    if (value.phoneTelephone is Optional.Present) {
      writer.name("phoneTelephone")
      // present() unwraps the Optional and NullableStringAdapter writes the inner value, so
      // Present(null) gives "phoneTelephone": null, while Absent leaves the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phoneTelephone)
    }
    if (value.prefixTelephone is Optional.Present) {
      writer.name("prefixTelephone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.prefixTelephone)
    }
    if (value.birthday is Optional.Present) {
      writer.name("birthday")
      // birthday is written through NullableAnyAdapter, unlike the NullableStringAdapter used for the other optional text
      // fields here.
      NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.birthday)
    }
    if (value.isStudent is Optional.Present) {
      writer.name("isStudent")
      // isStudent, schoolId and graduationYear go through Boolean and Int adapters, so they are
      // written as JSON booleans and numbers rather than as text.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isStudent)
    }
    if (value.schoolId is Optional.Present) {
      writer.name("schoolId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.schoolId)
    }
    if (value.graduationYear is Optional.Present) {
      writer.name("graduationYear")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.graduationYear)
    }
  }
}
