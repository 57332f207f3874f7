package org.edyansty.artgle.validation;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import org.openide.util.NbBundle;

/**
 * The field must hold a number not below a least value; empty is all right
 * unless the field is required.
 */
public class MinValidator extends CommonValidator {

    private final float min;
    private final boolean required;

    public MinValidator(Component parent, JTextComponent field, String fieldName, float min, boolean required) {
        super(parent, field, fieldName);
        this.min = min;
        this.required = required;
    }

    @Override
    public boolean isValid() {
        String text = getText();
        if (text.isEmpty()) {
            return !required;
        }
        Float value = FloatValidator.parse(text);
        // Text that is no number fails just as a too small one does. The least value itself
        // passes, e.g. with min 0, "0" passes.
        return value != null && value >= min;
    }

    @Override
    public String getMessage() {
        // Empty text fails only when required. Every other failure gets the message that names
        // min.
        if (getText().isEmpty()) {
            return requiredMessage(getFieldName());
        }
        return NbBundle.getMessage(MinValidator.class, "MinValidator.message", getFieldName(), min);
    }
}
