package org.dalsatra.artgle.scene;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Shows the detail of one scene.
 */
public class SceneDetailDialog extends JCenterDialog {

    private JPanel detailPanel;
    private JButton closeBtn;

    public SceneDetailDialog(Scene scene) {
        super(true);
        detailPanel = new JPanel();
        detailPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(SceneDetailDialog.class, "SceneDetailDialog.detailPanel.border.title"))); // NOI18N
        GroupLayout panelLayout = new GroupLayout(detailPanel);
        detailPanel.setLayout(panelLayout);
        panelLayout.setAutoCreateGaps(true);
        panelLayout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup keys = panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup values = panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = panelLayout.createSequentialGroup();
        Object[][] fields = {
            {"name", scene.getName()},
            {"number", scene.getNumber()},
            {"type", scene.getType() == null ? null : scene.getType().getName()},
            {"size", scene.getWidth() + " \u00d7 " + scene.getHeight()},
            {"description", scene.getDescription()}
        };
        for (Object[] field : fields) {
            JLabel key = new JLabel(NbBundle.getMessage(SceneDetailDialog.class, "SceneDetailDialog." + field[0])); // NOI18N
            JLabel value = new JLabel(field[1] == null ? "" : String.valueOf(field[1]));
            keys.addComponent(key);
            values.addComponent(value);
            rows.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(key).addComponent(value));
        }
        panelLayout.setHorizontalGroup(panelLayout.createSequentialGroup().addGroup(keys).addGroup(values));
        panelLayout.setVerticalGroup(rows);

        closeBtn = new JButton(NbBundle.getMessage(SceneDetailDialog.class, "SceneDetailDialog.closeBtn.text")); // NOI18N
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

        setTitle(scene.getName());
        pack();
        center();
    }
}
