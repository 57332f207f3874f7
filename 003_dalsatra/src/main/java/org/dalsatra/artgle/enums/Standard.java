/*
 * Three sizes, SMALL, MEDIUM and BIG, each pairing an index from 1 to 3 with a label from the
 * package's NbBundle. toString yields the label, and getLevel resolves an index through a static
 * map.
 */
package org.dalsatra.artgle.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

public enum Standard {

    SMALL(1, NbBundle.getMessage(Standard.class, "Standard.small")),
    MEDIUM(2, NbBundle.getMessage(Standard.class, "Standard.medium")),
    BIG(3, NbBundle.getMessage(Standard.class, "Standard.big"));

    private Standard(int index, String label) {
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
     * Built after every constant exists, since enum constructors cannot reach this static field.
     */
    private static final Map<Integer, Standard> BY_INDEX =
            new HashMap<Integer, Standard>();

    static {
        for (Standard standard : EnumSet.allOf(Standard.class)) {
            BY_INDEX.put(standard.getIndex(), standard);
        }
    }

    /**
     * Unknown indices give null, so getLevel(4) returns null.
     */
    public static Standard getLevel(int index) {
        return BY_INDEX.get(index);
    }
}
