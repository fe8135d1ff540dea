package com.prisavia.nav.module.search.detail;

import dagger.hilt.codegen.OriginatingElement;

import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.InstallIn;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Lets the generated activity base class inject SearchDetailActivity through the activity
 * component.
 */
@OriginatingElement(
        topLevelClass = SearchDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SearchDetailActivityInjector {
  void inject(SearchDetailActivity activity);
}
