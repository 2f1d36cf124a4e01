/*
 * Converts the data of the store-hours query, a required list of schedule entries, to and from
 * JSON, with each entry handled by ScheduleAdapter inside a nested object.
 */
package app.graphql.adapter

import app.graphql.StoreHoursQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ListAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object StoreHoursAdapter2 : Adapter<StoreHoursQuery.Data> {
  private val RESPONSE_NAMES = listOf("storeHours")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreHoursQuery.Data {
    var storeHours: List<StoreHoursQuery.StoreHour>? = null
    // Any index other than 0 ends the loop. A missing "storeHours" key leaves the list null, and
    // that case is rejected just below.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each entry is parsed by ScheduleAdapter; a JSON null in the list is not accepted by
        // this adapter chain.
        0 -> storeHours = ListAdapter(ScheduleAdapter.obj()).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // missingField does not return, so the model is built only with a list. An empty array still
    // passes and gives an empty list.
    if (storeHours == null) missingField(reader, "storeHours")

    return StoreHoursQuery.Data(
        storeHours = storeHours
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: StoreHoursQuery.Data) {
    writer.name("storeHours")
    // This uses the same ListAdapter chain as fromJson, so every entry is written as an object and
    // the list itself must be non-null.
    ListAdapter(ScheduleAdapter.obj()).toJson(writer, customScalarAdapters, value.storeHours)
  }
}
