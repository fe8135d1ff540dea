package com.prisavia.nav.module.add;

import codegen.OriginatingElement;
import components.ActivityComponent;
import hilt.InstallIn;
import internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddAddressActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@SuppressWarnings("unchecked")
public interface AddAddressActivityInjector {
  void inject(AddAddressActivity activity);
}
