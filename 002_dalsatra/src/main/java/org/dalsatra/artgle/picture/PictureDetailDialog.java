package org.dalsatra.artgle.picture;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Shows the detail of one picture.
 */
public class PictureDetailDialog extends JCenterDialog {

    private JPanel detailPanel;
    private JButton closeBtn;

    public PictureDetailDialog(Picture picture) {
        super(true);
        detailPanel = new JPanel();
        detailPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(NbBundle.getMessage(PictureDetailDialog.class, "PictureDetailDialog.detailPanel.border.title"))); // NOI18N
        GroupLayout panelLayout = new GroupLayout(detailPanel);
        detailPanel.setLayout(panelLayout);
        panelLayout.setAutoCreateGaps(true);
        panelLayout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup keys = panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup values = panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = panelLayout.createSequentialGroup();
        Object[][] fields = {
            {"name", picture.getName()},
            {"number", picture.getNumber()},
            {"category", picture.getCategory() == null ? null : picture.getCategory().getName()},
            {"artist", picture.getArtist() == null ? null : picture.getArtist().getName()},
            {"size", picture.getPrintWidth() + " \u00d7 " + picture.getPrintHeight()},
            {"marketPrice", picture.getMarketPrice()},
            {"description", picture.getDescription()}
        };
        for (Object[] field : fields) {
            JLabel key = new JLabel(NbBundle.getMessage(PictureDetailDialog.class, "PictureDetailDialog." + field[0])); // NOI18N
            JLabel value = new JLabel(field[1] == null ? "" : String.valueOf(field[1]));
            keys.addComponent(key);
            values.addComponent(value);
            rows.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(key).addComponent(value));
        }
        panelLayout.setHorizontalGroup(panelLayout.createSequentialGroup().addGroup(keys).addGroup(values));
        panelLayout.setVerticalGroup(rows);

        closeBtn = new JButton(NbBundle.getMessage(PictureDetailDialog.class, "PictureDetailDialog.closeBtn.text")); // NOI18N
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

        setTitle(picture.getName());
        pack();
        center();
    }
}
