/*
 * Four constants, each pairing an index from 1 to 4 with a label read from the package's NbBundle
 * at class initialization. toString yields the label, and getLevel maps an index back to its
 * constant through a map built once in the static block.
 */
package org.dalsatra.artgle.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

/**
 * 作品种类
 */
public enum Kind {

    OIL(1, NbBundle.getMessage(Kind.class, "Kind.oil")),
    CHINA(2, NbBundle.getMessage(Kind.class, "Kind.China")),
    PHOTOGRAPHY(3, NbBundle.getMessage(Kind.class, "Kind.photography")),
    OTHER(4, NbBundle.getMessage(Kind.class, "Kind.other"));

    private Kind(int index, String label) {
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
    private static final Map<Integer, Kind> BY_INDEX =
            new HashMap<Integer, Kind>();

    static {
        // If two constants ever shared an index, the later one would overwrite the earlier one in
        // the map.
        for (Kind level : EnumSet.allOf(Kind.class)) {
            BY_INDEX.put(level.getIndex(), level);
        }
    }

    /**
     * Unknown indices give null, so getLevel(5) returns null.
     */
    public static Kind getLevel(int index) {
        return BY_INDEX.get(index);
    }
}
