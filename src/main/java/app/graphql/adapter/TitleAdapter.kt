/*
 * Maps the product of a recent-order response, which carries only a title, between JSON and
 * RecentOrderQuery.Product. fromJson reads the title, rejects an object without it, and builds the
 * product. toJson writes the title back.
 */
package app.graphql.adapter

import app.graphql.RecentOrderQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

class TitleAdapter private constructor() : Adapter<RecentOrderQuery.Product> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentOrderQuery.Product {
        var title: String?= null
        // Begin json deserialization
        while (true) {
            // Only index 0 has a branch, so any other result from selectName ends the loop and
            // leaves title as read so far.
            when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
                // Title is required, so a response without it is reported through missingField naming
                // the field, not built with a null.
                if (title == null) {
                    missingField(reader, "title")
                }


        return RecentOrderQuery.Product(
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentOrderQuery.Product) {
        // Begin json serialisation
        writer.name("title")
        // Title is written with the non-nullable StringAdapter, which matches the requirement
        // enforced when reading.
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    companion object {
        val instance: TitleAdapter = TitleAdapter()
        private val RESPONSE_NAMES: List<String> = listOf("title")
    }
}
