/*
 * Extends LoginResult with the user id, name and email copied from the server's login info after a
 * successful token check. Every field is final and set only in the constructor.
 */
package app.auth;

/**
 * UserLoginInfo 用户登录信息实体类
 */
public class UserLoginInfo extends LoginResult {
    public final String userId;
    public final String userName;
    public final String userEmail;

    public UserLoginInfo(boolean isLoggedIn, String token, String userId, String userName, String userEmail) {
        super(isLoggedIn, token);
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
    }


    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

}
