/*
 * Backs a Swing combo box with a caller's texture list, read directly for size and elements. The
 * constructor inserts an id -1 title entry at index 0 of that list, adding one per model built on
 * it. constructDownloadTexture makes a separate id -1 entry from another bundle key.
 */
package org.dalsatra.artgle.net;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import org.openide.util.NbBundle;

public class NetTextureComboBoxModel extends DefaultComboBoxModel {
	
	private List<NetTexture> textures;

	
	public static NetTexture constructDownloadTexture() {
		NetTexture texture = new NetTexture();
		texture.setName(NbBundle.getMessage(NetTextureComboBoxModel.class, "texture.download"));
		texture.setId(new Long(-1));
		return texture;
	}
	
	public NetTextureComboBoxModel(List<NetTexture> list) {
		super();
		this.textures = list;
		NetTexture texture = new NetTexture();
		texture.setName(NbBundle.getMessage(this.getClass(), "texture.combo.title"));
		texture.setId(new Long(-1));
		list.add(0, texture);
	}

	@Override
	public int getSize() {
		return textures.size();
	}

	@Override
	public Object getElementAt(int i) {
		return textures.get(i);
	}
	
	
}
