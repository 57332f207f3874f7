/*
 * Background task that packs the frames chosen in an ExportFrameDialog into one archive at the
 * path the dialog gives. doInBackground recreates the target file, locks the dialog's buttons and
 * close action, then calls writeFrames. writeFrames copies each frame's four image files and a
 * frame.json array of their data into the workspace temp directory, jars that directory to the
 * target, and deletes it. done runs afterwards, unlocks the dialog and shows either the finish
 * message or the error.
 */
package org.dalsatra.artgle.manage.actions;

import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.codehaus.jettison.json.JSONArray;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.manage.ui.ExportFrameDialog;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FileOperationUtil;
import org.dalsatra.artgle.utils.JarUtil;
import org.dalsatra.artgle.utils.WorkspaceUtil;
import org.openide.util.NbBundle;

/**
 * 导出相框线程
 */
public class ExportFrameWorker extends SwingWorker<String, Object> {

    private ExportFrameDialog dialog;
    
    public ExportFrameWorker(ExportFrameDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public String doInBackground() {
        // 获取导出数据保存路径
        String path = dialog.getPath();
        // 判断文件是否存在
        File file = new File(path);
        try {
            // Any existing file at the path is replaced by an empty one; an IOException here is
            // swallowed, so the export continues regardless.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
        }
        JLabel progressLabel = dialog.getProgressLabel();
        progressLabel.setText(NbBundle.getMessage(ExportFrameWorker.class, "ExportDataNotClose"));
        // The dialog is locked so it cannot be closed or started again while the export runs; done
        // undoes each of these three settings.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.getBeginExportBtn().setEnabled(false);
        dialog.getCloseBtn().setEnabled(false);
        // 导出相框开始
        this.writeFrames(progressLabel, path);
        return NbBundle.getMessage(ExportFrameWorker.class, "ExportDataFinish");
    }
    
    @Override
    protected void done() {
        try {
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            // get() returns the string from doInBackground, or throws an ExecutionException
            // wrapping whatever writeFrames threw, which sends control to the catch block.
            dialog.getProgressLabel().setText(get());
            dialog.getBeginExportBtn().setEnabled(true);
            dialog.getCloseBtn().setEnabled(true);
        } catch (Exception e) {
            // On failure the label shows the exception's message, and both buttons are re-enabled
            // as on success, so the user can retry or close.
            dialog.getProgressLabel().setText(e.getMessage());
            dialog.getBeginExportBtn().setEnabled(true);
            dialog.getCloseBtn().setEnabled(true);
        }
    }
    
    /**
     * Looked up once when the worker is constructed; it supplies the locations of each frame's
     * image files.
     */
    private ImageResourceService imageService = ServiceLocator.findService(ImageResourceService.class);
    
    private void writeFrames(JLabel progressLabel, String path) {
        progressLabel.setText(NbBundle.getMessage(ExportFrameWorker.class,
                "ExportFrameStart"));
        File tempDir = WorkspaceUtil.getInstance().getTempDir();
        JSONArray array = new JSONArray();
        // Each frame adds one JSON object to the array and four files to the temp directory: the
        // frame image and its corner, horizontal and vertical pieces.
        for (Frame frame : dialog.getFrames()) {
            // 导出对象数据
            array.put(frame.toJSON());
            
            File frameFile = imageService.getFrameFile(frame);
            FileOperationUtil.copyFileToDirectory(frameFile, tempDir);
            File cornerFile = imageService.getFrameCornerFile(frame);
            FileOperationUtil.copyFileToDirectory(cornerFile, tempDir);
            File horizontalFile = imageService.getFrameHorizontalFile(frame);
            FileOperationUtil.copyFileToDirectory(horizontalFile, tempDir);
            File verticalFile = imageService.getFrameVerticalFile(frame);
            FileOperationUtil.copyFileToDirectory(verticalFile, tempDir);
        }
        // 生成导出文件
        try {
            // The JSON is written only after the loop, so frame.json holds every exported frame in
            // the order getFrames returned them.
            File objFile = new File(tempDir, "frame.json");
            objFile.createNewFile();
            FileUtils.writeStringToFile(objFile, array.toString());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The temp directory, images and frame.json together, is packed into the target file; the
        // directory is deleted only if jarring returns normally.
        JarUtil.jar(tempDir, new File(path), tempDir.getAbsolutePath(), true);
        FileUtils.deleteQuietly(tempDir);
        progressLabel.setText(NbBundle.getMessage(ExportFrameWorker.class, "ExportFrameEnd"));
    }
    
}
