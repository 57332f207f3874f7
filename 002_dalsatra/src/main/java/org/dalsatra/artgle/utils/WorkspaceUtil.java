package org.dalsatra.artgle.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.openide.util.Exceptions;

/**
 * The program's workspace folder: its database, images and settings. The folder is the system
 * property artgle.workspace, else "workspace" in the platform's user directory.
 */
public class WorkspaceUtil {

    private static WorkspaceUtil instance;
    private final File workspaceFolder;
    private Properties properties;

    private WorkspaceUtil() {
        // The property wins. Otherwise the platform's user directory is used, else the user's
        // home.
        String folder = System.getProperty("artgle.workspace");
        if (folder == null) {
            folder = new File(System.getProperty("netbeans.user", System.getProperty("user.home")), "workspace").getPath();
        }
        workspaceFolder = new File(folder);
        workspaceFolder.mkdirs();
        // the picture that the frame wizard shows in a new frame (PathConfiguration's frameImageName)
        File frameImage = new File(workspaceFolder, "frameImage.jpg");
        // Copied only when missing, so a picture put there in its place is kept.
        if (!frameImage.exists()) {
            try (InputStream in = WorkspaceUtil.class.getResourceAsStream("frameImage.jpg")) {
                Files.copy(in, frameImage.toPath());
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Synchronized so that two threads cannot make two instances, each making folders and copying
     * the picture.
     */
    public static synchronized WorkspaceUtil getInstance() {
        if (instance == null) {
            instance = new WorkspaceUtil();
        }
        return instance;
    }

    public File getWorkspaceFolder() {
        return workspaceFolder;
    }

    /** The workspace's temp folder, emptied: what an earlier export left there is gone. */
    public File getTempDir() {
        File dir = new File(workspaceFolder, "temp");
        // The whole folder and all in it are deleted on every call. Keep nothing there that must
        // outlast the next call.
        FileUtils.deleteQuietly(dir);
        dir.mkdirs();
        return dir;
    }

    /** A file in a sub folder of the workspace; the folder is made if it is missing. */
    public File getFile(String dir, String name) {
        File folder = new File(workspaceFolder, dir);
        // Made on every call, so the caller may write the file at once.
        folder.mkdirs();
        return new File(folder, name);
    }

    private File getPropertiesFile() {
        return new File(workspaceFolder, "artgle.properties");
    }

    public synchronized Properties getProperties() {
        // Read once, on the first call; later changes to the file on disk are not seen. A missing
        // file gives empty properties.
        if (properties == null) {
            properties = new Properties();
            File file = getPropertiesFile();
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    properties.load(in);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }
        return properties;
    }

    public synchronized void saveProperties() {
        // Writes the whole set over the file, so only keys held in memory are kept.
        try (OutputStream out = new FileOutputStream(getPropertiesFile())) {
            getProperties().store(out, null);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
