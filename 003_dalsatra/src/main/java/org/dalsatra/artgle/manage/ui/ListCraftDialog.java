/*
 * Shows crafts one page at a time in a table bound to an observable list, with new, edit, delete,
 * close and paging buttons. The pagination model picks which slice craftService.findAll returns.
 * refreshTable refills the same list so the binding redraws the table, then updatePagination
 * recounts and sets the paging buttons. Table selection is turned into a "recordSelected" event
 * that the dialog handles itself to pick the current craft, which fires "selectedCraft" and
 * enables editing. Deleting hands the chosen crafts to DeleteCraftWorker, which calls refreshTable
 * when it finishes.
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
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dalsatra.artgle.category.CategoryTopComponent;
import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.services.CraftService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.PaginationModel;
import org.dalsatra.ui.ConfirmDialog;
import org.dalsatra.ui.JCellUnEditableTable;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JProgressDialog;
import org.dalsatra.ui.RowSorterToStringConverter;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.observablecollections.ObservableCollections;
import org.jdesktop.swingbinding.JTableBinding;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

public class ListCraftDialog extends JCenterDialog implements PropertyChangeListener {

    /**
     * Package-private so DeleteCraftWorker can call delete. It must be declared before model,
     * whose initializer calls it.
     */
    CraftService craftService = ServiceLocator.findService(CraftService.class);
    /**
     * Package-private so DeleteCraftWorker can clear it. Inside this class it is set through
     * setSelectedCraft so that the "selectedCraft" event fires.
     */
    Craft selected;
    /**
     * Starts from the count at construction time. updatePagination sets the total again from a
     * fresh count.
     */
    private PaginationModel model = new PaginationModel(craftService.getCount());
    private JButton closeBtn;
    /**
     * The table binding holds this exact list instance, so refreshTable refills it in place with
     * clear and addAll rather than assigning a new list.
     */
    private List<Craft> crafts;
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
    private RowSorterToStringConverter rowSorterToStringConverter1;
    private JTable table;
    private BindingGroup bindingGroup;

    public ListCraftDialog() {
        super(true);
        bindingGroup = new BindingGroup();
        // The model's first element number minus one is passed as the zero-based offset. For
        // example, first element 21 with page size 20 fetches offset 20 and up to 20 rows.
        crafts = ObservableCollections.observableList(craftService.findAll(model.getThisPageFirstElementNumber() - 1, model.getPageSize()));

        rowSorterToStringConverter1 = new RowSorterToStringConverter();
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

        // The converter needs the table so it can work on that table's row sorter.
        rowSorterToStringConverter1.setTable(table);

        listPanel.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.listPanel.border.title"))); // NOI18N

        table.setFont(new Font("DialogInput", 0, 12));
        table.setRowHeight(20);

        // Each element of crafts becomes one row, with name and description columns added below.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, crafts, table);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        table.addMouseListener(new MouseAdapter() {

            @Override
            public final void mouseClicked(MouseEvent event) {
                // Opens the editor for selected, which the row selection has already set through
                // propertyChange.
                if (event.getClickCount() == 2) {
                    new EditCraftDialog(ListCraftDialog.this, getSelectedCraft()).setVisible(true);
                }
            }
        });
        jScrollPane1.setViewportView(table);
        // These header calls come after bind(), which creates the two columns that getColumn(0)
        // and getColumn(1) read.
        table.getColumnModel().getColumn(0).setHeaderValue(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.table.name")); // NOI18N
        table.getColumnModel().getColumn(1).setHeaderValue(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.table.description")); // NOI18N

        // Links the filter field's text to the table's row sorter through the converter, so typing
        // in the field changes which rows are shown.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, table, ELProperty.create("${rowSorter}"), filterField, BeanProperty.create("text"));
        binding.setConverter(rowSorterToStringConverter1);
        bindingGroup.addBinding(binding);

        jLabel1.setText(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.jLabel1.text")); // NOI18N

        GroupLayout listLayout = new GroupLayout(listPanel);
        listPanel.setLayout(listLayout);
        listLayout.setHorizontalGroup(listLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, listLayout.createSequentialGroup().addContainerGap().addGroup(listLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 589, Short.MAX_VALUE).addGroup(listLayout.createSequentialGroup().addComponent(jLabel1).addGap(12, 12, 12).addComponent(filterField, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        listLayout.setVerticalGroup(listLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(listLayout.createSequentialGroup().addGroup(listLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 269, Short.MAX_VALUE).addContainerGap()));

        newBtn.setText(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "CategoryDialog.newBtn.text")); // NOI18N
        newBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent event) {
                new EditCraftDialog(ListCraftDialog.this).setVisible(true);
            }
        });

        deleteBtn.setText(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "CategoryDialog.deleteBtn.text")); // NOI18N
        deleteBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent event) {
                int[] selectedRows;
                // The confirmation is only asked for when at least one row is selected, and its
                // answer decides whether anything is deleted.
                if ((selectedRows = table.getSelectedRows()).length > 0
                        && ConfirmDialog.confirmMultiDelete(ListCraftDialog.this, selectedRows.length)) {
                    ArrayList<Craft> craftsToDelete = new ArrayList<Craft>();

                    for (int i = 0; i < selectedRows.length; i++) {
                        // Selected rows are view indexes, which can differ from list positions
                        // after filtering or sorting. If a filter shows only list element 5 at
                        // view row 0, selecting that row adds crafts.get(5).
                        craftsToDelete.add(crafts.get(table.convertRowIndexToModel(selectedRows[i])));
                    }

                    JProgressDialog progressDialog = new JProgressDialog(ListCraftDialog.this);
                    SwingWorker worker = new DeleteCraftWorker(ListCraftDialog.this, craftsToDelete, progressDialog);

                    // Forwards the worker's "progress" values (0 to 99 here) to the progress bar.
                    // SwingWorker delivers these events on the event dispatch thread.
                    worker.addPropertyChangeListener(new PropertyChangeListener() {

                        @Override
                        public final void propertyChange(PropertyChangeEvent changeEvent) {
                            if (changeEvent.getPropertyName().equals("progress")) {
                                // The new value is an Integer, so toString and parseInt just give
                                // back its int value.
                                progressDialog.setPosition(Integer.parseInt(changeEvent.getNewValue().toString()));
                            }
                        }
                    }); worker.execute();
                    // The worker is started first because showing a modal dialog blocks this
                    // handler until the worker's done disposes it.
                    progressDialog.setModal(true);
                    progressDialog.setVisible(true);
                }
            }
        });
        closeBtn.setText(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "CategoryDialog.refreshBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent event) {
                dispose();
            }
        });
        editBtn.setText(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.editBtn.text")); // NOI18N
        editBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent event) {
                // Editing only opens when a craft has been selected.
                if (selected != null) {
                    new EditCraftDialog(ListCraftDialog.this, selected).setVisible(true);
                }
            }
        });
        paginationLabel.setText(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.paginationLabel.text")); // NOI18N

        firstBtn.setText(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.firstBtn.text")); // NOI18N
        firstBtn.setMargin(new Insets(2, 2, 2, 2));
        firstBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent event) {
                // Each paging button moves the model, then reloads that page through refreshTable,
                // which also updates the label and button states.
                model.first();
                refreshTable();
            }
        });
        previousBtn.setText(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.previousBtn.text")); // NOI18N
        previousBtn.setMargin(new Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent event) {
                model.previous();
                refreshTable();
            }
        });
        nextBtn.setText(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.nextBtn.text")); // NOI18N
        nextBtn.setMargin(new Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent event) {
                model.next();
                refreshTable();
            }
        });
        lastBtn.setText(org.openide.util.NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.lastBtn.text")); // NOI18N
        lastBtn.setMargin(new Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent event) {
                model.last();
                refreshTable();
            }
        });

        GroupLayout jPanelLayout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanelLayout);
        jPanelLayout.setHorizontalGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelLayout.createSequentialGroup().addComponent(firstBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(previousBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(nextBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lastBtn).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanelLayout.setVerticalGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(previousBtn).addComponent(firstBtn).addComponent(nextBtn).addComponent(lastBtn).addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)));

        GroupLayout contentLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentLayout);
        contentLayout.setHorizontalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contentLayout.createSequentialGroup().addContainerGap().addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, contentLayout.createSequentialGroup().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 91, Short.MAX_VALUE).addComponent(newBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(editBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(closeBtn)).addComponent(listPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // Gives the close, delete and new buttons the same width.
        contentLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {closeBtn, deleteBtn, newBtn});
        contentLayout.setVerticalGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, contentLayout.createSequentialGroup().addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(10, 10, 10).addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(newBtn).addComponent(editBtn).addComponent(deleteBtn).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(closeBtn)).addContainerGap()));
        // Binds the filter binding. The table binding was already bound above so that the columns
        // existed for the header setup.
        bindingGroup.bind();
        pack();
        center();
        setTitle(NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.UI.title")); //NOI18N
        // Both buttons stay off until a selection event turns them on.
        deleteBtn.setEnabled(false);
        editBtn.setEnabled(false);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public final void valueChanged(ListSelectionEvent event) {
                // The old value is always the negation of the new one, so the two never match and
                // the event is never dropped as unchanged.
                firePropertyChange("recordSelected", !isRecordSelected(), isRecordSelected());
            }
        });
        // The dialog listens to its own events to react to "recordSelected" and "selectedCraft".
        addPropertyChangeListener(this);
        // Sets the label and paging buttons for the first page.
        updatePagination();
    }

    public Craft getSelectedCraft() {
        return selected;
    }

    public void setSelectedCraft(Craft selected) {
        Craft oldValue = this.selected;
        this.selected = selected;
        // No event fires when the same non-null craft is set again, because old and new values are
        // then equal.
        firePropertyChange("selectedCraft", oldValue, selected);
    }

    /**
     * Clears then refills the bound list with the current page, and disables delete and edit
     * because the old row selection no longer applies. It also refreshes CategoryTopComponent. It
     * is called by the paging buttons and by DeleteCraftWorker.done.
     */
    public void refreshTable() {
        crafts.clear();
        // Uses the same offset rule as the constructor: first element number minus one, with page
        // size as the limit.
        List<Craft> findAll = craftService.findAll(model.getThisPageFirstElementNumber() - 1, model.getPageSize());

        crafts.addAll(findAll);
        deleteBtn.setEnabled(false);
        editBtn.setEnabled(false);
        updatePagination();
        CategoryTopComponent.findInstance().refresh();
    }

    private void updatePagination() {
        // Counting again before building the label lets additions and deletions change the page
        // count and the enabled buttons.
        model.setTotalElements(craftService.getCount());
        paginationLabel.setText(model.getLabel());
        firstBtn.setEnabled(model.getFirstEnable());
        previousBtn.setEnabled(model.getPreviousEnable());
        nextBtn.setEnabled(model.getNextEnable());
        lastBtn.setEnabled(model.getLastEnable());
    }

    public boolean isRecordSelected() {
        // Any selected row counts. getSelectedRow returns -1 only when nothing is selected.
        if (table.getSelectedRow() != -1) {
            return true;
        }
        return false;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String propertyName = event.getPropertyName();

        // The delete handler reads every selected row itself, so the delete button only needs
        // enabling here.
        if ("recordSelected".equals(propertyName)) {
            deleteBtn.setEnabled(true);
            int[] selectedRows;
            // Only the first selected row becomes the selected craft. With view rows 2 and 5
            // selected, editing uses row 2's craft, while delete takes both.
            if ((selectedRows = table.getSelectedRows()).length > 0) {
                setSelectedCraft(crafts.get(table.convertRowIndexToModel(selectedRows[0])));
            }
        }
        if ("selectedCraft".equals(propertyName)) {
            // Edit follows whether a craft is currently set.
            editBtn.setEnabled(selected != null);
        }
    }
}
