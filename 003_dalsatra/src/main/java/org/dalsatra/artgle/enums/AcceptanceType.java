/*
 * Two acceptance results, each pairing an index (0 or 1) with a label looked up once from the
 * package's NbBundle at class initialization; toString shows that label.
 */
package org.dalsatra.artgle.enums;

import org.openide.util.NbBundle;

public enum AcceptanceType {

    PASSED(0, NbBundle.getMessage(AcceptanceType.class, "AcceptanceType.passed")),
    NOTPASSED(1, NbBundle.getMessage(AcceptanceType.class, "AcceptanceType.notpassed"));

    private AcceptanceType(int index, String label) {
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
     * Any unlisted index falls back to PASSED, so getType(7) returns PASSED rather than null.
     */
    public static AcceptanceType getType(int index) {
        switch (index) {
            case 0:
                return PASSED;
            case 1:
                return NOTPASSED;
        }
        return PASSED;
    }
}
