/*
 * Backs a Swing combo box with a caller's material list, reading size and elements straight from
 * that list. The constructor inserts an id -1 title entry at index 0 of that same list, so each
 * model built on it adds another; constructDownloadMaterial makes a similar id -1 entry.
 */
package org.dalsatra.artgle.net;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import org.openide.util.NbBundle;

public class NetMaterialComboBoxModel extends DefaultComboBoxModel {

	private List<NetMaterial> materials;

	public static NetMaterial constructDownloadMaterial() {
		NetMaterial material = new NetMaterial();
		material.setName(NbBundle.getMessage(NetMaterialComboBoxModel.class, "material.download"));
		material.setId(new Long(-1));
		return material;
	}
	
	public NetMaterialComboBoxModel(List<NetMaterial> list) {
		super();
		this.materials = list;
		NetMaterial material = new NetMaterial();
		material.setName(NbBundle.getMessage(this.getClass(), "material.combo.title"));
		material.setId(new Long(-1));
		list.add(0, material);
	}

	@Override
	public int getSize() {
		return materials.size();
	}

	@Override
	public Object getElementAt(int i) {
		return materials.get(i);
	}
	
	
}
