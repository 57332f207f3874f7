package org.dalsatra.artgle.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.dalsatra.artgle.encode.EncodeBean;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Asks for the registration code of this machine. The code is taken (and
 * kept) only where MacBean matches it to this machine's code.
 */
public class EncodeDialog extends JCenterDialog {

	private final String mac;
	private boolean rightDecode = false;

	public EncodeDialog() {
		super(true);
		initComponents();
		center();
		mac = MacBean.getMac();
		machineCodeTextField.setText(FormatUtil.formatMac(mac));
	}

	/** True once a registration code matching this machine was given. */
	public boolean isRightDecode() {
		return rightDecode;
	}

	private void initComponents() {

		jPanel1 = new JPanel();
		messageLabel = new JLabel();
		machineCodeLabel = new JLabel();
		machineCodeTextField = new JTextField();
		machineCodeCopyBtn = new JButton();
		encodeLabel = new JLabel();
		encodeTextField = new JTextField();
		okBtn = new JButton();
		cancelBtn = new JButton();

		setTitle(NbBundle.getMessage(EncodeDialog.class, "EncodeDialog.title"));

		jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(
				EncodeDialog.class, "EncodeDialog.jPanel1.border.title")));

		messageLabel.setText(NbBundle.getMessage(EncodeDialog.class,
				"EncodeDialog.messageLabel.text"));

		machineCodeLabel.setText(NbBundle.getMessage(EncodeDialog.class,
				"EncodeDialog.machineCodeLabel.text"));

		machineCodeTextField.setEditable(false);
		machineCodeTextField.setColumns(20);

		machineCodeCopyBtn.setText(NbBundle.getMessage(EncodeDialog.class,
				"EncodeDialog.machineCodeCopyBtn.text"));
		machineCodeCopyBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				machineCodeTextField.selectAll();
				machineCodeTextField.copy();
			}
		});

		encodeLabel.setText(NbBundle.getMessage(EncodeDialog.class,
				"EncodeDialog.encodeLabel.text"));

		encodeTextField.setColumns(20);

		okBtn.setText(NbBundle.getMessage(EncodeDialog.class,
				"EncodeDialog.okBtn.text"));
		okBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				okBtnActionPerformed();
			}
		});
		getRootPane().setDefaultButton(okBtn);

		cancelBtn.setText(NbBundle.getMessage(EncodeDialog.class,
				"EncodeDialog.cancelBtn.text"));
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
		jPanel1Layout.setHorizontalGroup(jPanel1Layout
				.createParallelGroup(Alignment.LEADING)
				.addComponent(messageLabel)
				.addGroup(jPanel1Layout.createSequentialGroup()
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
								.addComponent(machineCodeLabel)
								.addComponent(encodeLabel))
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
								.addComponent(machineCodeTextField)
								.addComponent(encodeTextField))
						.addComponent(machineCodeCopyBtn)));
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
						.addComponent(encodeLabel)
						.addComponent(encodeTextField, GroupLayout.PREFERRED_SIZE,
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

	private void okBtnActionPerformed() {
		String encode = encodeTextField.getText().trim();
		if (MacBean.encodeMatchMac(mac, encode)) {
			EncodeBean encodeBean = EncodeBean.getDefault();
			encodeBean.setMac(mac);
			encodeBean.setEncode(encode);
			rightDecode = true;
			dispose();
		} else {
			JOptionPane.showMessageDialog(this, NbBundle.getMessage(
					EncodeDialog.class, "EncodeDialog.wrongEncode"));
			encodeTextField.selectAll();
			encodeTextField.requestFocusInWindow();
		}
	}

	private JPanel jPanel1;
	private JLabel messageLabel;
	private JLabel machineCodeLabel;
	private JTextField machineCodeTextField;
	private JButton machineCodeCopyBtn;
	private JLabel encodeLabel;
	private JTextField encodeTextField;
	private JButton okBtn;
	private JButton cancelBtn;
}
