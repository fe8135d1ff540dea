package app.convert;

/**
 * Abstract holder of a generic type argument.
 *
 * @param <T> the held type
 */
public abstract class TypeHolder<T> {
}
