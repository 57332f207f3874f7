package org.dalsatra.artgle.login;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.encode.StringUtil;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.JsonInfoRecorder;
import org.openide.util.NbBundle;

/**
 * Shown when the licence server has stopped this machine's trial: sends the
 * unlock code the user was given to the server, and tells whether the server
 * now enables the machine (it counts from the next start).
 */
public class NetUnlockDialog extends MachineCodeDialog {

	public NetUnlockDialog() {
		super("checkLabel.text", "unlockBtn.text", "closeBtn.text");
	}

	@Override
	void okBtnActionPerformed() {
		final String check = codeTextField.getText().trim();
		// An empty code or no machine code: nothing is sent and no message is shown.
		if (StringUtil.isEmpty(check) || StringUtil.isEmpty(mac)) {
			return;
		}
		// Disabled until the answer comes, so the code is not sent twice. It is enabled again on
		// every outcome.
		okBtn.setEnabled(false);
		new SwingWorker<Boolean, Void>() {

			@Override
			protected Boolean doInBackground() {
				// The result of the unlock call is not used; the answer is taken from a fresh
				// isUserEnable call.
				new JsonInfoRecorder(new JsonContext(mac)).enable(mac, check);
				return new JsonContext(mac).isUserEnable();
			}

			@Override
			protected void done() {
				// Any failure in the background counts as refused.
				boolean enabled = false;
				try {
					enabled = get();
				} catch (InterruptedException ex) {
					Logger.getLogger(NetUnlockDialog.class.getName()).log(Level.INFO, null, ex);
				} catch (ExecutionException ex) {
					Logger.getLogger(NetUnlockDialog.class.getName()).log(Level.INFO, null, ex);
				}
				okBtn.setEnabled(true);
				if (enabled) {
					JOptionPane.showMessageDialog(NetUnlockDialog.this, NbBundle.getMessage(
							NetUnlockDialog.class, "NetUnlockDialog.unlocked"));
					dispose();
				} else {
					JOptionPane.showMessageDialog(NetUnlockDialog.this, NbBundle.getMessage(
							NetUnlockDialog.class, "NetUnlockDialog.refused"));
				}
			}
		}.execute();
	}
}
