/*
 * Feeds a Swing combo box with the materials the material service returns, plus a placeholder at
 * index 0 named from the resource bundle and given id -1.
 */
package org.dalsatra.artgle.model;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.services.MaterialService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.util.NbBundle;

public class MaterialComboBoxModel extends DefaultComboBoxModel {

    /**
     * Filled during field initialisation, before the constructor body inserts the placeholder into
     * this same list.
     */
    private List<Material> materials = ServiceLocator.findService(MaterialService.class).findAll();

    public MaterialComboBoxModel() {
        Material m = new Material();
        m.setName(NbBundle.getMessage(this.getClass(), "material.combo.title"));
        m.setId(new Long(-1));
        materials.add(0, m);
    }

    @Override
    public int getSize() {
        return materials.size();
    }

    @Override
    public Object getElementAt(int index) {
        return materials.get(index);
    }
}
