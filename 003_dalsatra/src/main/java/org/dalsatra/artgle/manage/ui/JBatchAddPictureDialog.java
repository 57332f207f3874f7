/*
 * Lets a user queue JPEG files for import, either by scanning a folder and its subfolders or by
 * picking several files, and then store them as pictures, automatically or through a second
 * dialog. Each picker disables the buttons and runs a SwingWorker that builds one Picture per
 * file, giving it a path, a name and a number unique against both the picture service and the
 * queue, and puts it in the shared pictures map. The worker's done() adds to the running count,
 * sets readComplete and re-enables the buttons. Auto import reads each queued image in a
 * background worker, fills in sizes, fixed prices and the craft, category, artist and provider
 * chosen in the combo boxes, then saves the image file and the record while a modal progress
 * dialog follows along. Hand import passes the same map to HandImportDialog. Both paths then
 * refresh the category and picture views, update the footer count and empty the queue.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.dalsatra.artgle.category.CategoryTopComponent;
import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.model.CategoryListModel;
import org.dalsatra.artgle.picture.PictureExplorerTopComponent;
import org.dalsatra.artgle.render.ArtistNameRender;
import org.dalsatra.artgle.render.CategoryNameRender;
import org.dalsatra.artgle.render.CraftNameRender;
import org.dalsatra.artgle.render.ProviderNameRender;
import org.dalsatra.artgle.services.ArtistService;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.CraftService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.FooterProvider;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JProgressDialog;
import org.openide.util.NbBundle;

public class JBatchAddPictureDialog extends JCenterDialog {

    /**
     * Every service is looked up from ServiceLocator once, as the dialog is built, and kept for
     * its lifetime; the combo models in initComponents are loaded from these during construction.
     */
    private CategoryService categoryService = ServiceLocator.findService(CategoryService.class);
    private CraftService craftService = ServiceLocator.findService(CraftService.class);
    private PictureService pictureService = ServiceLocator.findService(PictureService.class);
    private ArtistService artistService = ServiceLocator.findService(ArtistService.class);
    private ProviderService providerService = ServiceLocator.findService(ProviderService.class);
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    private ImageLoader imageLoader = ServiceLocator.findService(ImageLoader.class);
    /**
     * Centimetres per pixel, used by auto import to turn pixel sizes into print sizes. For
     * example, 1234 px × 0.035 = 43.19, which intValue() truncates to 43.
     */
    public static final float CM_PIXEL = 0.035F;
    /**
     * Running total of files found by folder scans since the dialog opened; each scan's done()
     * adds its own count and writes the new total to dirCountLabel.
     */
    int dirFileCount;
    /**
     * Running total of files added through the multi-file picker; each pick's done() adds the
     * number of selected files.
     */
    int multiFileCount;
    /**
     * Cleared when a read worker starts and set again in its done(). Both import buttons refuse to
     * run while it is false, so a half-built queue is never imported.
     */
    private boolean readComplete;
    /**
     * Queue of pictures waiting for import, each paired with the file it was read from. Both
     * pickers add to it, both imports read it, and both imports clear it once they finish.
     * numberTaken also searches its keys.
     */
    private Map<Picture, File> pictures = new HashMap<Picture, File>();
    /**
     * Hour-minute-second pattern that uniqueNumber appends to a name whose number is already in
     * use.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmmss");

    /**
     * Modal dialog, since true is passed to the parent constructor. The import buttons stay
     * disabled until a read worker's done() turns them on, so no import can start on an empty
     * queue.
     */
    public JBatchAddPictureDialog() {
        super(true);
        initComponents();
        autoImportBtn.setEnabled(false);
        handImportBtn.setEnabled(false);
    }

    /**
     * A number counts as taken if the picture service already holds a picture with it, or if any
     * picture still waiting in the queue has it. Checking the queue is what keeps two files with
     * the same name in different subfolders of one scan from getting the same number, because the
     * first one is put in the map before the second is checked.
     */
    private boolean numberTaken(String number) {
        if (pictureService.findByNumber(number) != null) {
            return true;
        }
        for (Picture p : pictures.keySet()) {
            if (number.equals(p.getNumber())) {
                return true;
            }
        }
        return false;
    }

    /** The name as the picture's number, or, where that is taken, the name with the time (and a count). */
    private String uniqueNumber(String name) {
        if (!numberTaken(name)) {
            return name;
        }
        // Example: if "rose" is taken and the clock reads 14:05:09, the base becomes "rose140509".
        // If that is taken too, the loop tries "rose1405091", then "rose1405092", and so on, until
        // numberTaken reports the number free.
        String base = name + simpleDateFormat.format(new Date());
        String number = base;
        for (int i = 1; numberTaken(number); i++) {
            number = base + i;
        }
        return number;
    }

    /**
     * Builds and lays out every component, wires the picker, import and close listeners, and loads
     * the craft, artist and provider combo boxes from their services. The craft listener is
     * attached before the first craft is selected, so the category list gets filled during
     * construction.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        artistNameRender = new ArtistNameRender();
        craftNameRender = new CraftNameRender();
        categoryNameRender = new CategoryNameRender();
        providerNameRender = new ProviderNameRender();
        jLabel9 = new JLabel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel6 = new JPanel();
        selectDirBtn = new JButton();
        jLabel10 = new JLabel();
        dirCountLabel = new JLabel();
        jPanel7 = new JPanel();
        selectPicBtn = new JButton();
        jLabel11 = new JLabel();
        multiFileCountLabel = new JLabel();
        jLabel8 = new JLabel();
        jPanel3 = new JPanel();
        craftComboBox = new JComboBox();
        categoryComboBox = new JComboBox();
        artistComboBox = new JComboBox();
        providerComboBox = new JComboBox();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jPanel4 = new JPanel();
        autoImportBtn = new JButton();
        closeBtn = new JButton();
        handImportBtn = new JButton();
        jPanel5 = new JPanel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();

        artistNameRender.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.artistNameRender.text")); // NOI18N

        craftNameRender.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.craftNameRender.text")); // NOI18N

        categoryNameRender.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.categoryNameRender.text")); // NOI18N

        providerNameRender.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.providerNameRender.text")); // NOI18N

        jLabel9.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel9.text")); // NOI18N

        // Closing the window disposes the dialog, just as the close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.title")); // NOI18N

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jPanel1.border.title")));

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jPanel2.border.title")));

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jPanel6.border.title")));

        selectDirBtn.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.selectDirBtn.text")); // NOI18N
        selectDirBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // The folder chooser accepts directories only, through both the filter and the
                // selection mode, so getSelectedFile returns the folder to scan.
                JFileChooser fileChooser = new JFileChooser();
                fileChooser.setFileFilter(new FileFilter() {

                    @Override
                    public boolean accept(File fl) {
                        if (fl.isDirectory()) {
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String getDescription() {
                        return NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.description.chooseImage");
                    }
                });
                fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (fileChooser.showOpenDialog(JBatchAddPictureDialog.this) == JFileChooser.APPROVE_OPTION) {
                    final File selectedDir = fileChooser.getSelectedFile();
                    // Turning off all four buttons while the worker reads keeps the user from
                    // starting a second read or an import that would run alongside it. done()
                    // turns every one of them back on.
                    readComplete = false;
                    selectDirBtn.setEnabled(false);
                    selectPicBtn.setEnabled(false);
                    autoImportBtn.setEnabled(false);
                    handImportBtn.setEnabled(false);
                    new SwingWorker() {

                        // Set by the background read and read in done(). done() runs only after
                        // doInBackground returns, so it sees the final count.
                        private int fileCount;

                        protected Object doInBackground() {
                            // listFiles matches these four spellings of the extension exactly, and
                            // the true argument makes it walk every subfolder of the chosen one.
                            String[] extensions = {"jpg", "JPG", "jpeg", "JPEG"};
                            Collection files = FileUtils.listFiles(selectedDir, extensions, true);
                            fileCount = files.size();
                            for (Iterator it = files.iterator(); it.hasNext();) {
                                File file = (File) it.next();
                                Picture picture = new Picture();
                                String filePath = file.getAbsolutePath();
                                picture.setPath(filePath);
                                String filename = FilenameUtils.getName(filePath);
                                // The name is the file name without its last extension, so
                                // "a.b.jpg" gives "a.b". uniqueNumber then derives the number from
                                // that name.
                                String name = filename.substring(0, filename.lastIndexOf("."));
                                picture.setName(name);
                                picture.setNumber(uniqueNumber(name));
                                pictures.put(picture, file);
                            }
                            return null;
                        }

                        @Override
                        protected void done() {
                            // Counts add up across scans, so two scans of 10 and 5 files show 15.
                            dirFileCount += fileCount;
                            // This label is set back to "0" after either import finishes.
                            dirCountLabel.setText(dirFileCount + "");
                            readComplete = true;
                            autoImportBtn.setEnabled(true);
                            handImportBtn.setEnabled(true);
                            selectDirBtn.setEnabled(true);
                            selectPicBtn.setEnabled(true);
                        }
                    }.execute();

                }
            }
        });

        jLabel10.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel10.text")); // NOI18N

        dirCountLabel.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.dirCountLabel.text")); // NOI18N

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(41, 41, 41)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(jLabel10)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dirCountLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(selectDirBtn))
                .addContainerGap(47, Short.MAX_VALUE))
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addGap(37, 37, 37)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel10)
                .addComponent(dirCountLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 32, Short.MAX_VALUE)
                .addComponent(selectDirBtn)
                .addContainerGap())
        );

        jPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jPanel7.border.title")));

        selectPicBtn.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.selectPicBtn.text")); // NOI18N
        selectPicBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                JFileChooser fileChooser = new JFileChooser();
                // Files only, with multiple selection turned on below; the filter still lets
                // directories through so the user can move through folders.
                fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
                fileChooser.setFileFilter(new FileFilter() {

                    @Override
                    public boolean accept(File fl) {
                        if (fl.isDirectory()) {
                            return true;
                        }
                        // The extension is compared ignoring case, so "JPG", "Jpeg" and "jpeg" all
                        // pass. A file with no extension returns an empty string and is rejected.
                        String extension = FilenameUtils.getExtension(fl.getName());
                        if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public String getDescription() {
                        return NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.chooseManyImage");
                    }
                });
                fileChooser.setMultiSelectionEnabled(true);
                if (fileChooser.showOpenDialog(JBatchAddPictureDialog.this) == JFileChooser.APPROVE_OPTION) {
                    final File[] selectedFiles = fileChooser.getSelectedFiles();
                    // The same lockout as the folder scan: all four buttons stay off until this
                    // worker's done() runs.
                    readComplete = false;
                    selectDirBtn.setEnabled(false);
                    selectPicBtn.setEnabled(false);
                    autoImportBtn.setEnabled(false);
                    handImportBtn.setEnabled(false);
                    new SwingWorker() {

                        @Override
                        protected Object doInBackground() {
                            // The same per-file build as the folder scan: the path, the name
                            // without its extension, a unique number, then the file is added to
                            // the queue.
                            for (File file : selectedFiles) {
                                Picture picture = new Picture();
                                String filePath = file.getAbsolutePath();
                                picture.setPath(filePath);
                                String filename = FilenameUtils.getName(filePath);
                                String name = filename.substring(0, filename.lastIndexOf("."));
                                picture.setName(name);
                                picture.setNumber(uniqueNumber(name));
                                pictures.put(picture, file);
                            }
                            return null;
                        }

                        @Override
                        protected void done() {
                            // Adds the number of files picked this time to the running total shown
                            // in multiFileCountLabel.
                            multiFileCount += selectedFiles.length;
                            multiFileCountLabel.setText(multiFileCount + "");
                            readComplete = true;
                            autoImportBtn.setEnabled(true);
                            handImportBtn.setEnabled(true);
                            selectDirBtn.setEnabled(true);
                            selectPicBtn.setEnabled(true);
                        }
                    }.execute();
                }
            }
        });

        jLabel11.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel11.text")); // NOI18N

        multiFileCountLabel.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.multiFileCountLabel.text")); // NOI18N

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                .addContainerGap(49, Short.MAX_VALUE)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(jLabel11)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(multiFileCountLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(selectPicBtn))
                .addGap(38, 38, 38))
        );
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel7Layout.createSequentialGroup()
                .addGap(35, 35, 35)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel11)
                .addComponent(multiFileCountLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 34, Short.MAX_VALUE)
                .addComponent(selectPicBtn)
                .addContainerGap())
        );

        jLabel8.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel8.text")); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 32, Short.MAX_VALUE)
                .addComponent(jLabel8)
                .addGap(27, 27, 27)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(19, 19, 19))
        );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(50, 50, 50)
                .addComponent(jLabel8)))
                .addContainerGap())
        );

        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jPanel3.border.title")));

        // The craft list is loaded once, when the dialog is built; crafts added later won't appear
        // until a new dialog is opened.
        craftComboBox.setModel(new DefaultComboBoxModel(craftService.findAll().toArray()));
        craftComboBox.setRenderer(craftNameRender);
        craftComboBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // Choosing a craft replaces the whole category model with that craft's categories
                // and selects the first one, so the category box always belongs to the current
                // craft. An empty list leaves nothing selected, and auto import then sets no
                // category.
                Craft craft = (Craft) craftComboBox.getSelectedItem();
                java.util.List<Category> categories = categoryService.findByCraft(craft.getId());
                categoryComboBox.setModel(new CategoryListModel(categories));
                if (!categories.isEmpty()) {
                    categoryComboBox.setSelectedIndex(0);
                }
            }
        });

        // Selecting the first craft fires the listener above and fills the category box at
        // startup. With no crafts, the category box keeps its default empty model.
        if (craftComboBox.getItemCount() > 0) {
            craftComboBox.setSelectedIndex(0);
        }
        categoryComboBox.setRenderer(categoryNameRender);

        // The artist and provider lists are also loaded once here; they start with their first
        // entry selected, as a DefaultComboBoxModel built from a non-empty array does.
        artistComboBox.setModel(new DefaultComboBoxModel(artistService.findAll().toArray()));
        artistComboBox.setRenderer(artistNameRender);

        providerComboBox.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
        providerComboBox.setRenderer(providerNameRender);

        jLabel1.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel1.text")); // NOI18N

        jLabel2.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel2.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel3.text")); // NOI18N

        jLabel4.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel4.text")); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jLabel1)
                .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(artistComboBox, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(craftComboBox, GroupLayout.Alignment.LEADING, 0, 177, Short.MAX_VALUE))
                .addGap(41, 41, 41)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jLabel4)
                .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(providerComboBox, 0, 184, Short.MAX_VALUE)
                .addComponent(categoryComboBox, 0, 184, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(categoryComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(craftComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel1)
                .addComponent(jLabel2))
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(artistComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(providerComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel3)
                .addComponent(jLabel4))
                .addContainerGap())
        );

        autoImportBtn.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.autoImportBtn.text")); // NOI18N
        autoImportBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // The size is captured once and used as the denominator for progress. The import
                // is refused with a message while a read is still running or when nothing is
                // queued.
                final int size = pictures.size();
                if (!readComplete || size <= 0) {
                    JOptionPane.showMessageDialog(JBatchAddPictureDialog.this,
                            NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.noChooseImage"));
                } else {
                    // The progress dialog receives its messages through process() and its position
                    // through the "progress" listener below; done() disposes it.
                    final JProgressDialog progressDialog = new JProgressDialog();
                    // Close stays off for the whole background import and is turned back on at the
                    // end of done(), after any error has been shown.
                    closeBtn.setEnabled(false);
                    SwingWorker task = new SwingWorker<Object, String>() {

                        @Override
                        protected Object doInBackground() throws Exception {
                            int handSize = 0;
                            for (Map.Entry<Picture, File> entry : pictures.entrySet()) {
                                Picture picture = entry.getKey();
                                handSize++;
                                // Progress is the share done, truncated to a whole percent. For 3
                                // pictures the steps are 33, 66 and 100, which fit SwingWorker's 0
                                // to 100 range.
                                setProgress((int) ((float) handSize / size * 100));
                                // Each picture's name is published before its image is loaded, so
                                // the progress dialog names the picture being worked on.
                                publish(picture.getName());
                                File value = entry.getValue();
                                // Width and height are taken from the decoded image, and the print
                                // sizes from those through CM_PIXEL.
                                BufferedImage image = imageLoader.loadImage(value);
                                picture.setWidth(image.getWidth());
                                picture.setHeight(image.getHeight());
                                picture.setPrintWidth(new Float(image.getWidth() * CM_PIXEL).intValue());
                                picture.setPrintHeight(new Float(image.getHeight() * CM_PIXEL).intValue());
                                // Every auto-imported picture gets the same three fixed prices:
                                // preferential 20, market 30, wholesale 25.
                                picture.setPreferentialPrice(20f);
                                picture.setMarketPrice(30f);
                                picture.setWholesalePrice(25f);
                                // The current selection of each combo box is applied to every
                                // picture in the batch. A null selection leaves that field as it
                                // is on the Picture.
                                if (artistComboBox.getSelectedItem() != null) {
                                    picture.setArtist((Artist) artistComboBox.getSelectedItem());
                                }
                                if (categoryComboBox.getSelectedItem() != null) {
                                    picture.setCategory((Category) categoryComboBox.getSelectedItem());
                                }
                                if (providerComboBox.getSelectedItem() != null) {
                                    picture.setProvider((Provider) providerComboBox.getSelectedItem());
                                }
                                if (craftComboBox.getSelectedItem() != null) {
                                    picture.setCraft((Craft) craftComboBox.getSelectedItem());
                                }
                                // The image file is saved through the image resource service
                                // before the picture record is saved through the picture service.
                                // If either call throws, the loop stops there, and pictures
                                // handled before it stay saved.
                                imageResourceService.savePictureFile(picture, image);
                                pictureService.save(picture);
                            }
                            return null;
                        }

                        @Override
                        protected void done() {
                            // The category tree and the picture explorer are refreshed, and the
                            // footer shows the new total from the service, even if the loop
                            // stopped early.
                            CategoryTopComponent.findInstance().refresh();
                            PictureExplorerTopComponent.findInstance().refreshAll();
                            FooterProvider.setMessage(NbBundle.getMessage(JBatchAddPictureDialog.class,
                                    "JBatchAddPictureDialog.imageCount") + pictureService.getCount());
                            progressDialog.dispose();
                            // get() rethrows any exception from doInBackground wrapped in an
                            // ExecutionException; the message shows its cause, or the exception
                            // itself if it has no cause.
                            try {
                                get();
                            } catch (Exception ex) {
                                Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                                JOptionPane.showMessageDialog(JBatchAddPictureDialog.this, cause.toString());
                            }
                            // The queue is emptied whether the import succeeded or failed, so a
                            // failed batch must be picked again. The labels go back to "0", but
                            // the running count fields keep their totals.
                            pictures.clear();
                            dirCountLabel.setText("0");
                            multiFileCountLabel.setText("0");
                            closeBtn.setEnabled(true);
                        }

                        @Override
                        protected void process(java.util.List<String> chunks) {
                            // publish may deliver several names in one batch, so only the latest
                            // is shown.
                            progressDialog.setMessage(chunks.get(chunks.size() - 1));
                        }
                    };
                    task.addPropertyChangeListener(new PropertyChangeListener() {

                        @Override
                        public void propertyChange(PropertyChangeEvent evt) {
                            // setProgress fires a bound "progress" property change, delivered on
                            // the event thread, and its new value becomes the progress dialog's
                            // position.
                            if (evt.getPropertyName().equals("progress")) {
                                progressDialog.setPosition(Integer.parseInt(evt.getNewValue().toString()));
                            }
                        }
                    });
                    // The worker starts before the modal progress dialog is shown, because
                    // setVisible(true) on a modal dialog blocks this handler until done() disposes
                    // the dialog.
                    task.execute();
                    progressDialog.setModal(true);
                    progressDialog.setVisible(true);
                    // Both import buttons stay off after an import, since the queue is now empty.
                    // Only the next read's done() turns them back on.
                    autoImportBtn.setEnabled(false);
                    handImportBtn.setEnabled(false);
                }
            }
        });

        closeBtn.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        handImportBtn.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.handImportBtn.text")); // NOI18N
        handImportBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // The same guard as auto import: refuse while a read is running or when the queue
                // is empty.
                int size = pictures.size();
                if (!readComplete || size <= 0) {
                    JOptionPane.showMessageDialog(JBatchAddPictureDialog.this,
                            NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.noChooseImage"));
                } else {
                    // HandImportDialog receives the queue map itself, not a copy made here.
                    HandImportDialog importDialog = new HandImportDialog(pictures);
                    importDialog.setVisible(true);
                    // These steps run once setVisible returns: the views and footer are refreshed,
                    // the queue is cleared and both import buttons are turned off, the same
                    // cleanup auto import does in done().
                    CategoryTopComponent.findInstance().refresh();
                    PictureExplorerTopComponent.findInstance().refreshAll();
                    FooterProvider.setMessage(NbBundle.getMessage(JBatchAddPictureDialog.class,
                            "JBatchAddPictureDialog.imageCount") + pictureService.getCount());
                    pictures.clear();
                    dirCountLabel.setText("0");
                    multiFileCountLabel.setText("0");
                    autoImportBtn.setEnabled(false);
                    handImportBtn.setEnabled(false);
                }
            }
        });

        // The button row: auto import, hand import and close are aligned to the right edge and
        // share a baseline.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(283, Short.MAX_VALUE)
                .addComponent(autoImportBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(handImportBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeBtn)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(autoImportBtn)
                .addComponent(handImportBtn)
                .addComponent(closeBtn))
                .addContainerGap())
        );

        // Stacks the file-source panel, the attribute panel and the button row. The source panel
        // is held at a height of 176.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // A white header strip with three text labels sits above the main panel.
        jPanel5.setBackground(new Color(255, 255, 255));

        jLabel5.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel5.text")); // NOI18N

        jLabel6.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel6.text")); // NOI18N

        jLabel7.setText(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.jLabel7.text")); // NOI18N

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel6)
                .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel7))
                .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 516, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(45, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel6)
                .addComponent(jLabel7))
                .addGap(20, 20, 20))
        );

        // The content pane places the header strip above the main panel; the main panel is at
        // least 573 wide.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 573, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack() sizes the window from the layouts, and center() runs after it so the final size
        // is used.
        pack();

        center();
    }// </editor-fold>//GEN-END:initComponents
    /**
     * These components are created in initComponents; the three combo boxes and both count labels
     * are also read or changed by the listeners.
     */
    private JComboBox artistComboBox;
    private ArtistNameRender artistNameRender;
    private JButton autoImportBtn;
    private JComboBox categoryComboBox;
    private CategoryNameRender categoryNameRender;
    private JButton closeBtn;
    private JComboBox craftComboBox;
    private CraftNameRender craftNameRender;
    private JLabel dirCountLabel;
    private JButton handImportBtn;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JLabel multiFileCountLabel;
    private JComboBox providerComboBox;
    private ProviderNameRender providerNameRender;
    private JButton selectDirBtn;
    private JButton selectPicBtn;
    // End of variables declaration//GEN-END:variables
}
