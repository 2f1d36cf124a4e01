package app.input

/**
 * The store input of UpdateOrderInput; the app never builds one, and its adapter only throws.
 */
class StoreInput
