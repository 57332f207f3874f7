/*
 * Keeps a list of decorated pictures set aside for comparing, each drawn as its name under a
 * 160-pixel thumbnail, with at most one selected. addDecoratePictureContent appends a picture and
 * selects it, and getDecoratePictureContent hands over the selected one. findInstance consults the
 * window system by id and falls back to the lazily built default. getOpened returns the instance
 * only while it is open.
 */
package org.dalsatra.artgle.compare;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.Serializable;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.utils.ImageUtil;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Keeps the decorated pictures put aside for comparing; the selected one is
 * compared with the picture of the showing decorate window.
 */
public final class CompareTopComponent extends TopComponent {

    /**
     * Passed as both bounds for each thumbnail.
     */
    static final int IMAGE_SIZE = 160;
    private static CompareTopComponent instance;
    /**
     * A raw model that is fed only DecoratePictureContent values; the renderer and the getter cast
     * to that type.
     */
    private DefaultListModel contents = new DefaultListModel();
    private JList contentList = new JList(contents);

    private CompareTopComponent() {
        // Single selection, so the getter yields at most one picture.
        contentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        contentList.setCellRenderer(new DefaultListCellRenderer() {

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                DecoratePictureContent content = (DecoratePictureContent) value;
                // The picture name goes to the default renderer as the value, so the label's text
                // is the name rather than the content's toString, and the selection colours come
                // from the default renderer.
                JLabel label = (JLabel) super.getListCellRendererComponent(list, content.getPicture().getName(), index, isSelected, cellHasFocus);
                // A new scaled icon is built on each render call, for example on every repaint of
                // that row.
                label.setIcon(new ImageIcon(ImageUtil.scaleToFitSize(IMAGE_SIZE, IMAGE_SIZE, content.getImage())));
                label.setHorizontalTextPosition(SwingConstants.CENTER);
                label.setVerticalTextPosition(SwingConstants.BOTTOM);
                return label;
            }
        });
        setLayout(new BorderLayout());
        add(new JScrollPane(contentList), BorderLayout.CENTER);
        setName(NbBundle.getMessage(CompareTopComponent.class, "CTL_CompareTopComponent"));
        setToolTipText(NbBundle.getMessage(CompareTopComponent.class, "HINT_CompareTopComponent"));
        // NetBeans window-system property that keeps this never-persisted window in the window
        // model when it is closed, so reopening puts it back in the same place.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", Boolean.TRUE);
    }

    /**
     * Adds a decorated picture to the list and selects it.
     */
    public void addDecoratePictureContent(DecoratePictureContent content) {
        contents.addElement(content);
        // The new element is the last one: with two entries, a third lands at index 2 and becomes
        // the selection, replacing any earlier one.
        contentList.setSelectedIndex(contents.size() - 1);
    }

    /**
     * The selected decorated picture, or null.
     */
    public DecoratePictureContent getDecoratePictureContent() {
        // null when the list is empty or nothing is selected.
        return (DecoratePictureContent) contentList.getSelectedValue();
    }

    public static synchronized CompareTopComponent getDefault() {
        if (instance == null) {
            instance = new CompareTopComponent();
        }
        return instance;
    }

    public static synchronized CompareTopComponent findInstance() {
        // Same lookup as in CompareShowTopComponent: the id must match preferredID, and an unknown
        // id or a component of another type falls back to the default with a warning.
        TopComponent win = WindowManager.getDefault().findTopComponent("CompareTopComponent");
        if (win == null) {
            Logger.getLogger(CompareTopComponent.class.getName()).warning(
                    "Cannot find CompareTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof CompareTopComponent) {
            return (CompareTopComponent) win;
        }
        Logger.getLogger(CompareTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'CompareTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    public static CompareTopComponent getOpened() {
        // Unlike findInstance this never creates the component; it returns null while the window
        // is closed, so callers can tell whether a comparison list is open.
        Set<TopComponent> opened = WindowManager.getDefault().getRegistry().getOpened();
        for (TopComponent tc : opened) {
            if (tc instanceof CompareTopComponent) {
                return (CompareTopComponent) tc;
            }
        }
        return null;
    }

    @Override
    public int getPersistenceType() {
        // Not saved between sessions, so the list starts empty each run.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public Object writeReplace() {
        // Serialisation stores only the helper, which resolves back to the singleton.
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return "CompareTopComponent";
    }

    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        public Object readResolve() {
            return CompareTopComponent.getDefault();
        }
    }
}
