package app.oaid;

/** A receiver registered with the ad facade (OaidManager.register). */
public interface LogSink {
}
