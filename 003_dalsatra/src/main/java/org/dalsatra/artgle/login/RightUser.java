/*
 * Process-wide login state kept in two volatile static flags, so that writes from startup code and
 * from background workers are seen by every thread. One flag records that the user is logged in
 * and the other that the machine check passed. isRight is true only when both are set.
 */
package org.dalsatra.artgle.login;

public class RightUser {

    private static volatile boolean logined = false;
    private static volatile boolean rightDecode = false;

    public static boolean isLogined() {
        return logined;
    }

    public static void setLogined(boolean logined) {
        RightUser.logined = logined;
    }

    public static boolean isRightDecode() {
        return rightDecode;
    }

    public static void setRightDecode(boolean rightDecode) {
        RightUser.rightDecode = rightDecode;
    }

    
    public static boolean isRight() {

        if (logined && rightDecode) {
            return true;
        }
        return false;
    }
}
