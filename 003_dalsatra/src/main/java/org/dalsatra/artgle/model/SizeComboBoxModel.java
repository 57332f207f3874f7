/*
 * Supplies combo box models over five fixed film strip sizes; each getModel call returns a new
 * DefaultComboBoxModel over the shared array, starting with the first entry (180, 140) selected.
 */
package org.dalsatra.artgle.model;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class SizeComboBoxModel {

    private static FilmStripSize[] SIZES = {new FilmStripSize(180, 140),
        new FilmStripSize(140, 180),
        new FilmStripSize(120, 120),
        new FilmStripSize(90, 90),
        new FilmStripSize(80, 80)};

    public static ComboBoxModel getModel() {
        return new DefaultComboBoxModel<>(SIZES);
    }
}
