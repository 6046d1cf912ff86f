/*
 * Base for the messaging service. It creates its service-level dependency component lazily and
 * injects the service's fields once, before the platform's onCreate logic runs.
 */
package io.syvino.scouting;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FirebaseMsgService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field plus componentManagerLock ensure that only one
    // ServiceComponentManager is created, even when two threads call this at the same time.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final void onCreate() {
    // The injected flag stops a repeated onCreate from injecting twice. Injection comes before
    // super.onCreate, so the fields are already set when the superclass runs.
    if (!injected) {
      injected = true;
      ((FirebaseMsgService_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<FirebaseMsgService>unsafeCast(this));
    }
    super.onCreate();
  }
}
