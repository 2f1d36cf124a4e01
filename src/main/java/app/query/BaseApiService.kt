package app.query

/**
 * Common supertype of the Apollo data sources. It adds no behaviour.
 */
abstract class BaseApiService

/** The name the fetchers (DetailFetcher, PairFetcher, PagedPairFetcher, ItemsFetcher) use for it. */
typealias BaseRemoteSource = BaseApiService
