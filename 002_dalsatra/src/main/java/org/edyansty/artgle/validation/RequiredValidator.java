package org.edyansty.artgle.validation;

import java.awt.Component;

import javax.swing.text.JTextComponent;

/**
 * The field must not be left empty.
 */
public class RequiredValidator extends CommonValidator {

    public RequiredValidator(Component parent, JTextComponent field, String fieldName) {
        super(parent, field, fieldName);
    }

    @Override
    public boolean isValid() {
        return !getText().isEmpty();
    }

    @Override
    public String getMessage() {
        return requiredMessage(getFieldName());
    }
}
