// Stand-in for the Datadog Android SDK (dd-sdk-android-trace), which the registry here does not serve: only what the app calls.
package com.datadog.android.trace

import io.opentracing.Tracer
import io.opentracing.noop.NoopTracerFactory

/** An OpenTracing tracer whose spans are kept nowhere (the OpenTracing no-op tracer). */
class AndroidTracer private constructor(delegate: Tracer) : Tracer by delegate {
    class Builder {
        /**
         * The real builder's tracer sends finished spans to Datadog.
         */
        fun build(): AndroidTracer = AndroidTracer(NoopTracerFactory.create())
    }
}
