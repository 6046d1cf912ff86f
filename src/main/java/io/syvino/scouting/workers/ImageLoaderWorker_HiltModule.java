/*
 * Empty Dagger module, installed in Hilt's SingletonComponent and linked to ImageLoaderWorker
 * through OriginatingElement. It declares no bindings of its own.
 */
package io.syvino.scouting.workers;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = ImageLoaderWorker.class
)
@InstallIn({
    SingletonComponent.class
})
@dagger.Module
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface ImageLoaderWorker_HiltModule {
}
