package org.dalsatra.artgle.login;

import javax.swing.JOptionPane;

import org.dalsatra.artgle.encode.EncodeBean;
import org.dalsatra.artgle.encode.MacBean;
import org.openide.util.NbBundle;

/**
 * Asks for the registration code of this machine. The code is taken (and
 * kept) only where MacBean matches it to this machine's code.
 */
public class EncodeDialog extends MachineCodeDialog {

	/**
	 * Stays false where the user cancels or closes the dialog.
	 */
	private boolean rightDecode = false;

	public EncodeDialog() {
		super("encodeLabel.text", "okBtn.text", "cancelBtn.text");
	}

	/** True once a registration code matching this machine was given. */
	public boolean isRightDecode() {
		return rightDecode;
	}

	@Override
	void okBtnActionPerformed() {
		// Trimmed, so spaces pasted around a code do not fail the match.
		String encode = codeTextField.getText().trim();
		if (MacBean.encodeMatchMac(mac, encode)) {
			EncodeBean encodeBean = EncodeBean.getDefault();
			// Kept only after a match, so a wrong code leaves EncodeBean as it was.
			encodeBean.setMac(mac);
			encodeBean.setEncode(encode);
			rightDecode = true;
			dispose();
		} else {
			JOptionPane.showMessageDialog(this, NbBundle.getMessage(
					EncodeDialog.class, "EncodeDialog.wrongEncode"));
			// On a wrong code the dialog stays open, with the text selected for retyping.
			codeTextField.selectAll();
			codeTextField.requestFocusInWindow();
		}
	}
}
