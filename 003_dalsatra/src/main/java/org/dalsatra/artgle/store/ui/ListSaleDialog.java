/*
 * Shows the stored sales one page at a time in a table, with paging buttons, a filter field tied
 * to the table's row sorter, and buttons that open an edit dialog or delete the selected rows.
 * Rows come from SaleService.findAll into the observable list `sales`, and a JTableBinding mirrors
 * that list into the table. A PaginationModel holds the current page and total count, and the
 * paging buttons move it and then call refreshTable. refreshTable clears and refills `sales` in
 * place, resets the selection state and calls updatePagination, which re-reads the count and sets
 * the label and button states. The field `selected` is shared between the selection listener,
 * which sets it, and the edit, double-click, delete and refresh code, which use it or clear it.
 */
package org.dalsatra.artgle.store.ui;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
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
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dalsatra.artgle.entities.Sale;
import org.dalsatra.artgle.services.SaleService;
import org.dalsatra.artgle.services.ServiceLocator;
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

public class ListSaleDialog extends JCenterDialog {
    /**
     * Field initializers run in declaration order, so the service is already set when the next
     * field's initializer asks it for the count.
     */
    private SaleService service = ServiceLocator.findService(SaleService.class);
    /**
     * Holds the Sale of the first selected row, or null; the selection listener sets it, and
     * refreshTable and the delete handler clear it.
     */
    private Sale selected;
    /**
     * The count passed here is only the starting total; updatePagination replaces it with a fresh
     * count every time it runs.
     */
    private PaginationModel model = new PaginationModel(service.getCount());
    private JButton closeBtn;
    private JButton deleteBtn;
    private JButton editBtn;
    private JTextField filterField;
    private JButton firstBtn;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JButton lastBtn;
    private JButton newBtn;
    private JButton nextBtn;
    private JLabel paginationLabel;
    private JButton previousBtn;
    private RowSorterToStringConverter rowSorterToStringConverter1;
    /**
     * Observable list that the table binding watches, so changes to it show up as table rows;
     * refreshTable mutates it in place rather than replacing the reference, which would leave the
     * table bound to the old list.
     */
    private List<Sale> sales;
    private JTable table;
    private BindingGroup bindingGroup;

