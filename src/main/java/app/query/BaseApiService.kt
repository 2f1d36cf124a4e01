package app.query

/**
 * Common supertype of the Apollo data sources. It adds no behaviour.
 */
abstract class BaseApiService
