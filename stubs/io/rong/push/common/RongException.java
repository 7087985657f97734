// Stand-in for RongCloud Push's io.rong.push.common.RongException (plain stand-in, no RongCloud server).
package io.rong.push.common;

public class RongException extends Exception {
    public RongException(String message) {
        super(message);
    }
}
