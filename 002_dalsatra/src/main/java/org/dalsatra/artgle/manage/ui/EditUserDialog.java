/*
 * Builds an editor for a User record on the UserService found through ServiceLocator. Each public
 * constructor fixes the create flag: a fresh User means create, a given User means edit. The
 * private constructor then adds rows in display order (name, the asMale check box, contact fields
 * and a description area) before initComponents. When a ListUserDialog is given, the Runnable
 * handed to EditRecordDialog refreshes its table.
 */
package org.dalsatra.artgle.manage.ui;

import javax.swing.JCheckBox;

import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/** Adds or edits a customer (user). */
public class EditUserDialog extends EditRecordDialog<User> {

    public EditUserDialog(ListUserDialog listDialog) {
        this(listDialog, new User(), true);
    }

    public EditUserDialog(ListUserDialog listDialog, User user) {
        this(listDialog, user, false);
    }

    private EditUserDialog(final ListUserDialog listDialog, User user, boolean create) {
        super(ServiceLocator.findService(UserService.class), user, create,
                listDialog == null ? null : new Runnable() {
                    public void run() {
                        listDialog.refreshTable();
                    }
                });
        addTextField("name", true);
        JCheckBox asMaleBox = new JCheckBox();
        // The check box is bound READ_WRITE to the record's asMale, so the record sets the first
        // tick and each click writes the property back; the binding joins the inherited
        // bindingGroup.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                record, ELProperty.create("${asMale}"), asMaleBox, BeanProperty.create("selected")));
        addRow("asMale", asMaleBox);
        addTextField("telephone", false);
        addTextField("mobilephone", false);
        addTextField("email", false);
        addTextField("postalCode", false);
        addTextField("address", false);
        addTextArea("description");
        initComponents();
    }
}
