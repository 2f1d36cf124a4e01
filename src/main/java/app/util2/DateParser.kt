/*
 * String helpers for checking digit and date text, turning a flat JSON object into a string map,
 * cutting payment data down in a request body, and parsing dates; they share no state.
 */
package app.util2

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

fun String.isDigitsOnly() =
    this.matches(Regex("^[0-9]*$"))

/**
 * Parsing is lenient and need not consume the whole string, so a valid leading date followed by
 * extra text still returns true.
 */
fun String.isValidDateFormat(format: String): Boolean {
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    return try {
        dateFormat.parse(this)
        true
    } catch (e: ParseException) {
        false
    }
}

/**
 * True only for at most ten digits not starting with '1': "0123" passes, "123" fails, and an empty
 * string passes.
 */
fun String.isShortDigitString(): Boolean {
    return this.length <= 10 && this.toCharArray().firstOrNull().let { firstChar ->
        (firstChar == null || firstChar != '1') && this.matches(Regex("^[0-9]*$"))
    }
}

fun String.parseJsonToMap(): HashMap<String, String>? {
    return try {
        val jsonObject = JSONObject(this)
        val map: HashMap<String, String> = HashMap()
        val keysIterator = jsonObject.keys()

        while (keysIterator.hasNext()) {
            val key = keysIterator.next()
            // optString turns numbers, booleans and nested objects into text, so every value in
            // the map is a String.
            val value = jsonObject.optString(key)
            map[key] = value
        }
        map
    } catch (exception: Exception) {
        exception.printStackTrace()
        null
    }
}

fun String.stripPaymentCredential(): String {
    var logPostString = this
    if (this.contains("CompleteOrderV2", ignoreCase = true)) {
        //keep only the payment method id of the payment credential
        try {
            val json = JSONObject(this)
            val paymentCredential = json.getJSONObject("variables").getJSONObject("paymentCredential")
            // getInt throws if paymentMethodId is missing or not numeric, which falls through to
            // returning the input unchanged.
            val strippedCredential = JSONObject().put("paymentMethodId", paymentCredential.getInt("paymentMethodId"))
            json.getJSONObject("variables").put("paymentCredential", strippedCredential)
            logPostString = json.toString()
        } catch (e: Exception) {
            //the original string is returned
        }
    }
    return logPostString
}

fun String.parseDateOrNow(format: String): Date {
    // Throws ParseException when the text does not match the pattern.
    return SimpleDateFormat(format, Locale.getDefault()).parse(this) ?: Date(0)
}


/** The same helper for callers that name it through `DateParser`. */
object DateParser {
    fun parseDateOrNow(text: String, format: String): Date = text.parseDateOrNow(format)
}
