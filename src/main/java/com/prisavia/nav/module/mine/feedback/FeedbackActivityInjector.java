package com.prisavia.nav.module.mine.feedback;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's activity component implements this. Hilt_FeedbackActivity casts its component to it to
 * inject.
 */
@OriginatingElement(topLevelClass = FeedbackActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FeedbackActivityInjector {
  void inject(FeedbackActivity activity);
}
