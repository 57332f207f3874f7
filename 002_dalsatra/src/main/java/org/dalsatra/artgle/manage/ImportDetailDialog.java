/*
 * Shows an imported record read-only. A subclass constructor calls addRow once per field, in
 * display order, and then calls initComponents with the record's image file. initComponents loads
 * and scales that image and places it to the left of a two-column grid of labels and values, with
 * a close button below. The rows are kept in two parallel lists that initComponents reads, so rows
 * added after it never appear.
 */
package org.dalsatra.artgle.manage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Base of the detail dialogs of the import film strips: the image of an imported record
 * (&lt;number&gt;.jpg in the import folder) beside its fields.
 */
public abstract class ImportDetailDialog extends JCenterDialog {

    /**
     * names and values are index-aligned: entry i of each list forms row i.
     */
    private final List<JLabel> names = new ArrayList<JLabel>();
    private final List<JLabel> values = new ArrayList<JLabel>();

    protected ImportDetailDialog(String title) {
        super(true);
        setTitle(title);
    }

    /** Adds a row: the text of the key (in the subclass's package bundle) and the value. */
    protected void addRow(String key, Object value) {
        // getClass() is the runtime subclass, so the key is looked up in that subclass's package
        // bundle; for example, ImportMatDetailDialog reads from org.dalsatra.artgle.manage.mat.
        names.add(new JLabel(NbBundle.getMessage(getClass(), key)));
        // A null value shows as an empty label, and any other value by its toString, so 12.5 shows
        // as 12.5.
        values.add(new JLabel(value == null ? "" : value.toString()));
    }

    /** Lays out the image of the file and the rows added so far. */
    protected void initComponents(File imageFile) {
        JLabel imageLabel = new JLabel();
        // ImageUtil.resize scales the loaded image with a 300 by 300 target before it becomes the
        // icon.
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(
                ServiceLocator.findService(ImageLoadService.class).loadImage(imageFile), 300, 300)));
        // The key is looked up against ImportDetailDialog.class, so every subclass shares the
        // close text from this package's bundle.
        JButton closeBtn = new JButton(NbBundle.getMessage(ImportDetailDialog.class, "ImportDetailDialog.closeBtn.text"));
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        GroupLayout.ParallelGroup nameColumn = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup valueColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
        // Each row puts its label in the trailing-aligned name column and its value in the leading
        // one, and adds a baseline-aligned pair to the vertical sequence, so each label lines up
        // flush against its value.
        for (int i = 0; i < names.size(); i++) {
            nameColumn.addComponent(names.get(i));
            valueColumn.addComponent(values.get(i));
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(names.get(i))
                    .addComponent(values.get(i)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        }
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(imageLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(nameColumn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(valueColumn))
                    .addComponent(closeBtn)));
        // Vertically the image runs beside the rows, and the gap that can stretch up to
        // Short.MAX_VALUE pushes the close button to the bottom when the image is taller than the
        // rows.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(imageLabel)
                .addGroup(layout.createSequentialGroup()
                    .addGroup(rows)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(closeBtn)));
        pack();
        center();
    }
}
