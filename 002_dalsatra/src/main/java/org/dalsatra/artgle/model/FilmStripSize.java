package org.dalsatra.artgle.model;

/** A size of the cells of a film strip, as the size combo boxes offer it. */
public class FilmStripSize {

    private final int width;
    private final int height;

    /**
     * Values are not checked; zero or negative sizes are kept and shown as given.
     */
    public FilmStripSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The text of the combo box, e.g. "180 x 140". */
    @Override
    public String toString() {
        return width + " x " + height;
    }
}
