/*
 * Date helpers on String that use SimpleDateFormat with the device's default locale, building a
 * new formatter on each call.
 */
package app.strings

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Parses this text with [pattern]; throws ParseException when it does not parse. */
fun String.parse(pattern: String): Date = SimpleDateFormat(pattern, Locale.getDefault()).parse(this)!!

/** True when this text parses with [pattern]. */
fun String.isValid(pattern: String): Boolean =
    try {
        // parse reads from the start of the text and ignores anything left after a match, and the
        // formatter is lenient by default.
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this) != null
    } catch (e: java.text.ParseException) {
        // Only ParseException is caught. An invalid pattern still throws IllegalArgumentException
        // from the constructor.
        false
    }
