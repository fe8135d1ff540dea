package com.prisavia.nav.sdk.prisavia.ad;

import codegen.OriginatingElement;
import components.SingletonComponent;
import inject.EntryPoint;
import inject.InstallIn;

@OriginatingElement(topLevelClass = PrisaviaAdHelper.class)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AdComponent extends PrisaviaAdHelper.AdEntryPoint {
}
