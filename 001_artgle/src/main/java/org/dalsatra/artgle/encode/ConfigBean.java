/*
 * Keeps login settings as attributes on configuration file objects: a show flag, login name and
 * encrypted password on the login cert, an encrypted password on the manage cert, and a
 * last-connect timestamp on the connect file. One lazily created instance looks up the three file
 * objects once in its constructor. After that, every getter and setter reads or writes an
 * attribute on those objects directly, so values persist through the file system rather than in
 * fields. Passwords pass through DESPlus.getDefault() on the way in and out, so getters return
 * plain text while the stored attribute holds the encrypted form.
 */
package org.dalsatra.artgle.encode;

import java.io.IOException;
import java.util.Date;

import org.dalsatra.artgle.utils.FileSystemUtil;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;

public class ConfigBean {

    private static ConfigBean instance;

    /**
     * Synchronized so that concurrent first calls cannot build two instances that each look up the
     * files.
     */
    public synchronized static ConfigBean getDefault() {
        if (instance == null) {
            instance = new ConfigBean();
        }
        return instance;
    }

    private ConfigBean() {
        FileSystem fs = FileSystemUtil.getDefault();
        
        connectFile = fs.findResource(CONNECT);
        loginCertFile = fs.findResource(LOGIN_CERT);

        manageLoginCertFile = fs.findResource(MANAGE_LOGIN_CERT);
    }
    public static final String LOGIN_CERT = "Certs/login.cert";
    public static final String MANAGE_LOGIN_CERT = "Certs/manage.login.cert";

    public static final String CONNECT = "Certs/connect";
    public static final String SHOW = "show";
    public static final String NAME = "name";
    public static final String PASSWD = "passwd";
    
    public static final String LAST_DATE = "lastDate";

    private FileObject connectFile;
    private FileObject loginCertFile;
    private FileObject manageLoginCertFile;

    /**
     * Reads the stored attribute through toString, so it accepts a Boolean or the text "true" in
     * any case; any other value reads as false.
     */
    public boolean getShow(){
        return Boolean.valueOf(loginCertFile.getAttribute(SHOW).toString());
    }
    
    public void setShow(boolean show){
        try {
            loginCertFile.setAttribute(SHOW, show);
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }
    
    public String getLoginName() {
        return loginCertFile.getAttribute(NAME).toString();
    }

    public void setLoginName(String loginName) {
        try {
            loginCertFile.setAttribute(NAME, loginName);
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }

    public String getLoginPassword() {
        return DESPlus.getDefault().decrypt(loginCertFile.getAttribute(PASSWD).toString());
    }

    public void setLoginPassword(String password) {
        try {
            loginCertFile.setAttribute(PASSWD, DESPlus.getDefault().encrypt(password));
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }

    public String getManageLoginPassword() {
        return DESPlus.getDefault().decrypt(manageLoginCertFile.getAttribute(PASSWD).toString());
    }

    public void setManageLoginPassword(String password) {
        try {
            manageLoginCertFile.setAttribute(PASSWD, DESPlus.getDefault().encrypt(password));
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }
    
     /**
      * Returns epoch milliseconds as written by setLastDate; for example, a Date 1000 ms after the
      * epoch reads back as 1000.
      */
     public long getLastDate() {
        return Long.valueOf(connectFile.getAttribute(LAST_DATE).toString());
    }

    public void setLastDate(Date date) {
        try {
            connectFile.setAttribute(LAST_DATE, date.getTime());
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }
}
