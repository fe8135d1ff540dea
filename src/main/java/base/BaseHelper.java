package base;

/**
 * Base of the JSON request beans (app.config3.ConfCodes, app.ad2.*); a bare instance is sent as
 * the empty object "{}".
 */
public class BaseHelper {
}
