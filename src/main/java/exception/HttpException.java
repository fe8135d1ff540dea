package exception;

import java.io.IOException;

/**
 * A response whose status is not 2xx, with that status code and message.
 */
public class HttpException extends IOException {

    public final int code;

    public HttpException(int code, String message) {
        // For example "HTTP 404 Not Found"; code keeps 404 for checks.
        super("HTTP " + code + " " + message);
        this.code = code;
    }
}
