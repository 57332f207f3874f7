package org.dalsatra.artgle.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.encode.StringUtil;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.JsonInfoRecorder;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Shown when the licence server has stopped this machine's trial: sends the
 * unlock code the user was given to the server, and tells whether the server
 * now enables the machine (it counts from the next start).
 */
public class NetUnlockDialog extends JCenterDialog {

	private final String mac;

	public NetUnlockDialog() {
		super(true);
		initComponents();
		center();
		mac = MacBean.getMac();
		machineCodeTextField.setText(FormatUtil.formatMac(mac));
	}

	private void initComponents() {

		jPanel1 = new JPanel();
		messageLabel = new JLabel();
		machineCodeLabel = new JLabel();
		machineCodeTextField = new JTextField();
		machineCodeCopyBtn = new JButton();
		checkLabel = new JLabel();
		checkTextField = new JTextField();
		unlockBtn = new JButton();
		closeBtn = new JButton();

		setTitle(NbBundle.getMessage(NetUnlockDialog.class, "NetUnlockDialog.title"));

		jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(
				NetUnlockDialog.class, "NetUnlockDialog.jPanel1.border.title")));

		messageLabel.setText(NbBundle.getMessage(NetUnlockDialog.class,
				"NetUnlockDialog.messageLabel.text"));

		machineCodeLabel.setText(NbBundle.getMessage(NetUnlockDialog.class,
				"NetUnlockDialog.machineCodeLabel.text"));

		machineCodeTextField.setEditable(false);
		machineCodeTextField.setColumns(20);

		machineCodeCopyBtn.setText(NbBundle.getMessage(NetUnlockDialog.class,
				"NetUnlockDialog.machineCodeCopyBtn.text"));
		machineCodeCopyBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				machineCodeTextField.selectAll();
				machineCodeTextField.copy();
			}
		});

		checkLabel.setText(NbBundle.getMessage(NetUnlockDialog.class,
				"NetUnlockDialog.checkLabel.text"));

		checkTextField.setColumns(20);

		unlockBtn.setText(NbBundle.getMessage(NetUnlockDialog.class,
				"NetUnlockDialog.unlockBtn.text"));
		unlockBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				unlockBtnActionPerformed();
			}
		});
		getRootPane().setDefaultButton(unlockBtn);

		closeBtn.setText(NbBundle.getMessage(NetUnlockDialog.class,
				"NetUnlockDialog.closeBtn.text"));
		closeBtn.addActionListener(new ActionListener() {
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
								.addComponent(checkLabel))
						.addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
								.addComponent(machineCodeTextField)
								.addComponent(checkTextField))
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
						.addComponent(checkLabel)
						.addComponent(checkTextField, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutoCreateGaps(true);
		layout.setAutoCreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.TRAILING)
				.addComponent(jPanel1)
				.addGroup(layout.createSequentialGroup()
						.addComponent(unlockBtn)
						.addComponent(closeBtn)));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.addComponent(jPanel1)
				.addGroup(layout.createParallelGroup(Alignment.BASELINE)
						.addComponent(unlockBtn)
						.addComponent(closeBtn)));

		pack();
	}

	private void unlockBtnActionPerformed() {
		final String check = checkTextField.getText().trim();
		if (StringUtil.isEmpty(check) || StringUtil.isEmpty(mac)) {
			return;
		}
		unlockBtn.setEnabled(false);
		new SwingWorker<Boolean, Void>() {

			@Override
			protected Boolean doInBackground() {
				new JsonInfoRecorder(new JsonContext(mac)).enable(mac, check);
				return new JsonContext(mac).isUserEnable();
			}

			@Override
			protected void done() {
				boolean enabled = false;
				try {
					enabled = get();
				} catch (InterruptedException ex) {
					Logger.getLogger(NetUnlockDialog.class.getName()).log(Level.INFO, null, ex);
				} catch (ExecutionException ex) {
					Logger.getLogger(NetUnlockDialog.class.getName()).log(Level.INFO, null, ex);
				}
				unlockBtn.setEnabled(true);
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

	private JPanel jPanel1;
	private JLabel messageLabel;
	private JLabel machineCodeLabel;
	private JTextField machineCodeTextField;
	private JButton machineCodeCopyBtn;
	private JLabel checkLabel;
	private JTextField checkTextField;
	private JButton unlockBtn;
	private JButton closeBtn;
}
