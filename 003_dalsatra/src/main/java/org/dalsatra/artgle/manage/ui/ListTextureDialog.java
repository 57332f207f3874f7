/*
 * Lists textures one page at a time in a sortable, filterable table and lets the user create, edit
 * and delete them through a texture service. The textures list is bound to the table, and each
 * page change or deletion clears and refills that same list, then recomputes the pagination
 * controls from a fresh count. Row selection is turned into two property-change events that the
 * dialog listens to on itself: one enables deletion and records the selected texture, and the
 * other enables editing. Deletion runs through a SwingWorker that drives a modal progress dialog
 * while each delete call is made on the event thread.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.dalsatra.artgle.utils.PaginationModel;
import org.dalsatra.ui.ConfirmDialog;
import org.dalsatra.ui.JCellUnEditableTable;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JProgressDialog;
import org.dalsatra.ui.RowSorterToStringConverter;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

/**
 * Registers as its own PropertyChangeListener, so the selection state is passed through
 * firePropertyChange and handled in propertyChange instead of updating the buttons directly in the
 * table listener.
 */
public class ListTextureDialog extends JCenterDialog implements PropertyChangeListener {

    /**
     * Looked up once, when the instance is created. It must stay declared above model, because
     * field initializers run in source order and model's initializer already calls getCount on it.
     */
    TextureService textureService = ServiceLocator.findService(TextureService.class);
    
    /**
     * The selected texture.
     */
    Texture selected;
    
    
    /**
     * For pagination with command link
     */
    private PaginationModel model = new PaginationModel(textureService.getCount());
    
