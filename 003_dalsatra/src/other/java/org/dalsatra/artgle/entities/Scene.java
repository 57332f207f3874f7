/*
 * Maps a row of the scenes table holding a name, number, size, a step value, an image path, a
 * default flag and a link to a scene type. Hibernate reads and writes the columns through the
 * getters, and the class has no logic beyond accessors.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.dalsatra.artgle.base.BaseEntity;

/**
 * Hibernate builds insert SQL with only non-null properties and update SQL with only changed ones,
 * so primitive fields, which are never null, are always included on insert.
 */
@Entity
@Table(name = "scenes")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
public class Scene extends BaseEntity {

    private static final long serialVersionUID = 1L;
    private boolean asDefault;
    private float height;
    private String name;
    private String number;
    private float step;
    private SceneType type;
    private float width;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * columnDefinition forces the DDL type to BOOLEAN when Hibernate generates the schema, instead
     * of the dialect's default for a Java boolean.
     */
    @Column(columnDefinition = "BOOLEAN")
    public boolean getAsDefault() {
        return asDefault;
    }

    public float getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public float getStep() {
        return step;
    }

    /**
     * Loaded lazily, and PERSIST and MERGE cascade, so saving a scene also saves a new scene type,
     * while deleting the scene leaves the type in place.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE},
    fetch = FetchType.LAZY)
    @JoinColumn(name = "sceneTypeId", unique = false, nullable = true, insertable = true,
    updatable = true)
    public SceneType getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    public void setAsDefault(boolean asDefault) {
        this.asDefault = asDefault;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStep(float step) {
        this.step = step;
    }

    public void setType(SceneType type) {
        this.type = type;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
