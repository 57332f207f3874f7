/*
 * Defines three constants, each holding a fixed index and a label read from the NetBeans resource
 * bundle when the class loads; a static map filled from every constant turns an index back into
 * its constant.
 */
package org.dalsatra.artgle.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

public enum MakeMethod {

    PRINT(1, NbBundle.getMessage(MakeMethod.class, "MakeMethod.print")),
    HAND(2, NbBundle.getMessage(MakeMethod.class, "MakeMethod.hand")),
    FRAMELESS(3, NbBundle.getMessage(MakeMethod.class, "MakeMethod.frameless"));

    private MakeMethod(int index, String label) {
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
    private static final Map<Integer, MakeMethod> BY_INDEX =
            new HashMap<Integer, MakeMethod>();

    static {
        // A repeated index would leave only the later constant in the map.
        for (MakeMethod makeMethod : EnumSet.allOf(MakeMethod.class)) {
            BY_INDEX.put(makeMethod.getIndex(), makeMethod);
        }
    }

    /**
     * For example, getLevel(2) returns HAND, while an index that no constant holds, such as 0 or
     * 4, returns null.
     */
    public static MakeMethod getLevel(int index) {
        return BY_INDEX.get(index);
    }
}
