/*
 * Holds up to five mat slots for one framing job, each with its own width and height, and a shared
 * mat factor. Listeners are told when a mat is assigned, but not when a dimension or the factor
 * changes. The derived getters walk the slots in order from first to fifth and use only the slots
 * that hold a mat. They build a combined number and id, a total price and a total width and height
 * from those slots. Equality looks only at the five mats, and cloneMe builds a copy through the
 * bean properties.
 */
package org.dalsatra.artgle.image;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.dalsatra.artgle.entities.Mat;
import org.openide.util.Exceptions;

public class MatContent {
    /**
     * Created with this object as the event source, and used only by the five mat setters and the
     * listener methods.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Any slot may be null, and a null slot is left out of every derived value below.
     */
    private Mat firstMat;
    private Mat secondMat;
    private Mat thirdMat;
    private Mat fourthMat;
    private Mat fifthMat;
    /**
     * These dimensions are stored whether or not the matching slot holds a mat, and they count
     * only while it does.
     */
    private float firstMatWidth;
    private float firstMatHeight;
    private float secondMatWidth;
    private float secondMatHeight;
    private float thirdMatWidth;
    private float thirdMatHeight;
    private float fourthMatWidth;
    private float fourthMatHeight;
    private float fifthMatWidth;
    private float fifthMatHeight;
    /**
     * Stored and returned only; none of the derived getters in this class reads it.
     */
    private float matFactor;


    public float getThirdMatWidth() {
        return thirdMatWidth;
    }

    /**
     * None of the dimension setters fires a change event, so listeners see only changes to the
     * mats themselves.
     */
    public void setThirdMatWidth(float thirdMatWidth) {
        this.thirdMatWidth = thirdMatWidth;
    }

    public Mat getFirstMat() {
        return firstMat;
    }

    /**
     * Reads the old value before assigning so the event can carry both values;
     * PropertyChangeSupport sends nothing when the old and new values are equal and non-null.
     */
    public void setFirstMat(Mat firstMat) {
        Mat oldFirstMat = this.firstMat;

        this.firstMat = firstMat;
        propertyChangeSupport.firePropertyChange("firstMat", oldFirstMat, firstMat);
    }

    public Mat getSecondMat() {
        return secondMat;
    }

    public void setSecondMat(Mat secondMat) {
        Mat oldSecondMat = this.secondMat;

        this.secondMat = secondMat;
        propertyChangeSupport.firePropertyChange("secondMat", oldSecondMat, secondMat);
    }

    public Mat getThirdMat() {
        return thirdMat;
    }

    public void setThirdMat(Mat thirdMat) {
        Mat oldThirdMat = this.thirdMat;

        this.thirdMat = thirdMat;
        propertyChangeSupport.firePropertyChange("thirdMat", oldThirdMat, thirdMat);
    }

    public Mat getFourthMat() {
        return fourthMat;
    }

    public void setFourthMat(Mat fourthMat) {
        Mat oldFourthMat = this.fourthMat;

        this.fourthMat = fourthMat;
        propertyChangeSupport.firePropertyChange("fourthMat", oldFourthMat, fourthMat);
    }

    public Mat getFifthMat() {
        return fifthMat;
    }

    public void setFifthMat(Mat fifthMat) {
        Mat oldFifthMat = this.fifthMat;

        this.fifthMat = fifthMat;
        propertyChangeSupport.firePropertyChange("fifthMat", oldFifthMat, fifthMat);
    }

    public float getFifthMatHeight() {
        return fifthMatHeight;
    }

    public void setFifthMatHeight(float fifthMatHeight) {
        this.fifthMatHeight = fifthMatHeight;
    }

    public float getFifthMatWidth() {
        return fifthMatWidth;
    }

    public void setFifthMatWidth(float fifthMatWidth) {
        this.fifthMatWidth = fifthMatWidth;
    }

    public float getFirstMatHeight() {
        return firstMatHeight;
    }

    public void setFirstMatHeight(float firstMatHeight) {
        this.firstMatHeight = firstMatHeight;
    }

    public float getFirstMatWidth() {
        return firstMatWidth;
    }

    public void setFirstMatWidth(float firstMatWidth) {
        this.firstMatWidth = firstMatWidth;
    }

    public float getFourthMatHeight() {
        return fourthMatHeight;
    }

    public void setFourthMatHeight(float fourthMatHeight) {
        this.fourthMatHeight = fourthMatHeight;
    }

    public float getFourthMatWidth() {
        return fourthMatWidth;
    }

    public void setFourthMatWidth(float fourthMatWidth) {
        this.fourthMatWidth = fourthMatWidth;
    }

    public float getMatFactor() {
        return matFactor;
    }

    /**
     * Like the dimensions, changing the factor notifies no listener.
     */
    public void setMatFactor(float matFactor) {
        this.matFactor = matFactor;
    }

    public float getSecondMatHeight() {
        return secondMatHeight;
    }

    public void setSecondMatHeight(float secondMatHeight) {
        this.secondMatHeight = secondMatHeight;
    }

    public float getSecondMatWidth() {
        return secondMatWidth;
    }

