/*
 * Shows a list of Frame entities as images in a paged film strip inside a NetBeans window, with
 * navigation, size, search, add and download controls. The frame list is handed to a Pager, and
 * refreshUI draws the pager's current page into the FilmStrip and updates the navigation buttons
 * and page label. setFrames is the common entry point that replaces the list, redraws and resets
 * the size choice. A search result replaces the list through setFramesWithBak, which keeps the
 * pre-search list in bakFrames until restore puts it back. refresh reloads every frame by id on a
 * SwingWorker and applies the result in done.
 */
package org.dalsatra.artgle.frame;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.FrameImageSource;
import org.dalsatra.artgle.image.FrameImageSourceService;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.model.FilmStripSize;
import org.dalsatra.artgle.model.SizeComboBoxModel;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.ui.DataManageDialogs;
import org.dalsatra.artgle.util.FilmStripFactory;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.Pager;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.FilmStrip;
import org.openide.awt.Mnemonics;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component that shows frame images in a paged film strip.
 */
public final class FrameImageExplorerTopComponent extends TopComponent {

    /**
     * Single instance, created lazily by getDefault and also returned when a ResolvableHelper is
     * read back from a stream.
     */
    private static FrameImageExplorerTopComponent instance;
    /**
     * path to the icon of the component
     */
    static final String ICON_PATH = "icon/frameExplorer.png";
    /**
     * Turns the pager's current page of frames into image sources for the film strip in refreshUI.
     */
    private FrameImageSourceService frameImageSourceService = ServiceLocator.findService(FrameImageSourceService.class);
    /**
     * Film strip that framePane displays; the constructor puts it into the pane's viewport.
     */
    private FilmStrip fs = FilmStripFactory.createFrameFilmStrip();
    /**
     * Current frame list, handed to the pager by setupData and changed in place by addFrame and
     * removeFrame; refresh iterates it from its background thread.
     */
    List<Frame> frames;
    /**
     * Splits frames into pages; refreshUI reads the current page, the enabled state of each
     * navigation button and the label text from it.
     */
    private Pager<Frame> pager = new Pager<Frame>();
    private JButton addFrameBtn;
    private JButton downloadFrameBtn;
    private JButton firstBtn;
    private JScrollPane framePane;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JButton lastBtn;
    private JButton nextBtn;
    private JLabel paginationLabel;
    private JButton previousBtn;
    private JButton refreshBtn;
    private JButton searchBtn;
    private JComboBox sizeComboBox;
    private JButton viewAllBtn;
    /**
     * True while a search result is shown, so that setFramesWithBak saves the pre-search list only
     * once.
     */
    private boolean search;
    /**
     * List shown before the first search of a session; stays null until setFramesWithBak runs, and
     * restore shows it again.
     */
    private List<Frame> bakFrames;
    /**
     * Used with imageResourceService only by addFrame, to build an image source for locating the
     * new frame in the strip.
     */
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);

    /**
     * initComponents must run first because setupData and refreshUI use the pager buttons and
     * label; the window starts with an empty list, view-all stays disabled until a search
     * succeeds, and drops on the pane go to a FrameFileTransferHandler.
     */
    private FrameImageExplorerTopComponent() {
        initComponents();
        setupData(null);
        refreshUI();
        framePane.getViewport().setView(fs);
        viewAllBtn.setEnabled(false);
        framePane.setTransferHandler(new FrameFileTransferHandler());
    }

    /**
     * A null argument gives a fresh empty ArrayList so that addFrame and removeFrame can still
     * change the list; otherwise the caller's list is stored as is, not copied here, and later
     * edits through addFrame change that same list.
     */
    public final void setupData(List<Frame> l) {
        if (l == null) {
            frames = new ArrayList<Frame>();
        } else {
            frames = l;
        }
        pager.setData(frames);
    }

    /**
     * Must be called after every pager change; only the current page is converted to image
     * sources, and the navigation buttons and label follow the pager's state.
     */
    public final void refreshUI() {
        fs.setImages(frameImageSourceService.create(pager.getData()));
        firstBtn.setEnabled(pager.getFirstEnable());
        previousBtn.setEnabled(pager.getPreviousEnable());
        nextBtn.setEnabled(pager.getNextEnable());
        lastBtn.setEnabled(pager.getLastEnable());
        paginationLabel.setText(pager.getLabel());
    }

    /**
     * Creates the components of the form and lays them out.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        // Created as a BeanTreeView but used only as a scroll pane; its viewport view is replaced
        // by the film strip in the constructor.
        framePane = new BeanTreeView();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        sizeComboBox = new JComboBox();
        refreshBtn = new JButton();
        searchBtn = new JButton();
        viewAllBtn = new JButton();
        jPanel2 = new JPanel();
        paginationLabel = new JLabel();
        firstBtn = new JButton();
        previousBtn = new JButton();
        nextBtn = new JButton();
        lastBtn = new JButton();
        downloadFrameBtn = new JButton();
        addFrameBtn = new JButton();

        // Minimum and maximum size are both 800 by 590, so the window keeps that size when its
        // container honours the limits.
        setMaximumSize(new Dimension(800, 590));
        setMinimumSize(new Dimension(800, 590));

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.jLabel1.txt")); // NOI18N

        sizeComboBox.setModel(SizeComboBoxModel.getModel());
        sizeComboBox.addItemListener(new ItemListener() {

            // Applies the width and height of the chosen FilmStripSize to every strip cell;
            // setFrames selects index 0, which only reaches this listener when the selection
            // actually changes.
            public final void itemStateChanged(ItemEvent evt) {
                FilmStripSize size = (FilmStripSize) sizeComboBox.getSelectedItem();
                fs.setFixedCellWidth(size.getWidth());
                fs.setFixedCellHeight(size.getHeight());
            }
        });

        Mnemonics.setLocalizedText(refreshBtn, NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.refreshBtn.txt")); // NOI18N
        refreshBtn.setActionCommand(NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.refreshBtn.txt")); // NOI18N
        refreshBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                // Reloads the shown frames from the service in the background; see refresh.
                refresh();
            }
        });

        Mnemonics.setLocalizedText(searchBtn, NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.searchBtn.txt")); // NOI18N
        searchBtn.setActionCommand(NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.searchBtn.txt")); // NOI18N
        searchBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                // isSearched is read as soon as setVisible returns; when it is true, view-all is
                // enabled so the pre-search list can be brought back.
                SearchFrameDialog frameDialog = new SearchFrameDialog();
                frameDialog.setVisible(true);
                if (frameDialog.isSearched()) {
                    viewAllBtn.setEnabled(true);
                }
            }
        });

        Mnemonics.setLocalizedText(viewAllBtn, NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.viewAllBtn.txt")); // NOI18N
        viewAllBtn.setActionCommand(NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.viewAllBtn.txt")); // NOI18N
        viewAllBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                // restore shows bakFrames again and ends search mode; the button is then disabled
                // until the next successful search.
                restore();
                viewAllBtn.setEnabled(false);
            }
        });

        Mnemonics.setLocalizedText(firstBtn, NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.firstBtn.text")); // NOI18N
        firstBtn.setMargin(new Insets(2, 2, 2, 2));
        firstBtn.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent evt) {
                // Each navigation button moves the pager first and then redraws, because refreshUI
                // reads the page and button states from the pager.
                pager.first();
                refreshUI();
            }
        });

        Mnemonics.setLocalizedText(previousBtn, NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.previousBtn.text")); // NOI18N
        previousBtn.setMargin(new Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent evt) {
                pager.previous();
                refreshUI();
            }
        });

        Mnemonics.setLocalizedText(nextBtn, NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.nextBtn.text")); // NOI18N
        nextBtn.setMargin(new Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent evt) {
                pager.next();
                refreshUI();
            }
        });

        Mnemonics.setLocalizedText(lastBtn, NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.lastBtn.text")); // NOI18N
        lastBtn.setMargin(new Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent evt) {
                pager.last();
                refreshUI();
            }
        });

        // Navigation row: the four buttons side by side, followed by the page label, which takes
        // any spare width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
            .add(firstBtn)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(previousBtn)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(nextBtn)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(lastBtn)
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(paginationLabel, GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE)
            .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createParallelGroup(GroupLayout.CENTER)
            .add(previousBtn)
            .add(firstBtn)
            .add(nextBtn)
            .add(lastBtn)
            .add(paginationLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );

        Mnemonics.setLocalizedText(downloadFrameBtn, NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.downloadFrameBtn.title")); // NOI18N
        downloadFrameBtn.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent evt) {
                // Opens the shared dialog kept by DataManageDialogs rather than a new one;
                // addFrameBtn does the same with the edit dialog.
                DataManageDialogs.getNetFrameDialog().setVisible(true);
            }
        });

        Mnemonics.setLocalizedText(addFrameBtn, NbBundle.getMessage(FrameImageExplorerTopComponent.class, "FrameImageExplorerTopComponent.addFrameBtn.title")); // NOI18N
        addFrameBtn.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent evt) {
                DataManageDialogs.getEditFrameDialog().setVisible(true);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(jLabel1)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(sizeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(refreshBtn)
            .add(46, 46, 46)
            .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED, 36, Short.MAX_VALUE)
            .add(addFrameBtn)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(downloadFrameBtn)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(searchBtn)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(viewAllBtn)
            .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(searchBtn)
            .add(viewAllBtn)
            .add(refreshBtn)
            .add(sizeComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jLabel1)
            .add(downloadFrameBtn)
            .add(addFrameBtn))
            .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(framePane, GroupLayout.DEFAULT_SIZE, 977, Short.MAX_VALUE)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(framePane, GroupLayout.DEFAULT_SIZE, 551, Short.MAX_VALUE))
        );

        setName(NbBundle.getMessage(FrameImageExplorerTopComponent.class, "CTL_FrameImageExplorerTopComponent")); // NOI18N
        setToolTipText(NbBundle.getMessage(FrameImageExplorerTopComponent.class, "HINT_FrameImageExplorerTopComponent")); // NOI18N

        // Keeps this non-persistent component in the window system's model after it is closed, so
        // it can be reopened.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
    }// </editor-fold>                        

    /**
     * Gets the default instance, creating it on first use. To obtain the
     * instance registered in the window system, use {@link #findInstance}.
     */
    public static synchronized FrameImageExplorerTopComponent getDefault() {
        // Synchronized, so concurrent callers get the same lazily created instance.
        if (instance == null) {
            instance = new FrameImageExplorerTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the FrameImageExplorerTopComponent instance from the window
     * system, falling back to {@link #getDefault}.
     */
    public static synchronized FrameImageExplorerTopComponent findInstance() {
        // Looks up the component by the same ID that preferredID returns; when it is missing or
        // has another type, a warning is logged and getDefault is used instead.
        TopComponent win = WindowManager.getDefault().findTopComponent("FrameImageExplorerTopComponent");
        if (win == null) {
            Logger.getLogger(FrameImageExplorerTopComponent.class.getName()).warning(
                    "Cannot find FrameImageExplorerTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof FrameImageExplorerTopComponent) {
            return (FrameImageExplorerTopComponent) win;
        }
        Logger.getLogger(FrameImageExplorerTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'FrameImageExplorerTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public final int getPersistenceType() {
        // The window system never saves this component between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected final void componentActivated() {
        // Asks TCManager to open the frame explorer and then makes this component the active one.
        TCManager.openFrameExplorerTC();
        requestActive();
    }

    @Override
    protected final void componentClosed() {
        // Clears the film strip on a worker thread when the window closes.
        SwingWorker worker = new SwingWorker() {

            @Override
            protected final Object doInBackground() {
                fs.clear();
                return null;
            }
        };
        worker.execute();
    }

    @Override
    public final Object writeReplace() {
        // The component is never written itself; a ResolvableHelper takes its place in the stream.
        return new ResolvableHelper();
    }

    @Override
    protected final String preferredID() {
        // Must match the ID used in findInstance, otherwise the lookup there fails and falls back
        // to getDefault.
        return "FrameImageExplorerTopComponent";
    }

    /**
     * Same as refresh.
     */
    public final void refreshAll() {
        this.refresh();
    }

    public final void refresh() {
        // Reloads each frame by id and drops any frame that findById no longer returns, while
        // keeping the order; for example, ids 3, 5 and 8 with 5 gone give 3 and 8. The worker
        // thread reads frames, so the list must not change while it runs.
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() {
                List<Frame> l = new ArrayList<Frame>();
                FrameService frameService = ServiceLocator.findService(FrameService.class);
                for (Frame oldInstance : frames) {
                    Frame newInstance = frameService.findById(oldInstance.getId());
                    if (newInstance != null) {
                        l.add(newInstance);
                    }
                }
                return l;
            }

            /**
             * Shows the reloaded frames on the Event Dispatch Thread.
             */
            @Override
            protected void done() {
                // get either returns the reloaded list or throws; both exceptions are swallowed,
                // and in that case the list on screen stays as it was.
                try {
                    List<Frame> l = (List<Frame>) this.get();
                    setFrames(l);
                } catch (InterruptedException ex) {
                } catch (ExecutionException ex) {
                }

            }
        };
        worker.execute();
    }

    /**
     * Replaces the list, redraws the current page and resets the size choice to the first entry.
     */
    public final void setFrames(List<Frame> frames) {
        this.setupData(frames);
        refreshUI();
        sizeComboBox.setSelectedIndex(0);
    }

    /**
     * Only the first call of a search session saves the shown list; for example, the full list A,
     * then search result B (saves A), then result C leaves bakFrames at A, so restore shows A.
     */
    public final void setFramesWithBak(List<Frame> frames) {
        if (!search) {
            bakFrames = this.frames;
            search = true;
        }
        this.setFrames(frames);
    }

    /**
     * If no search happened before, bakFrames is null and setupData turns it into an empty list.
     */
    public final void restore() {
        this.setFrames(bakFrames);
        search = false;
    }

    /**
     * Inserts the frame at the head of the list in place, redraws, then builds a new
     * FrameImageSource for it and selects whatever index the strip's model reports for that
     * source.
     */
    public final void addFrame(Frame frame) {
        frames.add(0, frame);
        setFrames(frames);
        FrameImageSource is = new FrameImageSource(frame, imageResourceService, imageLoadService);
        fs.setSelectedIndex(fs.getModel().indexOf(is));
    }

    /**
     * Removes the first element equal to frame from the list in place and redraws.
     */
    public final void removeFrame(Frame frame) {
        frames.remove(frame);
        setFrames(frames);
    }

    /**
     * The argument is not used; every shown frame is reloaded through refresh.
     */
    public final void updateFrame(Frame frame) {
        refresh();
    }

    /**
     * Scans the opened components and returns the first of this type, or null when none is open.
     */
    public static FrameImageExplorerTopComponent getOpened() {
        Set<TopComponent> set = WindowManager.getDefault().getRegistry().getOpened();
        for (TopComponent tc : set) {
            if (tc instanceof FrameImageExplorerTopComponent) {
                return (FrameImageExplorerTopComponent) tc;
            }
        }
        return null;
    }

    /**
     * Replaces this object in the stream by a resolver. When the
     * FrameImageExplorerTopComponent is back from disk this resolver replaces
     * it by the default instance.
     */
    static final class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Reading the helper back from a stream gives the default instance, so deserialization
         * never creates a second component.
         */
        public final Object readResolve() {
            return FrameImageExplorerTopComponent.getDefault();
        }
    }
}
