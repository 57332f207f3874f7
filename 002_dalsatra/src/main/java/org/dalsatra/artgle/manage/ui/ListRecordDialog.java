/*
 * Base for paged record tables. The constructor reads the record count into a PaginationModel and
 * loads the first page into an observable list; a JTableBinding shows that list with one column
 * per property. refreshTable reloads the current page, then re-reads the count, the button states
 * and the page label; page moves, deletes and showEditor all end in it. Subclasses supply
 * openEditor; their editors either refresh through the list dialog they are given or are run
 * through showEditor. The filter field drives the table's row sorter, so view rows are converted
 * to model indices before records is read.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.base.Identity;
import org.dalsatra.artgle.utils.PaginationModel;
import org.dalsatra.ui.ConfirmDialog;
import org.dalsatra.ui.JCellUnEditableTable;
import org.dalsatra.ui.JCenterDialog;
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

/**
 * Base of the record list dialogs (like ListProviderDialog): a paged table of one kind of
 * record with a filter, and new, edit, delete and close buttons. The texts are the keys
 * "&lt;dialog class&gt;.UI.title" and "&lt;dialog class&gt;.table.&lt;property&gt;".
 */
abstract class ListRecordDialog<T> extends JCenterDialog {

    /**
     * Protected so subclasses can query it, as ListPictureDialog does with getCount after a
     * delete.
     */
    protected final GenericService<T> service;
    /**
     * Each name becomes the EL expression "${name}", so a dotted name such as "material.name"
     * reads a nested property. Its column title key is "table." plus the name, e.g.
     * "ListFrameDialog.table.material.name".
     */
    private final String[] properties;
    /**
     * Holds the current page and the total; the total is updated from the service on every
     * updatePagination.
     */
    private final PaginationModel model;
    /**
     * Holds only the current page. It is observable, so clear and addAll in refreshTable show up
     * in the bound table without rebuilding the binding.
     */
    final List<T> records;
    private final BindingGroup bindingGroup = new BindingGroup();

    /**
     * @param properties the record properties shown as table columns
     */
    protected ListRecordDialog(GenericService<T> service, String... properties) {
        super(true);
        this.service = service;
        this.properties = properties;
        // The count is read before the first page so that the page size and first element number
        // are known for the findAll below.
        model = new PaginationModel(service.getCount());
        // The -1 turns the model's first element number into the offset findAll takes: element 21
        // gives offset 20.
        records = ObservableCollections.observableList(new ArrayList<T>(
                service.findAll(model.getThisPageFirstElementNumber() - 1, model.getPageSize())));
        // Runs before setTitle, updateButtons and updatePagination, which use the table, buttons
        // and label built here and would otherwise throw on null fields.
        initComponents();
        setTitle(text("UI.title"));
        updateButtons();
        updatePagination();
    }

    /** Opens the edit dialog of the record; a null record is a new one. */
    protected abstract void openEditor(T record);

    /**
     * Shows the editor of the record (null for a new one) that saves it in a thread of its own: so the
     * record leaves this thread's session, which would write it too; once edited, it is read anew.
     */
    protected void showEditor(T record, JDialog editor) {
        // The record is evicted before the editor opens. For a new record nothing is evicted or
        // refreshed here, so the list is only updated if the editor does it.
        if (record != null) {
            service.evit(record);
        }
        editor.setVisible(true);
        if (record != null) {
            // After setVisible returns, the record is read again by id and that copy is evicted
            // too, before the page is reloaded. The cast needs every record passed here to
            // implement Identity.
            service.evit(service.findById(((Identity) record).getId()));
            refreshTable();
        }
    }

    /** A text of the dialog: the key is prefixed with the dialog's class name. */
    private String text(String key) {
        return NbBundle.getMessage(getClass(), getClass().getSimpleName() + "." + key);
    }

    /** The record of the first selected row, or null. */
    public T getSelectedRecord() {
        int row = table.getSelectedRow();
        // View rows can be reordered or hidden by the row sorter, so the row is mapped to the
        // model index first; only the first selected row counts.
        return row == -1 ? null : records.get(table.convertRowIndexToModel(row));
    }

    public void refreshTable() {
        // The page is cleared and refilled at the model's current position, so its size and
        // contents follow inserts and deletes made elsewhere.
        records.clear();
        records.addAll(service.findAll(model.getThisPageFirstElementNumber() - 1, model.getPageSize()));
        // Buttons and the page label are updated after the reload, so they describe the new rows
        // and the newly read count.
        updateButtons();
        updatePagination();
    }

