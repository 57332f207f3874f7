/*
 * At module startup, restored reads the "need" attribute of the Update/db and Update/fas folders
 * in the default configuration file system and runs the matching update only when that text parses
 * as true. updateDb moves a pending database script and properties file into the artgle_core/db
 * folder two levels above the workspace, then removes that folder's log and lock files. updateFas
 * downloads three files and installs each one that is not empty. Each update sets its flag back to
 * "false" so it runs once per request; ImportWorker sets the db flag to "true" after an import.
 */
package org.dalsatra.artgle.manage;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.dalsatra.artgle.utils.FileOperationUtil;
import org.dalsatra.artgle.utils.FileSystemUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.artgle.utils.WorkspaceUtil;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;
import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;

/**
 * 启动软件时,检查是否需要更新.
 */
public class Installer extends ModuleInstall {
    
    @Override
    public void restored() {
        FileSystem fileSystem = FileSystemUtil.getDefault();
        FileObject dbFolder = fileSystem.findResource("Update/db");
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other
        // attribute text skips the update.
        boolean needupdate = Boolean.parseBoolean(dbFolder.getAttribute("need").toString());
        if (needupdate) {
            updateDb(dbFolder);
        }
        // The fas check does not depend on the db result, so one startup can run both updates, db
        // first.
        FileObject fasFolder = fileSystem.findResource("Update/fas");
        boolean needupd = Boolean.parseBoolean(fasFolder.getAttribute("need").toString());
        if (needupd) {
            updateFas(fasFolder);
        }
    }
    
    /**
     * 更新资料档案
     */
    public void updateDb(FileObject fo) {
        // Paths come from the workspace folder: if it is A/B/C, the script is looked for as
        // A/B/C/artgle.script, the properties as A/B/artgle.properties, and both land in
        // A/artgle_core/db.
        WorkspaceUtil workspaceInstance = WorkspaceUtil.getInstance();
        String workspacePath = workspaceInstance.getWorkspaceFolder().getAbsolutePath();
        File workspace = new File(workspacePath);
        File destFile = new File(workspace.getParentFile().getParentFile(), "artgle_core/db");
        
        File srcScriptFile = new File(workspace, "artgle.script");
        if (srcScriptFile.exists()) {
            File destScriptFile = new File(workspace.getParentFile().getParentFile(), "artgle_core/db/artgle.script");
            if (destScriptFile.exists()) {
                // The old installed script is removed before DatabaseScript.read runs.
                destScriptFile.delete();
            }
            try {
                DatabaseScript.read(srcScriptFile);
                // The source script is deleted only after read succeeds, so a later startup does
                // not process it again; on an IOException it stays and the method carries on.
                FileUtils.forceDelete(srcScriptFile);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        
        File srcPropertiesFile = new File(workspace.getParentFile(), "artgle.properties");
        if (srcPropertiesFile.exists()) {
            File destPropertiesFile = new File(workspace.getParentFile().getParentFile(), "artgle_core/db/artgle.properties");
            if (destPropertiesFile.exists()) {
                destPropertiesFile.delete();
            }
            
            try {
                // Unlike the script step, a failed copy or delete returns before the flag is
                // cleared, so the db flag stays "true" and this update runs again at the next
                // startup.
                FileUtils.copyFileToDirectory(srcPropertiesFile, destFile);
                FileUtils.forceDelete(srcPropertiesFile);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
                return;
            }
        }
        
        try {
            fo.setAttribute("need", "false");
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

        //删除log档与lock档
        File destLogFile = new File(workspace.getParentFile().getParentFile(), "artgle_core/db/artgle.log");
        if (destLogFile.exists()){
            destLogFile.delete();
        }
        
        // The lock file is removed along with the log so that the database in artgle_core/db opens
        // without an old lock left over.
        File destLckFile = new File(workspace.getParentFile().getParentFile(), "artgle_core/db/artgle.lck");
        if (destLckFile.exists()){
            destLckFile.delete();
        }
    }
    
    /**
     * 更新fas档案
     */
    public void updateFas(FileObject fo) {
        WorkspaceUtil workspaceInstance = WorkspaceUtil.getInstance();
        String workspacePath = workspaceInstance.getWorkspaceFolder().getAbsolutePath();
        File workspace = new File(workspacePath);
        
        String baseurl = "http://www.sample-vendor.example/update/";
        String basedir = "artgle_core/artgle_core/";
        downloadAndCopy(workspace.getParentFile().getParentFile(), baseurl + "core_artgle_core.jar", basedir + "core/locale/core_artgle_core.jar");
        downloadAndCopy(workspace.getParentFile().getParentFile(), baseurl + "updater_artgle_core.jar", basedir + "modules/ext/locale/updater_artgle_core.jar");
        downloadAndCopy(workspace.getParentFile(), baseurl + "frameImage.jpg", "profile/frameImage.jpg");
        
        try {
            fo.setAttribute("need", "false");
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Downloads into a sibling temporary file named after the destination plus ".tmp", for example
     * frameImage.jpg.tmp. The installed file is replaced only when the download left more than
     * zero bytes, so an empty or failed download keeps the current file. The temporary file is
     * deleted in every case.
     */
    private static void downloadAndCopy(File baseDir, String url, String relativePath) {
        File destFile = new File(baseDir, relativePath);
        File tmpFile = new File(destFile.getAbsolutePath() + ".tmp");
        try {
            if (tmpFile.exists()) { //新建临时档
                tmpFile.delete();
            }
            tmpFile.createNewFile();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        NetworkUtil.download(url, tmpFile.getAbsolutePath());
        if (tmpFile.length() > 0) {
            FileOperationUtil.copy(tmpFile, destFile); //复制档案
        }
        tmpFile.delete(); //删除临时档
    }
    
}
