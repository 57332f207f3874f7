/*
 * Collects picture search conditions and starts the search on a SwingWorker, then hands the
 * resulting list to the picture explorer. There are two ways to search: by name keywords with
 * width, height and price ranges, or by a number fragment. The last conditions are kept in static
 * fields, so every new dialog opens with the values of the previous search. Each search button
 * saves its input, shows a progress dialog, starts the worker, sets the searched flag and disposes
 * this dialog at once. The worker's done() then pushes the list to the explorer, closes the
 * progress dialog and re-enables the number button.
 */
package org.dalsatra.artgle.picture;

import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingWorker;

import org.edyansty.artgle.validation.CommonValidator;
import org.edyansty.artgle.validation.FloatValidator;
import org.edyansty.artgle.validation.IntegerValidator;
import org.edyansty.artgle.validation.Validators;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.NumberUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JProgressDialog;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Search dialog whose caller can read isSearched() after it closes to learn whether a search was
 * started.
 */
public class SearchPictureDialog extends JCenterDialog {

    /**
     * The saved* fields are static, so they are shared by every instance in the JVM. The handlers
     * write them and the constructor reads them back to prefill the fields.
     */
    private static String savedName = "";
    private static String savedNumber = "";
    private static int savedMinWidth = 0;
    private static int savedMaxWidth = 0;
    private static int savedMinHeight = 0;
    private static int savedMaxHeight = 0;
    private static float savedMinPrice = 0;
    private static float savedMaxPrice = 0;
    /**
     * The service is looked up once, when the dialog is constructed, and the background workers of
     * both search buttons use it.
     */
    private PictureService pictureService = ServiceLocator.findService(PictureService.class);
    /**
     * Set to true only after a search worker has been started. Closing through closeBtn or the
     * window frame, or stopping on a validation error or empty input, leaves it false.
     */
    private boolean searched = false;
    /**
     * Holds the number validators registered at the end of the constructor. Only the criteria
     * search button runs them, not the number search.
     */
    private Validators validators = new Validators();

    /**
     * Being true means a search was launched, not that it finished, because the flag is set right
     * after execute() and before results arrive.
     */
    public boolean isSearched() {
        return searched;
    }

