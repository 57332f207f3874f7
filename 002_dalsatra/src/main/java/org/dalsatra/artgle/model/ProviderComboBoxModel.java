/*
 * Feeds a Swing combo box with the providers the provider service returns, plus a placeholder at
 * index 0 named from the resource bundle and given id -1.
 */
package org.dalsatra.artgle.model;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.util.NbBundle;

public class ProviderComboBoxModel extends DefaultComboBoxModel {

    /**
     * Filled during field initialisation, before the constructor body inserts the placeholder into
     * this same list.
     */
    private List<Provider> providers = ServiceLocator.findService(ProviderService.class).findAll();

    public ProviderComboBoxModel() {
        Provider m = new Provider();
        m.setName(NbBundle.getMessage(this.getClass(), "provider.combo.title"));
        m.setId(new Long(-1));
        providers.add(0, m);
    }

    @Override
    public int getSize() {
        return providers.size();
    }

    @Override
    public Object getElementAt(int index) {
        return providers.get(index);
    }
}
