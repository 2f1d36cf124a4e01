/*
 * Provides one static entry point that builds a Client: it passes the context, config source,
 * worker lifecycle and override scope to ServiceProvider.INSTANCE, then runs the result through
 * Provisions.checkProvided before casting it.
 */
package app.config;

import android.content.Context;

import client.Client;
import coroutines.CoroutineScope;
import coroutines.WorkerLifecycle;
import inject.BindingFactory;
import inject.Provisions;

public abstract class ClientFactory implements BindingFactory {
  public static Client createClient(Context context, ConfigSource configSource, WorkerLifecycle clientWorkerLifecycle,
      CoroutineScope clientOverrideScope) {
    return (Client) Provisions.checkProvided(
        ServiceProvider.INSTANCE.provideClient(context, configSource, clientWorkerLifecycle, clientOverrideScope));
  }
}
