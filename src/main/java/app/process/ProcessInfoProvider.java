package app.process;

/**
 * Supplies the device's uptime since boot and its CPU count.
 */
public interface ProcessInfoProvider {

    /** Milliseconds since boot. */
    long getUptime();

    int getCpuCount();
}
