package com.prisavia.nav.module.search;

import codegen.OriginatingElement;

import entrypoint.GeneratedEntryPoint;

/**
 * Entry point through which the activity component injects SearchActivity's fields.
 */
@OriginatingElement(topLevelClass = SearchActivity.class)
@GeneratedEntryPoint
@install.InstallIn({components.ActivityComponent.class})
public interface SearchActivityInjector {
    void injectSearchActivity(SearchActivity activity);
}
