package com.prisavia.nav.module.search.detail;

import codegen.OriginatingElement;

import internal.EntryPoint;

import hilt.InstallIn;

import components.SingletonComponent;

/**
 * Lets the generated activity base class inject SearchDetailActivity through the singleton
 * component's entry point.
 */
@OriginatingElement(
        topLevelClass = SearchDetailActivity.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface SearchDetailActivityInjector {
  void injectActivity(SearchDetailActivity activity);
}
