/*
 * Accepts a text field when it is empty or when Integer.parseInt can read it, so "42" and "-7"
 * pass while "4.2" and "12a" fail.
 */
package org.edyansty.artgle.validation;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import org.openide.util.NbBundle;

/**
 * The field must hold a whole number, or be empty.
 */
public class IntegerValidator extends CommonValidator {

    public IntegerValidator(Component parent, JTextComponent field, String fieldName) {
        super(parent, field, fieldName);
    }

    @Override
    public boolean isValid() {
        String text = getText();
        // An empty field passes here, so making the field required is left to another validator
        // such as RequiredValidator.
        if (text.isEmpty()) {
            return true;
        }
        try {
            // Values outside the int range, such as 3000000000, throw and so fail.
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    @Override
    public String getMessage() {
        return NbBundle.getMessage(IntegerValidator.class, "IntegerValidator.message", getFieldName());
    }
}