    public ListSaleDialog() {
        bindingGroup = new BindingGroup();

        // The model's first element number minus 1 becomes the offset for findAll; for example, a
        // first element number of 21 with a page size of 20 asks for 20 rows starting at offset
        // 20.
        sales = ObservableCollections.observableList(service.findAll(model.getThisPageFirstElementNumber()
                - 1, model.getPageSize()));
        rowSorterToStringConverter1 = new RowSorterToStringConverter();

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        table = new JCellUnEditableTable();
        jPanel2 = new JPanel();
        closeBtn = new JButton();
        jPanel3 = new JPanel();
        paginationLabel = new JLabel();
        firstBtn = new JButton();
        previousBtn = new JButton();
        nextBtn = new JButton();
        lastBtn = new JButton();
        newBtn = new JButton();
        editBtn = new JButton();
        deleteBtn = new JButton();
        jLabel1 = new JLabel();
        filterField = new JTextField();

        // The converter is given the table so it can reach the table's row sorter when it converts
        // the filter text.
        rowSorterToStringConverter1.setTable(table);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.jPanel1.border.title_2")));
        table.setFont(new Font("DialogInput", 0, 12)); // NOI18N
        table.setRowHeight(20);

        // Columns get indices 0 to 5 in the order the column bindings are added below, and the
        // header lines further down rely on that order.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, sales, table);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${number}"));
        columnBinding.setColumnName("Number");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${user.name}"));
        columnBinding.setColumnName("User.name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${contract}"));
        columnBinding.setColumnName("Contract");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${handler}"));
        columnBinding.setColumnName("Handler");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${operator}"));
        columnBinding.setColumnName("Operator");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${date}"));
        columnBinding.setColumnName("Date");
        // Declaring the Date class lets the table pick a date renderer and compare dates when
        // sorting, instead of treating them as strings.
        columnBinding.setColumnClass(Date.class);
        bindingGroup.addBinding(jTableBinding);
        // Binding here rather than with the group at the end fills the table model now, so the
        // column model already holds the six columns when the headers are set below.
        jTableBinding.bind();

        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only a double click opens the editor, and it edits whatever `selected` holds,
                // which the selection listener set from the first selected row.
                if (e.getClickCount() == 2) {
                    new EditSaleDialog(ListSaleDialog.this, selected).setVisible(true);
                }
            }
        });
        jScrollPane1.setViewportView(table);
        // Headers are replaced by column index with localized text; the numbers in the bundle keys
        // do not follow the column order, for example column 1 uses the title5 key.
        table.getColumnModel().getColumn(0).setHeaderValue(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.table.columnModel.title0_1"));
        table.getColumnModel().getColumn(1).setHeaderValue(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.table.columnModel.title5_1"));
        table.getColumnModel().getColumn(2).setHeaderValue(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.table.columnModel.title1_1"));
        table.getColumnModel().getColumn(3).setHeaderValue(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.table.columnModel.title2_1"));
        table.getColumnModel().getColumn(4).setHeaderValue(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.table.columnModel.title3_1"));
        table.getColumnModel().getColumn(5).setHeaderValue(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.table.columnModel.title4_1"));

        closeBtn.setText(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.closeBtn.text_2"));
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Closing by button disposes the dialog, the same as the DISPOSE_ON_CLOSE set for
                // the window's close box.
                dispose();
            }
        });

        paginationLabel.setText(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.paginationLabel.text_1"));

        firstBtn.setText(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.firstBtn.text_1"));
        firstBtn.setMargin(new Insets(2, 2, 2, 2));
        firstBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Each paging button moves the model first and then reloads, so refreshTable
                // fetches the new page and updatePagination recomputes which paging buttons stay
                // enabled.
                model.first();

                refreshTable();
            }
        });

        previousBtn.setText(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.previousBtn.text_1"));
        previousBtn.setMargin(new Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                model.previous();

                refreshTable();
            }
        });

        nextBtn.setText(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.nextBtn.text_1"));
        nextBtn.setMargin(new Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                model.next();

                refreshTable();
            }
        });

        lastBtn.setText(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.lastBtn.text_1"));
        lastBtn.setMargin(new Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                model.last();

                refreshTable();
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(firstBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(previousBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(previousBtn)
                .addComponent(firstBtn)
                .addComponent(nextBtn)
                .addComponent(lastBtn)
                .addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );

        newBtn.setText(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.newBtn.text_1"));
        newBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                new EditSaleDialog(ListSaleDialog.this).setVisible(true);
            }
        });

        editBtn.setText(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.editBtn.text_1"));
        editBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (selected != null) {
                    new EditSaleDialog(ListSaleDialog.this, selected).setVisible(true);
                }
            }
        });

        deleteBtn.setText(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.deleteBtn.text_1"));
        deleteBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Selected rows are view indices, which can differ from list positions once the
                // row sorter sorts or filters.
                int[] rows = table.getSelectedRows();

                if (rows.length > 0) {
                    // Nothing is deleted unless the confirm dialog returns true; the count of
                    // selected rows is passed so the prompt can state it.
                    if (ConfirmDialog.confirmMultiDelete(ListSaleDialog.this, rows.length)) {
                        Sale u = null;

                        for (int row : rows) {
                            // Converting to the model index picks the Sale actually shown in that
                            // row; without it a sorted or filtered view would delete the wrong
                            // sales.
                            row = table.convertRowIndexToModel(row);
                            u = sales.get(row);

                            // Sales are deleted one service call at a time; `sales` is not changed
                            // during the loop, so the converted indices stay valid until
                            // refreshTable reloads the page.
                            service.delete(u);
                        }
                    }
                }

                // This reset runs even when no row was selected or the user declined, so after any
                // press of Delete the button stays disabled until a new selection.
                selected = null;
                deleteBtn.setEnabled(false);

                refreshTable();
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 161, Short.MAX_VALUE)
                .addComponent(newBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(editBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeBtn)
                .addGap(13, 13, 13))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(closeBtn)
            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(deleteBtn)
                .addComponent(editBtn)
                .addComponent(newBtn))
        );

        jLabel1.setText(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.jLabel1.text_1"));

        // the filter field's text drives the table's row sorter
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, table, ELProperty.create("${rowSorter}"), filterField, BeanProperty.create("text"));
        // The converter translates between the table's row sorter and the filter text, so typing
        // in the field changes which rows the sorter shows.
        binding.setConverter(rowSorterToStringConverter1);
        bindingGroup.addBinding(binding);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(510, Short.MAX_VALUE)
                .addComponent(jLabel1)
                .addGap(12, 12, 12)
                .addComponent(filterField, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 706, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(22, Short.MAX_VALUE))
        );

        // Activates the filter binding added above; the table binding was already bound on its own
        // earlier.
        bindingGroup.bind();

        // Packing first gives the dialog its final size, so center() has the right dimensions to
        // place it.
        pack();
        center();

        setTitle(NbBundle.getMessage(ListSaleDialog.class, "ListSaleDialog.UI.title"));
        // Edit and delete start disabled and stay so until the selection listener sees a non-empty
        // selection.
        deleteBtn.setEnabled(false);
        editBtn.setEnabled(false);

        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // An empty selection changes nothing here; the buttons are disabled again only by
                // refreshTable and the delete handler.
                if (!table.getSelectionModel().isSelectionEmpty()) {
                    int[] rows = table.getSelectedRows();

                    if (rows.length > 0) {
                        // Only the first selected row becomes `selected`, so edit and double-click
                        // work on one sale while delete acts on every selected row.
                        selected = sales.get(table.convertRowIndexToModel(rows[0]));

                        deleteBtn.setEnabled(true);
                        editBtn.setEnabled(true);
                    }
                }
            }
        });

        // Sets the pagination label and paging buttons for the first page loaded above.
        updatePagination();
    }

    /**
     * Re-reads the total from the service each time so the page count follows rows added or
     * deleted elsewhere; the label text and all four enable flags come from the model after that
     * total is set.
     */
    private void updatePagination() {
        model.setTotalElements(service.getCount());

        paginationLabel.setText(model.getLabel());

        firstBtn.setEnabled(model.getFirstEnable());
        previousBtn.setEnabled(model.getPreviousEnable());
        nextBtn.setEnabled(model.getNextEnable());
        lastBtn.setEnabled(model.getLastEnable());
    }

    /**
     * Reloads the current page in place on the bound list; it is package-visible, so other classes
     * in this package can call it to redraw the list.
     */
    void refreshTable() {
        // Clearing before addAll keeps the same list instance the table binding observes, and the
        // table drops the old rows.
        sales.clear();

        // Same offset rule as in the constructor: the model's first element number minus 1, with
        // the model's page size as the row limit.
        List<Sale> list = service.findAll(model.getThisPageFirstElementNumber() - 1, model.getPageSize());
        sales.addAll(list);

        deleteBtn.setEnabled(false);
        editBtn.setEnabled(false);
        // The rows were replaced, so the old `selected` no longer matches anything shown and is
        // cleared along with the edit and delete buttons.
        selected = null;

        // Runs last so the count and button states reflect the page that was just loaded.
        updatePagination();
    }
}
