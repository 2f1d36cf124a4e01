/*
 * Checks the generated GraphQL operations and the date scalar adapter with no network: requests
 * are composed into JSON strings and responses are parsed from literal JSON. Each operation test
 * builds the operation, inspects the variables it writes, then feeds a canned response through
 * respond and reads the typed fields back.
 */
package app.graphql

import app.input.CustomerLoginInput
import app.network.ValueAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.composeJsonRequest
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.parseResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Each operation writes its variables and reads a server response through its own adapters. */
class OperationAdaptersTest {

    /**
     * Parses a literal response body with the operation's own adapters; dataOrThrow turns a
     * response without data into a thrown exception, so the test fails.
     */
    private fun <D : com.apollographql.apollo.api.Operation.Data> com.apollographql.apollo.api.Operation<D>.respond(json: String): D =
        parseResponse(Buffer().writeUtf8(json).jsonReader()).dataOrThrow()

    @Test
    fun loginQuery_sendsTheInputObjectAndReadsTheToken() {
        val query = LoginQuery(
            CustomerLoginInput(username = Optional.present("demo@bakery.example"), password = Optional.present("secret"))
        )

        val request = buildJsonString { query.composeJsonRequest(this) }
        // Passing request as the message prints the whole JSON when the expected variables
        // fragment is missing.
        assertTrue(request, request.contains(""""variables":{"input":{"username":"demo@bakery.example","password":"secret"}}"""))
        assertTrue(request.contains(""""operationName":"Login""""))

        val data = query.respond("""{"data":{"login":{"token":"tok-1"}}}""")
        assertEquals("tok-1", data.login.token)
    }

    @Test
    fun addDiscountMutation_sendsCouponsAndReadsTotalsAndDiscounts() {
        // Optional.Absent leaves the third variable out entirely, which is why the expected
        // variables object holds only two keys.
        val mutation = AddDiscountToOrderMutation("ORD1", Optional.present(listOf("SWEET10")), Optional.Absent)

        val request = buildJsonString { mutation.composeJsonRequest(this) }
        assertTrue(request, request.contains(""""variables":{"orderCode":"ORD1","couponIds":["SWEET10"]}"""))

        val data = mutation.respond(
            """{"data":{"addDiscountToOrder":{"totals":[{"title":"Subtotal","value":18.0},{"title":"Total","value":17.5}],""" +
                """"discounts":[{"title":"SWEET10","value":1.8}]}}}"""
        )
        assertEquals(listOf("Subtotal" to 18.0, "Total" to 17.5), data.addDiscountToOrder.totals!!.map { it.title to it.value })
        assertEquals(1.8, data.addDiscountToOrder.discounts!!.single().value, 0.0)
    }

    @Test
    fun dateTimeAdapter_readsZAsUtcAndWritesAsciiDigits() {
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        // Zone and locale are process-wide defaults, so they are changed inside try and restored
        // in finally to keep other tests unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"))
        try {
            val read = ValueAdapter().fromJson(Buffer().writeUtf8("\"2024-05-01T10:00:00.000Z\"").jsonReader(), CustomScalarAdapters.Empty)
            // The trailing Z makes the reading independent of the zone: the same instant comes
            // back although the default zone is not UTC.
            assertEquals(1714557600000L, read.time)
            // Arabic-Indic native digits check that the written value still uses ASCII digits.
            Locale.setDefault(Locale.forLanguageTag("ar-EG"))
            // Writing uses the default zone, nine hours ahead of UTC, with no zone suffix, so
            // 10:00 UTC comes out as 19:00.
            assertEquals("\"2024-05-01 19:00:00\"", buildJsonString { ValueAdapter().toJson(this, CustomScalarAdapters.Empty, Date(1714557600000L)) })
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }
}
