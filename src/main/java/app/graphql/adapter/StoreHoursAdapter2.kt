package app.graphql.adapter

import app.graphql.StoreHoursQuery
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.FieldErrors
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object StoreHoursAdapter2 : Adapter<StoreHoursQuery.StoreHoursData> {
  private val RESPONSE_NAMES = listOf("storeHours")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreHoursQuery.StoreHoursData {
    // Unlike the other lists here, neither the list nor its entries are nullable.
    var storeHours: List<StoreHoursQuery.StoreHour>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each entry is parsed by StoreHourAdapter; a JSON null in the list is not accepted by
        // this adapter chain.
        0 -> storeHours = Adapters.ListAdapter(Adapters.obj(StoreHourAdapter)).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // An absent storeHours key is reported here, since a null list cannot be passed on as valid
    // data.
    if (storeHours == null) FieldErrors.missingField(reader, "storeHours")

    return StoreHoursQuery.StoreHoursData(
        storeHours = storeHours
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoreHoursQuery.StoreHoursData) {
    writer.name("storeHours")
    Adapters.ListAdapter(Adapters.obj(StoreHourAdapter)).toJson(writer, customScalarAdapters, value.storeHours)
  }
}
