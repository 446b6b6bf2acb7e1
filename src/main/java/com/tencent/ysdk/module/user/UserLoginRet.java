/*
 * Holds the identity fields of a sign-in, each starting as an empty string rather than null.
 */
package com.tencent.ysdk.module.user;

/**
 * A sign-in result. Empty fields mean that nobody is signed in.
 */
public class UserLoginRet {
    public String open_id = "";
    public String pf = "";
    public String pf_key = "";
}
