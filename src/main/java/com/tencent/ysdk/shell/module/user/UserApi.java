/*
 * Lazy singleton holding the latest login result. The record is never null: it starts empty, and
 * setting null replaces it with a fresh empty record.
 */
package com.tencent.ysdk.shell.module.user;

import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Keeps the last sign-in result. Sign-in itself is a service that is not part of this code: its
 * result lands in setLoginRecord.
 */
public class UserApi {
    private static volatile UserApi instance;
    /**
     * volatile, so a record set on one thread is seen by readers on other threads, such as
     * FloatingIconView's constructor.
     */
    private volatile UserLoginRet mLoginRecord = new UserLoginRet();

    private UserApi() {
    }

    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    public UserLoginRet getLoginRecord() {
        return mLoginRecord;
    }

    public void setLoginRecord(UserLoginRet loginRecord) {
        mLoginRecord = loginRecord == null ? new UserLoginRet() : loginRecord;
    }
}
