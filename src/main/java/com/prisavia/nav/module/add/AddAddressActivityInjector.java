/*
 * Hilt entry point on the activity component with one method that fills an AddAddressActivity's
 * injected fields; Hilt_AddAddressActivity casts its component to this type to call it.
 */
package com.prisavia.nav.module.add;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AddAddressActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@SuppressWarnings("unchecked")
public interface AddAddressActivityInjector {
  void inject(AddAddressActivity activity);
}
