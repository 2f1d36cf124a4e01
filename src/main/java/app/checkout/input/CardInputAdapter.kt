/*
 * Writes a card's holder name, expiration date and postcode as name/value pairs for a GraphQL
 * input, and refuses to read one back. PaymentCredentialInputAdapter wraps it with obj() for its
 * data key, and obj() opens and closes the enclosing object around these pairs.
 */
package app.checkout.input

import app.input.CardInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter

object CardInputAdapter : Adapter<CardInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CardInput) {
    // There is no Optional.Present check here, so every key appears in the output whatever its value.
    writer.name("cardHolderName")
    // StringAdapter takes a non-null String, so none of the three keys can carry JSON null; each
    // always holds a string value.
    StringAdapter.toJson(writer, customScalarAdapters, value.cardHolderName)
    writer.name("expirationDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    writer.name("postcode")
    StringAdapter.toJson(writer, customScalarAdapters, value.postcode)
  }
}
