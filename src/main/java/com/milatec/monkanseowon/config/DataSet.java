package com.milatec.monkanseowon.config;

import com.milatec.frame.app.BaseApplication;

/**
 * The app's data of the current session.
 */
public class DataSet {

    private static final DataSet INSTANCE = new DataSet();

    private DataSet() {
    }

    public static DataSet getInstance() {
        return INSTANCE;
    }

    /**
     * The signed-in member: the one the frame's application keeps (setUserInfo), or restores from
     * what it saved; null when no one is signed in.
     */
    public User getUser() {
        return BaseApplication.getInstance().getUserInfo(User.class);
    }
}
