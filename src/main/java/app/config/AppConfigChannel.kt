package app.config

import kotlinx.coroutines.channels.SendChannel

/**
 * The app-wide action channel (NetworkModule.createConfigChannel): OperationInterceptor sends
 * "action_clear_cart" / "action_logout", MainActivity receives them.
 */
typealias AppConfigChannel = SendChannel<Any>
