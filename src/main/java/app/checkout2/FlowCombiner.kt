/*
 * Combines eight flows of different types into one, emitting the transform of the latest value of
 * each flow once every flow has emitted. It calls the coroutines library's internal combine
 * routine, reached by suppressing its visibility checks, and casts the untyped result array back
 * to the eight types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

inline fun <T1, T2, T3, T4, T5, T6, T7, T8, R> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    flow7: Flow<T7>,
    flow8: Flow<T8>,
    crossinline transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8) -> R
): Flow<R> {
    // The position of each flow in this array fixes the index its latest value is read back from
    // below.
    val flows = arrayOf(flow, flow2, flow3, flow4, flow5, flow6, flow7, flow8)
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // The factory gives each emission a fresh array; the casts are unchecked and rely on
            // the array order above.
            collector.combineInternal(flows, { arrayOfNulls(flows.size) }) { results ->
                emit(
                    transform(
                        results[0] as T1,
                        results[1] as T2,
                        results[2] as T3,
                        results[3] as T4,
                        results[4] as T5,
                        results[5] as T6,
                        results[6] as T7,
                        results[7] as T8
                    )
                )
            }
        }
    }
}
