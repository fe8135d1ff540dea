package homepage;

import com.prisavia.nav.module.homepage.HomepageViewModel_HiltModules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HomepageViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // A null from the module throws here instead of reaching the key set.
    return Preconditions.checkNotNullFromProvides(HomepageViewModel_HiltModules.KeyModule.provide());
  }
}
