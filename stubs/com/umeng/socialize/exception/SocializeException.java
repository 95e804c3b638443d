// Stand-in for Umeng's social SDK (a vendor service): a failed share or sign-in.
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
    public SocializeException(String message) {
        super(message);
    }
}
