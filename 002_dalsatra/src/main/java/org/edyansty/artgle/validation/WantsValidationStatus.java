package org.edyansty.artgle.validation;

/**
 * A window that wants to know, while the user types, whether its validated
 * fields are all right (e.g. to enable its save button only then).
 */
public interface WantsValidationStatus {

    /** Some validated field of the window is wrong now. */
    void validateFailed();

    /** All validated fields of the window are right now. */
    void validatePassed();
}
