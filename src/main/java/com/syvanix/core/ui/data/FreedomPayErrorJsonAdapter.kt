/*
 * Converts between JSON objects and FreedomPayError values. fromJson reads keys in any order and
 * skips unknown ones. It routes each known key through a name table to a shared string, list or
 * int adapter. All six properties are required, so the primary constructor is always called
 * directly, with no reflective path. toJson writes the same six keys back in a fixed order.
 */
package com.syvanix.core.ui.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FreedomPayErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreedomPayError>() {
    /**
     * selectName returns the position in this list, from 0 for containerElementId to 5 for
     * paymentProcessorPaymentMethodIdentifier. The when branches in fromJson rely on those
     * numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "containerElementId", "errors", "paymentMethodId", "paymentProcessorId",
        "paymentProcessorName", "paymentProcessorPaymentMethodIdentifier"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "containerElementId")

    /**
     * An empty errors array is accepted and yields an empty list; only a missing or null errors
     * key fails.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "errors"
        )

    /**
     * Used for both id fields. A JSON number too large for Int, such as 2147483648, makes the
     * reader throw rather than wrap around.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "paymentMethodId")

    /**
     * A JSON null for any known key fails at once through unexpectedNull. A key that never appears
     * fails only after endObject, through missingProperty. Duplicate keys keep the last value.
     */
    override fun fromJson(reader: JsonReader): FreedomPayError {
        reader.beginObject()
        var containerElementId: String? = null
        var errors: List<String>? = null
        var paymentMethodId: Int? = null
        var paymentProcessorId: Int? = null
        var paymentProcessorName: String? = null
        var paymentProcessorPaymentMethodIdentifier: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume the unmatched name, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> containerElementId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("containerElementId", "containerElementId", reader)
                1 -> errors = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errors", "errors", reader)
                2 -> paymentMethodId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentMethodId", "paymentMethodId", reader)
                3 -> paymentProcessorId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentProcessorId", "paymentProcessorId", reader)
                4 -> paymentProcessorName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentProcessorName", "paymentProcessorName", reader)
                5 -> paymentProcessorPaymentMethodIdentifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentProcessorPaymentMethodIdentifier", "paymentProcessorPaymentMethodIdentifier", reader)
            }
        }
        reader.endObject()

        // Named arguments are evaluated in the order written, so if both errors and
        // paymentMethodId are absent, the exception names errors.
        return FreedomPayError(
            containerElementId = containerElementId ?: throw Util.missingProperty("containerElementId", "containerElementId", reader),
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader),
            paymentMethodId = paymentMethodId ?: throw Util.missingProperty("paymentMethodId", "paymentMethodId", reader),
            paymentProcessorId = paymentProcessorId ?: throw Util.missingProperty("paymentProcessorId", "paymentProcessorId", reader),
            paymentProcessorName = paymentProcessorName ?: throw Util.missingProperty("paymentProcessorName", "paymentProcessorName", reader),
            paymentProcessorPaymentMethodIdentifier = paymentProcessorPaymentMethodIdentifier ?: throw Util.missingProperty("paymentProcessorPaymentMethodIdentifier", "paymentProcessorPaymentMethodIdentifier", reader)
        )
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(FreedomPayError)"

    /**
     * Null becomes JSON null. Otherwise all six keys are written, each with a non-null value,
     * which is what fromJson needs to read the result back.
     */
    override fun toJson(writer: JsonWriter, value: FreedomPayError?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("containerElementId").value(value.containerElementId)
        writer.name("errors")
        listOfStringAdapter.toJson(writer, value.errors)
        writer.name("paymentMethodId").value(value.paymentMethodId)
        writer.name("paymentProcessorId").value(value.paymentProcessorId)
        writer.name("paymentProcessorName").value(value.paymentProcessorName)
        writer.name("paymentProcessorPaymentMethodIdentifier").value(value.paymentProcessorPaymentMethodIdentifier)
        writer.endObject()
    }
}
