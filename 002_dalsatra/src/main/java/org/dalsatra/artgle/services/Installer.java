/*
 * Module lifecycle hook. At startup it runs the login, look-and-feel, installer, manage and start
 * installers in that order. Once the main window is ready, it starts the Tapestry registry on a
 * background thread, shows the picture count in the footer and schedules repeating mail checks. At
 * shutdown it lets the login installer decide whether closing may go ahead, and then stops the
 * registry.
 */
package org.dalsatra.artgle.services;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.dalsatra.artgle.registry.TapestryRegistryUtil;
import org.dalsatra.ui.FooterProvider;
import org.openide.modules.ModuleInstall;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall
{
	/**
	 * Kept as a field so that closing and close act on the same instance whose restored ran at
	 * startup.
	 */
	private final org.dalsatra.artgle.login.LoginInstaller loginInstaller = new org.dalsatra.artgle.login.LoginInstaller();

	@Override
	public void restored()
	{
		loginInstaller.restored();
		new org.dalsatra.artgle.lookfeel.Installer().restored();
		new org.dalsatra.artgle.installer.Installer().restored();
		new org.dalsatra.artgle.manage.Installer().restored();
		new org.dalsatra.artgle.start.Installer().restored();
		final Runnable task = new Runnable()
		{
			public final void run()
			{
				// If the task ever runs on the event thread, it reposts itself to the
				// RequestProcessor, which keeps the registry start and the count query off that
				// thread.
				if (SwingUtilities.isEventDispatchThread())
				{
					RequestProcessor.getDefault().post(this);
				}
				else
				{
					TapestryRegistryUtil.startRegistry();
					// The service lookup runs after startRegistry, so the registry has already
					// started when the picture service is requested.
					PictureService ps = ServiceLocator.findService(PictureService.class);
					FooterProvider.setMessage(NbBundle.getMessage(Installer.class,
							"Installer.imageCount")
							+ ps.getCount());

					// The timer fires every 300 000 ms, which is five minutes. The zero initial
					// delay makes the first mail check happen immediately.
					Timer timer = new Timer(300 * 1000, new CheckMailActionListener());
					timer.setInitialDelay(0);
					timer.start();
				}
			}
		};

		WindowManager.getDefault().invokeWhenUIReady(new Runnable()
		{
			public final void run()
			{
				RequestProcessor.getDefault().post(task);
			}
		});

	}

	@Override
	public boolean closing()
	{
		return loginInstaller.closing();
	}

	@Override
	public void close()
	{
		loginInstaller.close();
		TapestryRegistryUtil.shutdown();
	}

}
