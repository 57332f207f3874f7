/*
 * Hands out a new Swing dialog for each data-management screen through the DataManageDialogSource
 * interface, so callers never construct the concrete dialog classes themselves. Every method
 * builds a fresh dialog on each call, so no dialog state is shared between callers. The overloads
 * that take a File pass it to the new dialog before returning it.
 */
package org.dalsatra.artgle.manage;

import java.awt.Dialog;
import java.io.File;

import org.dalsatra.artgle.manage.ui.EditFrameDialog;
import org.dalsatra.artgle.manage.ui.EditMatDialog;
import org.dalsatra.artgle.manage.ui.EditPictureDialog;
import org.dalsatra.artgle.manage.ui.EditSceneDialog;
import org.dalsatra.artgle.manage.ui.FrameGenerateDialog;
import org.dalsatra.artgle.net.frame.NetFrameDialog;
import org.dalsatra.artgle.net.mat.NetMatDialog;
import org.dalsatra.artgle.net.picture.NetPictureDialog;
import org.dalsatra.artgle.net.scene.NetSceneDialog;
import org.dalsatra.artgle.ui.DataManageDialogSource;

/**
 * 数据管理对话框源数据实现类
 */
public class DataManageDialogSourceImpl implements DataManageDialogSource {
    
    @Override
    public Dialog getEditPictureDialog() {
        return new EditPictureDialog();
    }
    
    @Override
    public Dialog getEditSceneDialog() {
        return new EditSceneDialog();
    }
    
    @Override
    public Dialog getEditPictureDialog(File imageFile) {
        // The file is set before the dialog is returned, so the caller gets a dialog already bound
        // to that image; whatever is passed, null included, goes to setFile unchanged.
        EditPictureDialog dialog = new EditPictureDialog();
        dialog.setFile(imageFile);
        return dialog;
    }
    
    @Override
    public Dialog getEditSceneDialog(File imageFile) {
        EditSceneDialog dialog = new EditSceneDialog();
        dialog.setFile(imageFile);
        return dialog;
    }
    
    @Override
    public Dialog getNetSceneDialog() {
        return new NetSceneDialog();
    }
    
    @Override
    public Dialog getNetPictureDialog() {
        return new NetPictureDialog();
    }
    
    @Override
    public Dialog getEditFrameDialog() {
        return new EditFrameDialog();
    }
    
    @Override
    public Dialog getEditMatDialog() {
        return new EditMatDialog();
    }
    
    @Override
    public Dialog getNetFrameDialog() {
        return new NetFrameDialog();
    }
    
    @Override
    public Dialog getNetMatDialog() {
        return new NetMatDialog();
    }
    
    @Override
    public Dialog getEditFrameDialog(File imageFile) {
        // With a file, frame editing opens the generator dialog rather than the plain frame editor
        // that the no-argument overload returns.
        FrameGenerateDialog dialog = new FrameGenerateDialog();
        dialog.setFile(imageFile);
        return dialog;
    }
    
    @Override
    public Dialog getEditMatDialog(File imageFile) {
        EditMatDialog dialog = new EditMatDialog();
        // The mat dialog receives its file through setImageFile, not setFile as the picture, scene
        // and frame dialogs do.
        dialog.setImageFile(imageFile);
        return dialog;
    }
    
}
