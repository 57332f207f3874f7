package org.dalsatra.artgle.frame;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Searches frames by name words or by number and shows them in the frame panel.
 */
public class FrameFilterDialog extends JCenterDialog {

    private FrameService frameService = ServiceLocator.findService(FrameService.class);
    private boolean searched = false;
    private JLabel nameLabel;
    private JTextField nameField;
    private JButton searchBtn;
    private JLabel numberLabel;
    private JTextField numberField;
    private JButton numberSearchBtn;
    private JButton closeBtn;

    public FrameFilterDialog() {
        super(true);
        nameLabel = new JLabel(NbBundle.getMessage(FrameFilterDialog.class, "FrameFilterDialog.nameLabel.text"));
        nameField = new JTextField(20);
        searchBtn = new JButton(NbBundle.getMessage(FrameFilterDialog.class, "FrameFilterDialog.searchBtn.text"));
        numberLabel = new JLabel(NbBundle.getMessage(FrameFilterDialog.class, "FrameFilterDialog.numberLabel.text"));
        numberField = new JTextField(20);
        numberSearchBtn = new JButton(NbBundle.getMessage(FrameFilterDialog.class, "FrameFilterDialog.numberSearchBtn.text"));
        closeBtn = new JButton(NbBundle.getMessage(FrameFilterDialog.class, "FrameFilterDialog.closeBtn.text"));

        searchBtn.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                String name = nameField.getText().trim();
                if (name.isEmpty()) {
                    JOptionPane.showMessageDialog(FrameFilterDialog.this, NbBundle.getMessage(FrameFilterDialog.class, "FrameFilterDialog.enterCondition"));
                    nameField.requestFocus();
                    return;
                }
                show(frameService.findBy(name.split(" +"), 0, 0, 0, 0, 0, 0));
            }
        });
        numberSearchBtn.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                String number = numberField.getText().trim();
                if (number.isEmpty()) {
                    JOptionPane.showMessageDialog(FrameFilterDialog.this, NbBundle.getMessage(FrameFilterDialog.class, "FrameFilterDialog.enterCondition"));
                    numberField.requestFocus();
                    return;
                }
                show(frameService.findByNumberLike(number));
            }
        });
        closeBtn.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(nameLabel)
                .addComponent(numberLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(nameField)
                .addComponent(numberField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(searchBtn)
                .addComponent(numberSearchBtn)
                .addComponent(closeBtn)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(nameLabel)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(searchBtn))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(numberLabel)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(numberSearchBtn))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeBtn));

        setTitle(NbBundle.getMessage(FrameFilterDialog.class, "FrameFilterDialog.title"));
        pack();
        center();
    }

    public boolean isSearched() {
        return searched;
    }

    /** Shows the found frames in the frame panel. */
    private void show(List<Frame> frames) {
        FrameTopComponent.findInstance().setFrames(frames);
        searched = true;
        dispose();
    }
}
