/*
 * Base dialog that shows this machine's code read-only with a copy button, plus a field for a code
 * the user types, and leaves what OK does to subclasses. Its texts come from the bundle under keys
 * prefixed with the runtime subclass's simple name, so each subclass needs its own keys. The
 * constructor builds and packs the widgets, centres the dialog, and then reads the machine code
 * from MacBean. codeTextField and okBtn stay package-visible for the subclass handlers.
 */
package org.dalsatra.artgle.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Base of the dialogs that show this machine's code and ask for a code given
 * for it. Its texts are the keys "&lt;class name&gt;.title",
 * ".jPanel1.border.title", ".messageLabel.text", ".machineCodeLabel.text",
 * ".machineCodeCopyBtn.text" and the keys of the code label and buttons.
 */
abstract class MachineCodeDialog extends JCenterDialog {

	/**
	 * Set once in the constructor after the widgets exist; subclass handlers run on a button
	 * press, by which time it is set.
	 */
	final String mac;

	MachineCodeDialog(String codeLabelKey, String okBtnKey, String cancelBtnKey) {
		super(true);
		initComponents(codeLabelKey, okBtnKey, cancelBtnKey);
		center();
		// Read after center: the code field has a fixed 20 columns, so its text does not change
		// the packed size.
		mac = MacBean.getMac();
		machineCodeTextField.setText(FormatUtil.formatMac(mac));
	}

	/** Takes the code of the code field. */
	abstract void okBtnActionPerformed();

	private String text(String key) {
		// getClass() is the subclass, so EncodeDialog with "encodeLabel.text" looks up
		// "EncodeDialog.encodeLabel.text" in the bundle of its own package; NbBundle throws
		// MissingResourceException for a missing key.
		return NbBundle.getMessage(getClass(), getClass().getSimpleName() + "." + key);
	}

	private void initComponents(String codeLabelKey, String okBtnKey, String cancelBtnKey) {

		jPanel1 = new JPanel();
		messageLabel = new JLabel();
		machineCodeLabel = new JLabel();
		machineCodeTextField = new JTextField();
		machineCodeCopyBtn = new JButton();
		codeLabel = new JLabel();
		codeTextField = new JTextField();
		okBtn = new JButton();
		cancelBtn = new JButton();

		setTitle(text("title"));

		jPanel1.setBorder(BorderFactory.createTitledBorder(text("jPanel1.border.title")));

		messageLabel.setText(text("messageLabel.text"));

		machineCodeLabel.setText(text("machineCodeLabel.text"));

		machineCodeTextField.setEditable(false);
		// 20 columns fix the field's preferred width however long the code is.
		machineCodeTextField.setColumns(20);

		machineCodeCopyBtn.setText(text("machineCodeCopyBtn.text"));
		machineCodeCopyBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The field cannot be edited but can still be selected, so selectAll followed by
				// copy puts the whole code on the system clipboard.
				machineCodeTextField.selectAll();
				machineCodeTextField.copy();
			}
		});

		codeLabel.setText(text(codeLabelKey));

		codeTextField.setColumns(20);

		okBtn.setText(text(okBtnKey));
		okBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				okBtnActionPerformed();
			}
		});
		// Enter in either field presses OK, which runs the subclass handler.
		getRootPane().setDefaultButton(okBtn);

		cancelBtn.setText(text(cancelBtnKey));
		cancelBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setAutoCreateGaps(true);
		jPanel1Layout.setAutoCreateContainerGaps(true);
		// Builds two columns, with labels aligned right and fields aligned left, the copy button
		// after the fields, and the message spanning the top.
		jPanel1Layout.setHorizontalGroup(jPanel1Layout
				.createParallelGroup(Alignment.LEADING)
				.addComponent(messageLabel)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
								.addComponent(machineCodeLabel)
								.addComponent(codeLabel))
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
								.addComponent(machineCodeTextField)
								.addComponent(codeTextField))
						.addComponent(machineCodeCopyBtn)));
		// Each row of label, field and button shares a baseline, and the unrelated gap sets the
		// message apart from the code rows.
		jPanel1Layout.setVerticalGroup(jPanel1Layout
				.createSequentialGroup()
				.addComponent(messageLabel)
				.addPreferredGap(ComponentPlacement.UNRELATED)
				.addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(machineCodeLabel)
						.addComponent(machineCodeTextField, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(machineCodeCopyBtn))
				.addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(codeLabel)
						.addComponent(codeTextField, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.TRAILING)
				.addComponent(jPanel1)
				.addGroup(layout.createSequentialGroup()
						.addComponent(okBtn)
						.addComponent(cancelBtn)));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(jPanel1)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(okBtn)
						.addComponent(cancelBtn)));

		pack();
	}

	private JPanel jPanel1;
	private JLabel messageLabel;
	private JLabel machineCodeLabel;
	private JTextField machineCodeTextField;
	private JButton machineCodeCopyBtn;
	private JLabel codeLabel;
	/**
	 * Package-visible so that subclasses can read the typed code and disable OK while they work.
	 */
	JTextField codeTextField;
	JButton okBtn;
	private JButton cancelBtn;
}
