package annotation;

/**
 * Marks a screen class whose layout is given by its binding type. Nothing reads it.
 */
public @interface Layout {
}
