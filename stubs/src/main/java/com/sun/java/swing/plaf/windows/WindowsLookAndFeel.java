/*
 * Stand-in for the JDK's Windows look and feel, which exists only in the JDK built for Windows.
 * JGoodies' WindowsLookAndFeel extends it; elsewhere, as on every platform but Windows, the look
 * and feel is not supported, so UIManager refuses it and the program keeps its current one.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicLookAndFeel;

public class WindowsLookAndFeel extends BasicLookAndFeel {

    @Override
    public String getName() {
        return "Windows";
    }

    @Override
    public String getID() {
        return "Windows";
    }

    @Override
    public String getDescription() {
        return "The Microsoft Windows look and feel";
    }

    @Override
    public boolean isNativeLookAndFeel() {
        // Always false; the JDK's returns true on Windows.
        return false;
    }

    @Override
    public boolean isSupportedLookAndFeel() {
        return false;
    }
}
