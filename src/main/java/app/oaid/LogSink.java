package app.oaid;

/** A receiver registered with the ad facade (AdFacade.register). */
public interface LogSink {
}
