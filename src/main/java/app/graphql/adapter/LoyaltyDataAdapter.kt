/*
 * Reads and writes the current-user object of LoyaltyQuery, whose only field is an optional
 * loyalty block handled by LoyaltyAdapter. The obj and nullable wrappers accept either an object
 * or a JSON null, and write a null field back as null.
 */
package app.graphql.adapter

import app.graphql.LoyaltyQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * @see LoyaltyQuery.Me
 */
object LoyaltyDataAdapter : Adapter<LoyaltyQuery.Me> {
  private val RESPONSE_KEYS = listOf("loyalty")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): LoyaltyQuery.Me {
    var loyalty: LoyaltyQuery.Loyalty? = null

    // Nothing here is required, so a response without loyalty yields a Me whose loyalty is null.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 ->
          loyalty = LoyaltyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return LoyaltyQuery.Me(
      loyalty = loyalty
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyQuery.Me
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoyaltyQuery.Me
  ) {
    writer.name("loyalty")
    LoyaltyAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.loyalty)
  }
}
