package io.syvino.scouting;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SyviNoApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface SyviNoApplication_GeneratedInjector {
  /**
   * Hilt_SyviNoApplication.onCreate calls this after casting the singleton component to this
   * type.
   */
  void inject(SyviNoApplication syviNoApplication);
}
