package app.contract;

/**
 * A named on/off switch; implementations report whether the feature is enabled and its name.
 */
public interface NamedFlag {
    /**
     * Checks if the feature is enabled.
     *
     * @return true if the feature is on, false otherwise.
     */
    boolean isEnabled();

    /**
     * Retrieves the name of the property.
     *
     * @return the name of the property as a String.
     */
    String getName();
}
