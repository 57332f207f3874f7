/*
 * Background task that unpacks the archive named in an ImportDialog into the workspace and blocks
 * the dialog from closing while it runs. When it finishes, done restores closing, shows the result
 * and sets the Update/db "need" flag to "true". It then offers to restart the application. At the
 * next startup, Installer.restored sees the flag and runs updateDb on the imported files.
 */
package org.dalsatra.artgle.manage.actions;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.manage.ui.ImportDialog;
import org.dalsatra.artgle.utils.FileSystemUtil;
import org.dalsatra.artgle.utils.JarUtil;
import org.dalsatra.artgle.utils.NetbeansUtil;
import org.dalsatra.artgle.utils.WorkspaceUtil;
import org.openide.LifecycleManager;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.RequestProcessor;

public class ImportWorker extends SwingWorker<String, Object> {
    
    private ImportDialog dialog;
    
    public ImportWorker(ImportDialog dlg) {
        this.dialog = dlg;
    }
    
    @Override
    public String doInBackground() throws Exception {
        String filePath = dialog.getFileField().getText();
        
        WorkspaceUtil workspaceInstance = WorkspaceUtil.getInstance();
        String workspacePath = workspaceInstance.getWorkspaceFolder().getAbsolutePath();
        
        JLabel l = dialog.getProgressLabel();
        l.setText(NbBundle.getMessage(ImportWorker.class, "ImportDataNotClose")); //提示不能关闭
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        //禁用导入和关闭按钮
        dialog.getImportBtn().setEnabled(false);
        dialog.getCloseBtn().setEnabled(false);
        
        // These keys are looked up through ExportWorker.class; NbBundle reads the bundle of the
        // class's package, which both workers share, so the same texts are found.
        l.setText(NbBundle.getMessage(ExportWorker.class, "ImportPictureStart")); //开始汇入图片到workspace
        //汇入图片
        JarUtil.unjar(new File(filePath), new File(workspacePath), new String[]{"profile", "db"});
        l.setText(NbBundle.getMessage(ExportWorker.class, "ImportPictureEnd")); //汇入图片完成到workspace
        return NbBundle.getMessage(ImportWorker.class, "ImportDataFinish");
    }
    
    @Override
    protected void done() {
        try {
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            //恢复关闭按钮
            dialog.getCloseBtn().setEnabled(true);
            // get() throws if the unpack failed, which skips the flag and the restart prompt below
            // and sends the exception to printStackTrace.
            dialog.getProgressLabel().setText(get());
            
            //标识本次汇入资料,需要更新
            FileSystem fileSystem = FileSystemUtil.getDefault();
            FileObject dbFolder = fileSystem.findResource("Update/db");
            // The flag is written only after a successful import, so a failed import never
            // triggers updateDb at the next start.
            dbFolder.setAttribute("need", "true");
            
            
            // A return value of 0 is YES_OPTION; answering no leaves the flag set for whenever the
            // application is next started.
            if (JOptionPane.showConfirmDialog(null, NbBundle.getMessage(ImportWorker.class, "RestartSoftware"), "", JOptionPane.YES_NO_OPTION) == 0) {
                // The restart is posted to the RequestProcessor so it runs after done returns
                // instead of inside the event handler. The restart marker is created before exit
                // is called.
                RequestProcessor.getDefault().post(new Runnable() {
                    @Override
                    public void run() {
                        NetbeansUtil.createRestartMarker();
                        LifecycleManager.getDefault().exit();
                    }
                });
            }
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
