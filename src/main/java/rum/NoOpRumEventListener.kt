/*
 * Implements the RumEventListener callbacks with empty bodies. A caller can hold a listener that
 * records nothing and still call every method without extra checks.
 */
package rum

class NoOpRumEventListener : RumEventListener {
    override fun startView(
        key: Any,
        name: String,
        attributes: Map<String, Any?>,
    ) { /* no-op */
    }

    override fun stopView(
        key: Any,
        attributes: Map<String, Any?>,
    ) { /* no-op */
    }

    /**
     * No state is kept. Attributes passed to startView, addAction or any other call are dropped,
     * so this always returns an empty map.
     */
    override fun getAttributes(): Map<String, Any?> = emptyMap()

    override fun addAction(
        type: RumEventType,
        name: String,
        attributes: Map<String, Any?>,
    ) { /* no-op */
    }

    override fun addError(
        message: String,
        source: RumErrorSource,
        exception: Throwable?,
        attributes: Map<String, Any?>,
    ) { /* no-op */
    }

    override fun startAction(
        type: RumEventType,
        name: String,
        attributes: Map<String, Any?>,
    ) { /* no-op */
    }

    override fun stopAction(
        type: RumEventType,
        name: String,
        attributes: Map<String, Any?>,
    ) { /* no-op */
    }

    override fun startResource(
        key: String,
        method: RumResourceMethod,
        url: String,
        attributes: Map<String, Any?>,
    ) { /* no-op */
    }

    override fun stopResource(
        key: String,
        statusCode: Int?,
        size: Long?,
        kind: RumResourceKind,
        attributes: Map<String, Any?>,
    ) { /* no-op */
    }

    /**
     * The throwable is ignored like every other argument. Nothing is logged or rethrown, so errors
     * reported here leave no trace.
     */
    override fun stopResourceWithError(
        key: String,
        statusCode: Int?,
        message: String,
        source: RumErrorSource,
        throwable: Throwable,
        attributes: Map<String, Any?>,
    ) { /* no-op */
    }
}
