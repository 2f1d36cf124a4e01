/*
 * Lets payment code compare the API's paymentMethodId with a named payment kind through its
 * integer code.
 */
package app.checkout

/**
 * Payment method type ids as the API sends them in paymentMethodId. The numbers are stand-ins: the
 * recovered code names the types but not their ids.
 */
enum class PaymentType(val code: Int) {
    CASH(1),
    CREDIT_CARD(2),
    SAVED_CARD(3),
    GIFT_CARD(4),
    SCHOOL_CASH(5),
    CREDIT_CARD_WEB(6),
    GOOGLE_PAY_WEB(7);
}