    /**
     * Creates new form ListTextureDialog
     */
    public ListTextureDialog() {
        // The two assignments below must come before initComponents, which binds textures to the
        // table and hands the table to rowSorterToStringConverter1; both would still be null there
        // otherwise.
        super(true);
        
        // The model's first-element number is reduced by one to form the offset passed to findAll,
        // with the page size as the limit. The page that is first loaded is therefore whatever
        // page the model starts on, sized from the initial count.
        textures = ObservableCollections.observableList(textureService.findAll(model.getThisPageFirstElementNumber() - 1, model.getPageSize()));
        rowSorterToStringConverter1 = new RowSorterToStringConverter();
        
        initComponents();
        
        // The title is set after initComponents has run pack, so the layout does not depend on the
        // title text.
        setTitle(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.UI.title"));
        
        // disable buttons that required list selection
        deleteBtn.setEnabled(false);
        // No row is selected yet, so delete and edit stay off until the selection listener and
        // propertyChange enable them.
        editBtn.setEnabled(false);

        // add listeners
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                // The old and new values are always opposite, so they never compare equal and the
                // event is always delivered, on selection and on deselection alike. Its only
                // purpose is to make propertyChange reread the current selection.
                firePropertyChange("recordSelected", !isRecordSelected(), isRecordSelected());
            }
        });
        // Added after the table listener, but this order does not matter, since events only arrive
        // once the user changes the selection.
        addPropertyChangeListener(this);

        // setup pagination command link
        updatePagination();
    }
    
    
    
    /**
     *  Getters and setters
     * 
     */

    /**
     * Get the value of selected
     *
     * @return the value of selected
     */
    public Texture getSelectedTexture() {
        // Returns the first selected row's texture as last recorded by propertyChange. It is null
        // after refreshTable or a completed delete.
        return selected;
    }

    /**
     * Set the value of selected
     *
     * @param selected new value of selected
     */
    public void setSelectedTexture(Texture selected) {
        Texture oldSelectedtexture = this.selected;
        this.selected = selected;
        // firePropertyChange skips the event when old and new are equal, so setting null while
        // already null notifies nobody. refreshTable therefore disables editBtn itself instead of
        // relying on this event.
        firePropertyChange("selectedTexture", oldSelectedtexture, selected);
    }

    /**
     * Refresh the table content with texture service data
     */
    public void refreshTable() {
        // The list is emptied and refilled in place rather than replaced, because the
        // JTableBinding created in initComponents observes this exact list instance. A newly
        // assigned list would never reach the table.
        textures.clear();
        // The offset and limit come from the model's current page, which the pagination handlers
        // move just before calling this method.
        List<Texture> temp = textureService.findAll(model.getThisPageFirstElementNumber() - 1, model.getPageSize());
        // reassign variable need to init observable list again
        textures.addAll(temp);


        // recheck button status
        deleteBtn.setEnabled(false);
        // Refilling the list drops the table selection, so both selection-dependent buttons are
        // reset to match.
        editBtn.setEnabled(false);

        setSelectedTexture(null);
        // The count is read again inside updatePagination, so page totals and button states
        // reflect any creates or deletes since the last refresh.
        updatePagination();
    }

    /**
     * Refresh the pagination button and label;
     */
    private void updatePagination() {
        // Feeding the current total to the model lets it recompute the label and which of the four
        // navigation buttons can be used. For example, after deleting the only item on the last
        // page, the total shrinks and the button flags follow it.
        model.setTotalElements(textureService.getCount());
        paginationLabel.setText(model.getLabel());
        firstBtn.setEnabled(model.getFirstEnable());
        previousBtn.setEnabled(model.getPreviousEnable());
        nextBtn.setEnabled(model.getNextEnable());
        lastBtn.setEnabled(model.getLastEnable());
    }

    /**
     * Indicated whether a record is selected or not
     *
     * @return
     */
    public boolean isRecordSelected() {
        // JTable.getSelectedRow returns -1 when nothing is selected, and otherwise the lowest
        // selected view row.
        if (table.getSelectedRow() != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Listen to property change
     *
     * @param evt
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String property = evt.getPropertyName();

        // Delete is enabled for every selection event this branch receives. The selected texture
        // is only updated while at least one row remains selected.
        if ("recordSelected".equals(property)) {
            deleteBtn.setEnabled(true);

            // set selected Texture
            int[] selectedIndex = table.getSelectedRows();
            if (selectedIndex.length > 0) {
                // View indexes differ from model indexes whenever the row sorter reorders or
                // filters rows, so the first selected view row is converted before indexing into
                // textures. Setting it fires selectedTexture, which comes straight back into this
                // method.
                setSelectedTexture(textures.get(table.convertRowIndexToModel(selectedIndex[0])));
            }
        }

        if ("selectedTexture".equals(property)) {
            // Edit follows the presence of a recorded texture, and it is switched off again when
            // refreshTable clears it.
            editBtn.setEnabled(selected != null);
        }
    }
    
    
    
    /**
     *  This method is called from within the constructor to initialize the form.
     *  WARNING: Do NOT modify this code. The content of this method is always
     *  regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Collects both the table binding and the filter binding, so bindingGroup.bind near the
        // end activates them together.
        bindingGroup = new BindingGroup();

        listPanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        table = new JCellUnEditableTable();
        filterField = new JTextField();
        jLabel1 = new JLabel();
        newBtn = new JButton();
        deleteBtn = new JButton();
        closeBtn = new JButton();
        editBtn = new JButton();
        jPanel1 = new JPanel();
        paginationLabel = new JLabel();
        firstBtn = new JButton();
        previousBtn = new JButton();
        nextBtn = new JButton();
        lastBtn = new JButton();

        // The converter is given the table before the rowSorter binding that uses it is created
        // below.
        rowSorterToStringConverter1.setTable(table);

        listPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.listPanel.border.title"))); // NOI18N

        table.setFont(new Font("DialogInput", 0, 12)); // NOI18N
        table.setRowHeight(20);

        // READ_WRITE binds the table to the textures list. Two columns, name and description, are
        // read through EL properties on each Texture.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, textures, table);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // Only a double click opens the editor. The first click of the pair has already
                // gone through the selection listener, so selected normally holds the clicked
                // row's texture.
                if (evt.getClickCount() == 2) {
                    EditTextureDialog updateTextureDialog = new EditTextureDialog(ListTextureDialog.this, selected);
                    updateTextureDialog.setVisible(true);
                }
            }
        });

        jScrollPane1.setViewportView(table);
        // These localized header values replace the "Name" and "Description" column names set on
        // the binding above. Column indexes 0 and 1 follow the order in which the columns were
        // bound.
        table.getColumnModel().getColumn(0).setHeaderValue(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.table.name")); // NOI18N
        table.getColumnModel().getColumn(1).setHeaderValue(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.table.description")); // NOI18N

        // The filter field's text is tied to the table's rowSorter property through
        // rowSorterToStringConverter1. Typing therefore goes through the converter to the table's
        // sorter and not to the texture service, so filtering only covers the rows of the current
        // page.
        AutoBinding autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, table, ELProperty.create("${rowSorter}"), filterField, BeanProperty.create("text"));
        autoBinding.setConverter(rowSorterToStringConverter1);
        bindingGroup.addBinding(autoBinding);

        jLabel1.setText(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.jLabel1.text")); // NOI18N

        GroupLayout listPanelLayout = new GroupLayout(listPanel);
        listPanel.setLayout(listPanelLayout);
        listPanelLayout.setHorizontalGroup(
            listPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, listPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(listPanelLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jScrollPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 612, Short.MAX_VALUE)
                    .addGroup(listPanelLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(filterField, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        listPanelLayout.setVerticalGroup(
            listPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(listPanelLayout.createSequentialGroup()
                .addGroup(listPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE)
                .addContainerGap())
        );

        newBtn.setText(NbBundle.getMessage(ListTextureDialog.class, "CategoryDialog.newBtn.text")); // NOI18N
        newBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newBtnActionPerformed(evt);
            }
        });

        deleteBtn.setText(NbBundle.getMessage(ListTextureDialog.class, "CategoryDialog.deleteBtn.text")); // NOI18N
        deleteBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(NbBundle.getMessage(ListTextureDialog.class, "CategoryDialog.refreshBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        editBtn.setText(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.editBtn.text")); // NOI18N
        editBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editBtnActionPerformed(evt);
            }
        });

        paginationLabel.setText(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.paginationLabel.text")); // NOI18N

        firstBtn.setText(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.firstBtn.text")); // NOI18N
        firstBtn.setMargin(new Insets(2, 2, 2, 2));
        firstBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                firstBtnActionPerformed(evt);
            }
        });

        previousBtn.setText(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.previousBtn.text")); // NOI18N
        previousBtn.setMargin(new Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                previousBtnActionPerformed(evt);
            }
        });

        nextBtn.setText(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.nextBtn.text")); // NOI18N
        nextBtn.setMargin(new Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nextBtnActionPerformed(evt);
            }
        });

        lastBtn.setText(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.lastBtn.text")); // NOI18N
        lastBtn.setMargin(new Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                lastBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(firstBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(previousBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(nextBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(lastBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                .addComponent(previousBtn)
                .addComponent(firstBtn)
                .addComponent(nextBtn)
                .addComponent(lastBtn)
                .addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 97, Short.MAX_VALUE)
                .addComponent(newBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(editBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(deleteBtn)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(closeBtn)
                .addContainerGap())
            .addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Only close, delete and new share a common width. Edit keeps its own preferred width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {closeBtn, deleteBtn, newBtn});

        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(deleteBtn)
                    .addComponent(editBtn)
                    .addComponent(newBtn)
                    .addComponent(closeBtn)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Activates the bindings gathered in the group, including the filter-to-sorter binding,
        // which was added but not bound individually.
        bindingGroup.bind();

        pack();
        // Called after pack, so the dialog is centered using its final packed size.
        center();
    }// </editor-fold>//GEN-END:initComponents

    private void newBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newBtnActionPerformed
        // Passing this dialog lets the editor refer back to the list, for instance to trigger
        // refreshTable. No refresh is requested from here.
        EditTextureDialog newTextureDialog = new EditTextureDialog(this);
        newTextureDialog.setVisible(true);
    }//GEN-LAST:event_newBtnActionPerformed

    private void deleteBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_deleteBtnActionPerformed
        int[] selectedIndex = table.getSelectedRows();
        if (selectedIndex.length > 0) {
            // The confirmation shows how many rows are selected. If the user declines, nothing is
            // collected and nothing is deleted.
            boolean proceed = ConfirmDialog.confirmMultiDelete(this, selectedIndex.length);

            if (proceed) {
                // collect all selected before the progress dialog is open
                final List<Texture> selectedCategories = new ArrayList();
                // Textures are resolved to model objects now, before the modal progress dialog
                // opens and before refreshTable clears the list. Those later steps would
                // invalidate the view indexes and empty textures.
                for (int row : selectedIndex) {
                    selectedCategories.add(textures.get(table.convertRowIndexToModel(row)));
                }

                // Owned by this dialog and shown modally only after the worker has started, so the
                // worker's done step is able to dispose it.
                final JProgressDialog jp = new JProgressDialog(ListTextureDialog.this);

                SwingWorker worker = new SwingWorker<Object, String>(){

                    @Override
                    protected Object doInBackground() throws Exception {
                        int size = selectedCategories.size();
                        for (int i = 0; i < size; i++) {
                            
                            // update hard progress value
                            setProgress((int) (((float) i / size) * 100f));
                            
                            // get current text
                            final Texture texture = selectedCategories.get(i);
                            // Names are published before each delete and later shown by process as
                            // the current item.
                            publish(texture.getName());
                            
                            // perform long operation here
                            SwingUtilities.invokeAndWait(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        textureService.delete(texture);
                                    } catch (Exception ex) {
                                        // A failing delete is only printed. The loop moves on to
                                        // the next texture, and the table refresh in done then
                                        // shows what actually remains.
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        }
                        return null;
                    }

                    @Override
                    protected void process(List<String> chunks) {
                        // Publishes can be merged into one process call, so only the newest name
                        // in the chunk list is displayed.
                        jp.setMessage(NbBundle.getMessage(ListTextureDialog.class, "ListTextureDialog.deletingTexture") + " - " + chunks.get(chunks.size() - 1));
                    }


                    @Override
                    protected void done() {
                        jp.dispose();
                        // Set directly, so no selectedTexture event fires here. refreshTable then
                        // sets it to null again through the setter and resets both buttons.
                        selected = null;
                        deleteBtn.setEnabled(false);
                        refreshTable();
                    }
                };

                worker.addPropertyChangeListener(new PropertyChangeListener(){

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        // SwingWorker reports setProgress values as "progress" property events
                        // delivered on the event thread. The value is read through its text form
                        // and passed to the progress dialog.
                        if (evt.getPropertyName().equals("progress")) {
                            int progress = Integer.parseInt(evt.getNewValue().toString());
                            jp.setPosition(progress);
                        }
                    }

                });

                // Started before the dialog is shown, because setVisible on a modal dialog blocks
                // this handler until done disposes the dialog.
                worker.execute();

                jp.setModal(true);
                jp.setVisible(true);
            }
        }
    }//GEN-LAST:event_deleteBtnActionPerformed

    private void closeBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
        this.dispose();
    }//GEN-LAST:event_closeBtnActionPerformed

    private void editBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_editBtnActionPerformed
        // Edit is disabled whenever selected is null, but the check also guards against a stale
        // click in that state.
        if (selected != null) {
            EditTextureDialog editTextureDialog = new EditTextureDialog(this, selected);
            editTextureDialog.setVisible(true);
        }
    }//GEN-LAST:event_editBtnActionPerformed

    /**
     * Each navigation handler moves the model's page and then reloads through refreshTable, which
     * also clears the selection and updates the navigation buttons for the new position.
     */
    private void firstBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_firstBtnActionPerformed
        model.first();
        refreshTable();
    }//GEN-LAST:event_firstBtnActionPerformed

    private void lastBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_lastBtnActionPerformed
        // Jumps to the model's last page, and refreshTable then loads that page and recomputes the
        // buttons from a fresh count.
        model.last();
        refreshTable();
    }//GEN-LAST:event_lastBtnActionPerformed

    private void nextBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_nextBtnActionPerformed
        // Moves forward one page in the model before reloading, relying on nextBtn being disabled
        // by updatePagination when no later page exists.
        model.next();
        refreshTable();
    }//GEN-LAST:event_nextBtnActionPerformed

    private void previousBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_previousBtnActionPerformed
        // Moves back one page in the model before reloading, relying on previousBtn being disabled
        // by updatePagination on the first page.
        model.previous();
        refreshTable();
    }//GEN-LAST:event_previousBtnActionPerformed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton closeBtn;
    /**
     * Declared without private, so other code in the same package can reach the delete button
     * directly.
     */
    JButton deleteBtn;
    private JButton editBtn;
    private JTextField filterField;
    private JButton firstBtn;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JButton lastBtn;
    private JPanel listPanel;
    private JButton newBtn;
    private JButton nextBtn;
    private JLabel paginationLabel;
    private JButton previousBtn;
    /**
     * Created in the constructor rather than in initComponents, which expects it to exist already.
     */
    private RowSorterToStringConverter rowSorterToStringConverter1;
    private JTable table;
    /**
     * Always holds the observable list created in the constructor. Every later change is made in
     * place so the table binding keeps seeing it.
     */
    private List<Texture> textures;
    private BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
