/*
 * Edits a Provider: a required name, six optional text fields and a description, all bound to the
 * record. The dialog can start blank, from an existing provider, or prefilled from a NetProvider
 * of the remote catalog; the prefilled one is saved as a new provider with no list refresh.
 */
package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.net.NetProvider;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;

/** Adds or edits a provider. */
public class EditProviderDialog extends EditRecordDialog<Provider> {

    public EditProviderDialog() {
        this(null, new Provider(), true);
    }

    /** Adds a provider of the remote catalog, its fields filled in. */
    public EditProviderDialog(NetProvider netProvider) {
        this(null, toProvider(netProvider), true);
    }

    /**
     * Copies name, contact, tel, fax, email, address, site and description into a fresh Provider,
     * so the form is bound to this new local record and not to the NetProvider.
     */
    private static Provider toProvider(NetProvider netProvider) {
        Provider provider = new Provider();
        provider.setName(netProvider.getName());
        provider.setContact(netProvider.getContact());
        provider.setTel(netProvider.getTel());
        provider.setFax(netProvider.getFax());
        provider.setEmail(netProvider.getEmail());
        provider.setAddress(netProvider.getAddress());
        provider.setSite(netProvider.getSite());
        provider.setDescription(netProvider.getDescription());
        return provider;
    }

    public EditProviderDialog(ListProviderDialog listDialog) {
        this(listDialog, new Provider(), true);
    }

    /**
     * Edits an existing provider: create is false, so the title comes from the edit key.
     */
    public EditProviderDialog(ListProviderDialog listDialog, Provider provider) {
        this(listDialog, provider, false);
    }

    private EditProviderDialog(final ListProviderDialog listDialog, Provider provider, boolean create) {
        super(ServiceLocator.findService(ProviderService.class), provider, create,
                listDialog == null ? null : new Runnable() {
                    public void run() {
                        listDialog.refreshTable();
                    }
                });
        // Only the name gets a RequiredValidator; the other fields may stay empty.
        addTextField("name", true);
        addTextField("contact", false);
        addTextField("tel", false);
        addTextField("fax", false);
        addTextField("email", false);
        addTextField("address", false);
        addTextField("site", false);
        addTextArea("description");
        initComponents();
    }
}
