/*
 * Scene is a JPA/Hibernate entity mapped to the scenes table. It holds a picture scene's size,
 * step, name, number, description, path and default flag, plus lazy links to a Provider and a
 * SceneType. The mapping annotations sit on the getters, so Hibernate reads and writes state
 * through these accessors rather than through the fields. toJSON builds a JSON view of a subset of
 * the fields and turns each linked entity into its name.
 */
package org.dalsatra.artgle.entities;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.base.BaseEntity;

/**
 * This entity represents picture scene.
 * 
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
    private String description;
    private Provider provider;

    /**
     * New scenes start with height 280 and step 200, while width stays at 0 and asDefault at false
     * until a setter changes them.
     */
    public Scene() {
        this.height = 280;
        this.step = 200;
    }

    /**
     * The link is lazy and nullable, so a scene may have no provider and the provider loads only
     * on first access. With no cascade declared, saving a scene does not save a new provider along
     * with it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "providerId", nullable = true, insertable = true, updatable = true)
    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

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
     * Persist and merge cascade to the type, so a new or detached SceneType set here is persisted
     * or merged together with the scene.
     */
    @ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE}, fetch = FetchType.LAZY)
    @JoinColumn(name = "sceneTypeId", nullable = true, insertable = true, updatable = true)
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

    /**
     * A length of 65535 lets schema generation size the column for long text rather than the
     * default short string length.
     */
    @Column(length = 65535)
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Writes name, number, width, height, provider name, type name and description, and leaves out
     * step, path and the default flag. The float sizes go into the object as numbers.
     */
    public JSONObject toJSON() {
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("number", number);
            object.put("width", width);
            object.put("height", height);
            // The null checks let scenes without a provider or type export without a
            // NullPointerException. Reading the name of a lazy link may load that entity from the
            // database.
            object.put("provider", this.provider != null ? this.provider.getName() : null);
            object.put("type", this.type != null ? this.type.getName() : null);
            object.put("description", this.description);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return object;
    }
}
