/*
 * Lists the two kinds of glass, each with a numeric index and a display name from the localized
 * bundle. toString returns that name, so a list or combo box shows it.
 */
package org.dalsatra.artgle.enums;

import org.openide.util.NbBundle;

/**
 * The glass put in front of a framed picture.
 */
public enum GlassType {

    /**
     * The names are read once, when the enum class is loaded, so a later change of locale does not
     * change them.
     */
    COMMON(1, NbBundle.getMessage(GlassType.class, "GlassType.common")),
    ORGANIC(2, NbBundle.getMessage(GlassType.class, "GlassType.organic"));

    private GlassType(int index, String name) {
        this.index = index;
        this.name = name;
    }
    private int index;
    private String name;

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
