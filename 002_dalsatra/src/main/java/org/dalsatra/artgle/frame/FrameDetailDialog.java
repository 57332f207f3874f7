package org.dalsatra.artgle.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Shows the detail of one frame.
 */
public class FrameDetailDialog extends JCenterDialog {

    private JPanel detailPanel;
    private JButton closeBtn;

    public FrameDetailDialog(Frame frame) {
        super(true);
        detailPanel = new JPanel();
        detailPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(FrameDetailDialog.class, "FrameDetailDialog.detailPanel.border.title"))); // NOI18N
        GroupLayout panelLayout = new GroupLayout(detailPanel);
        detailPanel.setLayout(panelLayout);
        panelLayout.setAutoCreateGaps(true);
        panelLayout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup keys = panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup values = panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = panelLayout.createSequentialGroup();
        Object[][] fields = {
            {"name", frame.getName()},
            {"number", frame.getNumber()},
            {"material", frame.getMaterial() == null ? null : frame.getMaterial().getName()},
            {"provider", frame.getProvider() == null ? null : frame.getProvider().getName()},
            {"width", frame.getWidth()},
            {"height", frame.getHeight()},
            {"marketPrice", frame.getMarketPrice()},
            {"description", frame.getDescription()}
        };
        for (Object[] field : fields) {
            JLabel key = new JLabel(NbBundle.getMessage(FrameDetailDialog.class, "FrameDetailDialog." + field[0])); // NOI18N
            JLabel value = new JLabel(field[1] == null ? "" : String.valueOf(field[1]));
            keys.addComponent(key);
            values.addComponent(value);
            rows.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(key).addComponent(value));
        }
        panelLayout.setHorizontalGroup(panelLayout.createSequentialGroup().addGroup(keys).addGroup(values));
        panelLayout.setVerticalGroup(rows);

        closeBtn = new JButton(NbBundle.getMessage(FrameDetailDialog.class, "FrameDetailDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(detailPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(closeBtn));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(detailPanel)
                .addComponent(closeBtn));

        setTitle(frame.getName());
        pack();
        center();
    }
}
