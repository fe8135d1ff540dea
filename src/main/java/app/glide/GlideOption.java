/*
 * Method annotation that carries one class in value(), kept in class files but not readable at
 * runtime.
 */
package app.glide;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface GlideOption {
    Class<?> value();
}
