/*
 * Shows how many trial days the user has and lets them either close the dialog or run a trial
 * update. The constructor builds the Swing layout first and then fills the message, so the text is
 * set on a pane that already exists. The update button opens a wait dialog and reads its stopped
 * and trying flags once setVisible returns. Those flags decide whether the button is re-enabled,
 * whether the stored trial state and encoded MAC are rewritten and the dialog closed, or whether
 * nothing further happens.
 */
package org.dalsatra.artgle.login;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.dalsatra.artgle.encode.EncodeBean;
import org.dalsatra.artgle.encode.EncryptUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class TryRemainDaysDialog extends JCenterDialog {

    /**
     * Creates new form TryRemainDaysDialog
     */
    public TryRemainDaysDialog( int tryDays, int haveTryDays ) {
        super(true);
        initComponents();
        // center() runs after initComponents, because pack() there has already fixed the dialog's
        // final size, so the centering is based on that size.
        center();
        this.tryDays = tryDays;
        this.haveTryDays = haveTryDays;
        messageTextPane.setText(NbBundle.getMessage(TryRemainDaysDialog.class, "TryRemainDaysDialog.remain.days", this.tryDays, this.haveTryDays));
    }

    private void initComponents() {
    
        updateTryBtn = new JButton();
        closeBtn = new JButton();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        messageTextPane = new JTextPane();

        // Closing through the window frame disposes the dialog, which matches what the close
        // button does.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        updateTryBtn.setText(NbBundle.getMessage(TryRemainDaysDialog.class, "TryRemainDaysDialog.updateTryBtn.text"));
        updateTryBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateTryBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(NbBundle.getMessage(TryRemainDaysDialog.class, "TryRemainDaysDialog.closeBtn.text"));
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TryRemainDaysDialog.class, "TryRemainDaysDialog.jPanel1.border.title")));

        jScrollPane1.setFocusable(false);

        // The content type comes from the bundle, so the message text is interpreted according to
        // that type rather than always as plain text.
        messageTextPane.setContentType(NbBundle.getMessage(TryRemainDaysDialog.class, "TryRemainDaysDialog.messageTextPane.contentType"));
        // Style 1 is Font.BOLD, so the message is shown in bold at 14 points in the named family.
        messageTextPane.setFont(new Font("\u5b8b\u4f53", 1, 14));
        jScrollPane1.setViewportView(messageTextPane);

        final GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane has a fixed width of 316 pixels, and the flexible left gap of at least
        // 22 pixels keeps it right-aligned inside the titled panel.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(22, Short.MAX_VALUE)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 316, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The buttons sit right-aligned in one row behind a stretchable gap of at least 196
        // pixels, and the panel spans its preferred width below the same container gaps.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(196, Short.MAX_VALUE)
                .addComponent(updateTryBtn)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(closeBtn)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(closeBtn)
                    .addComponent(updateTryBtn))
                .addContainerGap())
        );

        pack();
    }

    private void updateTryBtnActionPerformed( ActionEvent evt ) {
    	// The button is disabled first, which blocks a second click while the wait dialog is
    	// showing.
    	this.updateTryBtn.setEnabled(false);
    	JTryWaitDialog dlg = new JTryWaitDialog();
    	dlg.setVisible(true);
    	// A stopped wait re-enables the button so the user can try again. A wait that is neither
    	// stopped nor still trying finishes the update. When trying is still true, the button
    	// stays disabled and this dialog stays open.
    	if(dlg.isStoped()) {
    		updateTryBtn.setEnabled(true);
    	} else if(!dlg.isTrying()) {
    		EncodeBean eb = EncodeBean.getDefault();
    		eb.setTrying(false);
    		// The MAC is read from the bean, encoded, and written back as the encode value, after
    		// the trying flag has been cleared.
    		eb.setEncode(EncryptUtil.encode(eb.getMac()));
    		this.dispose();
    	}
    }

    private void closeBtnActionPerformed( ActionEvent evt ) {
        dispose();
    }

    private int tryDays;
    private int haveTryDays;

    private JButton closeBtn;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextPane messageTextPane;
    private JButton updateTryBtn;
	
}
