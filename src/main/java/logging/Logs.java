package logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Logs {
    public Logs() {
        throw new UnsupportedOperationException();
    }

    public static void log(int priority, String tag, String msg) {
        Logger logger = Logger.getLogger(tag);
        // 4 is the info priority, anything else is logged as a warning
        if (priority == android.util.Log.INFO) {
            logger.log(Level.INFO, msg);
        } else {
            logger.log(Level.WARNING, msg);
        }
    }
}