    /** Creates new form SearchPictureDialog */
    public SearchPictureDialog() {
        super(true);
        // The anonymous listeners and workers below reach this dialog through this local, because
        // inside them "this" would mean the listener or the worker itself.
        SearchPictureDialog dialog = this;

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        minWidthField = new javax.swing.JTextField();
        maxWidthField = new javax.swing.JTextField();
        minHeightField = new javax.swing.JTextField();
        maxHeightField = new javax.swing.JTextField();
        minPriceField = new javax.swing.JTextField();
        maxPriceField = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        searchBtn = new javax.swing.JButton();
        jLabel16 = new javax.swing.JLabel();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        jPanel3 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        numberField = new javax.swing.JTextField();
        numberSearchBtn = new javax.swing.JButton();
        closeBtn = new javax.swing.JButton();

        // Closing the window disposes it just like closeBtn does, so searched stays false.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);

        // Label and field texts come from the class's NbBundle by key. The field texts set here
        // are later replaced by the saved conditions at the end of the constructor.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jPanel1.border.title"))); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel1.text")); // NOI18N

        jLabel3.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel3.text")); // NOI18N

        jLabel4.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel4.text")); // NOI18N

        // This bundle text is only a placeholder, because savedName overwrites it before the
        // dialog is shown.
        nameField.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.nameField.text")); // NOI18N

        jLabel5.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel5.text")); // NOI18N

        jLabel6.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel6.text")); // NOI18N

        minWidthField.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.minWidthField.text")); // NOI18N
        // The six range fields get the same fixed minimum and maximum size. linkSize further down
        // also makes their widths equal inside the layout.
        minWidthField.setMaximumSize(new java.awt.Dimension(72, 21));
        minWidthField.setMinimumSize(new java.awt.Dimension(72, 21));

        maxWidthField.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.maxWidthField.text")); // NOI18N
        maxWidthField.setMaximumSize(new java.awt.Dimension(72, 21));
        maxWidthField.setMinimumSize(new java.awt.Dimension(72, 21));

        minHeightField.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.minHeightField.text")); // NOI18N
        minHeightField.setMaximumSize(new java.awt.Dimension(72, 21));
        minHeightField.setMinimumSize(new java.awt.Dimension(72, 21));

        maxHeightField.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.maxHeightField.text")); // NOI18N
        maxHeightField.setMaximumSize(new java.awt.Dimension(72, 21));
        maxHeightField.setMinimumSize(new java.awt.Dimension(72, 21));

        minPriceField.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.minPriceField.text")); // NOI18N
        minPriceField.setMaximumSize(new java.awt.Dimension(72, 21));
        minPriceField.setMinimumSize(new java.awt.Dimension(72, 21));

        maxPriceField.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.maxPriceField.text")); // NOI18N
        maxPriceField.setMaximumSize(new java.awt.Dimension(72, 21));
        maxPriceField.setMinimumSize(new java.awt.Dimension(72, 21));

        jLabel7.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel7.text")); // NOI18N

        jLabel8.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel8.text")); // NOI18N

        jLabel9.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel9.text")); // NOI18N

        jLabel10.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel10.text")); // NOI18N

        jLabel11.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel11.text")); // NOI18N

        jLabel12.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel12.text")); // NOI18N

        jLabel13.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel13.text")); // NOI18N

        jLabel14.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel14.text")); // NOI18N

        jLabel15.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel15.text")); // NOI18N

        searchBtn.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.searchBtn.text")); // NOI18N
        searchBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // If any integer or float field fails validation, the handler returns before any
                // saved condition is changed and no search runs.
                if (!dialog.validators.validate()) {
                    return;
                }

                String name = dialog.nameField.getText();

                // The name is saved before the empty-criteria check, so an attempt that is
                // rejected still overwrites the saved name, and likewise the saved bounds below.
                savedName = name;

                // Keywords are split on single spaces, so "oil  canvas" gives ["oil", "",
                // "canvas"] and a blank name gives [""]. The service receives them as they are.
                String[] nameKeys = name.split(" ");
                // In the check below, a bound of 0 counts as not entered.
                int minWidth = NumberUtil.parseInt(dialog.minWidthField.getText());
                int maxWidth = NumberUtil.parseInt(dialog.maxWidthField.getText());
                int minHeight = NumberUtil.parseInt(dialog.minHeightField.getText());
                int maxHeight = NumberUtil.parseInt(dialog.maxHeightField.getText());
                float minPrice = NumberUtil.parseFloat(dialog.minPriceField.getText());
                float maxPrice = NumberUtil.parseFloat(dialog.maxPriceField.getText());

                // The parsed bounds are stored in the static fields, which become the defaults of
                // the next dialog and also the arguments the worker passes to findBy.
                savedMinWidth = minWidth;
                savedMaxWidth = maxWidth;
                savedMinHeight = minHeight;
                savedMaxHeight = maxHeight;
                savedMinPrice = minPrice;
                savedMaxPrice = maxPrice;

                // Refuses a search that has no condition at all, meaning a blank or
                // whitespace-only name and every bound equal to 0. In that case it shows a message
                // and returns focus to the name field. A name of "  " with all fields at 0 is
                // refused, while a min price of 0.5 alone is accepted.
                if (savedName.trim().isEmpty()
                        && savedMinWidth == 0
                        && savedMaxWidth == 0
                        && savedMinHeight == 0
                        && savedMinHeight == 0
                        && savedMaxHeight == 0
                        && savedMinPrice == 0
                        && savedMaxPrice == 0) {
                    JOptionPane.showMessageDialog(
                            dialog,
                            NbBundle.getMessage(dialog.getClass(), "SearchPictureDialog.enterCondition"));
                    dialog.nameField.requestFocus();
                    return;
                }

                // The number field is saved here too, so a criteria search also keeps whatever
                // number was typed.
                String number = dialog.numberField.getText();

                savedNumber = number;

                // 按钮禁用
                dialog.numberSearchBtn.setEnabled(false);

                // 进度条
                final JProgressDialog progressDialog = new JProgressDialog();
                // The progress dialog is shown before the worker starts and is disposed only in
                // done(), so it stays up for the whole search even though this dialog closes at
                // once.
                progressDialog.setMessage(NbBundle.getMessage(dialog.getClass(), "SearchPictureDialog.searching"));
                progressDialog.setPosition(50);
                progressDialog.setVisible(true);

                // The explorer is looked up on the event thread before the worker starts and is
                // captured so that done() can update it.
                final PictureExplorerTopComponent explorer = PictureExplorerTopComponent.findInstance();

                SwingWorker sw = new SwingWorker() {

                    // Runs off the event thread. The results list becomes the worker's value, and
                    // any exception thrown by findBy surfaces in done() as an ExecutionException.
                    protected Object doInBackground() {
                        return dialog.pictureService.findBy(
                                nameKeys,
                                savedMinWidth, savedMaxWidth,
                                savedMinHeight, savedMaxHeight,
                                savedMinPrice, savedMaxPrice);
                    }

                    // done() runs on the event thread. The dispose and re-enable steps come after
                    // the try/catch, so they also run when the search failed and the explorer was
                    // left unchanged.
                    protected void done() {
                        try {
                            // The raw result is cast to List. This holds because doInBackground
                            // returns whatever findBy returned.
                            List pictures = (List) get();
                            explorer.setPicturesWithBak(pictures);
                        } catch (InterruptedException ex) {
                            Exceptions.printStackTrace(ex);
                        } catch (ExecutionException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        progressDialog.dispose();

                        // 启用按钮
                        dialog.numberSearchBtn.setEnabled(true);
                    }
                };
                // execute() returns at once, so this handler goes on to dispose the dialog while
                // the search is still running.
                sw.execute();

                // The flag is set before dispose(), so a caller that reads isSearched() once the
                // dialog is gone sees true.
                dialog.searched = true;
                dialog.dispose();
            }
        });

        jLabel16.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel16.text")); // NOI18N

        // The criteria panel lays out one row for the name, then a grid with a column of row
        // labels, labels before the min fields, the min fields, middle labels, the max fields and
        // trailing labels. The search button sits below at a fixed 341 offset.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel5)
                .addComponent(jLabel6).addComponent(jLabel4)).addComponent(jLabel3))
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel7)
                .addComponent(jLabel10).addComponent(jLabel13))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(minWidthField, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                .addComponent(minHeightField, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addComponent(minPriceField, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(jLabel8)
                .addComponent(jLabel11).addComponent(jLabel14))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(maxWidthField, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                .addComponent(maxHeightField, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                .addComponent(maxPriceField, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel9, GroupLayout.Alignment.TRAILING)
                .addComponent(jLabel12, GroupLayout.Alignment.TRAILING)).addComponent(jLabel15)))
                .addGroup(jPanel1Layout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator2, GroupLayout.DEFAULT_SIZE, 236, Short.MAX_VALUE))
                .addGroup(jPanel1Layout.createSequentialGroup().addGap(6, 6, 6)
                .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)))
                .addGap(173, 173, 173))
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel16)
                .addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 210, GroupLayout.PREFERRED_SIZE)))))
                .addGroup(jPanel1Layout.createSequentialGroup().addGap(341, 341, 341).addComponent(searchBtn)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Forces all six range fields to one width, even though their groups ask for preferred
        // sizes of 74, 75 and 88.
        jPanel1Layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {maxHeightField, maxPriceField, maxWidthField, minHeightField, minPriceField, minWidthField});

        // The vertical order is the name row, jLabel16, jSeparator1 beside jLabel3, the width row,
        // the height row, jSeparator2 above the price row, and then the search button. Rows are
        // baseline-aligned so labels line up with the text in the fields.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                jPanel1Layout.createSequentialGroup().addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel16).addGap(9, 9, 9)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 15, Short.MAX_VALUE).addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel5)
                .addComponent(minWidthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel8).addComponent(jLabel7)
                .addComponent(maxWidthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel9)).addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel6)
                .addComponent(minHeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel10).addComponent(jLabel11)
                .addComponent(maxHeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel12)).addGap(16, 16, 16)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING,
                jPanel1Layout.createSequentialGroup().addComponent(jSeparator2, GroupLayout.DEFAULT_SIZE, 19, Short.MAX_VALUE)
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel13)
                .addComponent(minPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel14)
                .addComponent(maxPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel15)))
                .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(searchBtn).addContainerGap()));

        // jPanel3 holds the number search, which sits above the criteria panel in the content
        // layout.
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jPanel3.border.title"))); // NOI18N

        jLabel2.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.jLabel2.text")); // NOI18N

        numberField.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.numberField.text")); // NOI18N

        numberSearchBtn.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.numberSearchBtn.text")); // NOI18N
        numberSearchBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The number search does not use the validators. Its only check is for blank
                // input.
                String number = dialog.numberField.getText();

                // The number is saved before the blank check, so a blank attempt also clears the
                // saved number.
                savedNumber = number;

                // For null, empty or whitespace-only input, it calls CommonValidator.isRequired on
                // the field with the field's display name and returns without starting a search.
                if (number == null || number.trim().isEmpty()) {
                    CommonValidator.isRequired(
                            dialog.numberField,
                            NbBundle.getMessage(dialog.getClass(), "SearchPictureDialog.number"));
                    return;
                }

                // 按钮禁用
                dialog.numberSearchBtn.setEnabled(false);

                // 进度条
                final JProgressDialog progressDialog = new JProgressDialog();
                progressDialog.setMessage(NbBundle.getMessage(dialog.getClass(), "SearchPictureDialog.searching"));
                progressDialog.setPosition(50);
                progressDialog.setVisible(true);

                // The steps from here to the end of the handler mirror the criteria search, but
                // the worker calls findByNumberLike in place of findBy.
                final PictureExplorerTopComponent explorer = PictureExplorerTopComponent.findInstance();

                SwingWorker sw = new SwingWorker() {

                    protected Object doInBackground() {
                        // Reads savedNumber, which was set from the field text earlier in this
                        // handler.
                        return dialog.pictureService.findByNumberLike(
                                savedNumber);
                    }

                    protected void done() {
                        try {
                            List pictures = (List) get();
                            explorer.setPicturesWithBak(pictures);
                        } catch (InterruptedException ex) {
                            Exceptions.printStackTrace(ex);
                        } catch (ExecutionException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                        // Both kinds of search re-enable only numberSearchBtn here, since that is
                        // the button they disabled before starting.
                        progressDialog.dispose();

                        // 启用按钮
                        dialog.numberSearchBtn.setEnabled(true);
                    }
                };
                sw.execute();

                // As in the criteria search, the flag is set and the dialog disposed while the
                // worker may still be running.
                dialog.searched = true;
                dialog.dispose();
            }
        });

        // The number panel places the label, a field 211 wide, a gap of at least 55 that can grow,
        // and then the button, all in one baseline row.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 55, Short.MAX_VALUE).addComponent(numberSearchBtn)
                .addContainerGap()));

        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup().addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel2)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(numberSearchBtn)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Closes the dialog without starting a search, so isSearched() stays false.
        closeBtn.setText(org.openide.util.NbBundle.getMessage(SearchPictureDialog.class, "SearchPictureDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dialog.dispose();
            }
        });

        // In the content pane, jPanel3 sits above jPanel1 and closeBtn below them on the trailing
        // edge. The two panels share a non-resizable trailing group, which makes them equally
        // wide, with jPanel1 asking for 426.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(closeBtn)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jPanel1, GroupLayout.Alignment.LEADING, 0, 426, Short.MAX_VALUE)
                .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(19, 19, 19)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(closeBtn)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The dialog is sized from the bundle texts and fixed field sizes. The saved values filled
        // in later do not resize it, and it cannot be resized by the user.
        pack();

        // Validators
        validators.add(new IntegerValidator(dialog, minWidthField, NbBundle.getMessage(dialog.getClass(), "SearchPictureDialog.minWidthField.name")));
        // Only the width and height fields get IntegerValidator and only the price fields get
        // FloatValidator. The name and number fields have no validator.
        validators.add(new IntegerValidator(dialog, maxWidthField, NbBundle.getMessage(dialog.getClass(), "SearchPictureDialog.maxWidthField.name")));
        validators.add(new IntegerValidator(dialog, minHeightField, NbBundle.getMessage(dialog.getClass(), "SearchPictureDialog.minHeightField.name")));
        validators.add(new IntegerValidator(dialog, maxHeightField, NbBundle.getMessage(dialog.getClass(), "SearchPictureDialog.maxHeightField.name")));
        validators.add(new FloatValidator(dialog, minPriceField, NbBundle.getMessage(dialog.getClass(), "SearchPictureDialog.minPriceField.name")));
        validators.add(new FloatValidator(dialog, maxPriceField, NbBundle.getMessage(dialog.getClass(), "SearchPictureDialog.maxPriceField.name")));

        center();

        // Load saved conditions
        nameField.setText(savedName);
        // Restores the conditions of the last search made in this JVM, replacing the bundle texts
        // set above. Before any search, the name and number are empty and every bound is 0.
        numberField.setText(savedNumber);
        // Numbers are turned to text by string concatenation, so an int bound of 0 shows as "0"
        // and the range fields are never blank when the dialog opens.
        minWidthField.setText("" + savedMinWidth);
        maxWidthField.setText("" + savedMaxWidth);
        minHeightField.setText("" + savedMinHeight);
        maxHeightField.setText("" + savedMaxHeight);
        // Float bounds show in Float.toString form, so 0 shows as "0.0" and 12.5 as "12.5".
        minPriceField.setText("" + savedMinPrice);
        maxPriceField.setText("" + savedMaxPrice);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton closeBtn;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    /**
     * jPanel1 is the criteria panel holding the name, range fields and searchBtn.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JTextField maxHeightField;
    private javax.swing.JTextField maxPriceField;
    private javax.swing.JTextField maxWidthField;
    private javax.swing.JTextField minHeightField;
    private javax.swing.JTextField minPriceField;
    private javax.swing.JTextField minWidthField;
    /**
     * Its text is split on single spaces into the keywords passed to findBy.
     */
    private javax.swing.JTextField nameField;
    /**
     * It is read by the number search and also saved by the criteria search, so both kinds of
     * search keep it.
     */
    private javax.swing.JTextField numberField;
    /**
     * Both search handlers disable it while a search runs, and the worker's done() enables it
     * again.
     */
    private javax.swing.JButton numberSearchBtn;
    /**
     * It runs the validators, checks that at least one condition was given, and then starts the
     * criteria search. It is never disabled.
     */
    private javax.swing.JButton searchBtn;
    // End of variables declaration//GEN-END:variables
}
