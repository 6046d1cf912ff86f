/*
 * Dagger factory with no dependencies that builds a new DispatchersWrapperImpl on every get call,
 * so instances are never shared. InstanceHolder keeps one private factory, created when the holder
 * is first initialized.
 */
package io.syvino.scouting.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DispatchersWrapperImpl_Factory implements Factory<DispatchersWrapperImpl> {
  @Override
  public DispatchersWrapperImpl get() {
    return new DispatchersWrapperImpl();
  }

  public static final class InstanceHolder {
    private static final DispatchersWrapperImpl_Factory INSTANCE = new DispatchersWrapperImpl_Factory();
  }
}
