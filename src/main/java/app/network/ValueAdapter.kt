/*
 * Converts the GraphQL DateTime scalar between JSON text and java.util.Date: reading goes through
 * parseDate and fails on text it rejects, writing formats in the device's default time zone.
 */
package app.network

import app.util2.parseDate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The DateTime scalar (CustomScalars.dateTimeType) as java.util.Date: read in any of the formats
 * parseDate knows, written as "yyyy-MM-dd HH:mm:ss".
 */
class ValueAdapter : Adapter<Date> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
        // A null token is read as empty text rather than passed on as null.
        val text = reader.nextString().orEmpty()
        return text.parseDate() ?: throw IllegalArgumentException("Unparsable DateTime: $text")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
        // A new SimpleDateFormat per call, since instances are not thread-safe; Locale.US keeps
        // the digits ASCII.
        writer.value(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(value))
    }
}
