/*
 * Type annotation that lists classes in value() and stays readable through reflection at runtime.
 */
package app.glide;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface GlideModules {
    Class<?>[] value();
}
