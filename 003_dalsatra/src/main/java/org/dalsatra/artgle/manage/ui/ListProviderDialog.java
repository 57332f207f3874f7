/*
 * Lists one page of providers in a bound table that can be filtered, paged and acted on with new,
 * edit and delete buttons. Pages come from providerService at the position held by a
 * PaginationModel. refreshTable refills the observable list in place and re-reads the total count
 * for the paging buttons. A table selection fires "recordSelected" on the dialog itself, which
 * sets the selected provider. That in turn fires "selectedProvider", which enables editing.
 * Deletion is handed to DeleteProvidersWorker, which reaches into this dialog's package-visible
 * fields.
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

import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.services.ProviderService;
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

public class ListProviderDialog extends JCenterDialog implements PropertyChangeListener {
	/**
	 * Package-visible so DeleteProvidersWorker can call delete on it. It is declared before model
	 * because model's initializer calls it.
	 */
	ProviderService providerService = ServiceLocator.findService(ProviderService.class);
	/**
	 * Provider used by the edit button and by double-click. Package-visible because
	 * DeleteProvidersWorker clears it directly, without firing a property change.
	 */
	Provider selected;
	
	/**
	 * Seeded with the total count when the dialog is built. Field initializers run before the
	 * constructor body, so initComponents can already ask it for the first page.
	 */
	private PaginationModel model = new PaginationModel(providerService.getCount());  
	
	public Provider getSelectedProvider() {
		return selected;
	}

	/**
	 * The dialog listens to its own property changes, so this call drives editBtn's enabled state
	 * through propertyChange.
	 */
	public void setSelectedProvider(Provider selected) {
		Provider oldSelected = this.selected;
		this.selected = selected;
		firePropertyChange("selectedProvider", oldSelected, selected);
	}

	/** Creates new form ListProviderDialog */
	public ListProviderDialog() {
		super(true);
		initComponents();
		this.setTitle(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.UI.title"));
		// Neither button has a target until a row is selected.
		deleteBtn.setEnabled(false);
		editBtn.setEnabled(false);
		ListProviderDialog current = this;
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
			public void valueChanged(ListSelectionEvent e) {
				// The old value is always the negation of the new one, so the two booleans differ
				// and Component never suppresses the event as unchanged. The handler ignores both
				// values.
				current.firePropertyChange("recordSelected", !current.isRecordSelected(), current.isRecordSelected());
			} 
		});
		// Self-registration is what routes "recordSelected" and "selectedProvider" into
		// propertyChange below.
		current.addPropertyChangeListener(this);
		
		// Must come after initComponents, because it sets the label and paging buttons created
		// there.
		updatePagination();
	}

    private void initComponents() {

    	// Held for the anonymous listeners below, where this would mean the listener.
    	final ListProviderDialog dialog = this;
    	bindingGroup = new BindingGroup();
    	
    	// findAll is given one less than the model's first element number, so a first element of
    	// 21 becomes 20, along with the page size. The list is wrapped as observable so
    	// refreshTable's in-place clear and addAll reach the bound table.
    	providers = ObservableCollections.observableList(providerService.findAll(model.getThisPageFirstElementNumber()-1,model.getPageSize()));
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

        rowSorterToStringConverter1.setTable(table);

        listPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.listPanel.border.title"))); // NOI18N

        table.setFont(new Font("DialogInput", 0, 12)); // NOI18N
        table.setRowHeight(20);
        
        // One column per bound property, in the order name, contact, tel, fax. The header indexes
        // set further down depend on that order.
        JTableBinding<Provider, List<Provider>, JTable> jTableBinding = SwingBindings.createJTableBinding(AutoBinding.UpdateStrategy.READ_WRITE, providers, table);
        JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${contact}"));
        columnBinding.setColumnName("Contact");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${tel}"));
        columnBinding.setColumnName("Tel");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(ELProperty.create("${fax}"));
        columnBinding.setColumnName("Fax");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double click first selects the row, which sets selected through
                // propertyChange. selected can still be null here, and EditProviderDialog receives
                // it as it is.
                if (e.getClickCount() == 2) {
                   new EditProviderDialog(dialog, dialog.selected).setVisible(true);
                }
            }
        });
        jScrollPane1.setViewportView(table);
        // Replaces the column names given in the bindings with localized headers. Index 0 to 3
        // follow the column binding order.
        table.getColumnModel().getColumn(0).setHeaderValue(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.table.name")); // NOI18N
        table.getColumnModel().getColumn(1).setHeaderValue(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.table.contact")); // NOI18N
        table.getColumnModel().getColumn(2).setHeaderValue(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.table.tel")); // NOI18N
        table.getColumnModel().getColumn(3).setHeaderValue(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.table.fax")); // NOI18N

        // Ties the filter text to the table's row sorter through the converter. Because providers
        // holds only the current page, the filter can only narrow that page.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, table, ELProperty.create("${rowSorter}"), filterField, BeanProperty.create("text"));
        binding.setConverter(rowSorterToStringConverter1);
        bindingGroup.addBinding(binding);

        jLabel1.setText(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.jLabel1.text")); // NOI18N

        GroupLayout listPanelLayout = new GroupLayout(listPanel);
        listPanel.setLayout(listPanelLayout);
        listPanelLayout.setHorizontalGroup(
            listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(listPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 627, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, listPanelLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(12, 12, 12)
                        .addComponent(filterField, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        listPanelLayout.setVerticalGroup(
            listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, listPanelLayout.createSequentialGroup()
                .addGroup(listPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE)
                .addContainerGap())
        );

        newBtn.setText(NbBundle.getMessage(ListProviderDialog.class, "CategoryDialog.newBtn.text")); // NOI18N
        newBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				new EditProviderDialog(dialog).setVisible(true);
			}
        });

        deleteBtn.setText(NbBundle.getMessage(ListProviderDialog.class, "CategoryDialog.deleteBtn.text")); // NOI18N
        deleteBtn.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent evt) {
            	int[] rows = table.getSelectedRows();
            	// With no selected rows, or if the confirmation is declined, nothing happens.
            	if (rows.length > 0) {
	        		if (ConfirmDialog.confirmMultiDelete(dialog,rows.length)){
	        			ArrayList selecteds = new ArrayList();
	        			for (int i : rows){
	        				// View indexes are mapped to model indexes, because filtering or
	        				// sorting reorders rows. Without this mapping, the wrong providers
	        				// would be deleted.
	        				selecteds.add(providers.get(table.convertRowIndexToModel(i)));
	        			}
	        			final JProgressDialog dlg = new JProgressDialog(dialog);
	                	SwingWorker delWorker = new DeleteProvidersWorker(dialog,selecteds,dlg);
	                	delWorker.addPropertyChangeListener(new PropertyChangeListener() {
							@Override
							public void propertyChange(PropertyChangeEvent evt) {
		                    	if (evt.getPropertyName().equals("progress")){
		                    		// The worker's "progress" value is an integer from 0 to 100
		                    		// and is passed on as the bar position.
		                    		dlg.setPosition(Integer.parseInt(evt.getNewValue().toString()));
		                    	}
							}
		                	});
	                	// The worker starts before the modal dialog is shown, because setVisible
	                	// blocks here until the worker's done() disposes the dialog.
	                	delWorker.execute();
	                	dlg.setModal(true);
	                	dlg.setVisible(true);
	        		}
            	}
            }
        });

        closeBtn.setText(NbBundle.getMessage(ListProviderDialog.class, "CategoryDialog.refreshBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent evt) {
    			// Disposes the dialog whatever its label text says.
    			ListProviderDialog.this.dispose();
            }
        });

        editBtn.setText(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.editBtn.text")); // NOI18N
        editBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// Editing needs a selected provider. The button is also kept disabled while
				// selected is null.
				if (dialog.selected != null){
					new EditProviderDialog(dialog,dialog.selected).setVisible(true);
				}
			}
        });
        paginationLabel.setText(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.paginationLabel.text")); // NOI18N

        firstBtn.setText(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.firstBtn.text")); // NOI18N
        firstBtn.setMargin(new Insets(2, 2, 2, 2));
        firstBtn.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent evt) {
            	// Each paging button moves the model, then refreshTable reloads the page and
            	// recomputes which paging buttons stay enabled.
            	model.first();
            	refreshTable();
            }
        });

        previousBtn.setText(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.previousBtn.text")); // NOI18N
        previousBtn.setMargin(new Insets(2, 2, 2, 2));
        previousBtn.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent evt) {
            	model.previous();
            	refreshTable();
            }
        });

        nextBtn.setText(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.nextBtn.text")); // NOI18N
        nextBtn.setMargin(new Insets(2, 2, 2, 2));
        nextBtn.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent evt) {
            	model.next();
            	refreshTable();
            }
        });

        lastBtn.setText(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.lastBtn.text")); // NOI18N
        lastBtn.setMargin(new Insets(2, 2, 2, 2));
        lastBtn.addActionListener(new ActionListener() {

            @Override
			public void actionPerformed(ActionEvent evt) {
            	model.last();
            	refreshTable();
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(firstBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(previousBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nextBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lastBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(previousBtn)
                .addComponent(firstBtn)
                .addComponent(nextBtn)
                .addComponent(lastBtn)
                .addComponent(paginationLabel, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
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

        // Gives these three buttons the same width. editBtn keeps its own width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {closeBtn, deleteBtn, newBtn});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(closeBtn)
                    .addComponent(deleteBtn)
                    .addComponent(editBtn)
                    .addComponent(newBtn)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(13, 13, 13))
        );

        // The filter binding takes effect only once the group is bound.
        bindingGroup.bind();

        // Packs first so the dialog has its final size before center() places it.
        pack();
        center();
    }
    
    /**
     * Clears and refills the same list object, so the table binding keeps working without being
     * rebuilt. Called after paging, after deletions, and from the worker's done().
     */
    public void refreshTable(){
    	providers.clear();
    	List<Provider> providersTemp = providerService.findAll(model.getThisPageFirstElementNumber()-1,model.getPageSize());
    	providers.addAll(providersTemp);
    	// Reloading leaves no valid selection, so both action buttons and the selected provider
    	// are reset.
    	deleteBtn.setEnabled(false);
    	editBtn.setEnabled(false);
    	setSelectedProvider(null);
    	// Runs after the reload so that a changed total, for example after deletions, is reflected
    	// in the label and buttons.
    	updatePagination();
    }
    
    private void updatePagination(){
    	// The count is re-read on every call instead of being cached, because providers may have
    	// been added or deleted since the last page load.
    	model.setTotalElements(providerService.getCount());
    	paginationLabel.setText(model.getLabel());
    	firstBtn.setEnabled(model.getFirstEnable());
    	previousBtn.setEnabled(model.getPreviousEnable());
    	nextBtn.setEnabled(model.getNextEnable());
    	lastBtn.setEnabled(model.getLastEnable());
    }
    
    public boolean isRecordSelected(){
		// getSelectedRow returns -1 when no row is selected.
		if (table.getSelectedRow() != -1){
			return true;
		}
		return false;
    }
    
    private JButton closeBtn;
    /**
     * Package-visible so DeleteProvidersWorker can disable it when it finishes.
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
    private List<Provider> providers;
    private RowSorterToStringConverter rowSorterToStringConverter1;
    private JTable table;
    private BindingGroup bindingGroup;

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		// Every selection event enables delete, including one that clears the selection. The
		// selected provider is only updated when rows exist. It is the first selected row in view
		// order, mapped to its model index.
		if ("recordSelected".equals(propertyName)) {
			deleteBtn.setEnabled(true);
        	int[] rows = table.getSelectedRows();
        	if (rows.length > 0){
        		setSelectedProvider(providers.get(table.convertRowIndexToModel(rows[0])));
        	}
		}
		// Edit is enabled only while a provider is selected, so null (set by refreshTable)
		// disables it.
		if ("selectedProvider".equals(propertyName)) {
    		editBtn.setEnabled(selected!=null);
		}
	}
}
