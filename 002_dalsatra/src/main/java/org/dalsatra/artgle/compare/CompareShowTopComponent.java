/*
 * A single window that puts two decorated pictures side by side, each as its name under its scaled
 * image inside a scroll pane. Callers fill the two halves through setLeftContent and
 * setRightContent. They locate the window through findInstance, which prefers the one the window
 * system knows under the preferred id and otherwise falls back to the lazily built default. The
 * window is never persisted, and on deserialization the helper returns the default instance.
 */
package org.dalsatra.artgle.compare;

import java.awt.GridLayout;
import java.io.Serializable;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.utils.ImageUtil;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Shows two decorated pictures side by side.
 */
public final class CompareShowTopComponent extends TopComponent {

    /**
     * Passed as both bounds to ImageUtil.scaleToFitSize for each half.
     */
    static final int IMAGE_SIZE = 500;
    private static CompareShowTopComponent instance;
    private JLabel leftLabel = new JLabel();
    private JLabel rightLabel = new JLabel();

    private CompareShowTopComponent() {
        // One row of two equal cells: the left pane is added first and fills the left cell, the
        // right pane the second.
        setLayout(new GridLayout(1, 2));
        leftLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Puts the picture name centred under the icon.
        leftLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        leftLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        rightLabel.setHorizontalAlignment(SwingConstants.CENTER);
        rightLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        rightLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        add(new JScrollPane(leftLabel));
        add(new JScrollPane(rightLabel));
        setName(NbBundle.getMessage(CompareShowTopComponent.class, "CTL_CompareShowTopComponent"));
        setToolTipText(NbBundle.getMessage(CompareShowTopComponent.class, "HINT_CompareShowTopComponent"));
    }

    public void setLeftContent(DecoratePictureContent content) {
        show(leftLabel, content);
    }

    public void setRightContent(DecoratePictureContent content) {
        show(rightLabel, content);
    }

    /**
     * Replaces whatever the label showed; content and its picture must be non-null, as both are
     * dereferenced.
     */
    private void show(JLabel label, DecoratePictureContent content) {
        label.setText(content.getPicture().getName());
        label.setIcon(new ImageIcon(ImageUtil.scaleToFitSize(IMAGE_SIZE, IMAGE_SIZE, content.getImage())));
    }

    public static synchronized CompareShowTopComponent getDefault() {
        if (instance == null) {
            instance = new CompareShowTopComponent();
        }
        return instance;
    }

    public static synchronized CompareShowTopComponent findInstance() {
        // The id must match preferredID. A null result means the window system has no such
        // component yet, and a result of another type means some other class holds the id; both
        // cases fall back to the default instance with a warning.
        TopComponent win = WindowManager.getDefault().findTopComponent("CompareShowTopComponent");
        if (win == null) {
            Logger.getLogger(CompareShowTopComponent.class.getName()).warning(
                    "Cannot find CompareShowTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof CompareShowTopComponent) {
            return (CompareShowTopComponent) win;
        }
        Logger.getLogger(CompareShowTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'CompareShowTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // Never stored between sessions, so the window starts empty each run.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public Object writeReplace() {
        // Serialising stores only the helper, whose readResolve hands back the singleton rather
        // than a second copy.
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return "CompareShowTopComponent";
    }

    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        public Object readResolve() {
            return CompareShowTopComponent.getDefault();
        }
    }
}
