/*
 * Injects a Firebase messaging service through Hilt. The component manager is created lazily, and
 * onCreate injects fields before the Firebase base class's own onCreate runs.
 */
package com.syvanix.insomnia.fcm;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.google.firebase.messaging.FirebaseMessagingService;

import injection.ServiceInjector;

public abstract class BaseMessagingService extends FirebaseMessagingService
        implements GeneratedComponentManagerHolder {

    /**
     * Together with componentLock, volatile gives double-checked creation, so each service holds
     * one manager.
     */
    private volatile ServiceComponentManager generatedComponent;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can extend it.
     */
    BaseMessagingService() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so injected members are already set when the base
        // class's creation logic runs.
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager componentManager() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = createComponentManager();
                }
            }
        }
        return generatedComponent;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        // The flag makes repeat calls no-ops. The cast to InsomniaPushService requires this object
        // to actually be one, or it throws ClassCastException.
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).injectService((InsomniaPushService) UnsafeCasts.unsafeCast(this));
        }
    }
}
