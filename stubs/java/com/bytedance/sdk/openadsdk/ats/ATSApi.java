// Stand-in for the Pangle ad SDK's ATSApi annotation (com.bytedance.sdk.openadsdk.ats), which is
// not on Maven Central: it names the interface that the SDK's service table exposes.
package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ATSApi {
    String value();
}
