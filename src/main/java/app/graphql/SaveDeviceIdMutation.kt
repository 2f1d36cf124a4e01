/*
 * Describes the SaveDeviceId GraphQL mutation, which sends a device id and an app version and
 * receives a nullable Boolean. Apollo builds the request from document() plus the variables
 * written in serializeVariables, and parses the reply through adapter().
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapter.DeviceInfoAdapter
import app.graphql.adapter.SaveDeviceIdAdapter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * Both fields map to String! variables in the document, so neither may be null.
 */
data class SaveDeviceIdMutation(
  val deviceID: String,
  val appVersion: String,
) : Mutation<SaveDeviceIdMutation.Data> {
  override fun adapter(): Adapter<Data> = SaveDeviceIdAdapter.obj()

  override fun id(): String =
      "8a112a8fb1baad678ce3e4e04a438bf652ad5ee82fc2fbf4f08c96e7a4a8cad5"

  override fun document(): String = SaveDeviceIdDocument.document()

  override fun name(): String = "SaveDeviceId"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    DeviceInfoAdapter.toJson(writer = writer, value = this, customScalarAdapters =
        customScalarAdapters,
        withDefaultValues = withDefaults)
  }

  companion object SaveDeviceIdDocument {
    fun document() =
        "mutation SaveDeviceId(${'$'}deviceID: String!, ${'$'}appVersion: String!) { saveDeviceId(deviceID: ${'$'}deviceID, appVersion: ${'$'}appVersion) }"
  }

  /**
   * saveDeviceId is nullable here, so a reply can carry null, and callers must handle that case
   * separately from true or false.
   */
  data class Data(
    val saveDeviceId: Boolean?,
  ) : Mutation.Data}
