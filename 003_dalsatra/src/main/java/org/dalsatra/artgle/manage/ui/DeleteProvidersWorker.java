/*
 * Deletes a list of providers one at a time on a background thread while a progress dialog shows
 * the percentage and the name of the provider being removed. Each delete call is handed to the
 * event dispatch thread and awaited before the next provider is taken. When the loop ends, the
 * progress dialog is closed and the owning list dialog's selection, delete button and table are
 * reset.
 */
package org.dalsatra.artgle.manage.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.ui.JProgressDialog;
import org.openide.util.NbBundle;

final class DeleteProvidersWorker extends SwingWorker<Object, String> {
            private ArrayList items;

	        @Override
	        protected Object doInBackground() throws Exception {
	        	int i = 0;
	        	int count = items.size();
				for (Iterator iterator = items.iterator();iterator.hasNext();){
					// Progress is taken before the counter advances, so with 4 items it reads 0,
					// 25, 50 and 75. The loop never reports 100. An empty list skips the loop, so
					// there is no division by zero.
					setProgress((int) ((float)i++/count*100));
					final Provider provider = (Provider) iterator.next();
					publish(provider.getName());
					// deletion runs on the event dispatch thread
					SwingUtilities.invokeAndWait(new Runnable() {
	                    @Override
	                    public void run() {
				            try {
				    			dialog.providerService.delete(provider);
							} catch (Exception e) {
								e.printStackTrace();
							}
	                    }
					});
				}
	            return null;
	        	}
	        @Override
	        protected void done() {
	        	progressDialog.dispose();
	    		dialog.selected = null;
	        	dialog.deleteBtn.setEnabled(false);
	    		dialog.refreshTable();
	        	}
	
	        @Override
	        protected void process(List<String> jobDescs) {
        		// Several publish calls may arrive together, so only the newest name is shown.
        		progressDialog.setMessage(NbBundle.getMessage(ListProviderDialog.class, "ListProviderDialog.deletingProvider")+" - "+jobDescs.get(jobDescs.size()-1));
            }
        	
        	public DeleteProvidersWorker(ListProviderDialog pd,ArrayList items, JProgressDialog progressDialog) {
        		this.dialog = pd;
        		this.items = items;
        		this.progressDialog = progressDialog;
        	}
        	
        	private ListProviderDialog dialog;
            private JProgressDialog progressDialog;
    }
