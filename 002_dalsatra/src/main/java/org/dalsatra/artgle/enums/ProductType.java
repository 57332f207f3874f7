/*
 * Defines the product kinds, each pairing a fixed numeric index with a label read from the
 * resource bundle when the enum loads. A static map, built once from every constant, turns a
 * stored index back into its constant.
 */
package org.dalsatra.artgle.enums;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.openide.util.NbBundle;

public enum ProductType {

    PICTURE(1, NbBundle.getMessage(ProductType.class, "ProductType.picture")),
    FRAME(2, NbBundle.getMessage(ProductType.class, "ProductType.frame")),
    MAT(3, NbBundle.getMessage(ProductType.class, "ProductType.mat")),
    BACK(4, NbBundle.getMessage(ProductType.class, "ProductType.back")),
    GLASS(5, NbBundle.getMessage(ProductType.class, "ProductType.glass")),
    FITTINGS(6, NbBundle.getMessage(ProductType.class, "ProductType.fittings")),
    FINISH(7, NbBundle.getMessage(ProductType.class, "ProductType.finish")),
    OTHER(8, NbBundle.getMessage(ProductType.class, "ProductType.other"));
    private int index;
    private String label;
    /**
     * Keyed by getIndex. The indices 1 to 8 are distinct, so no entry overwrites another.
     */
    private static final Map<Integer, ProductType> typesByIndex = new HashMap<Integer, ProductType>();

    static {
        for (ProductType type : EnumSet.allOf(ProductType.class)) {
            typesByIndex.put(type.getIndex(), type);
        }
    }

    private ProductType(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final String toString() {
        // Returns the localized label rather than the constant name, so lists and text built from
        // these values show the label.
        return this.label;
    }

    public static ProductType getType(int i) {
        // Returns null for any index outside 1 to 8, such as 0 or 9.
        return typesByIndex.get(i);
    }
}
