/*
 * Writes the rating, comment and orderCode variables of SubmitOrderExperienceMutation as JSON
 * name-value pairs for the request.
 */
package app.graphql.adapter

import app.graphql.SubmitOrderExperienceMutation

// Writes the mutation's variables.
@OptIn(com.apollographql.apollo.annotations.ApolloInternal::class)
object ExperienceInputAdapter {
  /**
   * Writes only names and values, so the caller must already have opened the enclosing JSON
   * object. All three use non-null adapters, so each key is always present.
   */
  fun write(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    `value`: SubmitOrderExperienceMutation,
    customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
    deferred: Boolean,
  ) {
    writer.name("rating")
    com.apollographql.apollo.api.IntAdapter.toJson(writer, customScalarAdapters,
        value.rating)
    writer.name("comment")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.comment)
    writer.name("orderCode")
    com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
        value.orderCode)
  }
}
