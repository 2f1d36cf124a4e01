/*
 * Reads and writes the nested card-detail object. It has three string keys, all required and
 * non-null, read in any order with unknown keys skipped and written back in a fixed order. Missing
 * keys are reported only after the object closes, checked in constructor order.
 */
package com.syvanix.core.ui.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreedomPayCredentials_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreedomPayCredentials.Data>() {
    /**
     * The indexes 0 to 2 that selectName returns follow this order and must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardHolderName", "expirationDate", "postcode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardHolderName")

    override fun fromJson(reader: JsonReader): FreedomPayCredentials.Data {
        reader.beginObject()
        var cardHolderName: String? = null
        var expirationDate: String? = null
        var postcode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is still pending after selectName, so it and its value are
                    // skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cardHolderName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cardHolderName", "cardHolderName", reader)
                1 -> expirationDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expirationDate", "expirationDate", reader)
                2 -> postcode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("postcode", "postcode", reader)
            }
        }
        reader.endObject()

        // A key that repeated earlier contributes only its last value here. A present key with a
        // null value has already failed in the loop above.
        return FreedomPayCredentials.Data(
            cardHolderName = cardHolderName ?: throw Util.missingProperty("cardHolderName", "cardHolderName", reader),
            expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate", "expirationDate", reader),
            postcode = postcode ?: throw Util.missingProperty("postcode", "postcode", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(FreedomPayCredentials.Data)"

    /**
     * Writes JSON null for a null value; otherwise it writes all three keys, including empty
     * strings.
     */
    override fun toJson(writer: JsonWriter, value: FreedomPayCredentials.Data?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("cardHolderName").value(value.cardHolderName)
        writer.name("expirationDate").value(value.expirationDate)
        writer.name("postcode").value(value.postcode)
        writer.endObject()
    }
}
