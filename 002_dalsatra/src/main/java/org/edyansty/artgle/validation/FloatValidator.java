package org.edyansty.artgle.validation;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import org.openide.util.NbBundle;

/**
 * The field must hold a number (a decimal point allowed); empty is all
 * right unless the field is required.
 */
public class FloatValidator extends CommonValidator {

    /**
     * When false, empty text passes; when true, empty text fails with the required message.
     */
    private final boolean required;

    public FloatValidator(Component parent, JTextComponent field, String fieldName) {
        this(parent, field, fieldName, false);
    }

    public FloatValidator(Component parent, JTextComponent field, String fieldName, boolean required) {
        super(parent, field, fieldName);
        this.required = required;
    }

    @Override
    public boolean isValid() {
        String text = getText();
        if (text.isEmpty()) {
            return !required;
        }
        return parse(text) != null;
    }

    @Override
    public String getMessage() {
        // Empty text fails only when required, so the required message fits it.
        if (getText().isEmpty()) {
            return requiredMessage(getFieldName());
        }
        return NbBundle.getMessage(FloatValidator.class, "FloatValidator.message", getFieldName());
    }

    /**
     * @return the number the text holds, or null when it holds none
     */
    static Float parse(String text) {
        try {
            float value = Float.parseFloat(text);
            // Float.parseFloat also accepts "NaN", "Infinity", "1e3" and "2.5f"; only the first
            // two are turned away here.
            return Float.isNaN(value) || Float.isInfinite(value) ? null : value;
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
