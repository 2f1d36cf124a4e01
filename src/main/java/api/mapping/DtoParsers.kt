/*
 * Null-to-default readers for counts, points and prices, plus a date reader that keeps a Date and
 * parses anything else.
 */
package api.mapping

import app.util2.parseDate
import java.util.Date

/** The numeric and date readers the DTO converters call through QuantityUtils / PriceUtils / DateUtils. */
object DtoQuantities {
    /** A missing count or id reads as 0. */
    fun parseQuantity(value: Int?): Int = value ?: 0

    /** A customer without a loyalty profile or points has 0 points. */
    fun toPoints(value: Int?): Int = value ?: 0
}

object DtoPrices {
    /** A missing price reads as 0.0. */
    fun parsePrice(value: Double?): Double = value ?: 0.0
}

/**
 * The as? cast sends every non-Date value on to parseDate.
 */
object DtoDates {
    /** The server's date text (or a parsed Date, kept as is); null when no known format matches. */
    fun parseDate(value: Any): Date? = value as? Date ?: value.parseDate()
}
