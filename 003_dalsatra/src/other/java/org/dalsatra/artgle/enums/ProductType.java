/*
 * Seven product kinds, each pairing an index from 1 to 7 with a label looked up once from the
 * package's NbBundle when the enum initializes. toString returns the label, so the value shows as
 * localized text where rendered. getType turns an integer index back into its constant through a
 * map built once in the static block.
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
    OTHER(7, NbBundle.getMessage(ProductType.class, "ProductType.other"));

    private ProductType(int index, String label) {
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
     * Filled after every constant exists, because enum constructors cannot write to static fields
     * such as this map.
     */
    private static final Map<Integer, ProductType> BY_INDEX =
            new HashMap<Integer, ProductType>();

    static {
        // Each constant's index becomes a key; if two constants ever shared an index, the later
        // one would replace the earlier.
        for (ProductType productType : EnumSet.allOf(ProductType.class)) {
            BY_INDEX.put(productType.getIndex(), productType);
        }
    }

    /**
     * Returns null for an index with no constant, such as 0 or 8, so callers must check before
     * using the result.
     */
    public static ProductType getType(int index) {
        return BY_INDEX.get(index);
    }
}
