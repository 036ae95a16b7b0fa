/*
 * Wraps a scope-receiver lambda as a FlowCollector, so each emitted value runs it with the stored
 * scope as receiver.
 */
package app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveCollector<T>(
    private val collector: suspend CoroutineScope.(T) -> Unit,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector(scope, value)
    }
}
