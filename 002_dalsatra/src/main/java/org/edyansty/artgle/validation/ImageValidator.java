package org.edyansty.artgle.validation;

import javax.swing.JLabel;

import org.openide.util.NbBundle;

/**
 * An image must have been chosen: the label showing it must hold an icon.
 */
public class ImageValidator extends CommonValidator {

    public ImageValidator(JLabel imageLabel, String fieldName) {
        super(null, imageLabel, fieldName);
    }

    @Override
    public boolean isValid() {
        // Only the icon counts, not the label's text. The cast holds because the constructor takes
        // only a JLabel.
        return ((JLabel) getComponent()).getIcon() != null;
    }

    @Override
    public String getMessage() {
        return NbBundle.getMessage(ImageValidator.class, "ImageValidator.message", getFieldName());
    }
}
