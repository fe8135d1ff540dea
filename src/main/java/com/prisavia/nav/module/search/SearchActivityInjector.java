/*
 * Hilt entry point installed in the activity component, whose one inject method fills
 * SearchActivity's injected members from that component.
 */
package com.prisavia.nav.module.search;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SearchActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface SearchActivityInjector {
    void inject(SearchActivity activity);
}
