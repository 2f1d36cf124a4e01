/*
 * Describes a GraphQL query that sends a platform id and an app version string and reads back a
 * single integer update status. VersionInputAdapter writes the variables from this object's
 * properties, and AppVersionDataAdapter parses the response into Data.
 */
package app.graphql

import app.graphql.adapter.AppVersionDataAdapter
import app.graphql.adapter.VersionInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class AppVersionDataQuery(
  val platformId: Int,
  val version: String,
) : Query<AppVersionDataQuery.Data> {
  override fun document(): String = QueryDocument.queryText()

  override fun id(): String =
      "b36abefd9a8093bec35aa1974206cc883663adfb386426c50f02801fcd6e5133"

  override fun name(): String = "AppVersionData"
  override fun rootField(): CompiledField = compiledRootField("Query")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // Both platformId and version are non-null here, matching the Int! and String! declarations in
    // the query text.
    VersionInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  override fun adapter(): Adapter<Data> = AppVersionDataAdapter.obj()

  data class Data(
    val appVersionData: AppVersionData,
  ) : Query.Data

  /**
   * Only updateStatusId is selected, so this class carries nothing else from the response.
   */
  data class AppVersionData(
    val updateStatusId: Int,
  )

  companion object QueryDocument {
    fun queryText(): String = """query AppVersionData(${'$'}platformId: Int!, ${'$'}version: String!) { appVersionData(platformId: ${'$'}platformId, version: ${'$'}version) { updateStatusId } }"""
  }
}
