/*
 * Provides a window that lists scenes by type. A combo box of scene types sits at the top, a film
 * strip of the chosen type's scenes sits in a scroll pane, and two buttons open dialogs below.
 * Choosing a type asks SceneTypeService for that type's scenes, and SceneImageSourceService turns
 * them into film-strip images. refresh reloads both the types and the strip. One instance is
 * shared through getDefault and findInstance. It is never persisted, and deserialization resolves
 * back to that shared instance.
 */
package org.dalsatra.artgle.scene;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.io.Serializable;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.SceneImageSource;
import org.dalsatra.artgle.image.SceneImageSourceService;
import org.dalsatra.artgle.render.SceneTypeNameRender;
import org.dalsatra.artgle.services.SceneService;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.ui.DataManageDialogs;
import org.dalsatra.artgle.util.FilmStripFactory;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingbinding.JComboBoxBinding;
import org.jdesktop.swingbinding.SwingBindings;
import org.jdesktop.swingx.FilmStrip;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class SceneTopComponent extends TopComponent {

    /**
     * Field initializers run before the constructor body, so these services and the film strip
     * already exist when the constructor uses them.
     */
    private SceneService sceneService = ServiceLocator.findService(SceneService.class);
    private SceneTypeService sceneTypeService = ServiceLocator.findService(SceneTypeService.class);
    /**
     * Created lazily by getDefault under the class lock.
     */
    private static SceneTopComponent instance;
    static final String ICON_PATH = "icon/scene.png";
    /**
     * The scroll pane created in the constructor wraps this strip.
     */
    private FilmStrip fs = FilmStripFactory.createSceneListFilmStrip();
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    private SceneImageSourceService sceneImageSourceService = ServiceLocator.findService(SceneImageSourceService.class);

    private SceneTopComponent() {
        bindingGroup = new BindingGroup();
        // Loaded once here and bound to the combo box below. The combo box model itself is filled
        // by a separate findAll call.
        sceneTypes = sceneTypeService.findAll();
        sceneTypeNameRender = new SceneTypeNameRender();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        sceneTypeComboBox = new JComboBox();
        scenePane = new JScrollPane(fs);
        jPanel2 = new JPanel();
        addSceneBtn = new JButton();
        downloadSceneBtn = new JButton();
        org.openide.awt.Mnemonics.setLocalizedText(sceneTypeNameRender, "sceneTypeNameRender1"); // NOI18N

        setMaximumSize(new java.awt.Dimension(230, 650));
        setMinimumSize(new java.awt.Dimension(230, 650));
        // ancestorMoved must be present for the interface; only resizing is acted on.
        this.addHierarchyBoundsListener(new HierarchyBoundsListener() {

            @Override
            public void ancestorMoved(HierarchyEvent e) {
            }

            @Override
            public void ancestorResized(HierarchyEvent e) {
                // keep the component at least 200 pixels wide
                Dimension dim = SceneTopComponent.this.getSize();
                if (dim.width < 200)
                    SceneTopComponent.this.setSize(200, dim.height);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(SceneTopComponent.class, "SceneTopComponent.jLabel1.txt")); // NOI18N
        jPanel1.add(jLabel1);

        sceneTypeComboBox.setModel(new DefaultComboBoxModel(sceneTypeService.findAll().toArray()));
        sceneTypeComboBox.setRenderer(sceneTypeNameRender);
        // This read-write binding takes effect only when bindingGroup.bind() runs at the end of
        // the constructor.
        JComboBoxBinding jComboBoxBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, sceneTypes, sceneTypeComboBox);

        bindingGroup.addBinding(jComboBoxBinding);

        // Each selection change replaces the strip's images with the chosen type's scenes. A null
        // selection, such as an empty model, leaves the strip unchanged.
        sceneTypeComboBox.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    SceneType sceneType = (SceneType) sceneTypeComboBox.getSelectedItem();
                    if (sceneType != null) {
                        java.util.List<Scene> scenes = sceneTypeService.findScenes(sceneType.getId());
                        fs.setImages(sceneImageSourceService.create(scenes));
                    }
                }
            });
        jPanel1.add(sceneTypeComboBox);

        // Sets the button's fixed label text.
        org.openide.awt.Mnemonics.setLocalizedText(addSceneBtn, "添加场景");
        addSceneBtn.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // refresh runs as soon as setVisible returns. The strip shows the dialog's
                    // changes only if that call blocks until the dialog closes.
                    DataManageDialogs.getEditSceneDialog().setVisible(true);
                    SceneTopComponent.this.refresh();
                }
            });

        org.openide.awt.Mnemonics.setLocalizedText(downloadSceneBtn, "下载场景");
        downloadSceneBtn.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    DataManageDialogs.getNetSceneDialog().setVisible(true);
                    SceneTopComponent.this.refresh();
                }
            });
        // The buttons sit in one row with a 31-pixel left gap, an unrelated-size gap between them
        // and a 21-pixel right gap. Vertically they share a baseline and any extra space goes
        // below them.
        GroupLayout group = new GroupLayout(jPanel2);
        jPanel2.setLayout(group);
        group.setHorizontalGroup(
                group.createParallelGroup(GroupLayout.LEADING)
                .add(group.createSequentialGroup()
                .add(31, 31, 31).add(addSceneBtn).addPreferredGap(LayoutStyle.UNRELATED).add(downloadSceneBtn).add(21, 21, 21)));
        group.setVerticalGroup(
                group.createParallelGroup(GroupLayout.LEADING)
                .add(group.createSequentialGroup()
                .add(group.createParallelGroup(GroupLayout.BASELINE).add(downloadSceneBtn).add(addSceneBtn)).addContainerGap(
                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // All three rows share the full width, with a preferred width of 230 and no maximum.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                .add(scenePane, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                .add(jPanel2, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE));

        // The type row and the 27-pixel button row keep their sizes, and the scroll pane takes all
        // extra height from a preferred 576.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                .add(scenePane, GroupLayout.DEFAULT_SIZE, 576, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jPanel2, GroupLayout.PREFERRED_SIZE, 27,
                        GroupLayout.PREFERRED_SIZE)));
        bindingGroup.bind();
        setName(NbBundle.getMessage(SceneTopComponent.class, "CTL_SceneTopComponent"));    // NOI18N
        setToolTipText(NbBundle.getMessage(SceneTopComponent.class, "HINT_SceneTopComponent")); // NOI18N
        // This NetBeans client property keeps the non-persistent component in the window system
        // model after it is closed.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);

    }

    /**
     * Looks up the scene by building a fresh SceneImageSource and matching it with indexOf, so the
     * lookup depends on SceneImageSource equality. When found, the scene is selected and scrolled
     * into view. Otherwise nothing changes.
     */
    final void setScene(Scene scene) {
        SceneImageSource imageSource = new SceneImageSource(scene, imageResourceService, imageLoadService);
        int index;
        if ((index = fs.getModel().indexOf(imageSource)) != -1) {
            fs.setSelectedIndex(index);
            fs.ensureIndexIsVisible(index);
        }
    }

    /**
     * Gets the default instance, creating it on first use.
     */
    public static synchronized SceneTopComponent getDefault() {
        if (instance == null) {
            instance = new SceneTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the SceneTopComponent instance.
     */
    public static synchronized SceneTopComponent findInstance() {
        // The ID must match preferredID. A missing component or one of another type each log a
        // warning and fall back to the shared default instance.
        TopComponent win = WindowManager.getDefault().findTopComponent("SceneTopComponent");
        if (win == null) {
            Logger.getLogger(SceneTopComponent.class.getName()).warning(
                    "Cannot find SceneTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof SceneTopComponent) {
            return (SceneTopComponent) win;
        }
        Logger.getLogger(SceneTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'SceneTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window system never saves this component's state between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public Object writeReplace() {
        // Serialization writes a ResolvableHelper in place of the component.
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return "SceneTopComponent";
    }

    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        public Object readResolve() {
            // Deserialization returns the shared default instance, so no second copy is created.
            return SceneTopComponent.getDefault();
        }
    }

    public void refresh() {
        // Building a DefaultComboBoxModel from a non-empty array selects its first element. After
        // a refresh the strip therefore shows the first type's scenes, not the previously chosen
        // type's.
        sceneTypeComboBox.setModel(new DefaultComboBoxModel(sceneTypeService.findAll().toArray()));
        SceneType sceneType = (SceneType) sceneTypeComboBox.getSelectedItem();
        if (sceneType != null) {
            java.util.List<Scene> scenes = sceneTypeService.findScenes(sceneType.getId());
            fs.setImages(sceneImageSourceService.create(scenes));
        }
    }

    /**
     * Scans the opened components and returns the first SceneTopComponent, or null when none is
     * open. Unlike findInstance, it never creates an instance.
     */
    public static SceneTopComponent getOpened() {
        for (TopComponent tc : WindowManager.getDefault().getRegistry().getOpened()) {
            if (tc instanceof SceneTopComponent) {
                return (SceneTopComponent) tc;
            }
        }
        return null;
    }
    /**
     * This list is the source for the combo box binding set up in the constructor.
     */
    private java.util.List sceneTypes;
    private SceneTypeNameRender sceneTypeNameRender;
    private BindingGroup bindingGroup;
    private JButton addSceneBtn;
    private JPanel jPanel1;
    private JComboBox sceneTypeComboBox;
    private JLabel jLabel1;
    private JPanel jPanel2;
    private JButton downloadSceneBtn;
    private JScrollPane scenePane;
}
