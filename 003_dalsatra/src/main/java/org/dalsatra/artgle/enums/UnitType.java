/*
 * Seven unit constants, each pairing an index from 1 to 7 with a label looked up once from the
 * package's NbBundle at class initialization. toString returns the label, and getType turns a
 * stored index back into its constant through a map filled by the static block.
 */
package org.dalsatra.artgle.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

public enum UnitType {

    MI(1, NbBundle.getMessage(UnitType.class, "UnitType.mi")),
    ZHANG(2, NbBundle.getMessage(UnitType.class, "UnitType.zhang")),
    PINGFANG(3, NbBundle.getMessage(UnitType.class, "UnitType.pingfang")),
    GE(4, NbBundle.getMessage(UnitType.class, "UnitType.ge")),
    GONGJIN(5, NbBundle.getMessage(UnitType.class, "UnitType.gongjin")),
    KUAI(6, NbBundle.getMessage(UnitType.class, "UnitType.kuai")),
    OTHER(7, NbBundle.getMessage(UnitType.class, "UnitType.other"));

    private UnitType(int index, String label) {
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
     * Filled in the static block because an enum constructor runs before static fields are
     * initialized and cannot write to them.
     */
    private static final Map<Integer, UnitType> BY_INDEX =
            new HashMap<Integer, UnitType>();

    static {
        for (UnitType unitType : EnumSet.allOf(UnitType.class)) {
            BY_INDEX.put(unitType.getIndex(), unitType);
        }
    }

    /**
     * Returns null for an index with no constant, such as 0 or 8, so callers must check the
     * result.
     */
    public static UnitType getType(int index) {
        return BY_INDEX.get(index);
    }
}
