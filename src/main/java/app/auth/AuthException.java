/*
 * Checked exception that carries a local error code and message plus, when the server answered,
 * the server's own code and message. The two-argument form records that there was no server reply
 * by setting serverCode to -1 and serverMessage to an empty string.
 */
package app.auth;

/**
 * AuthException 认证异常类
 */
public class AuthException extends Exception {
    public final int code;
    public final String message;
    public final int serverCode;
    public final String serverMessage;

    public AuthException(int code, String message, int serverCode, String serverMessage) {
        super(message);
        this.code = code;
        this.message = message;
        this.serverCode = serverCode;
        this.serverMessage = serverMessage;
    }

    public AuthException(int code, String message) {
        this(code, message, -1, "");
    }

    @Override
    public String toString() {
        return "AuthException{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", serverCode=" + serverCode +
                ", serverMessage='" + serverMessage + '\'' +
                '}';
    }
}
