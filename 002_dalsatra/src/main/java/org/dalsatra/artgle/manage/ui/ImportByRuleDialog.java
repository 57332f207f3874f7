/*
 * Imports pictures from a directory tree picked by the user, using a modal dialog. Each top-level
 * entry becomes a category, found by name or created and linked to the selected craft. Each file
 * inside it is parsed by its name into print width, height, number and price. Choosing a directory
 * enables the begin button. The begin handler starts a SwingWorker that walks the tree off the
 * event thread and feeds a modal progress dialog with the current path and a percent value. Each
 * valid file is matched by number or created, then filled with prices derived from the percentage
 * fields, the selected artist, provider and craft, and the loaded image size, and saved through
 * the services. The shared pictures list collects every saved picture, and done() hands it to the
 * open explorer and reports its size.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

import org.dalsatra.artgle.category.CategoryTopComponent;
import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.picture.PictureExplorerTopComponent;
import org.dalsatra.artgle.render.ArtistNameRender;
import org.dalsatra.artgle.render.CraftNameRender;
import org.dalsatra.artgle.render.ProviderNameRender;
import org.dalsatra.artgle.services.ArtistService;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.CraftService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.ui.FooterProvider;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JProgressDialog;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class ImportByRuleDialog extends JCenterDialog {

    /**
     * Field initializers run before the constructor body, so these services exist by the time
     * initComponents fills the combo box models from craftService, artistService and
     * providerService.
     */
    private CategoryService categoryService = ServiceLocator.findService(CategoryService.class);
    private CraftService craftService = ServiceLocator.findService(CraftService.class);
    private PictureService pictureService = ServiceLocator.findService(PictureService.class);
    private ArtistService artistService = ServiceLocator.findService(ArtistService.class);
    private ProviderService providerService = ServiceLocator.findService(ProviderService.class);
    private ImageResourceService imageResourceService =
            ServiceLocator.findService(ImageResourceService.class);
    /**
     * Reads each picture file into a BufferedImage; imageResourceService then stores that image
     * for the picture.
     */
    private ImageLoader imageLoader = ServiceLocator.findService(ImageLoader.class);

    /**
     * Filled on the worker thread while a run is in progress and read in done() on the event
     * thread, after get() has returned, to update the explorer and the success count.
     */
    List<Picture> pictures = new ArrayList<>();
    /**
     * Stays null until the chooser is approved; the import walks this directory, not the text
     * shown in dirPathTextField.
     */
    private File selectedFile;

    /**
     * Parses a file name of the form "&lt;width&gt;x&lt;height&gt;cm-&lt;number&gt;-&lt;price&gt;.&lt;ext&gt;".
     */
    private static final class PictureName {

        /**
         * Every part starts as an empty string, so a part the name lacks makes Float.parseFloat
         * throw in isValid, and the file is rejected.
         */
        private String width = "";
        private String height = "";
        private String number = "";
        private String price = "";

        /**
         * Trace for "60x90cm-A12-350.jpg": the first dash is at 7, so tmp is "60x90cm", 'x' is at
         * 2, width is "60", tmp becomes "x90cm", "cm" is at 3, and height is "90". The last dash
         * is at 11 and the last dot at 15, so number is "A12" and price is "350".
         */
        public PictureName(String name) {
            int ind = name.indexOf("-");
            // Requires at least one character before the first dash; a name starting with a dash,
            // or with none, leaves width and height empty.
            if (ind > 0) {
                String tmp = name.substring(0, ind);
                int ind2 = tmp.indexOf("x");
                // The 'x' must also follow at least one character, or width stays empty.
                if (ind2 > 0) {
                    width = tmp.substring(0, ind2);
                    // tmp keeps the leading 'x', which is why both branches below start the height
                    // at index 1.
                    tmp = tmp.substring(ind2);
                    if (tmp != null && !tmp.trim().isEmpty()) {
                        int ind3 = tmp.indexOf("cm");
                        // Without "cm", everything after the 'x' in the first segment is the
                        // height, so "60x90-A12-350.jpg" still gives "90".
                        if (ind3 != -1) {
                            height = tmp.substring(1, ind3);
                        } else {
                            height = tmp.substring(1);
                        }
                    }
                }
            }
            ind = name.lastIndexOf("-");
            // Needs a second dash after the first and a dot after that last dash; with only one
            // dash, number and price stay empty and isValid fails.
            if (ind > 0 && ind > name.indexOf("-") && name.lastIndexOf(".") > ind) {
                // Number is everything between the first and last dash, so it may contain dashes:
                // "60x90cm-A-12-350.jpg" gives "A-12".
                number = name.substring(name.indexOf("-") + 1, ind);
                String tmp = name.substring(ind);
                // tmp starts at the last dash, so the price runs from the character after it up to
                // the last dot.
                price = tmp.substring(1, tmp.lastIndexOf("."));
            }
        }

        /**
         * Only width, height and price are checked. Number is not, so "60x90cm--350.jpg" passes
         * with an empty number. Float.parseFloat also accepts forms such as exponents and
         * surrounding whitespace.
         */
        private boolean isValid() {
            try {
                Float.parseFloat(width);
                Float.parseFloat(height);
                Float.parseFloat(price);
                return true;
            } catch (NumberFormatException ex) {
                return false;
            }
        }
    }

    /**
     * Creates new form ImportByRuleDialog
     */
    public ImportByRuleDialog() {
        super(true);
        initComponents();
        // JComboBox.setSelectedIndex(0) throws IllegalArgumentException on an empty model, so at
        // least one craft, artist and provider must exist before this dialog is built.
        craftComboBox.setSelectedIndex(0);
        artistComboBox.setSelectedIndex(0);
        providerComboBox.setSelectedIndex(0);
        // Begin stays disabled until selectDirBtnActionPerformed accepts a directory.
        beginBtn.setEnabled(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// These renderers are attached to the three combo boxes below and control how the entity
		// items are shown.
		artistNameRender = new ArtistNameRender();
		craftNameRender = new CraftNameRender();
		providerNameRender = new ProviderNameRender();
		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		textPane = new JTextPane();
		jPanel2 = new JPanel();
		jLabel1 = new JLabel();
		dirPathTextField = new JTextField();
		selectDirBtn = new JButton();
		jPanel3 = new JPanel();
		jLabel2 = new JLabel();
		craftComboBox = new JComboBox<>();
		jLabel3 = new JLabel();
		artistComboBox = new JComboBox<>();
		jLabel4 = new JLabel();
		providerComboBox = new JComboBox<>();
		jLabel5 = new JLabel();
		wholesaleTextField = new JTextField();
		jLabel6 = new JLabel();
		marketTextField = new JTextField();
		jLabel7 = new JLabel();
		jLabel8 = new JLabel();
		jLabel9 = new JLabel();
		jLabel10 = new JLabel();
		beginBtn = new JButton();
		closeBtn = new JButton();

		artistNameRender.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.artistNameRender.text")); // NOI18N

		craftNameRender.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.craftNameRender.text")); // NOI18N

		providerNameRender.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.providerNameRender.text")); // NOI18N

		// Closing the window disposes it, just as closeBtn does.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.title")); // NOI18N
		setResizable(false);

		jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jPanel1.border.title"))); // NOI18N

		// Shows the naming rule to the user; PictureName is the code that actually parses names.
		textPane.setText(NbBundle.getMessage(ImportByRuleDialog.class, "rule.detail"));
		jScrollPane1.setViewportView(textPane);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
				.addContainerGap())
		);
		jPanel1Layout.setVerticalGroup(
			jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel1Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		jPanel2.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jPanel2.border.title"))); // NOI18N

		jLabel1.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jLabel1.text")); // NOI18N

		dirPathTextField.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.dirPathTextField.text")); // NOI18N

		selectDirBtn.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.selectDirBtn.text")); // NOI18N
		selectDirBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				selectDirBtnActionPerformed(evt);
			}
		});

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jLabel1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(dirPathTextField, GroupLayout.DEFAULT_SIZE, 293, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(selectDirBtn)
				.addContainerGap())
		);
		jPanel2Layout.setVerticalGroup(
			jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel2Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel1)
					.addComponent(dirPathTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(selectDirBtn))
				.addContainerGap(18, Short.MAX_VALUE))
		);

		jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jPanel3.border.title"))); // NOI18N

		jLabel2.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jLabel2.text")); // NOI18N

		// The model holds the plain Object array from toArray, which is why the worker casts the
		// selected item to Craft.
		craftComboBox.setModel(new DefaultComboBoxModel<>(craftService.findAll().toArray()));
		craftComboBox.setRenderer(craftNameRender);

		jLabel3.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jLabel3.text")); // NOI18N

		// Same raw model as the craft box; the worker casts the selection to Artist.
		artistComboBox.setModel(new DefaultComboBoxModel<>(artistService.findAll().toArray()));
		artistComboBox.setRenderer(artistNameRender);

		jLabel4.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jLabel4.text")); // NOI18N

		// Same raw model; the worker casts the selection to Provider.
		providerComboBox.setModel(new DefaultComboBoxModel<>(providerService.findAll().toArray()));
		providerComboBox.setRenderer(providerNameRender);

		jLabel5.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jLabel5.text")); // NOI18N

		// This field and marketTextField take a percentage of the parsed price; the worker reads
		// them as floats, so non-numeric text aborts an import.
		wholesaleTextField.setHorizontalAlignment(JTextField.RIGHT);
		wholesaleTextField.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.wholesaleTextField.text")); // NOI18N

		jLabel6.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jLabel6.text")); // NOI18N

		marketTextField.setHorizontalAlignment(JTextField.RIGHT);
		marketTextField.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.marketTextField.text")); // NOI18N

		jLabel7.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jLabel7.text")); // NOI18N

		jLabel8.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jLabel8.text")); // NOI18N

		jLabel9.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jLabel9.text")); // NOI18N

		jLabel10.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.jLabel10.text")); // NOI18N

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(
			jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addGap(58, 58, 58)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(jPanel3Layout.createSequentialGroup()
						.addComponent(jLabel6)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(marketTextField, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jLabel8))
					.addGroup(jPanel3Layout.createSequentialGroup()
						.addComponent(jLabel5)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(wholesaleTextField, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jLabel7)))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
			.addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(GroupLayout.Alignment.LEADING, jPanel3Layout.createSequentialGroup()
						.addGap(94, 94, 94)
						.addComponent(jLabel4)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(providerComboBox, 0, 216, Short.MAX_VALUE))
					.addGroup(jPanel3Layout.createSequentialGroup()
						.addGap(106, 106, 106)
						.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addGroup(jPanel3Layout.createSequentialGroup()
								.addComponent(jLabel3)
								.addGap(1, 1, 1))
							.addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
								.addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
						.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(artistComboBox, 0, 216, Short.MAX_VALUE)
							.addComponent(craftComboBox, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE))))
				.addGap(319, 319, 319))
		);
		jPanel3Layout.setVerticalGroup(
			jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanel3Layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel2)
					.addComponent(craftComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel3)
					.addComponent(artistComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel4)
					.addComponent(providerComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel5)
					.addComponent(wholesaleTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel7)
					.addComponent(jLabel9))
				.addGap(18, 18, 18)
				.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel6)
					.addComponent(marketTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel8)
					.addComponent(jLabel10))
				.addContainerGap(45, Short.MAX_VALUE))
		);

		beginBtn.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.beginBtn.text")); // NOI18N
		beginBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				beginBtnActionPerformed(evt);
			}
		});

		closeBtn.setText(NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.closeBtn.text")); // NOI18N
		closeBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				closeBtnActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Stacks the three panels in one column and right-aligns the begin and close buttons below
		// them.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
					.addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 482, GroupLayout.PREFERRED_SIZE)
					.addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap(340, Short.MAX_VALUE)
				.addComponent(beginBtn)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(closeBtn)
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(closeBtn)
					.addComponent(beginBtn))
				.addContainerGap())
		);

		// Sizes the dialog to its components before center() places it.
		pack();
		center();
	}// </editor-fold>//GEN-END:initComponents

	private void closeBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
		dispose();
	}//GEN-LAST:event_closeBtnActionPerformed

	/**
	 * Only an approved choice changes state; cancelling keeps any earlier selection and the begin
	 * button as they were.
	 */
	private void selectDirBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectDirBtnActionPerformed
		JFileChooser fileChooser = new JFileChooser();
		// The filter and DIRECTORIES_ONLY together limit the chooser to folders, since the import
		// walks a directory.
		fileChooser.setFileFilter(new FileFilter() {

			@Override
			public boolean accept(File f) {
				return f.isDirectory();
			}

			@Override
			public String getDescription() {
				return NbBundle.getMessage(ImportByRuleDialog.class, "ImportByRuleDialog.chooseFile");
			}
		});
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int ret = fileChooser.showOpenDialog(ImportByRuleDialog.this);
		if (ret == JFileChooser.APPROVE_OPTION) {
			selectedFile = fileChooser.getSelectedFile();
			dirPathTextField.setText(selectedFile.getAbsolutePath());
			beginBtn.setEnabled(true);
		}
	}//GEN-LAST:event_selectDirBtnActionPerformed

	/**
	 * Runs the import on a SwingWorker and then blocks this handler on a modal progress dialog
	 * until done() disposes it.
	 */
	private void beginBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_beginBtnActionPerformed
		if (selectedFile != null) {
			// A selected directory that no longer exists shows nothing and starts no work.
			if (selectedFile.exists()) {
				final JProgressDialog progressDialog = new JProgressDialog();
				// Publishes String chunks for the progress message; the Object result is always
				// null and is only fetched to surface failures.
				SwingWorker worker = new SwingWorker<Object, String>() {
					@Override
					protected Object doInBackground() {
						Category category;
						// listFiles returns null when the path is not a readable directory, and
						// then no categories are created.
						File[] cs = selectedFile.listFiles();
						if (cs != null) {
							for (File file : cs) {
								String name = file.getName();
								// A category is looked up or created for each top-level entry,
								// plain files included, before its own listing is checked at files
								// == null.
								category = categoryService.findByName(name);
								if (category == null) {
									category = new Category();
									category.setName(name);
									// A new category is tied to the selected craft on both sides,
									// adding it to the craft's collection as well as setting its
									// craft, before it is saved.
									if (craftComboBox.getSelectedItem() != null) {
										Craft craft = (Craft) craftComboBox.getSelectedItem();
										craft.getCategorys().add(category);
										category.setCraft(craft);
									}
									categoryService.save(category);
								}
								File[] files = file.listFiles();
								if (files == null) {
									continue;
								}
								// Progress restarts for each category directory and counts skipped
								// files too. With 3 files it goes 33, 66, 100, because i is cast
								// to float before the division and the product is truncated.
								int max = files.length;
								int i = 0;
								Picture picture;
								for (File pf : files) {
									i++;
									setProgress((int) (((float) i / max) * 100));
									// The message has the form "category:file". process() shows
									// only the newest one, since several publish calls can be
									// merged into one chunk list.
									publish(String.format("%s:%s", file.getName(), pf.getName()));
									PictureName pn = new PictureName(pf.getName());
									if (!pn.isValid()) {
										continue;
									}
									// An existing picture with the same number is reused and its
									// fields overwritten. A picture matched this way keeps its old
									// wholesale or market price when the matching field is blank.
									picture = pictureService.findByNumber(pn.number);
									if (picture == null) {
										picture = new Picture();
									}
									picture.setName(pn.number);
									picture.setNumber(pn.number);
									picture.setPrintWidth(Float.parseFloat(pn.width));
									picture.setPrintHeight(Float.parseFloat(pn.height));
									picture.setPreferentialPrice(Float.parseFloat(pn.price));
									// Wholesale price is price times the percentage over 100: a
									// price of 350 with "80" gives 280. A non-numeric value throws
									// here, which ends the whole run.
									String wp = wholesaleTextField.getText();
									if (wp != null && !wp.trim().isEmpty()) {
										picture.setWholesalePrice(
												FormatUtil.formatNumber(Float.parseFloat(pn.price)
																		* Float.parseFloat(wp) / 100));
									}
									// Market price uses the same formula as the wholesale price,
									// with marketTextField as the percentage.
									String mp = marketTextField.getText();
									if (mp != null && !mp.trim().isEmpty()) {
										picture.setMarketPrice(FormatUtil.formatNumber(
											Float.parseFloat(pn.price)
											* Float.parseFloat(mp) / 100));
									}
									// Each selected item is cast to its entity type. Null checks
									// skip the setter when nothing is selected.
									if (artistComboBox.getSelectedItem() != null) {
										picture.setArtist((Artist) artistComboBox.getSelectedItem());
									}
									if (providerComboBox.getSelectedItem() != null) {
										picture.setProvider((Provider) providerComboBox.getSelectedItem());
									}
									if (craftComboBox.getSelectedItem() != null) {
										picture.setCraft((Craft) craftComboBox.getSelectedItem());
									}
									picture.setCategory(category);

									// The stored width and height come from the loaded image, not
									// from the print size in the file name. The image is saved
									// through imageResourceService before the picture record is
									// saved.
									BufferedImage image = imageLoader.loadImage(pf);
									picture.setWidth(image.getWidth());
									picture.setHeight(image.getHeight());
									imageResourceService.savePictureFile(picture, image);
									pictureService.save(picture);

									// Only pictures that reach this point are counted in the
									// success message, even when an existing picture was updated
									// rather than created.
									pictures.add(picture);
								}
							}
						}
						return null;
					}

					@Override
					protected void process(List<String> chunks) {
						// Shows only the last chunk; earlier messages merged into the same batch
						// are dropped.
						progressDialog.setMessage(chunks.get(chunks.size() - 1));
					}

					@Override
					protected void done() {
						try {
							get();
						} catch (InterruptedException ex) {
							Exceptions.printStackTrace(ex);
						} catch (ExecutionException ex) {
							Exceptions.printStackTrace(ex);
						}
						CategoryTopComponent component = CategoryTopComponent.findInstance();
						// Reloads the category view so categories created during this run appear.
						component.refresh();
						// Only an already opened explorer receives the new pictures; none is
						// opened here.
						PictureExplorerTopComponent opened = PictureExplorerTopComponent.getOpened();
						if (opened != null) {
							opened.addPictures(pictures);
						}
						// The footer shows the total picture count from the service, not the count
						// of this run.
						FooterProvider.setMessage(NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.imageCount")
																+ pictureService.getCount());
						// Disposing the modal progress dialog also lets setVisible(true) in
						// beginBtnActionPerformed return.
						progressDialog.dispose();
						JOptionPane.showMessageDialog(ImportByRuleDialog.this,
							String.format(NbBundle.getMessage(
									JBatchAddPictureDialog.class,
									"ImportByRuleDialog.import.success"), pictures.size()));
					}
				};
				// SwingWorker fires its bound "progress" property on the event thread, so the
				// dialog position can be set directly; the new value is the integer passed to
				// setProgress.
				worker.addPropertyChangeListener(new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						if (evt.getPropertyName().equals("progress")) {
							progressDialog.setPosition(Integer.parseInt(evt.getNewValue().toString()));
						}
					}
				});
				// execute must come before setVisible(true), because showing a modal dialog blocks
				// this handler until done() disposes it. done() cannot run first, since it needs
				// the event thread, which is busy here until the modal loop starts.
				worker.execute();
				progressDialog.setModal(true);
				progressDialog.setVisible(true);
			}
		} else {
			// Shown when begin runs with no directory chosen.
			JOptionPane.showMessageDialog(ImportByRuleDialog.this,
				NbBundle.getMessage(JBatchAddPictureDialog.class, "JBatchAddPictureDialog.noChooseImage"));
		}
	}//GEN-LAST:event_beginBtnActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private ArtistNameRender artistNameRender;
	/**
	 * Raw combo boxes whose items are plain Objects; the worker casts the selected item to Artist,
	 * Craft or Provider.
	 */
	private JComboBox artistComboBox;
	private JButton beginBtn;
	private JButton closeBtn;
	private JComboBox craftComboBox;
	private CraftNameRender craftNameRender;
	/**
	 * Display only; the import reads selectedFile, and text typed here is never read.
	 */
	private JTextField dirPathTextField;
	private JLabel jLabel1;
	private JLabel jLabel10;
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
	private JScrollPane jScrollPane1;
	private JTextField marketTextField;
	private JComboBox providerComboBox;
	private ProviderNameRender providerNameRender;
	private JButton selectDirBtn;
	private JTextPane textPane;
	private JTextField wholesaleTextField;
	// End of variables declaration//GEN-END:variables
}
