package org.dalsatra.artgle.mat;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Searches mats by name words or by number and shows them in the mat explorer.
 */
public class SearchMatDialog extends JCenterDialog {

    private MatService matService = ServiceLocator.findService(MatService.class);
    private boolean searched = false;
    private JLabel nameLabel;
    private JTextField nameField;
    private JButton searchBtn;
    private JLabel numberLabel;
    private JTextField numberField;
    private JButton numberSearchBtn;
    private JButton closeBtn;

    public SearchMatDialog() {
        super(true);
        nameLabel = new JLabel(NbBundle.getMessage(SearchMatDialog.class, "SearchMatDialog.nameLabel.text"));
        nameField = new JTextField(20);
        searchBtn = new JButton(NbBundle.getMessage(SearchMatDialog.class, "SearchMatDialog.searchBtn.text"));
        numberLabel = new JLabel(NbBundle.getMessage(SearchMatDialog.class, "SearchMatDialog.numberLabel.text"));
        numberField = new JTextField(20);
        numberSearchBtn = new JButton(NbBundle.getMessage(SearchMatDialog.class, "SearchMatDialog.numberSearchBtn.text"));
        closeBtn = new JButton(NbBundle.getMessage(SearchMatDialog.class, "SearchMatDialog.closeBtn.text"));

        searchBtn.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                String name = nameField.getText().trim();
                if (name.isEmpty()) {
                    JOptionPane.showMessageDialog(SearchMatDialog.this, NbBundle.getMessage(SearchMatDialog.class, "SearchMatDialog.enterCondition"));
                    nameField.requestFocus();
                    return;
                }
                show(matService.findBy(name.split(" +")));
            }
        });
        numberSearchBtn.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                String number = numberField.getText().trim();
                if (number.isEmpty()) {
                    JOptionPane.showMessageDialog(SearchMatDialog.this, NbBundle.getMessage(SearchMatDialog.class, "SearchMatDialog.enterCondition"));
                    numberField.requestFocus();
                    return;
                }
                show(matService.findByNumberLike(number));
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

        setTitle(NbBundle.getMessage(SearchMatDialog.class, "SearchMatDialog.title"));
        pack();
        center();
    }

    public boolean isSearched() {
        return searched;
    }

    /** Shows the found mats in the mat explorer, keeping the list shown before. */
    private void show(List<Mat> mats) {
        MatExplorerTopComponent.findInstance().setMatsWithBak(mats);
        searched = true;
        dispose();
    }
}
