package org.edyansty.artgle.validation;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * The field must not be left empty (a combo box: something must be chosen).
 */
public class RequiredValidator extends CommonValidator {

    public RequiredValidator(Component parent, JComponent field, String fieldName) {
        super(parent, field, fieldName);
    }

    @Override
    public boolean isValid() {
        // A combo box counts as filled when an item is chosen, whatever its text. Any other
        // component goes by its text.
        return getComponent() instanceof JComboBox ? ((JComboBox) getComponent()).getSelectedItem() != null : !getText().isEmpty();
    }

    @Override
    public String getMessage() {
        return requiredMessage(getFieldName());
    }
}
