/*
 * Entry point for injecting the messaging service from the service component.
 */
package io.syvino.scouting;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FirebaseMsgService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface FirebaseMsgService_GeneratedInjector {
  /**
   * ServiceC implements this, so the cast in Hilt_FirebaseMsgService.onCreate succeeds.
   */
  void inject(FirebaseMsgService firebaseMsgService);
}
