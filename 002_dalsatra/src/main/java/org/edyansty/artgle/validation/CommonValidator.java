package org.edyansty.artgle.validation;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import org.openide.util.NbBundle;

/**
 * Base of the validators: checks one input of a window. A wrong text field
 * turns pink (its tool tip says what is wrong) while the user types;
 * {@link #validate()} also tells the user and puts the focus on the input.
 */
public abstract class CommonValidator {

    private static final Color WRONG_BACKGROUND = Color.PINK;

    private final Component parent;
    private final JComponent component;
    private final String fieldName;
    private Validators group;
    private Color normalBackground;
    private String normalToolTip;
    private boolean marked;

    /**
     * @param parent the window of the input, told the status while the user
     * types when it wants it; may be null
     * @param component the input
     * @param fieldName the name of the input in messages
     */
    protected CommonValidator(Component parent, JComponent component, String fieldName) {
        this.parent = parent;
        this.component = component;
        this.fieldName = fieldName;
        // Only text components are checked while the user types. Other inputs are checked only by
        // validate().
        if (component instanceof JTextComponent) {
            ((JTextComponent) component).getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void insertUpdate(DocumentEvent e) {
                    inputChanged();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    inputChanged();
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                }
            });
        }
    }

    /**
     * @return whether the input is right now; tells nobody
     */
    public abstract boolean isValid();

    /**
     * @return what is wrong with the input, in words for the user
     */
    public abstract String getMessage();

    /**
     * Checks the input; when it is wrong, tells the user and puts the focus on it.
     *
     * @return whether the input is right
     */
    public boolean validate() {
        boolean valid = isValid();
        // The field is marked before the message box opens, so it is already pink while the user
        // reads the message.
        mark(valid);
        if (!valid) {
            // The message box sits over the window when there is one, else over the input.
            report(parent != null ? parent : component, getMessage());
            component.requestFocusInWindow();
        }
        return valid;
    }

    Component getParent() {
        return parent;
    }

    protected JComponent getComponent() {
        return component;
    }

    protected String getFieldName() {
        return fieldName;
    }

    /**
     * The text of the input when it is a text field, trimmed; else empty.
     */
    protected String getText() {
        if (component instanceof JTextComponent) {
            String text = ((JTextComponent) component).getText();
            // Whitespace-only text counts as empty.
            return text == null ? "" : text.trim();
        }
        return "";
    }

    /**
     * Checks that the field holds some text; when it holds none, tells the
     * user so and puts the focus on it.
     *
     * @return whether the field holds some text
     */
    public static boolean isRequired(JTextComponent field, String fieldName) {
        String text = field.getText();
        // Whitespace-only text counts as empty.
        if (text != null && !text.trim().isEmpty()) {
            return true;
        }
        // Unlike validate(), this does not turn the field pink.
        report(field, requiredMessage(fieldName));
        field.requestFocusInWindow();
        return false;
    }

    static String requiredMessage(String fieldName) {
        return NbBundle.getMessage(CommonValidator.class, "CommonValidator.required", fieldName);
    }

    void setGroup(Validators group) {
        this.group = group;
    }

    /**
     * Runs on every insert and removal, so isValid() and getMessage() are called per keystroke.
     * Within a group, the group reports the status for the window. Otherwise a window that
     * implements WantsValidationStatus is told, even when the status did not change.
     */
    private void inputChanged() {
        boolean valid = isValid();
        mark(valid);
        if (group != null) {
            group.statusChanged(parent);
        } else if (parent instanceof WantsValidationStatus) {
            if (valid) {
                ((WantsValidationStatus) parent).validatePassed();
            } else {
                ((WantsValidationStatus) parent).validateFailed();
            }
        }
    }

    /** Shows a wrong text field pink with the message as its tool tip. */
    private void mark(boolean valid) {
        if (!(component instanceof JTextComponent)) {
            return;
        }
        if (!valid) {
            // The normal look is saved only on the first wrong mark. Repeated wrong checks
            // therefore never save pink as the normal background.
            if (!marked) {
                normalBackground = component.getBackground();
                normalToolTip = component.getToolTipText();
                marked = true;
            }
            component.setBackground(WRONG_BACKGROUND);
            // The tool tip always shows the message for the current text.
            component.setToolTipText(getMessage());
        } else if (marked) {
            component.setBackground(normalBackground);
            component.setToolTipText(normalToolTip);
            marked = false;
        }
    }

    private static void report(Component parent, String message) {
        JOptionPane.showMessageDialog(parent, message,
                NbBundle.getMessage(CommonValidator.class, "CommonValidator.title"),
                JOptionPane.WARNING_MESSAGE);
    }
}
