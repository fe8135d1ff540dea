package internal;

/** Base of the ad facade's configuration interfaces. */
public interface ConfigBase {
}
