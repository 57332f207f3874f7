/*
 * Background task that exports the workspace into the archive path typed in an ExportDialog. It
 * recreates that file, blocks the dialog from closing, and jars the workspace folder into it. It
 * then writes the database to db/artgle.script through DatabaseScript.write and adds that script,
 * together with artgle.properties from the installation's artgle_core/db, to the same archive.
 * Progress is shown by overwriting the dialog's progress label at each stage, and done restores
 * closing and shows the final text.
 */
package org.dalsatra.artgle.manage.actions;

import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.manage.ui.ExportDialog;
import org.dalsatra.artgle.manage.DatabaseScript;
import org.dalsatra.artgle.utils.JarUtil;
import org.dalsatra.artgle.utils.WorkspaceUtil;
import org.openide.util.NbBundle;

public class ExportWorker extends SwingWorker<String, Object> {
    
    private ExportDialog dialog;
    
    public ExportWorker(ExportDialog dlg) {
        this.dialog = dlg;
    }
    
    @Override
    public String doInBackground() {
        String filePath = dialog.getFileField().getText();
        File exportFile = new File(filePath);
        try {
            // The target is deleted and recreated empty so the archive starts fresh; an
            // IOException here is swallowed and the export continues.
            if (exportFile.exists()) {
                exportFile.delete();
            }
            exportFile.createNewFile();
        } catch (IOException ex) {
        }
        
        WorkspaceUtil workspaceInstance = WorkspaceUtil.getInstance();
        String workspacePath = workspaceInstance.getWorkspaceFolder().getAbsolutePath();
        
        JLabel l = dialog.getProgressLabel();
        l.setText(NbBundle.getMessage(ExportWorker.class, "ExportDataNotClose")); //提示不能关闭
        // DO_NOTHING_ON_CLOSE keeps the window open until done switches back to DISPOSE_ON_CLOSE;
        // only the close button is re-enabled there, so the export button stays disabled.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        //禁用汇出和关闭按钮
        dialog.getExportBtn().setEnabled(false);
        dialog.getCloseBtn().setEnabled(false);
        
        l.setText(NbBundle.getMessage(ExportWorker.class, "ExportPictureStart")); //开始汇出图片到希望汇出的档案
        JarUtil.jar(new File(workspacePath), new File(filePath), workspacePath, true);
        l.setText(NbBundle.getMessage(ExportWorker.class, "ExportPictureEnd")); //汇出图片到希望汇出的档案完成
        
        l.setText(NbBundle.getMessage(ExportWorker.class, "ExportDataStart")); //开始汇出资料库到希望汇出的档案
        File workspace = new File(workspacePath);
        File srcScriptFile = new File(workspace, "db/artgle.script");
        // The script must be written before addToJar reads it; both additions pass the script's
        // own folder, workspace/db, as the third argument.
        DatabaseScript.write(srcScriptFile);
        JarUtil.addToJar(srcScriptFile, new File(filePath), srcScriptFile.getParentFile(), true);
        File srcPropertiesFile = new File(workspace.getParentFile().getParentFile(), "artgle_core/db/artgle.properties");
        JarUtil.addToJar(srcPropertiesFile, new File(filePath), srcScriptFile.getParentFile(), true);
        l.setText(NbBundle.getMessage(ExportWorker.class, "ExportDataEnd")); //汇出资料库到希望汇出的档案完成
        
        // This text reaches the label through get() in done.
        return NbBundle.getMessage(ExportWorker.class, "ExportDataFinish");
    }
    
    @Override
    protected void done() {
        try {
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            //恢复关闭按钮
            dialog.getCloseBtn().setEnabled(true);
            // If doInBackground threw, get() throws here and the catch shows that exception's
            // localized message instead.
            dialog.getProgressLabel().setText(get());
        } catch (Exception ex) {
            dialog.getProgressLabel().setText(ex.getLocalizedMessage());
        }
    }
}
