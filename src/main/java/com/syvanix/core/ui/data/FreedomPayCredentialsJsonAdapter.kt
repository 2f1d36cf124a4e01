/*
 * Converts between JSON objects and FreedomPayCredentials values for Moshi. fromJson walks the
 * object's keys once. It matches each key against a fixed name table and decodes it with one of
 * five delegate adapters. Every field except saveCredentials must appear and be non-null, or the
 * read fails. When saveCredentials is present, the primary constructor is called directly.
 * Otherwise a reflected default-argument constructor builds the value; it is looked up once and
 * cached. toJson writes all eleven keys in a fixed order, handing the list and the nested object
 * to the same delegates used for reading.
 */
package com.syvanix.core.ui.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FreedomPayCredentialsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FreedomPayCredentials>() {
    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson depend on this order. For example, "issuer" is index 3 and "saveCredentials" is
     * index 10. Adding or moving a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "containerElementId",
        "credentials",
        "data",
        "issuer",
        "paymentMethodId",
        "paymentProcessorId",
        "paymentProcessorName",
        "paymentProcessorPaymentMethodIdentifier",
        "sessionKey",
        "summary",
        "saveCredentials",
    )

    /**
     * One String adapter serves every string field; the name argument does not limit which fields
     * it decodes.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "containerElementId")

    /**
     * Asking for the parameterized List<String> type makes Moshi decode each array element as a
     * string. An empty array yields an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "credentials"
        )

    /**
     * The nested data object is read and written by whatever adapter Moshi returns for that type,
     * so its own keys are checked there rather than here.
     */
    private val dataAdapter: JsonAdapter<FreedomPayCredentials.Data> =
        moshi.adapter(FreedomPayCredentials.Data::class.java, emptySet(), "data")

    /**
     * Built for primitive int and shared by both id fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "paymentMethodId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "saveCredentials")

    /**
     * Holds the reflected constructor after its first use. Volatile makes a stored value visible
     * to other threads. Two threads that both see null each look the constructor up and store an
     * equivalent one, so the race only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<FreedomPayCredentials>? = null

    /**
     * Throws if the next token is not an object. Keys may arrive in any order, and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): FreedomPayCredentials {
        reader.beginObject()

        // Each field starts as null so that a key that never appeared can be told apart from one
        // that was read. A JSON null for a present key fails at once instead of being stored.
        var containerElementId: String? = null
        var credentials: List<String>? = null
        var data: FreedomPayCredentials.Data? = null
        var issuer: String? = null
        var paymentMethodId: Int? = null
        var paymentProcessorId: Int? = null
        var paymentProcessorName: String? = null
        var paymentProcessorPaymentMethodIdentifier: String? = null
        var sessionKey: String? = null
        var summary: String? = null
        // saveCredentials cannot be null, so a separate flag records whether its key was seen;
        // false alone cannot mean absent.
        var saveCredentials = false
        var saveCredentialsSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed. Both the name and its value,
                    // however deeply nested, must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> containerElementId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("containerElementId", "containerElementId", reader)
                1 -> credentials = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("credentials", "credentials", reader)
                2 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                3 -> issuer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("issuer", "issuer", reader)
                4 -> paymentMethodId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentMethodId", "paymentMethodId", reader)
                5 -> paymentProcessorId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentProcessorId", "paymentProcessorId", reader)
                6 -> paymentProcessorName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentProcessorName", "paymentProcessorName", reader)
                7 -> paymentProcessorPaymentMethodIdentifier = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentProcessorPaymentMethodIdentifier", "paymentProcessorPaymentMethodIdentifier", reader)
                8 -> sessionKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sessionKey", "sessionKey", reader)
                9 -> summary = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("summary", "summary", reader)
                10 -> {
                    saveCredentials = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("saveCredentials", "saveCredentials", reader)
                    // Presence is what selects the direct-constructor branch below, whether the
                    // value read was true or false.
                    saveCredentialsSet = true
                }
            }
        }
        // Missing-field errors are raised only after the whole object has been read. Arguments are
        // checked in the order written, so if both containerElementId and credentials are absent,
        // the error names containerElementId.
        reader.endObject()

        // Example: input with all eleven keys and "saveCredentials": false takes this branch and
        // passes false straight through. The same input without that key takes the reflective
        // branch.
        if (saveCredentialsSet) {
            return FreedomPayCredentials(
                containerElementId = containerElementId
                    ?: throw Util.missingProperty("containerElementId", "containerElementId", reader),
                credentials = credentials ?: throw Util.missingProperty("credentials", "credentials", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                issuer = issuer ?: throw Util.missingProperty("issuer", "issuer", reader),
                paymentMethodId = paymentMethodId ?: throw Util.missingProperty("paymentMethodId", "paymentMethodId", reader),
                paymentProcessorId = paymentProcessorId ?: throw Util.missingProperty("paymentProcessorId", "paymentProcessorId", reader),
                paymentProcessorName = paymentProcessorName ?: throw Util.missingProperty("paymentProcessorName", "paymentProcessorName", reader),
                paymentProcessorPaymentMethodIdentifier = paymentProcessorPaymentMethodIdentifier ?: throw Util.missingProperty("paymentProcessorPaymentMethodIdentifier", "paymentProcessorPaymentMethodIdentifier", reader),
                sessionKey = sessionKey ?: throw Util.missingProperty("sessionKey", "sessionKey", reader),
                summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
                saveCredentials = saveCredentials
            )
        } else {
            // saveCredentials was absent: the synthetic constructor applies its default value
            val localConstructor = cachedConstructor ?: FreedomPayCredentials::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, FreedomPayCredentials.Data::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

            // The arguments mirror the reflected signature: ten field values, the Boolean, then an
            // Int mask and a null marker for the two trailing parameters; -1 sets every bit of the
            // mask. getDeclaredConstructor throws NoSuchMethodException unless the class has
            // exactly those parameter types in that order. newInstance wraps any constructor
            // exception in InvocationTargetException.
            return localConstructor.newInstance(
                containerElementId ?: throw Util.missingProperty("containerElementId", "containerElementId", reader),
                credentials ?: throw Util.missingProperty("credentials", "credentials", reader),
                data ?: throw Util.missingProperty("data_", "data", reader),
                issuer ?: throw Util.missingProperty("issuer", "issuer", reader),
                paymentMethodId ?: throw Util.missingProperty("paymentMethodId", "paymentMethodId", reader),
                paymentProcessorId ?: throw Util.missingProperty("paymentProcessorId", "paymentProcessorId", reader),
                paymentProcessorName ?: throw Util.missingProperty("paymentProcessorName", "paymentProcessorName", reader),
                paymentProcessorPaymentMethodIdentifier ?: throw Util.missingProperty("paymentProcessorPaymentMethodIdentifier", "paymentProcessorPaymentMethodIdentifier", reader),
                sessionKey ?: throw Util.missingProperty("sessionKey", "sessionKey", reader),
                summary ?: throw Util.missingProperty("summary", "summary", reader),
                saveCredentials, -1, null
            )
        }
    }

    /**
     * Used when the adapter is printed; it has no effect on reading or writing.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(FreedomPayCredentials)"

    /**
     * A null value becomes JSON null. Otherwise every property is written, so output from this
     * method always carries saveCredentials and reads back through the direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value: FreedomPayCredentials?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("containerElementId").value(value.containerElementId)
        // A name must be followed by exactly one value, and here the delegate writes it.
        writer.name("credentials")
        listOfStringAdapter.toJson(writer, value.credentials)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("issuer").value(value.issuer)
        writer.name("paymentMethodId").value(value.paymentMethodId)
        writer.name("paymentProcessorId").value(value.paymentProcessorId)
        writer.name("paymentProcessorName").value(value.paymentProcessorName)
        writer.name("paymentProcessorPaymentMethodIdentifier").value(value.paymentProcessorPaymentMethodIdentifier)
        writer.name("sessionKey").value(value.sessionKey)
        writer.name("summary").value(value.summary)
        writer.name("saveCredentials").value(value.saveCredentials)
        writer.endObject()
    }
}
