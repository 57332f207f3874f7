/*
 * Shows the file names of a picture-to-file map and imports the pictures one at a time. The import
 * button opens EditPictureDialog for the selected entry with its file. Once setVisible returns,
 * the entry is dropped from both entries and listModel. The two lists are filled in the same order
 * and always shrink at the same index, so one index addresses both. After each import the
 * selection goes back to the first remaining row, so repeated presses work through the list from
 * the top.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Imports the chosen pictures one by one by hand: each opens in the picture edit dialog with
 * its image file, and leaves the list once the dialog is closed.
 */
public class HandImportDialog extends JCenterDialog {

    /**
     * An indexed copy of the map's entries, in the map's iteration order; row i of listModel shows
     * entry i.
     */
    private final List<Map.Entry<Picture, File>> entries;
    private final DefaultListModel<String> listModel = new DefaultListModel<String>();

    public HandImportDialog(Map<Picture, File> pictures) {
        super(true);
        // Removing from this list leaves the caller's map untouched.
        entries = new ArrayList<Map.Entry<Picture, File>>(pictures.entrySet());
        for (Map.Entry<Picture, File> entry : entries) {
            // Only the file name is shown, so files with the same name in different folders look
            // identical in the list.
            listModel.addElement(entry.getValue().getName());
        }
        initComponents();
        center();
    }

    /** Opens the edit dialog of the picture at the index, then takes it off the list. */
    void importPicture(int index) {
        Map.Entry<Picture, File> entry = entries.get(index);
        // Opened in create mode with no list dialog.
        EditPictureDialog dialog = new EditPictureDialog(null, entry.getKey(), true);
        dialog.setFile(entry.getValue());
        // The entry leaves the list once setVisible returns, whether or not the picture was saved.
        dialog.setVisible(true);
        // Both removals use the same index, which keeps entries and listModel aligned; removing
        // from only one would pair names with the wrong files.
        entries.remove(index);
        listModel.remove(index);
    }

    private void initComponents() {
        pictureList = new JList<String>(listModel);
        JScrollPane scrollPane = new JScrollPane(pictureList);
        importBtn = new JButton(NbBundle.getMessage(HandImportDialog.class, "HandImportDialog.importBtn.text"));
        JButton closeBtn = new JButton(NbBundle.getMessage(HandImportDialog.class, "HandImportDialog.closeBtn.text"));
        setTitle(NbBundle.getMessage(HandImportDialog.class, "HandImportDialog.title"));
        // Preselecting the first row lets the import button work without a click; an empty map
        // leaves nothing selected.
        if (!listModel.isEmpty()) {
            pictureList.setSelectedIndex(0);
        }

        importBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // -1 means no selection, for example once every entry has been imported; the press
                // then does nothing.
                if (pictureList.getSelectedIndex() != -1) {
                    importPicture(pictureList.getSelectedIndex());
                    // Example: with three files, importing row 0 leaves two, and row 0 is selected
                    // again; after the last one the list is empty and no selection is set.
                    if (!listModel.isEmpty()) {
                        pictureList.setSelectedIndex(0);
                    }
                }
            }
        });
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(importBtn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeBtn)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(importBtn)
                    .addComponent(closeBtn))
                .addContainerGap())
        );
        pack();
    }

    private JList<String> pictureList;
    private JButton importBtn;
}
