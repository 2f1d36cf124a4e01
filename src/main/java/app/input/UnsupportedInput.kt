package app.input

/**
 * The customer input of UpdateOrderInput; the app never builds one, and its adapter only throws.
 */
class UnsupportedInput
