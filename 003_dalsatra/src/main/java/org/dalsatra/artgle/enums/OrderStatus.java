/*
 * Five order states with indices 1 to 5 and labels loaded once from the package's NbBundle. Order
 * persists its status by constant name, while getStatus maps an integer index back to its constant
 * through a map built in the static block.
 */
package org.dalsatra.artgle.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

public enum OrderStatus {

    OPEN(1,NbBundle.getMessage(OrderStatus.class, "OrderStatus.open")),
    CONFIRM(2,NbBundle.getMessage(OrderStatus.class, "OrderStatus.confirm")),
    MAKE(3,NbBundle.getMessage(OrderStatus.class, "OrderStatus.make")),
    SEND(4,NbBundle.getMessage(OrderStatus.class, "OrderStatus.send")),
    FINISH(5,NbBundle.getMessage(OrderStatus.class, "OrderStatus.finish"));

    private OrderStatus(int index, String label) {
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
    private static final Map<Integer, OrderStatus> BY_INDEX =
            new HashMap<Integer, OrderStatus>();

    static {
        // EnumSet.allOf walks the constants in declaration order, putting each index into the map
        // once.
        for (OrderStatus orderStatus : EnumSet.allOf(OrderStatus.class)) {
            BY_INDEX.put(orderStatus.getIndex(), orderStatus);
        }
    }

    /**
     * Returns null for any index outside 1 to 5, so callers must handle getStatus(0) being null.
     */
    public static OrderStatus getStatus(int index) {
        return BY_INDEX.get(index);
    }
}
