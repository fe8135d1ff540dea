// Stand-in for the Pangle ad SDK's ATSMethod annotation (com.bytedance.sdk.openadsdk.ats), which
// is not on Maven Central: it gives each method of an ATSApi interface its number.
package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ATSMethod {
    int value();
}
