package org.dalsatra.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * A button that looks like a link of a web page: blue underlined text,
 * a hand cursor, no border; a click fires its action listeners.
 */
public class JHyperLink extends JButton {

    private static final Color LINK_COLOR = new Color(0, 0, 204);

    public JHyperLink() {
        this("");
    }

    public JHyperLink(String text) {
        super(text);
        setForeground(LINK_COLOR);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setBorderPainted(false);
        // Together with the lines below, no button face or border is painted, only the text.
        setContentAreaFilled(false);
        setFocusPainted(false);
        setOpaque(false);
        setMargin(new Insets(0, 0, 0, 0));
        setHorizontalAlignment(LEFT);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        String text = getText();
        if (text == null || text.isEmpty()) {
            return;
        }
        // underline the text where the look and feel has drawn it
        Rectangle textBounds = new Rectangle();
        Insets insets = getInsets();
        Rectangle viewBounds = new Rectangle(insets.left, insets.top,
                getWidth() - insets.left - insets.right,
                getHeight() - insets.top - insets.bottom);
        // The text rectangle is computed with the same alignment, icon and gap as the label text,
        // so the line falls under the text.
        SwingUtilities.layoutCompoundLabel(this, g.getFontMetrics(), text, getIcon(),
                getVerticalAlignment(), getHorizontalAlignment(),
                getVerticalTextPosition(), getHorizontalTextPosition(),
                viewBounds, new Rectangle(), textBounds, getIconTextGap());
        // One pixel below the baseline. For example, text at y 4 with an ascent of 12 gives y 17.
        int y = textBounds.y + g.getFontMetrics().getAscent() + 1;
        g.setColor(getForeground());
        // The width minus 1 ends the line on the last pixel of the text.
        g.drawLine(textBounds.x, y, textBounds.x + textBounds.width - 1, y);
    }
}
