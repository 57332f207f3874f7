/*
 * Four payment kinds, each pairing an index from 1 to 4 with a label loaded from the package's
 * NbBundle when the enum initializes. toString returns the label, and getType turns a stored index
 * back into its constant through a map filled once.
 */
package org.dalsatra.artgle.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

public enum BalanceType {

    CASH(1, NbBundle.getMessage(BalanceType.class, "BalanceType.cash")),
    CHECK(2, NbBundle.getMessage(BalanceType.class, "BalanceType.check")),
    BANK(3, NbBundle.getMessage(BalanceType.class, "BalanceType.bank")),
    OTHER(4, NbBundle.getMessage(BalanceType.class, "BalanceType.other"));

    private BalanceType(int index, String label) {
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
     * Filled in the static block rather than the constructor, because an enum constructor cannot
     * touch static fields that are not compile-time constants.
     */
    private static final Map<Integer, BalanceType> BY_INDEX =
            new HashMap<Integer, BalanceType>();

    static {
        for (BalanceType balanceType : EnumSet.allOf(BalanceType.class)) {
            BY_INDEX.put(balanceType.getIndex(), balanceType);
        }
    }

    /**
     * Returns null for an unknown index; getType(0) is null because indices start at 1.
     */
    public static BalanceType getType(int index) {
        return BY_INDEX.get(index);
    }
}
