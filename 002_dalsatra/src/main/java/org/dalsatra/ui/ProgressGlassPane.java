package org.dalsatra.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A glass pane for a window that dims it, keeps the mouse off it, and shows
 * a progress bar in its middle while a job runs. Progress and visibility
 * may be set from any thread.
 */
public class ProgressGlassPane extends JComponent {

    private static final int BAR_WIDTH = 300;
    private static final int BAR_HEIGHT = 16;
    private static final Color DIM_COLOR = new Color(255, 255, 255, 120);
    private static final Color BAR_BORDER = new Color(90, 90, 90);
    private static final Color BAR_BACKGROUND = new Color(235, 235, 235);
    private static final Color BAR_COLOR = new Color(60, 120, 200);

    /**
     * Volatile because it is set from any thread and read while painting on the event thread.
     */
    private volatile int progress;

    public ProgressGlassPane() {
        // Not opaque, so Swing paints the window underneath first and the fill below only dims it.
        setOpaque(false);
        // swallow the mouse so the window underneath cannot be used meanwhile
        addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                // Having a mouse listener makes this pane, not the components under it, the target
                // of mouse events over the window.
                e.consume();
            }
        });
    }

    /**
     * @param progress the progress in percent, 0 to 100
     */
    public void setProgress(int progress) {
        // Clamped so the filled part never passes the bar's ends; for example, 150 shows as 100%.
        this.progress = Math.max(0, Math.min(100, progress));
        repaint();
    }

    @Override
    public void setVisible(final boolean visible) {
        if (SwingUtilities.isEventDispatchThread()) {
            super.setVisible(visible);
        } else {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    ProgressGlassPane.super.setVisible(visible);
                }
            });
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Draws on a copy so the hint and colours set here do not reach other painting. The copy
        // is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setColor(DIM_COLOR);
        g2.fillRect(0, 0, getWidth(), getHeight());

        // On a window narrower than 300 pixels, x is negative and the bar is cut at both sides.
        int x = (getWidth() - BAR_WIDTH) / 2;
        int y = (getHeight() - BAR_HEIGHT) / 2;
        g2.setColor(BAR_BACKGROUND);
        g2.fillRect(x, y, BAR_WIDTH, BAR_HEIGHT);
        g2.setColor(BAR_COLOR);
        // Multiplying first keeps integer precision: 37% gives 300 * 37 / 100 = 111 pixels, while
        // 37 / 100 first would give 0.
        g2.fillRect(x, y, BAR_WIDTH * progress / 100, BAR_HEIGHT);
        g2.setColor(BAR_BORDER);
        g2.drawRect(x, y, BAR_WIDTH, BAR_HEIGHT);

        String text = progress + "%";
        int textWidth = g2.getFontMetrics().stringWidth(text);
        // The percentage is centred under the bar, with its baseline one ascent plus 4 pixels
        // below the bar.
        g2.drawString(text, (getWidth() - textWidth) / 2, y + BAR_HEIGHT + g2.getFontMetrics().getAscent() + 4);
        g2.dispose();
    }
}
