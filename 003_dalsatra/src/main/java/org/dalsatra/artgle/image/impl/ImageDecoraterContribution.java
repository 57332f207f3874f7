/*
 * Holds a name paired with a decorater object, kept as an untyped Object and exposed through plain
 * getters and setters.
 */
package org.dalsatra.artgle.image.impl;

public class ImageDecoraterContribution {

    private String name;
    private Object decorater;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getDecorater() {
        return decorater;
    }

    public void setDecorater(Object decorater) {
        this.decorater = decorater;
    }
}
