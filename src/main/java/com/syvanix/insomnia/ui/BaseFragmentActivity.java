/*
 * Base activity that injects dependencies once a context is available and wraps the default
 * view-model factory. The constructor registers the listener, so inject runs before onCreate.
 * After super.onCreate, and only if the application implements the same interface as this class,
 * it keeps the value from componentManager().c() so onDestroy can reach it.
 */
package com.syvanix.insomnia.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.main.MainActivityInjector;

public abstract class BaseFragmentActivity extends FragmentActivity
        implements F9.b_2 {

    /**
     * Created once under componentManagerLock. It is volatile, so readers see it without locking.
     */
    private volatile D9.a_2 activityComponentManager;

    /**
     * Null until injectIfNeeded runs with a matching application, which is why onDestroy checks
     * it.
     */
    private D9.f_2 savedStateHolder;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    BaseFragmentActivity() {
        addContextListener();
    }

    /**
     * Runs the injection as soon as the activity's context becomes available.
     */
    private void addContextListener() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Skipped when the application lacks that interface, leaving savedStateHolder null.
        if (getApplication() instanceof F9.b_2) {
            D9.f_2 holder = componentManager().c();
            savedStateHolder = holder;
            if (holder.b()) {
                savedStateHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final D9.a_2 componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    protected D9.a_2 createComponentManager() {
        return new D9.a_2(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set first, so repeated context callbacks inject only once. The casts
            // require the component to be a MainActivityInjector and this activity to resolve to
            // MainActivity.
            injected = true;
            MainActivityInjector injector = (MainActivityInjector) a();
            MainActivity activity = (MainActivity) F9.d_2.a(this);
            injector.injectMainActivity(activity);
        }
    }

    @Override
    public final Object a() {
        return componentManager().a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this activity and the framework's default factory to C9.a_2.a and returns its
        // result.
        return C9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        // Runs after the framework's own teardown, and only if onCreate stored a value.
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.a();
        }
    }
}
