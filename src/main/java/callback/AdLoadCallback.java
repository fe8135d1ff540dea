package callback;

/**
 * The type of every ad event listener that a public ad class hands to the core ad through
 * {@code setListener}; the core ad picks the events it fires by the listener's own type.
 */
public interface AdLoadCallback {
}
