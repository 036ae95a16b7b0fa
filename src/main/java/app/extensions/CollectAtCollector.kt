/*
 * Wraps a scope-receiver lambda as a FlowCollector, calling it with the stored scope for every
 * emitted value.
 */
package app.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CollectAtCollector<T>(
    private val collector: suspend CoroutineScope.(T) -> Unit,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector(scope, value)
    }
}
