/*
 * Feeds a Swing combo box with the textures the texture service returns, plus a placeholder at
 * index 0 named from the resource bundle and given id -1.
 */
package org.dalsatra.artgle.model;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.openide.util.NbBundle;

public class TextureComboBoxModel extends DefaultComboBoxModel {

    /**
     * Filled during field initialisation, before the constructor body inserts the placeholder into
     * this same list.
     */
    private List<Texture> textures = ServiceLocator.findService(TextureService.class).findAll();

    public TextureComboBoxModel() {
        Texture m = new Texture();
        m.setName(NbBundle.getMessage(this.getClass(), "texture.combo.title"));
        m.setId(new Long(-1));
        textures.add(0, m);
    }

    @Override
    public int getSize() {
        return textures.size();
    }

    @Override
    public Object getElementAt(int index) {
        return textures.get(index);
    }
}
