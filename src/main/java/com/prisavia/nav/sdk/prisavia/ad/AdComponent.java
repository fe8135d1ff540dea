package com.prisavia.nav.sdk.prisavia.ad;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;

/**
 * Hilt entry point that installs AdEntryPoint in the singleton component, so EntryPoints.get in
 * init can resolve GlobalAdHandler.
 */
@OriginatingElement(topLevelClass = PrisaviaAdHelper.class)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AdComponent extends PrisaviaAdHelper.AdEntryPoint {
}
