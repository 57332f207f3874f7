/*
 * Shows how many frames will be exported, lets the user choose a target file and starts an
 * ExportFrameWorker on this dialog. The public constructor builds the interface through the count
 * constructor and only then stores the frame list. Begin Export starts disabled; choosing a file
 * with Select writes the path, with ".jar" added, into the path field and enables it. Each Begin
 * Export press creates a new worker and hands it this dialog, whose getters expose the frames, the
 * path text, the progress label and both buttons.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.manage.actions.ExportFrameWorker;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

public class ExportFrameDialog extends JCenterDialog {

    /**
     * Assigned only by the list constructor, after initComponents has run; a dialog built through
     * the count constructor alone keeps it null.
     */
    private List<Frame> frames;

    /**
     * The count is read from frames.size() before anything else, so a null list fails here with a
     * NullPointerException.
     */
    public ExportFrameDialog(List<Frame> frames) {
        this(frames.size());

        this.frames = frames;
    }

    /** The dialog for a count of records; a subclass exporting other records sets its own texts and export. */
    ExportFrameDialog(int count) {
        super(true);
        initComponents();
        center();

        // Replaces the placeholder text that initComponents loaded from the bundle, so it must run
        // after initComponents; with a list of 12 frames the label reads "12".
        countLabel.setText(count + "");
    }

    public List<Frame> getFrames() {
        return frames;
    }

    /**
     * Returns whatever the text field holds at call time; the field is not set non-editable here,
     * so text the user typed after choosing a file is returned as well.
     */
    public String getPath() {
        return pathLabel.getText();
    }

    /**
     * Handed out so that code holding the dialog, such as the worker, can write progress into the
     * label.
     */
    public JLabel getProgressLabel() {
        return progressLabel;
    }

    /**
     * Package-private so a subclass in the same package can start a different export; every press
     * builds and starts a fresh worker on this dialog.
     */
    void beginExportBtnActionPerformed(ActionEvent e) {
        new ExportFrameWorker(this).execute();
    }

    private void closeBtnActionPerformed(ActionEvent e) {
        dispose();
    }

    public JButton getBeginExportBtn() {
        return beginExportBtn;
    }

    public JButton getCloseBtn() {
        return closeBtn;
    }

    private void selectBtnActionPerformed(ActionEvent e) {
        JFileChooser fc = new JFileChooser(new File(""));
        // The chooser is parented to the currently activated TopComponent; cancelling leaves both
        // the path and the button state unchanged.
        if (fc.showSaveDialog(TopComponent.getRegistry().getActivated()) == JFileChooser.APPROVE_OPTION) {
            // the export target is always written as a jar archive
            pathLabel.setText(fc.getSelectedFile().getAbsolutePath() + ".jar");
            // The only place in this class that enables Begin Export, so an export can start only
            // after a file has been approved once.
            beginExportBtn.setEnabled(true);
        }
    }

    private void initComponents() {
        buttonPane = new JPanel();
        closeBtn = new JButton();
        beginExportBtn = new JButton();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        countLabel = new JLabel();
        jLabel3 = new JLabel();
        pathLabel = new JTextField();
        selectBtn = new JButton();
        jLabel2 = new JLabel();
        progressLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        exportPictureTextPane = new JTextPane();

        //======== this ========
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.title"));

        //======== buttonPane ========
        {

            //---- closeBtn ----
            closeBtn.setText(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.closeBtn.text"));
            closeBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    closeBtnActionPerformed(e);
                }
            });

            //---- beginExportBtn ----
            beginExportBtn.setText(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.beginExportBtn.text"));
            // Disabled until a file has been approved through the Select button.
            beginExportBtn.setEnabled(false);
            beginExportBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    beginExportBtnActionPerformed(e);
                }
            });

            GroupLayout buttonPaneLayout = new GroupLayout(buttonPane);
            buttonPane.setLayout(buttonPaneLayout);
            // The flexible 352-pixel leading gap pushes both buttons to the right edge.
            buttonPaneLayout.setHorizontalGroup(
                    buttonPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, buttonPaneLayout.createSequentialGroup()
                    .addContainerGap(352, Short.MAX_VALUE)
                    .addComponent(beginExportBtn)
                    .addGap(18, 18, 18)
                    .addComponent(closeBtn)
                    .addGap(2, 2, 2))
                    );
            buttonPaneLayout.setVerticalGroup(
                    buttonPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(buttonPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(beginExportBtn)
                    .addComponent(closeBtn))
                    );
        }

        //======== jPanel1 ========
        {
            jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.jPanel1.border.title")));

            //---- jLabel1 ----
            jLabel1.setText(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.jLabel1.text"));

            //---- countLabel ----
            countLabel.setText(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.countLabel.text"));

            //---- jLabel3 ----
            jLabel3.setText(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.jLabel3.text"));

            //---- pathLabel ----
            pathLabel.setText(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.pathLabel.text"));

            //---- selectBtn ----
            selectBtn.setText(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.selectBtn.text"));
            selectBtn.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    selectBtnActionPerformed(e);
                }
            });

            //---- jLabel2 ----
            jLabel2.setText(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.jLabel2.text"));

            //---- progressLabel ----
            progressLabel.setText(NbBundle.getMessage(ExportFrameDialog.class, "ExportFrameDialog.progressLabel.text"));

            //======== jScrollPane1 ========
            {

                //---- exportPictureTextPane ----
                exportPictureTextPane.setEditable(false);
                exportPictureTextPane.setText(NbBundle.getMessage(ExportFrameDialog.class, "exportFrameTextPane.text"));
                jScrollPane1.setViewportView(exportPictureTextPane);
            }

            GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
            jPanel1.setLayout(jPanel1Layout);
            // The text pane spans the panel width; the path field and progress label sit indented
            // by 31 and 30 pixels, with Select placed after the path field.
            jPanel1Layout.setHorizontalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(jLabel1)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(countLabel))
                    .addComponent(jLabel3)
                    .addComponent(jLabel2)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                    .addGap(30, 30, 30)
                    .addComponent(progressLabel, GroupLayout.DEFAULT_SIZE, 387, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGap(31, 31, 31)
                    .addComponent(pathLabel, GroupLayout.DEFAULT_SIZE, 386, Short.MAX_VALUE)))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(selectBtn)))
                    .addContainerGap())
                    );
            // Top to bottom: explanatory text at a fixed 57-pixel height, the count row, the path
            // label, the path field with Select, then the progress caption and label.
            jPanel1Layout.setVerticalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(countLabel))
                    .addGap(18, 18, 18)
                    .addComponent(jLabel3)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(pathLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectBtn))
                    .addGap(18, 18, 18)
                    .addComponent(jLabel2)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(progressLabel)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    );
        }

        GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentPaneLayout);
        contentPaneLayout.setHorizontalGroup(
                contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(buttonPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        contentPaneLayout.setVerticalGroup(
                contentPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contentPaneLayout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
        // Sizes the dialog before the constructor calls center().
        pack();
    }
    private JPanel buttonPane;
    private JButton closeBtn;
    private JButton beginExportBtn;
    private JPanel jPanel1;
    /**
     * Package-private, like exportPictureTextPane, so a subclass exporting other records can set
     * its own caption text.
     */
    JLabel jLabel1;
    private JLabel countLabel;
    private JLabel jLabel3;
    /**
     * Despite its name this is an editable text field holding the target path that getPath
     * returns.
     */
    private JTextField pathLabel;
    private JButton selectBtn;
    private JLabel jLabel2;
    private JLabel progressLabel;
    private JScrollPane jScrollPane1;
    JTextPane exportPictureTextPane;
}
