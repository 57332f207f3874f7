/*
 * Checks for new mail whenever it is fired, as the module installer's timer does, without blocking
 * the Swing event thread. Each event creates a SwingWorker that first tests whether the server can
 * be reached. If it can, the worker asks a MailRetriever, built from the machine's MAC address,
 * for new mail in the background. Back on the event thread, the JSON reply decides the outcome:
 * new mail raises a clickable notification and sets the footer flag, and no new mail clears it.
 */
package org.dalsatra.artgle.services;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONObject;
import org.edyansty.artgle.service.CommonService;
import org.dalsatra.artgle.network.JSONObjectWrapper;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.MailRetriever;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.FooterProvider;
import org.dalsatra.ui.MailsDialog;
import org.openide.awt.NotificationDisplayer;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;

public class CheckMailActionListener implements ActionListener
{
	@Override
	public void actionPerformed(ActionEvent event)
	{
		// A new worker is needed for every event because a SwingWorker can execute only once.
		SwingWorker<JSONObject, Void> worker = new SwingWorker<JSONObject, Void>()
		{

			@Override
			protected JSONObject doInBackground()
			{
				if(NetworkUtil.canConnectToServer()) {
					String mac = Lookup.getDefault().lookup(CommonService.class).getMac();
					JsonContext context = new JsonContext(mac);
					MailRetriever mr = new MailRetriever(context);
					return mr.getNewMail();
				}
				return null;
			}

			@Override
			protected final void done()
			{
				try
				{
					JSONObject jsonObject = get();
					// A null result means the server could not be reached, so the footer flag
					// keeps its previous value.
					if(jsonObject == null){
						return;
					}
					final JSONObjectWrapper result = new JSONObjectWrapper(jsonObject);
					if (result.getBoolean("hasNewMail"))
					{
						// The notification's detail text is the reply's title field, and clicking
						// it opens a new MailsDialog.
						NotificationDisplayer.getDefault().notify(
								NbBundle.getMessage(Installer.class, "has.new.mail"),
								new ImageIcon(Utilities.loadImage("icon/newmail.gif")),
								result.getString("title"), new ActionListener()
								{
									public final void actionPerformed(ActionEvent event)
									{
										MailsDialog md = new MailsDialog();
										md.setVisible(true);
									}
								});
						FooterProvider.setHasNewMail(true);
					}else{
						FooterProvider.setHasNewMail(false);
					}

				}
				catch (InterruptedException ex)
				{

				}
				catch (ExecutionException ex)
				{

				}

			}
		};
		worker.execute();

	}
}
