/*
 * Result of an update check: title, version, description, extra text, and availability and force
 * flags.
 */
package app.update;

public interface UpdateInfo {
    String getDesc();

    String getExtra();

    String getTitle();

    String getVersion();

    boolean isForceUpdate();

    boolean isUpdateAvailable();
}
