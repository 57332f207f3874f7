/*
 * Shows a list of pictures one page at a time in a dialog, with first, previous, next and last
 * buttons and a close button. The constructor wraps the given list in a PaginationModel of twelve
 * per page. Each page change moves the model, starts a PictureLoader and then refreshes the
 * buttons and label from the model. PictureLoader cuts the current page out of the list on a
 * background thread and loads each picture's image through ImageLoadService, reporting progress on
 * a glass pane over the main window; done() then puts the page into the list. Selection changes
 * are copied into the selected field and announced as "selectedPicture" and "recordSelected"
 * property changes.
 */
package org.dalsatra.artgle.manage.ui.preview;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.PaginationModel;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.ProgressGlassPane;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class ListPreviewPictureDialog extends JCenterDialog implements
	PropertyChangeListener {

    /**
     * Looked up once for the class and shared by every dialog; PictureLoader uses it only when
     * picturesIn is null.
     */
    private static PictureService pictureService = ServiceLocator
	    .findService(PictureService.class);
    /**
     * Looked up per dialog; PictureLoader calls it once for every picture on the page being
     * loaded.
     */
    private ImageLoadService imageLoadService = ServiceLocator
	    .findService(ImageLoadService.class);

    /**
     * The full list being paged. Each page is a subList view of it, so its size must not change
     * while a page is loading.
     */
    private List<Picture> picturesIn;

    /**
     * Tracks the current page. It is built from the list size in the constructor, so its total is
     * fixed at that size.
     */
    private PaginationModel model;

    /**
     * The picture last reported by the list selection listener, or null when nothing is selected.
     */
    private Picture selected;

    /** Creates new form ListPreviewPictureDialog */
    public ListPreviewPictureDialog(List<Picture> picturesList) {
	// Components must exist before listeners are attached to them and before center() is called on
	// the packed dialog.
	initComponents();

	// add button listener
	addButtonListener();

	center();

	// The caller's list is kept as it is, not copied, so later changes to it show up in the pages
	// that follow.
	this.picturesIn = picturesList;

	// The total here is the list size. With page size 12 and 30 pictures, if the model reports
	// first elements 1, 13 and 25, PictureLoader slices pages of 12, 12 and 6.
	model = new PaginationModel(picturesIn.size());
	// The page size must be set before the first loadPage, because the loader reads it to size the
	// slice.
	model.setPageSize(12);

	// load page
	loadPage();

	// update pagination panel
	updatePagination();

	// Fires "selectedPicture" with null for both values. Component.firePropertyChange drops an
	// event only when the old and new values are equal and non-null, so this event is still sent.
	setSelectedPicture(null);

	// The listener sits on the selection model, so it runs on every selection change, including
	// the clearing that JList.setModel does when a new page arrives.
	pictureList.getSelectionModel().addListSelectionListener(
		new ListSelectionListener() {

		    @Override
		    public void valueChanged(ListSelectionEvent event) {
			// The cast is unchecked because every element comes from a List<Picture> page.
			setSelectedPicture((Picture) pictureList.getSelectedValue());
			// The old value is passed as the negation of the new one so the two always differ. The
			// boolean firePropertyChange would otherwise drop the event when the selection moves
			// from one item to another.
			firePropertyChange("recordSelected", !isRecordSelected(),
				isRecordSelected());
		    }
		});

	// listen to own property changes
	addPropertyChangeListener(this);

    }

    public Picture getSelectedPicture() {
	return selected;
    }

    /**
     * Sends old and new values. The event is skipped when both are the same non-null picture.
     */
    public void setSelectedPicture(Picture selected) {
	Picture oldSelectedPicture = this.selected;
	this.selected = selected;
	firePropertyChange("selectedPicture", oldSelectedPicture, selected);
    }

    /**
     * True for any selected index; -1 is what JList returns when nothing is selected.
     */
    public boolean isRecordSelected() {
	if (pictureList.getSelectedIndex() != -1) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Each call starts a new worker. If the page changes while one is running, a second one
     * starts, and each sets the list model when it finishes.
     */
    private void loadPage() {
	new PictureLoader().execute();
    }

    /*
     * get data in background thread
     */
    private final class PictureLoader extends SwingWorker {

	/**
	 * The glass pane set on the main window for this load. It replaces whatever pane was there,
	 * including one from an earlier loader.
	 */
	private ProgressGlassPane progressPane;

	public PictureLoader() {
	    // Runs on the calling thread, so the glass pane is in place before execute() schedules the
	    // background work. The main window is cast to JFrame to reach setGlassPane.
	    JFrame mainWindow = (JFrame) WindowManager.getDefault()
		    .getMainWindow();
	    progressPane = new ProgressGlassPane();
	    mainWindow.setGlassPane(progressPane);
	}

	@Override
	protected void done() {
	    try {
		// get() returns what doInBackground returned, which is the subList for the current page.
		List<Picture> pictureLoadedOfList = (List<Picture>) get();

		// toArray copies the page into the combo box model, so later changes to picturesIn do not
		// change what is shown.
		pictureList.setModel(new DefaultComboBoxModel(
			pictureLoadedOfList.toArray()));

		// Hidden only after the model is set, so the progress pane covers the window until the
		// page is in the list.
		progressPane.setVisible(false);
	    } catch (InterruptedException ex) {
		// Failures are reported through the NetBeans Exceptions utility, and the list keeps its
		// previous model.
		Exceptions.printStackTrace(ex);
	    } catch (ExecutionException ex) {
		Exceptions.printStackTrace(ex);
	    }
	}

	@Override
	protected Object doInBackground() {
	    // Shown at the start of the background work and hidden in done().
	    progressPane.setVisible(true);

	    // Used only when no list is held: fetches one page from the service, using the page's
	    // zero-based offset and the page size. The result is kept in picturesIn for later pages.
	    if (picturesIn == null) {
		picturesIn = pictureService.findAll(
			model.getThisPageFirstElementNumber() - 1,
			model.getPageSize());
	    }

	    // Turns the model's first element number into a zero-based start that is never below 0.
	    // For example, 25 gives 24 and 0 gives 0.
	    int pageIndex = (model.getThisPageFirstElementNumber() - 1 < 0 ? 0
		    : model.getThisPageFirstElementNumber() - 1);
	    int pageMaxIndex = picturesIn.size();
	    // The end is exclusive and capped at the list size. With 30 pictures, start 24 and page
	    // size 12, 36 is capped to 30, which gives six pictures.
	    int pageLastIndex = (pageIndex + model.getPageSize() >= pageMaxIndex ? pageMaxIndex
		    : pageIndex + model.getPageSize());

	    // A view backed by picturesIn, not a copy.
	    List<Picture> loadedList = picturesIn.subList(pageIndex,
		    pageLastIndex);
	    int loadedListSize = loadedList.size();

	    // An empty page returns at once, which also keeps the step division below from dividing by
	    // zero.
	    if (loadedListSize == 0) {
		return loadedList;
	    }

	    // Integer division: six pictures give a step of 16, so the loop ends at 96 and the final
	    // call reports 100.
	    int step = 100 / loadedListSize;
	    int progress = 0;
	    progressPane.setProgress(progress);

	    for (Picture picture : loadedList) {
		// Loads each image in turn on this background thread; the returned image is not kept here.
		imageLoadService.loadPictureImage(picture);
		progress += step;
		progressPane.setProgress(progress);
	    }
	    progressPane.setProgress(100);
	    return loadedList;
	}

    }

    /**
     * Reads the label text and the enabled state of each button from the model's current page. It
     * runs right after each move and does not wait for the loader.
     */
    private void updatePagination() {
	paginationLabel.setText(model.getLabel());
	firstBtn.setEnabled(model.getFirstEnable());
	previousBtn.setEnabled(model.getPreviousEnable());
	nextBtn.setEnabled(model.getNextEnable());
	lastBtn.setEnabled(model.getLastEnable());
    }

    /**
     * All four navigation buttons follow the same order: move the model, start loading the new
     * page, then refresh the pagination controls from the moved model.
     */
    private void addButtonListener() {
	firstBtn.addActionListener(new java.awt.event.ActionListener() {
	    @Override
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		model.first();
		loadPage();
		updatePagination();
	    }
	});

	previousBtn.addActionListener(new java.awt.event.ActionListener() {
	    @Override
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		model.previous();
		loadPage();
		updatePagination();
	    }
	});

	nextBtn.addActionListener(new java.awt.event.ActionListener() {
	    @Override
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		model.next();
		loadPage();
		updatePagination();
	    }
	});

	lastBtn.addActionListener(new java.awt.event.ActionListener() {
	    @Override
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		model.last();
		loadPage();
		updatePagination();
	    }
	});
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

	jScrollPane1 = new javax.swing.JScrollPane();
	// A PictureList rather than a plain JList, so cells are drawn as picture widgets and get its
	// popup menu and double-click handling.
	pictureList = new PictureList();
	jPanel2 = new javax.swing.JPanel();
	firstBtn = new javax.swing.JButton();
	previousBtn = new javax.swing.JButton();
	nextBtn = new javax.swing.JButton();
	lastBtn = new javax.swing.JButton();
	paginationLabel = new javax.swing.JLabel();
	closeBtn = new javax.swing.JButton();

	// Closing the window disposes the dialog, the same as the close button does.
	setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

	// Starts empty; PictureLoader replaces this model when the first page arrives.
	pictureList.setModel(new javax.swing.DefaultComboBoxModel());
	jScrollPane1.setViewportView(pictureList);

	firstBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource(
		"/icon/go-first.png"))); // NOI18N
	firstBtn.setPreferredSize(new java.awt.Dimension(57, 25));

	previousBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource(
		"/icon/go-previous.png"))); // NOI18N
	previousBtn.setPreferredSize(new java.awt.Dimension(57, 25));

	nextBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource(
		"/icon/go-next.png"))); // NOI18N
	nextBtn.setPreferredSize(new java.awt.Dimension(57, 25));

	lastBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource(
		"/icon/go-last.png"))); // NOI18N
	lastBtn.setPreferredSize(new java.awt.Dimension(57, 25));

	closeBtn.setText(NbBundle.getMessage(ListPreviewPictureDialog.class, "ListPreviewPictureDialog.closeBtn.text")); // NOI18N
	closeBtn.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		closeBtnActionPerformed(evt);
	    }
	});

	javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(
		jPanel2);
	jPanel2.setLayout(jPanel2Layout);
	// The buttons sit left to right, followed by the 72-wide label. The gap before the close
	// button stretches so the button stays at the right edge.
	jPanel2Layout
		.setHorizontalGroup(jPanel2Layout
			.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(
				jPanel2Layout
					.createSequentialGroup()
					.addGap(23, 23, 23)
					.addComponent(firstBtn,
						javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(previousBtn,
						javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(nextBtn,
						javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.PREFERRED_SIZE)
					.addGap(10, 10, 10)
					.addComponent(
						lastBtn,
						javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(
						paginationLabel,
						javax.swing.GroupLayout.PREFERRED_SIZE,
						72,
						javax.swing.GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED,
						260, Short.MAX_VALUE).addComponent(closeBtn)
					.addContainerGap()));
	jPanel2Layout
		.setVerticalGroup(jPanel2Layout
			.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(
				javax.swing.GroupLayout.Alignment.TRAILING,
				jPanel2Layout
					.createSequentialGroup()
					.addGroup(
						jPanel2Layout
							.createParallelGroup(
								javax.swing.GroupLayout.Alignment.TRAILING)
							.addGroup(
								jPanel2Layout
									.createSequentialGroup()
									.addContainerGap()
									.addComponent(
										closeBtn))
							.addGroup(
								jPanel2Layout
									.createParallelGroup(
										javax.swing.GroupLayout.Alignment.LEADING)
									.addComponent(
										lastBtn,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										34,
										Short.MAX_VALUE)
									.addComponent(
										nextBtn,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										34,
										Short.MAX_VALUE)
									.addComponent(
										firstBtn,
										javax.swing.GroupLayout.Alignment.TRAILING,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										34,
										Short.MAX_VALUE)
									.addComponent(
										previousBtn,
										javax.swing.GroupLayout.Alignment.TRAILING,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										34,
										Short.MAX_VALUE)
									.addComponent(
										paginationLabel,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										34,
										Short.MAX_VALUE)))
					.addContainerGap()));

	javax.swing.GroupLayout layout = new javax.swing.GroupLayout(
		getContentPane());
	getContentPane().setLayout(layout);
	// Horizontally, both the button panel and the scroll pane stretch with the dialog; 683 is the
	// scroll pane's preferred width.
	layout.setHorizontalGroup(layout
		.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		.addGroup(
			javax.swing.GroupLayout.Alignment.TRAILING,
			layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(
					layout.createParallelGroup(
						javax.swing.GroupLayout.Alignment.TRAILING)
						.addComponent(
							jPanel2,
							javax.swing.GroupLayout.Alignment.LEADING,
							javax.swing.GroupLayout.DEFAULT_SIZE,
							javax.swing.GroupLayout.DEFAULT_SIZE,
							Short.MAX_VALUE)
						.addComponent(
							jScrollPane1,
							javax.swing.GroupLayout.Alignment.LEADING,
							javax.swing.GroupLayout.DEFAULT_SIZE,
							683, Short.MAX_VALUE)).addContainerGap()));
	// The list area is fixed at 483 high and the button bar at 33 high; any extra height goes to
	// the gap between them.
	layout.setVerticalGroup(layout.createParallelGroup(
		javax.swing.GroupLayout.Alignment.LEADING).addGroup(
		layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(jScrollPane1,
				javax.swing.GroupLayout.PREFERRED_SIZE, 483,
				javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(
				javax.swing.LayoutStyle.ComponentPlacement.RELATED,
				javax.swing.GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE)
			.addComponent(jPanel2,
				javax.swing.GroupLayout.PREFERRED_SIZE,
				33,
				javax.swing.GroupLayout.PREFERRED_SIZE)));

	// Sizes the dialog to the preferred sizes set above.
	pack();
    }// </editor-fold>//GEN-END:initComponents

    private void closeBtnActionPerformed(java.awt.event.ActionEvent evt)// GEN-FIRST:event_closeBtnActionPerformed
    {// GEN-HEADEREND:event_closeBtnActionPerformed
	// Releases the dialog's window resources.
	dispose();
    }// GEN-LAST:event_closeBtnActionPerformed
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton closeBtn;
    private javax.swing.JButton firstBtn;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton lastBtn;
    private javax.swing.JButton nextBtn;
    private javax.swing.JLabel paginationLabel;
    /**
     * Declared as JList but created as a PictureList in initComponents.
     */
    private javax.swing.JList pictureList;
    private javax.swing.JButton previousBtn;

    // End of variables declaration//GEN-END:variables

    @Override
    public void propertyChange(PropertyChangeEvent arg0) {
	throw new UnsupportedOperationException("Not supported yet.");
    }
}
