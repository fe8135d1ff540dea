/*
 * Builds an AdLoader from an int; LoaderRegistry creates implementations reflectively by class
 * name.
 */
package app.loader;

public interface LoaderFactory {
  AdLoader createLoader(int flags);
}