    /** Deletes the records (the records that use one lose it, as the services do it). */
    void delete(List<T> list) {
        // Each record is deleted on its own: a failure is printed and the loop goes on, so some
        // records can go while others stay.
        for (T record : list) {
            try {
                service.delete(record);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A single reload after the whole batch, not one per record.
        refreshTable();
    }

    private void updateButtons() {
        // Any selection enables both buttons, but edit acts only on the first selected row while
        // delete takes all of them.
        boolean selected = table.getSelectedRow() != -1;
        editBtn.setEnabled(selected);
        deleteBtn.setEnabled(selected);
    }

    private void updatePagination() {
        // The total is read from the service each time, so the page label and buttons reflect
        // deletes and adds since the last call.
        model.setTotalElements(service.getCount());
        paginationLabel.setText(model.getLabel());
        firstBtn.setEnabled(model.getFirstEnable());
        previousBtn.setEnabled(model.getPreviousEnable());
        nextBtn.setEnabled(model.getNextEnable());
        lastBtn.setEnabled(model.getLastEnable());
    }

    /**
     * Every page button first moves the model, then reloads, so the table always shows the page
     * the model points at.
     */
    private JButton pageButton(String key, final Runnable move) {
        // Keys are under ListRecordDialog, shared by every subclass, unlike text() which prefixes
        // the subclass's name.
        JButton button = new JButton(NbBundle.getMessage(ListRecordDialog.class, "ListRecordDialog." + key));
        button.setMargin(new Insets(2, 2, 2, 2));
        button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                move.run();
                refreshTable();
            }
        });
        return button;
    }

    private void initComponents() {
        listPanel = new JPanel();
        JScrollPane scrollPane = new JScrollPane();
        table = new JCellUnEditableTable();
        filterField = new JTextField();
        JLabel filterLabel = new JLabel(NbBundle.getMessage(ListRecordDialog.class, "ListRecordDialog.filterLabel.text"));
        newBtn = new JButton(NbBundle.getMessage(ListRecordDialog.class, "ListRecordDialog.newBtn.text"));
        editBtn = new JButton(NbBundle.getMessage(ListRecordDialog.class, "ListRecordDialog.editBtn.text"));
        deleteBtn = new JButton(NbBundle.getMessage(ListRecordDialog.class, "ListRecordDialog.deleteBtn.text"));
        closeBtn = new JButton(NbBundle.getMessage(ListRecordDialog.class, "ListRecordDialog.closeBtn.text"));
        paginationLabel = new JLabel();
        firstBtn = pageButton("firstBtn.text", new Runnable() {
            public void run() {
                model.first();
            }
        });
        previousBtn = pageButton("previousBtn.text", new Runnable() {
            public void run() {
                model.previous();
            }
        });
        nextBtn = pageButton("nextBtn.text", new Runnable() {
            public void run() {
                model.next();
            }
        });
        lastBtn = pageButton("lastBtn.text", new Runnable() {
            public void run() {
                model.last();
            }
        });

        listPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ListRecordDialog.class, "ListRecordDialog.listPanel.border.title")));
        table.setFont(new Font("DialogInput", 0, 12));
        table.setRowHeight(20);
        JTableBinding<T, List<T>, JTable> tableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, records, table);
        for (String property : properties) {
            // Example: property "name" gives column "${name}" with the title from key "<dialog
            // class>.table.name".
            tableBinding.addColumnBinding(ELProperty.create("${" + property + "}")).setColumnName(text("table." + property));
        }
        bindingGroup.addBinding(tableBinding);
        scrollPane.setViewportView(table);

        RowSorterToStringConverter rowSorterToStringConverter = new RowSorterToStringConverter();
        rowSorterToStringConverter.setTable(table);
        // The converter, given the table, translates between the filter text and the table's row
        // sorter; this is why view rows can differ from record indices.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, table, ELProperty.create("${rowSorter}"), filterField, BeanProperty.create("text"));
        binding.setConverter(rowSorterToStringConverter);
        bindingGroup.addBinding(binding);

        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Each selection change re-enables or disables edit and delete.
                updateButtons();
            }
        });
        table.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // A double click on a row opens the editor for the first selected record.
                if (e.getClickCount() == 2 && getSelectedRecord() != null) {
                    openEditor(getSelectedRecord());
                }
            }
        });
        newBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Null tells openEditor to create a new record.
                openEditor(null);
            }
        });
        editBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Checked again, even though the button is disabled without a selection.
                if (getSelectedRecord() != null) {
                    openEditor(getSelectedRecord());
                }
            }
        });
        deleteBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Selected rows are mapped to records before anything is deleted, since delete
                // reloads the page and would shift the indices. The confirm dialog is given the
                // number of rows.
                int[] rows = table.getSelectedRows();
                if (rows.length > 0 && ConfirmDialog.confirmMultiDelete(ListRecordDialog.this, rows.length)) {
                    List<T> selecteds = new ArrayList<T>();
                    for (int row : rows) {
                        selecteds.add(records.get(table.convertRowIndexToModel(row)));
                    }
                    delete(selecteds);
                }
            }
        });
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout listPanelLayout = new GroupLayout(listPanel);
        listPanel.setLayout(listPanelLayout);
        listPanelLayout.setHorizontalGroup(
            listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(listPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 627, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, listPanelLayout.createSequentialGroup()
                        .addComponent(filterLabel)
                        .addGap(12, 12, 12)
                        .addComponent(filterField, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        listPanelLayout.setVerticalGroup(
            listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, listPanelLayout.createSequentialGroup()
                .addGroup(listPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(filterLabel)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(firstBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(previousBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 97, Short.MAX_VALUE)
                .addComponent(newBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(editBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(deleteBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeBtn)
                .addContainerGap())
        );
        // The four action buttons share one width whatever their texts.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {closeBtn, deleteBtn, editBtn, newBtn});
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(firstBtn)
                    .addComponent(previousBtn)
                    .addComponent(nextBtn)
                    .addComponent(lastBtn)
                    .addComponent(paginationLabel)
                    .addComponent(newBtn)
                    .addComponent(editBtn)
                    .addComponent(deleteBtn)
                    .addComponent(closeBtn))
                .addGap(13, 13, 13))
        );

        // Bound last, once the table and filter bindings are both in the group; the table is
        // filled before pack measures it.
        bindingGroup.bind();
        pack();
        // Centred after pack, so the final size is known.
        center();
    }

    private JPanel listPanel;
    /**
     * The table and action buttons are package-private so other classes in the package can reach
     * them.
     */
    JTable table;
    private JTextField filterField;
    JButton newBtn;
    JButton editBtn;
    JButton deleteBtn;
    private JButton closeBtn;
    private JLabel paginationLabel;
    private JButton firstBtn;
    private JButton previousBtn;
    private JButton nextBtn;
    private JButton lastBtn;
}