    public void setSecondMatWidth(float secondMatWidth) {
        this.secondMatWidth = secondMatWidth;
    }

    public float getThirdMatHeight() {
        return thirdMatHeight;
    }

    public void setThirdMatHeight(float thirdMatHeight) {
        this.thirdMatHeight = thirdMatHeight;
    }


    /**
     * Joins the numbers of the present mats as text, in slot order. For example, a first mat
     * numbered A, an empty second slot and a third mat numbered C give "AC". With no mats the
     * result is "".
     */
    public String getNumber() {
        String result = "";
        if (firstMat != null) {
            result += firstMat.getNumber();
        }

        if (secondMat != null) {
            result += secondMat.getNumber();
        }

        if (thirdMat != null) {
            result += thirdMat.getNumber();
        }

        if (fourthMat != null) {
            result += fourthMat.getNumber();
        }

        if (fifthMat != null) {
            result += fifthMat.getNumber();
        }

        return result;
    }

    /**
     * Builds a combined key the same way as getNumber, by joining the ids of the present mats in
     * slot order, so an empty content gives "".
     */
    public String getId() {
        String result = "";
        if (firstMat != null) {
            result += firstMat.getId();
        }

        if (secondMat != null) {
            result += secondMat.getId();
        }

        if (thirdMat != null) {
            result += thirdMat.getId();
        }

        if (fourthMat != null) {
            result += fourthMat.getId();
        }

        if (fifthMat != null) {
            result += fifthMat.getId();
        }

        return result;
    }

    /**
     * True only when all five slots are empty, whatever dimensions are stored.
     */
    public boolean isNull() {
        if (firstMat == null && secondMat == null && thirdMat == null && fourthMat == null && fifthMat == null) {
            return true;
        }

        return false;
    }

    /**
     * Adds up the preferential prices of the present mats, and gives 0 when there are none.
     */
    public float getPreferentialPrice() {
        float result = 0f;
        if (firstMat != null) {
            result += firstMat.getPreferentialPrice();
        }

        if (secondMat != null) {
            result += secondMat.getPreferentialPrice();
        }

        if (thirdMat != null) {
            result += thirdMat.getPreferentialPrice();
        }

        if (fourthMat != null) {
            result += fourthMat.getPreferentialPrice();
        }

        if (fifthMat != null) {
            result += fifthMat.getPreferentialPrice();
        }

        return result;
    }

    /**
     * Adds the widths of the occupied slots only. For example, a first mat with width 2.0, an
     * empty second slot with width 1.5 and a third mat with width 3.0 give 5.0, because the second
     * width is skipped.
     */
    public float getWidth() {
        float result = 0f;
        if (firstMat != null) {
            result += firstMatWidth;
        }

        if (secondMat != null) {
            result += secondMatWidth;
        }

        if (thirdMat != null) {
            result += thirdMatWidth;
        }

        if (fourthMat != null) {
            result += fourthMatWidth;
        }

        if (fifthMat != null) {
            result += fifthMatWidth;
        }

        return result;
    }

    /**
     * Uses the same slot rule as getWidth, so a height stored for an empty slot is ignored.
     */
    public float getHeight() {
        float result = 0f;
        if (firstMat != null) {
            result += firstMatHeight;
        }

        if (secondMat != null) {
            result += secondMatHeight;
        }

        if (thirdMat != null) {
            result += thirdMatHeight;
        }

        if (fourthMat != null) {
            result += fourthMatHeight;
        }

        if (fifthMat != null) {
            result += fifthMatHeight;
        }

        return result;
    }

    /**
     * Compares the five mats slot by slot, where two nulls count as equal. Dimensions and the mat
     * factor play no part, so two contents with the same mats but different sizes are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final MatContent other = (MatContent) obj;

        if (firstMat != other.firstMat && (firstMat == null || !firstMat.equals(other.firstMat))) {
            return false;
        }

        if (secondMat != other.secondMat && (secondMat == null || !secondMat.equals(other.secondMat))) {
            return false;
        }

        if (thirdMat != other.thirdMat && (thirdMat == null || !thirdMat.equals(other.thirdMat))) {
            return false;
        }

        if (fourthMat != other.fourthMat && (fourthMat == null || !fourthMat.equals(other.fourthMat))) {
            return false;
        }

        if (fifthMat != other.fifthMat && (fifthMat == null || !fifthMat.equals(other.fifthMat))) {
            return false;
        }

        return true;
    }

    /**
     * Registered listeners receive the firstMat to fifthMat events fired by the mat setters.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Makes a new instance and fills it through the bean getters and setters. Read-only values
     * such as getWidth are not copied, and the new object starts with its own empty listener list.
     */
    public MatContent cloneMe() {
        MatContent result = new MatContent();

        // If copying fails, the stack trace is reported and the copy is returned with whatever
        // properties were set before the failure.
        try {
            BeanUtils.copyProperties(result, this);
        } catch (IllegalAccessException ex) {
            Exceptions.printStackTrace(ex);
        } catch (InvocationTargetException ex) {
            Exceptions.printStackTrace(ex);
        }

        return result;
    }

}
