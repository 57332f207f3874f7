/*
 * Provides a lazily created singleton that keeps licence-related values as attributes of the
 * "Certs/encode.value" resource in the default system filesystem. Encode and MAC values are
 * DESPlus-encrypted when written and decrypted when read, while name, phone and address are stored
 * as plain text. The trying flag and the encode value are linked, because turning trial mode on
 * blanks the stored encode value. Failed writes print a stack trace and are otherwise ignored.
 */
package org.dalsatra.artgle.login.bean;

import java.io.IOException;

import org.dalsatra.artgle.encode.DESPlus;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.Repository;

public class EncodeBean {

	public static final String ENCODE = "encode";

	public static final String MAC = "mac";

	public static final String TRYING = "trying";

	public static final String NAME = "name";

	public static final String PHONE = "phone";

	public static final String ADDRESS = "address";

	private static EncodeBean instance;

	private FileObject encodeFile;

	public static synchronized EncodeBean getDefault() {
		if ( instance == null ) {
			instance = new EncodeBean();
		}
		return instance;
	}

	private EncodeBean() {
		encodeFile = Repository.getDefault().getDefaultFileSystem().findResource("Certs/encode.value");
	}

	public String getEncode() {
		// The cast requires the attribute to be a String, so any other stored type raises
		// ClassCastException.
		return DESPlus.getDefault().decrypt((String) encodeFile.getAttribute(ENCODE));
	}

	public void setEncode( String encode ) {
		try {
			encodeFile.setAttribute(ENCODE, DESPlus.getDefault().encrypt(encode));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getName() {
		Object name = encodeFile.getAttribute(NAME);
		// A missing attribute is returned as an empty string rather than null, and the phone and
		// address getters do the same.
		if ( name == null )
			return "";
		return (String) name;
	}

	public void setName( String name ) {
		try {
			encodeFile.setAttribute(NAME, name);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getPhone() {
		Object phone = encodeFile.getAttribute(PHONE);
		if ( phone == null )
			return "";
		return (String) phone;
	}

	public void setPhone( String phone ) {
		try {
			encodeFile.setAttribute(PHONE, phone);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getAddress() {
		Object addr = encodeFile.getAttribute(ADDRESS);
		if ( addr == null )
			return "";
		return (String) addr;
	}

	public void setAddress( String addr ) {
		try {
			encodeFile.setAttribute(ADDRESS, addr);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getMac() {
		return DESPlus.getDefault().decrypt((String) encodeFile.getAttribute(MAC));
	}

	public void setMac( String mac ) {
		try {
			encodeFile.setAttribute(MAC, DESPlus.getDefault().encrypt(mac));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public boolean getTrying() {
		// setTrying stores a Boolean, whose toString gives "true" or "false", so Boolean.valueOf
		// restores it exactly.
		return Boolean.valueOf(encodeFile.getAttribute(TRYING).toString());
	}

	public void setTrying( boolean trying ) {
		try {
			encodeFile.setAttribute(TRYING, trying);
			// Entering trial mode blanks the encode value, and this write happens only after the
			// trying flag has already been stored.
			if ( trying )
				encodeFile.setAttribute(ENCODE, "");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
