/*
 * A NetBeans window that lists frames as images in a film strip, filtered by a material combo box
 * and a provider combo box, with buttons to add, download, search and cancel a search. Services
 * come from ServiceLocator when the component is built. Any item event on either combo reruns
 * refreshFrameImages, which picks a FrameService or MaterialService query from the two selections,
 * where id -1 means no filter. It then hands the results, converted to image sources, to the
 * strip. The add and download buttons open dialogs and then call refresh, which rebuilds both
 * combo models and keeps any selection whose entity still exists. One instance is shared through
 * getDefault and findInstance, and serialization resolves back to it.
 */
package org.dalsatra.artgle.frame;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.image.FrameImageSource;
import org.dalsatra.artgle.image.FrameImageSourceService;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.model.MaterialComboBoxModel;
import org.dalsatra.artgle.model.ProviderComboBoxModel;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.MaterialService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.ui.DataManageDialogs;
import org.dalsatra.artgle.util.FilmStripFactory;
import org.dalsatra.ui.render.NameRender;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.FilmStripModel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class FrameTopComponent extends TopComponent {

    private FrameService frameService;
    private MaterialService materialService;
    private FilmStrip fs;
    private FrameImageSourceService frameImageSourceService;
    private ProviderService providerService;
    /**
     * Lazily created singleton, assigned only in getDefault under the class lock.
     */
    private static FrameTopComponent instance;
    /**
     * path to the icon of the component
     */
    static final String ICON_PATH = "icon/frame.png";
    private JButton addFrameBtn;
    private JButton cancelSearchBtn;
    private JButton downloadFrameBtn;
    private JScrollPane framePane;
    private JPanel filterPanel;
    private JPanel buttonPanel;
    private JComboBox materialComboBox;
    private NameRender materialNameRender;
    private NameRender providerNameRender;
    private JComboBox providerComboBox;
    private JButton searchBtn;
    /**
     * These initializers run before the constructor body. setFrame uses them to build the
     * FrameImageSource it looks up.
     */
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);

    private FrameTopComponent() {
        this.frameService = ServiceLocator.findService(FrameService.class);
        this.materialService = ServiceLocator.findService(MaterialService.class);
        this.frameImageSourceService = ServiceLocator.findService(FrameImageSourceService.class);
        this.providerService = ServiceLocator.findService(ProviderService.class);
        this.materialNameRender = new NameRender();
        this.providerNameRender = new NameRender();
        this.framePane = new JScrollPane();
        this.fs = FilmStripFactory.createFrameListFilmStrip();
        this.framePane.setViewportView(this.fs);
        this.filterPanel = new JPanel();
        this.materialComboBox = new JComboBox();
        this.providerComboBox = new JComboBox();
        this.buttonPanel = new JPanel();
        searchBtn = new JButton();
        downloadFrameBtn = new JButton();
        cancelSearchBtn = new JButton();
        addFrameBtn = new JButton();

        Mnemonics.setLocalizedText(providerNameRender, "nameRender1");

        materialComboBox.setMaximumSize(new Dimension(133, 23));
        materialComboBox.setMinimumSize(new Dimension(133, 23));
        materialComboBox.setPreferredSize(new Dimension(133, 23));
        materialComboBox.setRenderer(this.materialNameRender);
        // JComboBox notifies item listeners for both the deselected old item and the newly
        // selected one, and each notification reruns refreshFrameImages.
        materialComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                materialComboBoxItemStateChanged(evt);
            }
        });

        providerComboBox.setRenderer(this.providerNameRender);
        providerComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                providerComboBoxItemStateChanged(evt);
            }
        });

        GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
        filterPanel.setLayout(filterPanelLayout);
        // Min and max follow the preferred size, which is overridden here. The material box is
        // therefore laid out 82 wide and the provider box 90, whatever sizes the components
        // declare.
        filterPanelLayout.setHorizontalGroup(
                filterPanelLayout.createParallelGroup(GroupLayout.LEADING).add(filterPanelLayout.createSequentialGroup().add(materialComboBox, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(providerComboBox, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).add(21, 21, 21)));
        filterPanelLayout.setVerticalGroup(
                filterPanelLayout.createParallelGroup(GroupLayout.LEADING).add(filterPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(materialComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).add(providerComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)));
        Mnemonics.setLocalizedText(searchBtn, NbBundle.getMessage(FrameTopComponent.class, "FrameTopComponent.searchBtn.txt")); // NOI18N
        searchBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                FrameFilterDialog d = new FrameFilterDialog();
                d.setVisible(true);
                // The cancel button's state is read from the dialog once setVisible has returned.
                cancelSearchBtn.setEnabled(d.isSearched());
            }
        });
        Mnemonics.setLocalizedText(downloadFrameBtn, "下载");
        downloadFrameBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                DataManageDialogs.getNetFrameDialog().setVisible(true);
                // Reloads the combo models so materials or providers added through the download
                // dialog appear.
                refresh();
            }
        });
        Mnemonics.setLocalizedText(cancelSearchBtn, NbBundle.getMessage(FrameTopComponent.class, "FrameTopComponent.cancelSearchBtn.txt")); // NOI18N
        cancelSearchBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
        Mnemonics.setLocalizedText(addFrameBtn, "添加");
        addFrameBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                DataManageDialogs.getEditFrameDialog().setVisible(true);
                refresh();
            }
        });
        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
                buttonPanelLayout.createParallelGroup(GroupLayout.LEADING).add(buttonPanelLayout.createSequentialGroup().add(2, 2, 2).add(addFrameBtn).addPreferredGap(LayoutStyle.UNRELATED).add(downloadFrameBtn).addPreferredGap(LayoutStyle.RELATED).add(searchBtn).addPreferredGap(LayoutStyle.UNRELATED).add(cancelSearchBtn).addContainerGap()));
        buttonPanelLayout.setVerticalGroup(
                buttonPanelLayout.createParallelGroup(GroupLayout.LEADING).add(buttonPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(addFrameBtn).add(downloadFrameBtn).add(searchBtn).add(cancelSearchBtn)));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(framePane, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE).addContainerGap()).add(GroupLayout.TRAILING, layout.createParallelGroup(GroupLayout.LEADING, false).add(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(10, 10, 10).add(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(framePane, GroupLayout.DEFAULT_SIZE, 340, Short.MAX_VALUE).addContainerGap()));
        setName(NbBundle.getMessage(FrameTopComponent.class, "CTL_FrameTopComponent"));
        setToolTipText(NbBundle.getMessage(FrameTopComponent.class, "HINT_FrameTopComponent"));
        // A NetBeans client property that keeps this non-persistent window in the window model
        // after it is closed.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", Boolean.TRUE);
        // Disabled until a search reports that it ran.
        cancelSearchBtn.setEnabled(false);
        materialComboBox.setModel(new MaterialComboBoxModel());
        providerComboBox.setModel(new ProviderComboBoxModel());
        // setSelectedIndex throws IllegalArgumentException when the index is out of range, so both
        // models must hold at least one entry. A change of selection here raises an item event,
        // which performs the first load of the strip.
        materialComboBox.setSelectedIndex(0);
        providerComboBox.setSelectedIndex(0);
    }

    private void materialComboBoxItemStateChanged(ItemEvent evt) {
        refreshFrameImages();
    }

    private void providerComboBoxItemStateChanged(ItemEvent evt) {
        refreshFrameImages();
    }

    /**
     * 根据选定的条件，刷新画框图像
     */
    private void refreshFrameImages() {
        // Decision table, where id -1 stands for all. Provider 5 with material 3 gives
        // findByMaterialAndProvider(3, 5). Provider 5 with material -1 or null gives
        // findByProviderId(5). Provider -1 or null with material 3 gives findFramesByMaterial(3).
        // Every other combination gives findAll.
        List<Frame> frames = null;
        Provider provider = (Provider) providerComboBox.getSelectedItem();
        Material material = (Material) materialComboBox.getSelectedItem();
        if (provider != null) {
            if (!provider.getId().equals(-1l)) {

                if (material != null) {

                    if (!material.getId().equals(-1l)) {// -1 表示全部，不筛选
                        frames = this.frameService.findByMaterialAndProvider(material.getId(), provider.getId());
                    } else {
                        frames = this.frameService.findByProviderId(provider.getId());
                    }
                } else {
                    frames = this.frameService.findByProviderId(provider.getId());
                }
            } else {
                if (material == null) {
                    frames = this.frameService.findAll();
                } else {
                    if (material.getId().equals(-1l)) {// -1 表示全部，不筛选
                        frames = this.frameService.findAll();
                    } else {
                        frames = this.materialService.findFramesByMaterial(material.getId());
                    }
                }
            }
        } else {
            if (material != null && !material.getId().equals(-1l)) {// -1 表示全部，不筛选
                frames = this.materialService.findFramesByMaterial(material.getId());
            } else {
                frames = this.frameService.findAll();
            }
        }
        // If the chosen query returns null, the strip keeps its current images.
        if (frames != null) {
            // An effectively final copy so the anonymous Runnable can capture the list.
            final List<Frame> frames2 = frames;
            // Defers the image swap until the current event has finished processing on the event
            // dispatch thread.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    fs.setImages(frameImageSourceService.create(frames2));
                }
            });
        }
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files
     * only, i.e. deserialization routines; otherwise you could get a
     * non-deserialized instance. To obtain the singleton instance, use
     * {@link #findInstance}.
     */
    public static synchronized FrameTopComponent getDefault() {
        if (instance == null) {
            instance = new FrameTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the FrameTopComponent instance. Never call {@link #getDefault}
     * directly!
     */
    public static synchronized FrameTopComponent findInstance() {
        // Looks the window up by the same ID that preferredID returns.
        TopComponent win = WindowManager.getDefault().findTopComponent("FrameTopComponent");
        if (win == null) {
            Logger.getLogger(FrameTopComponent.class.getName()).warning(
                    "Cannot find FrameTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof FrameTopComponent) {
            return (FrameTopComponent) win;
        }
        Logger.getLogger(FrameTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'FrameTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window is never saved or restored across sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public Object writeReplace() {
        // Serializes a stateless placeholder in place of this component. On reading it,
        // readResolve returns the shared instance rather than a copy.
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return "FrameTopComponent";
    }

    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        public Object readResolve() {
            return FrameTopComponent.getDefault();
        }
    }

    /**
     * Builds an image source for the frame only to locate its match in the strip. When indexOf
     * returns -1, the selection and scroll position stay unchanged.
     */
    public void setFrame(Frame frame) {
        FrameImageSource fis = new FrameImageSource(frame, imageResourceService, imageLoadService);
        FilmStripModel filmStripModel = fs.getModel();
        int index = filmStripModel.indexOf(fis);
        if (index != -1) {
            fs.setSelectedIndex(index);
            fs.ensureIndexIsVisible(index);
        }
    }

    /**
     * 刷新画框列表FilmStrip
     *
     * @param frames 将要呈现的画框
     */
    public void setFrames(List<Frame> frames) {
        // Replaces the strip contents directly, without consulting the combo filters.
        fs.setImages(frameImageSourceService.create(frames));
    }

    /**
     * 刷新下拉框
     */
    public void refresh() {
        // Each current selection is captured before its model is replaced, then looked up again by
        // id. A null selection, a null id or an entity no longer found sends the combo to the
        // fallback branch.
        Material material = (Material) this.materialComboBox.getSelectedItem();
        MaterialComboBoxModel materialModel = new MaterialComboBoxModel();
        this.materialComboBox.setModel(materialModel);
        if (material == null || material.getId() == null || materialService.findById(material.getId()) == null) {
            this.materialComboBox.setSelectedItem(0);
        } else {
            // For a non-editable combo, setSelectedItem only takes effect when the new model holds
            // an entry equal to this object.
            this.materialComboBox.setSelectedItem(material);
        }
        Provider provider = (Provider) this.providerComboBox.getSelectedItem();
        ProviderComboBoxModel providerModel = new ProviderComboBoxModel();
        this.providerComboBox.setModel(providerModel);
        if (provider == null || provider.getId() == null || providerService.findById(provider.getId()) == null) {
            this.providerComboBox.setSelectedItem(0);
        } else {
            this.providerComboBox.setSelectedItem(provider);
        }

    }

    /**
     * Scans the registry's opened windows and returns the first FrameTopComponent, or null when
     * none is open. Unlike findInstance, it never creates one.
     */
    public static FrameTopComponent getOpened() {
        Set<TopComponent> opened = WindowManager.getDefault().getRegistry().getOpened();
        for (TopComponent tc : opened) {
            if (tc instanceof FrameTopComponent) {
                return (FrameTopComponent) tc;
            }
        }
        return null;
    }
}
