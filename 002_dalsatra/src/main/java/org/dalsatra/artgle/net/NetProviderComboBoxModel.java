/*
 * Backs a Swing combo box with a caller's provider list, which is read directly for size and
 * elements. The constructor puts an id -1 title entry at index 0 of that list, once per model
 * built on it. constructDownloadProvider makes another id -1 entry, looking its key up through
 * NetMaterialComboBoxModel.class.
 */
package org.dalsatra.artgle.net;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import org.openide.util.NbBundle;

public class NetProviderComboBoxModel extends DefaultComboBoxModel {

	private List<NetProvider> providers;
	
	public static NetProvider constructDownloadProvider() {
		NetProvider provider = new NetProvider();
		provider.setName(NbBundle.getMessage(NetMaterialComboBoxModel.class, "provider.download"));
		provider.setId(new Long(-1));
		return provider;
	}

	public NetProviderComboBoxModel(List<NetProvider> list) {
		super();
		this.providers = list;
		NetProvider provider = new NetProvider();
		provider.setName(NbBundle.getMessage(this.getClass(), "provider.combo.title"));
		provider.setId(new Long(-1));
		list.add(0, provider);
	}

	@Override
	public int getSize() {
		return providers.size();
	}

	@Override
	public Object getElementAt(int i) {
		return providers.get(i);
	}
	
	
}
