/*
 * Builds a read-only modal view of one record. The constructor lays out one key and value label
 * pair per field in a two-column GroupLayout, puts a close button below, then sizes the dialog and
 * centers it on the main window. Each visible text is looked up under the subclass's simple name,
 * so every subclass needs its own bundle entries.
 */
package org.dalsatra.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Modal dialog which shows the fields of one record in a titled panel, with a close button.
 * Its texts come from the bundle of the subclass, under keys that start with the subclass's
 * simple name: "detailPanel.border.title", "closeBtn.text" and one per field.
 */
public abstract class DetailDialog extends JCenterDialog {

    private JPanel detailPanel;
    private JButton closeBtn;

    /** fields: rows of {key suffix, value (null shows empty)}. */
    protected DetailDialog(String title, Object[][] fields) {
        // Because the dialog is modal, a caller's setVisible(true) blocks until the close button
        // or the window's close button disposes it.
        super(true);
        detailPanel = new JPanel();
        detailPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(text("detailPanel.border.title")));
        GroupLayout panelLayout = new GroupLayout(detailPanel);
        detailPanel.setLayout(panelLayout);
        panelLayout.setAutoCreateGaps(true);
        panelLayout.setAutoCreateContainerGaps(true);
        // Keys share one right-aligned column and values share one left-aligned column, while each
        // field gets its own baseline-aligned row.
        GroupLayout.ParallelGroup keys = panelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup values = panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = panelLayout.createSequentialGroup();
        for (Object[] field : fields) {
            // field[0] must be a String; for a subclass named OrderDialog, the row {"price", 12.5}
            // reads the key OrderDialog.price and shows 12.5.
            JLabel key = new JLabel(text((String) field[0]));
            JLabel value = new JLabel(field[1] == null ? "" : String.valueOf(field[1]));
            keys.addComponent(key);
            values.addComponent(value);
            rows.addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(key).addComponent(value));
        }
        panelLayout.setHorizontalGroup(panelLayout.createSequentialGroup().addGroup(keys).addGroup(values));
        panelLayout.setVerticalGroup(rows);

        closeBtn = new JButton(text("closeBtn.text"));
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

        setTitle(title);
        // Packing first gives center() the final size to position.
        pack();
        center();
    }

    private String text(String key) {
        // getClass() is the runtime subclass, so the bundle is searched in the subclass's package.
        return NbBundle.getMessage(getClass(), getClass().getSimpleName() + "." + key); // NOI18N
    }
}
