/*
 * Background task that exports the pictures chosen in an ExportPictureDialog into one archive at
 * the dialog's path. It follows the same sequence as the frame export: doInBackground recreates
 * the target file and locks the dialog, writePictures copies one image per picture plus a
 * picture.json array into the workspace temp directory and jars it, and done unlocks the dialog
 * and reports the outcome.
 */
package org.dalsatra.artgle.manage.actions;

import java.io.File;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.codehaus.jettison.json.JSONArray;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.manage.ui.ExportPictureDialog;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.JarUtil;
import org.dalsatra.artgle.utils.WorkspaceUtil;
import org.openide.util.NbBundle;

/**
 * 导出数据线程
 */
public class ExportPictureWorker extends SwingWorker<String, Object> {

    private ExportPictureDialog dialog;
    
    public ExportPictureWorker(ExportPictureDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public String doInBackground() {
        // 获取导出数据保存路径
        String path = dialog.getPath();
        // 判断文件是否存在
        File file = new File(path);
        try {
            // An existing file at the path is replaced by an empty one; an IOException is
            // swallowed and the export continues.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
        }
        JLabel progressLabel = dialog.getProgressLabel();
        progressLabel.setText(NbBundle.getMessage(ExportPictureWorker.class, "ExportDataNotClose"));
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.getBeginExportBtn().setEnabled(false);
        dialog.getCloseBtn().setEnabled(false);
        // 导出数据开始
        this.writePictures(progressLabel, path);
        return NbBundle.getMessage(ExportPictureWorker.class, "ExportDataFinish");
    }
    
    @Override
    protected void done() {
        try {
            // The close operation and buttons are restored before get() is called, so they come
            // back even when get() throws.
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.getBeginExportBtn().setEnabled(true);
            dialog.getCloseBtn().setEnabled(true);
            dialog.getProgressLabel().setText(get());
        } catch (Exception e) {
            // An ExecutionException from get() carries the real failure as its cause, so the
            // cause's toString (class name plus message) is shown; without a cause, the exception
            // itself is shown.
            dialog.getProgressLabel().setText(String.valueOf(e.getCause() != null ? e.getCause() : e));
        }
    }
    
    private ImageResourceService imageService = ServiceLocator.findService(ImageResourceService.class);
    
    private void writePictures(JLabel progressLabel, String path) {
        progressLabel.setText(NbBundle.getMessage(ExportPictureWorker.class,
                "ExportPictureStart"));
        File tempDir = WorkspaceUtil.getInstance().getTempDir();
        JSONArray array = new JSONArray();
        for (Picture picture : dialog.getPictures()) {
            // 导出对象数据
            array.put(picture.toJSON());
            
            // 导出图片
            File sceneFile = imageService.getPictureFile(picture);
            try {
                // A picture file that cannot be copied stops the whole export: the IOException is
                // rethrown unchecked and reaches done through get().
                FileUtils.copyFileToDirectory(sceneFile, tempDir);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        // 生成导出文件
        try {
            File objFile = new File(tempDir, "picture.json");
            objFile.createNewFile();
            FileUtils.writeStringToFile(objFile, array.toString());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The temp directory is deleted only after jarring returns; if the jar step throws, the
        // directory is left in place.
        JarUtil.jar(tempDir, new File(path), tempDir.getAbsolutePath(), true);
        FileUtils.deleteQuietly(tempDir);
        progressLabel.setText(NbBundle.getMessage(ExportPictureWorker.class, "ExportPictureEnd"));
    }
    
}
