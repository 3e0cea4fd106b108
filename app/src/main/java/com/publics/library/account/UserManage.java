package com.publics.library.account;

/**
 * The signed-in user. Sign-in itself is not part of this app: this stand-in keeps one fixed user,
 * whom the backend knows by this id.
 */
public class UserManage {

    private static final UserManage INSTANCE = new UserManage();
    private final UserInfo userInfo = new UserInfo("u1");

    public static UserManage getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private final String userId;

        UserInfo(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
