/*
 * Shows an indeterminate progress bar while a SwingWorker asks the server for this machine's user
 * record, and closes itself when the answer comes or the user presses stop. The background step
 * returns null when the server cannot be reached. done() runs on the event thread, turns the
 * record into the two flags and disposes the dialog. The flags hold their final values once the
 * dialog has been disposed.
 */
package org.dalsatra.artgle.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Waits while the licence server is asked whether this machine is still on
 * trial. isStoped(): the user stopped or no answer came; else isTrying() is
 * the answer (false only where the server enables the machine as a buyer).
 */
public class JTryWaitDialog extends JCenterDialog {

	private static final Logger LOG = Logger.getLogger(JTryWaitDialog.class.getName());

	/**
	 * Both start true, so a stop, an unreachable server, an exception or a bad record all read as
	 * stopped and still on trial.
	 */
	private boolean stoped = true;
	private boolean trying = true;

	private final SwingWorker<JSONObject, Void> worker = new SwingWorker<JSONObject, Void>() {

		@Override
		protected JSONObject doInBackground() {
			// Gives null rather than an exception when the server cannot be reached, and done()
			// then leaves stoped true.
			if (!NetworkUtil.canConnectToServer()) {
				return null;
			}
			return new JsonContext(MacBean.getMac()).getUser();
		}

		@Override
		protected void done() {
			// After a stop, cancel(true) and dispose have already run, so done() leaves both flags
			// unchanged.
			if (isCancelled() || !JTryWaitDialog.this.isDisplayable()) {
				return;
			}
			try {
				JSONObject user = get();
				if (user != null) {
					// Only enable true with trying false ends the trial: enable true and trying
					// false give false, enable true and trying true give true, and enable false
					// gives true without the trying key being read at all.
					trying = !(user.getBoolean("enable") && !user.getBoolean("trying"));
					// Set only after the reads succeed; a missing key throws JSONException first,
					// and both flags keep their starting values.
					stoped = false;
				}
			} catch (InterruptedException ex) {
				LOG.log(Level.INFO, null, ex);
			} catch (ExecutionException ex) {
				LOG.log(Level.INFO, null, ex);
			} catch (JSONException ex) {
				LOG.log(Level.INFO, null, ex);
			}
			// Reached after a result or after any of the caught failures, so the dialog closes
			// once the worker ends while the dialog is still shown.
			dispose();
		}
	};

	public JTryWaitDialog() {
		super(true);
		initComponents();
		center();
		// done() disposes the dialog; it runs on the event thread, so after setVisible
		worker.execute();
	}

	public boolean isStoped() {
		return stoped;
	}

	public boolean isTrying() {
		return trying;
	}

	private void initComponents() {

		messageLabel = new JLabel();
		progressBar = new JProgressBar();
		stopBtn = new JButton();

		setTitle(NbBundle.getMessage(JTryWaitDialog.class, "JTryWaitDialog.title"));

		messageLabel.setText(NbBundle.getMessage(JTryWaitDialog.class,
				"JTryWaitDialog.messageLabel.text"));

		progressBar.setIndeterminate(true);

		stopBtn.setText(NbBundle.getMessage(JTryWaitDialog.class,
				"JTryWaitDialog.stopBtn.text"));
		stopBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// cancel(true) interrupts the background request, and done() then sees isCancelled
				// and leaves the flags true.
				worker.cancel(true);
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		// The bar prefers 300 pixels and may stretch to any width; vertically it keeps its
		// preferred height.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.TRAILING)
				.addComponent(messageLabel, Alignment.LEADING)
				.addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
				.addComponent(stopBtn));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(messageLabel)
				.addComponent(progressBar, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addComponent(stopBtn));

		pack();
	}

	private JLabel messageLabel;
	private JProgressBar progressBar;
	private JButton stopBtn;
}
