// Stand-in for the CSJ / GroMore ad SDK, com.bytedance.sdk.openadsdk: only the members the app calls.
package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Numbers a method of an ATSApi interface. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ATSMethod {
    int value();
}
