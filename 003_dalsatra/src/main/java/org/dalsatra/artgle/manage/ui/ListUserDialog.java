/*
 * Shows users one page at a time in a table, with a text filter, paging buttons and new, edit and
 * delete actions. Each page is fetched from UserService.findAll using the offset and size held by
 * PaginationModel. refreshTable reloads the same observable list in place, so the table binding
 * sees the change, then clears the selection and resets the paging controls. A table selection
 * change fires "recordSelected" on the dialog itself; propertyChange turns it into
 * setSelectedUser, whose "selectedUser" event enables editing. Deletion runs in a SwingWorker
 * behind a modal progress dialog, performs each delete on the event thread, and ends with a
 * refresh.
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
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.favorite.FavoriteTopComponent;
import org.dalsatra.artgle.order.ListOrderTopComponent;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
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

public class ListUserDialog extends JCenterDialog implements PropertyChangeListener {

    /**
     * Field initializers run in declaration order, so this must stay above model, whose
     * initializer calls userService.getCount().
     */
    UserService userService = ServiceLocator.findService(UserService.class);
    User selected;
    /**
     * Starts with the user total read when the dialog is built; updatePaginationControls re-reads
     * the count on every refresh.
     */
    private PaginationModel model = new PaginationModel(userService.getCount());
    public static String ICON_PATH = "icon/userManage.png";

    public ListUserDialog() {
        super(true);
        // The first element number is reduced by one before it is passed to findAll, so a page
        // whose first element is numbered 1 is requested from 0. The list must be assigned before
        // initComponents, because the table binding created there is built on it.
        users = ObservableCollections.observableList(userService.findAll(model.getThisPageFirstElementNumber() - 1, model.getPageSize()));
        initComponents();
    }

    public User getSelectedUser() {
        return selected;
    }

    /**
     * The "selectedUser" event reaches this dialog's own propertyChange, which sets the edit
     * button's enabled state. An equal non-null old and new value fires nothing.
     */
    public void setSelectedUser(User user) {
        User oldValue = selected;
        this.selected = user;
        firePropertyChange("selectedUser", oldValue, selected);
    }

    public void refreshTable() {
        // The list is cleared and refilled instead of replaced, because the table binding holds
        // this list instance and would not see a new one.
        users.clear();
        List temp = userService.findAll(model.getThisPageFirstElementNumber() - 1, model.getPageSize());
        users.addAll(temp);
        deleteBtn.setEnabled(false);
        editBtn.setEnabled(false);

        // Firing "selectedUser" with null leaves the edit button disabled after every reload.
        setSelectedUser(null);

        // FavoriteTopComponent and ListOrderTopComponent are also asked to refresh, so each reload
        // here, including a page change, refreshes them as well.
        FavoriteTopComponent.findInstance().refresh();
        ListOrderTopComponent.findInstance().refresh();

        updatePaginationControls();
    }

    private void updatePaginationControls() {
        // The total is queried again so the page count and button states follow users added or
        // deleted since the last load.
        model.setTotalElements(userService.getCount());
        paginationLabel.setText(model.getLabel());
        firstBtn.setEnabled(model.getFirstEnable());
        previousBtn.setEnabled(model.getPreviousEnable());
        nextBtn.setEnabled(model.getNextEnable());
        lastBtn.setEnabled(model.getLastEnable());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
	//<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Collects the table binding and the filter binding, which are bound together near the end
        // of this method.
        bindingGroup = new BindingGroup();

        maleButtonGroup = new ButtonGroup();
        rowSorterToStringConverter = new RowSorterToStringConverter();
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

        // The converter is tied to this table before the filter binding below uses it.
        rowSorterToStringConverter.setTable(table);

        listPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.listPanel.border.title"))); // NOI18N

        table.setFont(new Font("DialogInput", 0, 12));
        table.setRowHeight(20);

        // The order in which columns are added fixes the column indexes 0 to 7 that the header
        // lines below rely on.
        JTableBinding jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, users, table);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${asMale}"));
        columnBinding.setColumnName("As Male");
        columnBinding.setColumnClass(Boolean.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${email}"));
        columnBinding.setColumnName("Email");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${telephone}"));
        columnBinding.setColumnName("Telephone");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${mobilephone}"));
        columnBinding.setColumnName("Mobilephone");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${postalCode}"));
        columnBinding.setColumnName("Postal Code");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${address}"));
        columnBinding.setColumnName("Address");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${description}"));
        columnBinding.setColumnName("Description");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();

        // A double click opens the editor for the field selected, which holds the user of the
        // first selected row as set by the selection listener, not necessarily the clicked row.
        table.addMouseListener(new MouseAdapter() {

            @Override
            public final void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    new EditUserDialog(ListUserDialog.this, selected)
                            .setVisible(true);
                }
            }
        });
        
        jScrollPane1.setViewportView(table);
        // These localized headers replace the column names set during binding; each index must
        // match the binding order above.
        table.getColumnModel().getColumn(0).setHeaderValue(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.table.name"));
        table.getColumnModel().getColumn(1).setHeaderValue(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.table.asMale"));
        table.getColumnModel().getColumn(2).setHeaderValue(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.table.email"));
        table.getColumnModel().getColumn(3).setHeaderValue(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.table.telephone"));
        table.getColumnModel().getColumn(4).setHeaderValue(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.table.mobilephone"));
        table.getColumnModel().getColumn(5).setHeaderValue(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.table.postalCode"));
        table.getColumnModel().getColumn(6).setHeaderValue(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.table.address"));
        table.getColumnModel().getColumn(7).setHeaderValue(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.table.description"));

        // Links the table's row sorter to the filter text through the converter, so the view can
        // be filtered and reordered; this is why view rows are mapped with convertRowIndexToModel
        // before indexing users.
        AutoBinding autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, table, ELProperty.create("${rowSorter}"), filterField, BeanProperty.create("text"));
    
        autoBinding.setConverter(rowSorterToStringConverter);
        bindingGroup.addBinding(autoBinding);

        jLabel1.setText(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.jLabel1.text")); // NOI18N

        GroupLayout listPanelLayout = new GroupLayout(listPanel);
        listPanel.setLayout(listPanelLayout);
        listPanelLayout.setHorizontalGroup(
            listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(listPanelLayout.createSequentialGroup().addContainerGap().addGroup(listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 612, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, listPanelLayout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(filterField, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        listPanelLayout.setVerticalGroup(
            listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, listPanelLayout.createSequentialGroup().addGroup(listPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel1).addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE).addContainerGap()));
        
        newBtn.setText(NbBundle.getMessage(ListUserDialog.class, "CategoryDialog.newBtn.text")); // NOI18N
        newBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                // With only the owner given, the editor is opened without an existing user.
                new EditUserDialog(ListUserDialog.this).setVisible(true);
            }
        });

        deleteBtn.setText(NbBundle.getMessage(ListUserDialog.class, "CategoryDialog.deleteBtn.text")); // NOI18N
        deleteBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                int[] rows;

                // The confirmation is shown only when at least one row is selected, because the
                // length test runs first.
                if ((rows = table.getSelectedRows()).length > 0 && ConfirmDialog.confirmMultiDelete(ListUserDialog.this, rows.length)) {
                    final List<User> list = new ArrayList<User>();
                    int length = rows.length;

                    // Users are collected on the event thread before the worker starts, mapping
                    // each view row to its model index so that filtering or sorting cannot pick
                    // the wrong user.
                    for (int i = 0; i < length; ++i) {
                        int row = rows[i];
                        list.add(users.get(table.convertRowIndexToModel(row)));
                    }

                    final JProgressDialog progressDialog = new JProgressDialog(ListUserDialog.this);
                    SwingWorker<Object, String> swingWorker = new SwingWorker<Object, String>() {

                        @Override
                        protected final Object doInBackground() throws Exception {
                            int size = list.size();

                            for (int i = 0; i < size; ++i) {
                                // Progress is the share already done, e.g. with 4 users it goes 0,
                                // 25, 50, 75 and is not set to 100 inside the loop.
                                float temp = (float) i / size * 100.0F;
                                setProgress(((int) temp));

                                final User user = list.get(i);
                                // The name is published so process can show which user is being
                                // deleted.
                                publish(new String[] {user.getName()});
                                // Each delete runs on the event thread and the worker waits for
                                // it, so deletes happen one at a time in list order. A failing
                                // delete is printed and the loop moves on to the next user.
                                SwingUtilities.invokeAndWait(new Runnable() {

                                    @Override
                                    public final void run() {
                                        try {
                                            userService.delete(user);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                            return null;
                        }

                        @Override
                        protected final void done() {
                            // done runs on the event thread after the loop; disposing the dialog
                            // ends the modal block below, and refreshTable reloads the page and
                            // the counts.
                            progressDialog.dispose();

                            selected = null;
                            deleteBtn.setEnabled(false);
                            refreshTable();
                        }

                        @Override
                        protected final void process(List<String> chunks) {
                            // Published names may arrive batched, so only the latest one is shown.
                            progressDialog.setMessage(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.deletingUser") + " - " + chunks.get(chunks.size() - 1));
                        }

                    };
                    swingWorker.addPropertyChangeListener(new PropertyChangeListener() {

                        @Override
                        public final void propertyChange(PropertyChangeEvent evt) {
                            // SwingWorker reports its progress as the "progress" bound property;
                            // the new value is read via its string form.
                            if (evt.getPropertyName().equals("progress")) {
                                progressDialog.setPosition(Integer.parseInt(evt.getNewValue().toString()));
                            }

                        }
                    });
                    // The worker is started before the modal dialog is shown, because setVisible
                    // on a modal dialog blocks this handler until done disposes it.
                    swingWorker.execute();
                    progressDialog.setModal(true);
                    progressDialog.setVisible(true);
                }
            }
        });

        // The label comes from the refreshBtn key, while the action disposes the dialog.
        closeBtn.setText(NbBundle.getMessage(ListUserDialog.class, "CategoryDialog.refreshBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt)
            {
                dispose();
            }
        });

        editBtn.setText(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.editBtn.text")); // NOI18N
        editBtn.addActionListener(new ActionListener() {

            @Override
            public final void actionPerformed(ActionEvent evt) {
                // The button can stay clickable while nothing is selected, so the null check keeps
                // the editor from opening without a user.
                if(selected != null) {
                    new EditUserDialog(ListUserDialog.this, selected).setVisible(true);
                }
            }
        });

        paginationLabel.setText(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.paginationLabel.text")); // NOI18N

        firstBtn.setText(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.firstBtn.text")); // NOI18N
        firstBtn.setMargin(new Insets(2, 2, 2, 2));
        // Each paging button moves the model's page and reloads; updatePaginationControls then
        // enables only the moves the model allows.
        firstBtn.addActionListener(new ActionListener() {

        	@Override
        	public final void actionPerformed(ActionEvent evt) {
        		model.first();
        		refreshTable();
        	}
        });

        previousBtn.setText(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.previousBtn.text")); // NOI18N
        previousBtn.setMargin(new Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new ActionListener() {

        	@Override
        	public final void actionPerformed(ActionEvent evt) {
        		model.previous();
        		refreshTable();
        	}
        });

        nextBtn.setText(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.nextBtn.text")); // NOI18N
        nextBtn.setMargin(new Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new ActionListener() {

        	@Override
        	public final void actionPerformed(ActionEvent evt) {
        		model.next();
        		refreshTable();
        	}
        });

        lastBtn.setText(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.lastBtn.text")); // NOI18N
        lastBtn.setMargin(new Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new ActionListener() {

        	@Override
        	public final void actionPerformed(ActionEvent evt) {
        		model.last();
        		refreshTable();
        	}
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(firstBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(previousBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(nextBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lastBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(previousBtn).addComponent(firstBtn).addComponent(nextBtn).addComponent(lastBtn).addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)));

        GroupLayout contentLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentLayout);
        contentLayout.setHorizontalGroup(
            contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, contentLayout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 106, Short.MAX_VALUE).addComponent(newBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(editBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(deleteBtn).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(closeBtn).addContainerGap()).addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Gives these three buttons the same width; the edit button is not in the group.
        contentLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { closeBtn, deleteBtn, newBtn });

        contentLayout.setVerticalGroup(
            contentLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, contentLayout.createSequentialGroup().addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(contentLayout.createParallelGroup(GroupLayout.Alignment.CENTER).addComponent(closeBtn).addComponent(deleteBtn).addComponent(editBtn).addComponent(newBtn).addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        // Binding happens after layout, so the table is filled from users and the filter link is
        // active from here on.
        bindingGroup.bind();

        pack();
        center();
        setTitle(NbBundle.getMessage(ListUserDialog.class, "ListUserDialog.UI.title")); // NOI18N

        // Both actions start disabled until a row is selected.
        deleteBtn.setEnabled(false);
        editBtn.setEnabled(false);

        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public final void valueChanged(ListSelectionEvent evt) {
                // Old and new values are opposite, so the event always fires, also when the
                // selection is cleared (old true, new false).
                firePropertyChange("recordSelected", !isRecordSelected(), isRecordSelected());

            }
        });

        // The dialog listens to its own property events to react to "recordSelected" and
        // "selectedUser".
        addPropertyChangeListener(this);
        // Sets the paging label and button states for the first page.
        updatePaginationControls();
    }//</editor-fold>//GEN-END:initComponents

    public boolean isRecordSelected()
    {
        // getSelectedRow returns -1 when no row is selected.
        if (table.getSelectedRow() != -1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String propertyName = evt.getPropertyName();
        if ("recordSelected".equals(propertyName)) {
            // Delete is enabled on every "recordSelected" event, even a cleared selection; the
            // delete handler checks the selected row count itself.
            deleteBtn.setEnabled(true);
            int[] idx;
            if ((idx = table.getSelectedRows()).length > 0) {

                // Only the first selected row becomes the selected user, after mapping its view
                // index to the model index.
                setSelectedUser(users.get(table.convertRowIndexToModel(idx[0]))); //this is the convert to model copy,
            }
        }

        if ("selectedUser".equals(propertyName)) {
            // Edit follows whether a user is selected, so clearing the selection in refreshTable
            // disables it.
            editBtn.setEnabled(selected != null);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton closeBtn;
    JButton deleteBtn;
    private JButton editBtn;
    private JTextField filterField;
    private JButton firstBtn;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JButton lastBtn;
    private JPanel listPanel;
    private ButtonGroup maleButtonGroup;
    private JButton newBtn;
    private JButton nextBtn;
    private JLabel paginationLabel;
    private JButton previousBtn;
    private RowSorterToStringConverter rowSorterToStringConverter;
    private JTable table;
    /**
     * Observable list bound to the table; assigned once in the constructor and only changed in
     * place afterwards.
     */
    private List<User> users;
    private BindingGroup bindingGroup;
	
	// End of variables declaration//GEN-END:variables
}
