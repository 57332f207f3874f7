/*
 * Three grades, LOW, MIDDLE and HIGH, with indices 0 to 2 and labels loaded once from the
 * package's NbBundle. toString returns the label for display.
 */
package org.dalsatra.artgle.enums;

import org.openide.util.NbBundle;

public enum Level {

    LOW(0, NbBundle.getMessage(Level.class, "Level.low")),
    MIDDLE(1, NbBundle.getMessage(Level.class, "Level.middle")),
    HIGH(2, NbBundle.getMessage(Level.class, "Level.high"));

    private Level(int index, String label) {
        this.index = index;
        this.label = label;
    }
    private int index;
    private String label;

    public final int getIndex() {
        return this.index;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public final String toString() {
        return label;
    }

    /**
     * Any index outside 0 to 2 falls back to LOW, so getLevel(-1) returns LOW rather than null.
     */
    public static Level getLevel(int index) {
        switch (index) {
            case 0:
                return LOW;
            case 1:
                return MIDDLE;
            case 2:
                return HIGH;
        }
        return LOW;
    }
}
