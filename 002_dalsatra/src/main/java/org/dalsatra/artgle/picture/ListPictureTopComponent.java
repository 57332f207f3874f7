/*
 * Shows a collection of pictures twelve at a time in a list with first, previous, next and last
 * buttons, as a NetBeans window component. The full list is given to the constructor, or for the
 * shared instance is loaded from the picture service, and a PaginationModel sized to that list
 * tracks the current page. Each page change moves the model, then starts a LoadPicturesWorker that
 * loads that page's images in the background while a progress glass pane covers the main window,
 * then updates the label and the buttons. refresh and refreshShowing re-read the current page from
 * the service for windows that are on screen.
 */
package org.dalsatra.artgle.picture;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.PaginationModel;
import org.dalsatra.ui.ProgressGlassPane;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public final class ListPictureTopComponent extends TopComponent {

    static final String ICON_PATH = "icon/listPicture.png";
    /**
     * Shared by all instances and by the static helpers, and resolved once when the class is
     * initialized.
     */
    private static PictureService pictureService = ServiceLocator.findService(PictureService.class);
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    /**
     * Whole list that pages are cut from; the constructor needs it non-null because it reads its
     * size.
     */
    private List<Picture> picturesIn;
    /**
     * Holds the page position; the constructor fixes the page size at 12.
     */
    private PaginationModel model;
    private JScrollPane containerPane;
    private JButton firstBtn;
    private JPanel jPanel2;
    private JButton lastBtn;
    private JButton nextBtn;
    private JLabel paginationLabel;
    private JList pictureList;
    private JButton previousBtn;

    public ListPictureTopComponent(List<Picture> picturesIn) {


        containerPane = new javax.swing.JScrollPane();
        pictureList = new PictureList();
        jPanel2 = new javax.swing.JPanel();
        firstBtn = new javax.swing.JButton();
        previousBtn = new javax.swing.JButton();
        nextBtn = new javax.swing.JButton();
        lastBtn = new javax.swing.JButton();
        paginationLabel = new javax.swing.JLabel();

        containerPane.setViewportView(pictureList);

        firstBtn.setIcon(new ImageIcon(this.getClass().getResource("/icon/go-first.png")));
        firstBtn.setPreferredSize(new java.awt.Dimension(57, 25));
        // Every navigation button follows the same order: move the model, start a background load
        // of the new page, then update the label and buttons at once without waiting for the
        // images.
        firstBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                model.first();
                loadPictures();
                updateControls();
            }
        });

        previousBtn.setIcon(new ImageIcon(this.getClass().getResource("/icon/go-previous.png")));
        previousBtn.setPreferredSize(new java.awt.Dimension(57, 25));
        previousBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                model.previous();
                loadPictures();
                updateControls();
            }
        });

        nextBtn.setIcon(new ImageIcon(this.getClass().getResource("/icon/go-next.png")));
        nextBtn.setPreferredSize(new java.awt.Dimension(57, 25));
        nextBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                model.next();
                loadPictures();
                updateControls();
            }
        });

        lastBtn.setIcon(new ImageIcon(this.getClass().getResource("/icon/go-last.png")));
        lastBtn.setPreferredSize(new java.awt.Dimension(57, 25));
        lastBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                model.last();
                loadPictures();
                updateControls();
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().add(23, 23, 23).add(firstBtn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(previousBtn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(nextBtn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(10, 10, 10).add(lastBtn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(paginationLabel, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE).addContainerGap(304, Short.MAX_VALUE)));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(lastBtn, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE).add(nextBtn, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE).add(2, firstBtn, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE).add(2, previousBtn, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE).add(paginationLabel, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)).addContainerGap()));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(2, containerPane, GroupLayout.DEFAULT_SIZE, 656, Short.MAX_VALUE).add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(2, layout.createSequentialGroup().add(containerPane, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jPanel2, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)));

        setName(NbBundle.getMessage(ListPictureTopComponent.class, "CTL_ListPictureTopComponent"));
        setToolTipText(NbBundle.getMessage(ListPictureTopComponent.class, "HINT_ListPictureTopComponent"));
        // Asks the NetBeans window system to keep this never-persisted component in its window
        // model after it is closed.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);

        // These steps must come after the widgets exist and before the first load. The model is
        // sized from the list, so a null list fails here, and the list holds an empty model until
        // the worker's done method fills it.
        this.picturesIn = picturesIn;
        this.model = new PaginationModel(this.picturesIn.size());
        this.model.setPageSize(12);
        this.pictureList.setModel(new DefaultComboBoxModel());
        loadPictures();
        updateControls();
    }

    /**
     * A fresh worker is made on each call because a SwingWorker can execute only once.
     */
    private void loadPictures() {
        LoadPicturesWorker loadPicturesWorker = new LoadPicturesWorker();
        loadPicturesWorker.execute();
    }

    /**
     * The label and enabled flags come straight from the model, so they show the new page even
     * while its images are still loading.
     */
    @SuppressWarnings("unchecked")
    private void updateControls() {
        paginationLabel.setText(model.getLabel());
        firstBtn.setEnabled(model.getFirstEnable());
        previousBtn.setEnabled(model.getPreviousEnable());
        nextBtn.setEnabled(model.getNextEnable());
        lastBtn.setEnabled(model.getLastEnable());
    }

    /**
     * Lazily builds one shared instance that holds every picture the service returns; synchronized
     * so that concurrent first calls create only one instance.
     */
    @SuppressWarnings("deprecation")
    public static synchronized ListPictureTopComponent getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new ListPictureTopComponent(pictureService.findAll());
        }
        return defaultInstance;
    }

    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    /**
     * On each activation the category window is opened through TCManager, and then this component
     * asks again to be the active one.
     */
    @Override
    protected void componentActivated() {
        TCManager.openCategoryTC();
        this.requestActive();
    }

    @Override
    public void componentClosed() {
    }

    protected String preferredID() {
        return "ListPictureTopComponent";
    }
    private static ListPictureTopComponent defaultInstance;

    /**
     * Returns the current page as a subList view of picturesIn, with the same bounds the worker
     * uses. When no list is held, it first fetches a single page from the service at the page's
     * offset and keeps that page.
     */
    public final List getPicturesIn() {
        if (picturesIn == null) {
            picturesIn = pictureService.findAll(model.getThisPageFirstElementNumber() - 1, model.getPageSize());
        }
        // The first element number is taken as one-based, and the clamp turns a value of zero into
        // from = 0. Example: with size 30, page size 12 and first element 25, from is 24 and to is
        // min(36, 30) = 30, a last page of 6.
        int from = (model.getThisPageFirstElementNumber() - 1 < 0) ? 0 : model.getThisPageFirstElementNumber() - 1;
        int size = picturesIn.size();
        int to = (from + model.getPageSize() >= size) ? size : from + model.getPageSize();
        return picturesIn.subList(from, to);
    }

    public final void setPicturesIn(List<Picture> picturesIn) {
        this.picturesIn = picturesIn;
    }

    /**
     * A window counts only if it is open in the registry and also showing, so an opened instance
     * hidden behind another tab is skipped.
     */
    public static List<ListPictureTopComponent> findShowingListPictureTopComponent() {
        Set<TopComponent> topComponents = TopComponent.getRegistry().getOpened();
        List<ListPictureTopComponent> briTopComps = new ArrayList<ListPictureTopComponent>();
        for (TopComponent tc : topComponents) {
            if (tc.isShowing() && tc instanceof ListPictureTopComponent) {
                briTopComps.add((ListPictureTopComponent) tc);
            }
        }
        return briTopComps;
    }

    /**
     * Re-reads each picture of the current page by id, drops any that findById returns as null,
     * and replaces the list model. Images are not reloaded and picturesIn is left unchanged.
     */
    public final void refresh() {
        List<Picture> newList = new ArrayList<Picture>();
        Picture tmp = null;
        for (Picture p : (List<Picture>) getPicturesIn()) {
            tmp = pictureService.findById(p.getId());
            if (tmp != null) {
                newList.add(tmp);
            }
        }

        pictureList.setModel(new DefaultComboBoxModel(newList.toArray()));
    }

    /**
     * Refreshes every on-screen instance in one call.
     */
    public static void refreshShowing() {
        List<ListPictureTopComponent> topComponents = ListPictureTopComponent.findShowingListPictureTopComponent();
        for (ListPictureTopComponent topComponent : topComponents) {
            topComponent.refresh();
        }
    }

    /**
     * Loads the images of the current page in the background and shows the
     * progress on the main window's glass pane.
     */
    private final class LoadPicturesWorker extends SwingWorker {

        private ProgressGlassPane glassPane;
        private ListPictureTopComponent owner;

        /**
         * Runs on the calling thread. Each worker installs its own new glass pane on the main
         * window, and that window must be a JFrame for the cast to succeed.
         */
        public LoadPicturesWorker() {
            owner = ListPictureTopComponent.this;
            JFrame frame = (JFrame) WindowManager.getDefault().getMainWindow();
            this.glassPane = new ProgressGlassPane();
            frame.setGlassPane(this.glassPane);
        }

        @Override
        protected void done() {
            try {
                // Runs on the event dispatch thread after the background work ends; the result is
                // the page sublist built in doInBackground.
                List<Picture> pictures = (List<Picture>) get();
                owner.pictureList.setModel(new DefaultComboBoxModel(pictures.toArray()));
            } catch (InterruptedException ex) {
                Exceptions.printStackTrace(ex);
            } catch (ExecutionException ex) {
                Exceptions.printStackTrace(ex);
            } finally {
                // Hides the pane whether the load succeeded or failed, so a failure does not leave
                // the main window covered.
                this.glassPane.setVisible(false);
            }
        }

        @Override
        protected Object doInBackground() {
            this.glassPane.setVisible(true);
            if (owner.picturesIn == null) {
                owner.picturesIn = pictureService.findAll(owner.model.getThisPageFirstElementNumber() - 1, owner.model.getPageSize());
            }
            // Repeats the page slicing of getPicturesIn so that it runs on the worker thread
            // together with the image loading.
            int from = (owner.model.getThisPageFirstElementNumber() - 1 < 0) ? 0 : owner.model.getThisPageFirstElementNumber() - 1;
            int size = owner.picturesIn.size();
            int to = (from + owner.model.getPageSize() >= size) ? size : from + owner.model.getPageSize();
            List<Picture> pictures = owner.picturesIn.subList(from, to);
            int unit = 0;
            // An empty page returns early, which also avoids dividing by zero below; the pane is
            // already visible, and done hides it.
            if (pictures.size() == 0) {
                return pictures;
            }
            // This is integer division: 7 pictures give a step of 14 and end at 98, and 6 pictures
            // give 16 and end at 96, so the bar is set to 100 explicitly after the loop.
            unit = 100 / pictures.size();
            int progress = 0;
            this.glassPane.setProgress(progress);
            for (Picture picture : pictures) {
                // Images load one picture at a time on the worker thread, so the interface stays
                // responsive while they load.
                owner.imageLoadService.loadPictureImage(picture);
                progress += unit;
                this.glassPane.setProgress(progress);
            }
            this.glassPane.setProgress(100);
            return pictures;
        }
    }
}
