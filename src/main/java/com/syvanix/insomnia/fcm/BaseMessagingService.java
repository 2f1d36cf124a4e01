package com.syvanix.insomnia.fcm;

import D9.g_2;

import F9.b_2;
import F9.d_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import injection.ServiceInjector;

/**
 * Base messaging service that takes its dependencies from a lazily built component before the
 * platform's own creation logic runs.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService
        implements b_2 {

    private volatile g_2 generatedComponent;

    private final Object componentLock = new Object();

    private boolean injected = false;

    BaseMessagingService() {
    }

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // setup begins.
        inject();
        super.onCreate();
    }

    public final g_2 componentManager() {
        // Double-checked with a volatile field, so componentLock makes createComponentManager run
        // at most once.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponentManager();
                }
            }
        }
        return generatedComponent;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        // The flag turns later calls into no-ops. The cast throws ClassCastException unless the
        // object is an InsomniaPushService.
        if (!injected) {
            injected = true;
            ((ServiceInjector) a()).injectService((InsomniaPushService) d_2.a(this));
        }
    }
}
