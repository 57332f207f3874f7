/*
 * Provides a lazily created singleton that reads and writes settings stored as attributes on three
 * resources of the application's default filesystem. Login and manage passwords pass through
 * DESPlus on every read and write, while the other values are stored as they are. The getters call
 * toString on the attribute, so a missing attribute or a resource that findResource did not find
 * raises a NullPointerException. Failed writes print a stack trace and are otherwise ignored.
 */
package org.dalsatra.artgle.login.bean;

import java.io.IOException;
import java.util.Date;

import org.dalsatra.artgle.encode.DESPlus;
import org.dalsatra.artgle.utils.FileSystemUtil;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;

public class ConfigBean {

	public static final String LOGIN_CERT = "Certs/login.cert";

	public static final String MANAGE_LOGIN_CERT = "Certs/manage.login.cert";

	public static final String CONNECT = "Certs/connect";

	public static final String SHOW = "show";

	public static final String NAME = "name";

	public static final String PASSWD = "passwd";

	public static final String LAST_DATE = "lastDate";

	private static ConfigBean instance;

	private FileObject loginCertFile;

	private FileObject manageLoginCertFile;

	private FileObject connectFile;

	/**
	 * Because this method is synchronized, concurrent first calls still create exactly one
	 * instance.
	 */
	public static synchronized ConfigBean getDefault() {
		if ( instance == null ) {
			instance = new ConfigBean();
		}
		return instance;
	}

	private ConfigBean() {
		// The resources are looked up only once, here, so resources created later are not picked
		// up by this instance.
		FileSystem fs = FileSystemUtil.getDefault();
		connectFile = fs.findResource(CONNECT);
		loginCertFile = fs.findResource(LOGIN_CERT);
		manageLoginCertFile = fs.findResource(MANAGE_LOGIN_CERT);
	}

	public boolean getShow() {
		// Boolean.valueOf yields true only for the text "true" in any letter case, and false for
		// every other stored value.
		return Boolean.valueOf(loginCertFile.getAttribute(SHOW).toString());
	}

	public void setShow( boolean show ) {
		try {
			loginCertFile.setAttribute(SHOW, show);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getLoginName() {
		return loginCertFile.getAttribute(NAME).toString();
	}

	public void setLoginName( String name ) {
		try {
			loginCertFile.setAttribute(NAME, name);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getLoginPassword() {
		return DESPlus.getDefault().decrypt(loginCertFile.getAttribute(PASSWD).toString());
	}

	public void setLoginPassword( String pwd ) {
		try {
			loginCertFile.setAttribute(PASSWD, DESPlus.getDefault().encrypt(pwd));

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getManageLoginPassword() {
		return DESPlus.getDefault().decrypt(manageLoginCertFile.getAttribute(PASSWD).toString());
	}

	public void setManageLoginPassword( String pwd ) {
		try {
			manageLoginCertFile.setAttribute(PASSWD, DESPlus.getDefault().encrypt(pwd));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public long getLastDate() {
		// The value is stored as epoch milliseconds by setLastDate and parsed back here from its
		// string form.
		return Long.valueOf(connectFile.getAttribute(LAST_DATE).toString());
	}

	public void setLastDate( Date date ) {
		try {
			connectFile.setAttribute(LAST_DATE, date.getTime());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
