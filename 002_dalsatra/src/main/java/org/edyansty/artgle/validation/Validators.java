package org.edyansty.artgle.validation;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * The validators of one window, checked together.
 */
public class Validators {

    private final List<CommonValidator> validators = new ArrayList<CommonValidator>();

    public void add(CommonValidator validator) {
        // The order of adding is the order of checking in validate(), so it decides which message
        // the user sees first.
        validators.add(validator);
        validator.setGroup(this);
    }

    /**
     * Checks the inputs in the order they were added; at the first wrong
     * one, tells the user what is wrong and stops.
     *
     * @return whether all inputs are right
     */
    public boolean validate() {
        for (CommonValidator validator : validators) {
            if (!validator.validate()) {
                // Later validators are not run, so the user sees one message at a time.
                return false;
            }
        }
        return true;
    }

    /**
     * An input of the window changed: tells the window whether all of its
     * inputs are right now, when it wants to know.
     */
    void statusChanged(Component parent) {
        // Windows that don't implement WantsValidationStatus get no call, and the loop is skipped.
        if (!(parent instanceof WantsValidationStatus)) {
            return;
        }
        boolean valid = true;
        for (CommonValidator validator : validators) {
            // Only this window's validators count. isValid() is used rather than validate(), so no
            // message pops up while the user types.
            if (validator.getParent() == parent && !validator.isValid()) {
                valid = false;
                break;
            }
        }
        if (valid) {
            ((WantsValidationStatus) parent).validatePassed();
        } else {
            ((WantsValidationStatus) parent).validateFailed();
        }
    }
}
