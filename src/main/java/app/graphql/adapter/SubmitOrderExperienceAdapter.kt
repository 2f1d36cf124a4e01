/*
 * Converts the SubmitOrderExperienceMutation response data, a single Boolean named
 * submitOrderExperience, between JSON and its Data class. The mutation's variables go through
 * ExperienceInputAdapter instead, which only writes.
 */
package app.graphql.adapter

import app.graphql.SubmitOrderExperienceMutation

@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object SubmitOrderExperienceAdapter : com.apollographql.apollo.api.Adapter<SubmitOrderExperienceMutation.Data> {
  private val RESPONSE_NAMES = listOf<String>(
    "submitOrderExperience",
  )

  override fun toJson(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: SubmitOrderExperienceMutation.Data,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
      SubmitOrderExperienceMutation.Data {
    var submitOrderExperience: Boolean? = null
    while (true) {
      // Index 0 reads the Boolean through BooleanAdapter. Any other result from selectName, such
      // as reaching the end of the object, breaks the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> submitOrderExperience =
            com.apollographql.apollo.api.BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so an absent flag is an error rather than being treated as false.
    if (submitOrderExperience == null) {
      com.apollographql.apollo.api.missingField(reader, "submitOrderExperience")
    }

    return SubmitOrderExperienceMutation.Data(
        submitOrderExperience = submitOrderExperience
    )
  }

  fun writeValue(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    `value`: SubmitOrderExperienceMutation.Data,
  ) {
    // The key is always emitted, with true or false as its value.
    writer.name("submitOrderExperience")
    com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters,
        value.submitOrderExperience)
  }
}
