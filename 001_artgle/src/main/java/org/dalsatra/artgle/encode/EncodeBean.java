/*
 * Persists licensing details as attributes of the Certs/encode.value config file through one
 * lazily created instance. The encode and MAC values pass through the shared DESPlus instance, so
 * setters store ciphertext and getters return plain text. Name, phone and address are stored as
 * given and read back as empty strings when absent. MacBean reads and rewrites the MAC and encode
 * here to tie the stored encode to a local network address.
 */
package org.dalsatra.artgle.encode;

import java.io.IOException;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

public class EncodeBean {

    private static EncodeBean instance;

    public synchronized static EncodeBean getDefault() {
        if (instance == null) {
            instance = new EncodeBean();
        }
        return instance;
    }

    private EncodeBean() {
        encodeFile = FileUtil.getConfigFile("Certs/encode.value");
    }

    public static final String ENCODE = "encode";
    public static final String MAC = "mac";
    public static final String TRYING = "trying";
    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String ADDRESS = "address";
    public DESPlus des = DESPlus.getDefault();

    private FileObject encodeFile;

    /**
     * Writes encrypted empty strings rather than null, so later getEncode and getMac calls decrypt
     * a value instead of reading a missing attribute.
     */
    public void cleanEncode() {
        setEncode("");
        setMac("");
    }

    public String getEncode() {
        String encode = (String) encodeFile.getAttribute(ENCODE);
        return des.decrypt(encode);
    }

    public void setEncode(String encode) {
        try {
            encodeFile.setAttribute(ENCODE, des.encrypt(encode));
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }

    public String getName() {
        String encode = (String) encodeFile.getAttribute(NAME);
        return (encode == null ? "" : encode);
    }

    public void setName(String name) {
        try {
            encodeFile.setAttribute(NAME, name);
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }

    public String getPhone() {
        String encode = (String) encodeFile.getAttribute(PHONE);
        return (encode == null ? "" : encode);
    }

    public void setPhone(String phone) {
        try {
            encodeFile.setAttribute(PHONE, phone);
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }

    public String getAddress() {
        String encode = (String) encodeFile.getAttribute(ADDRESS);
        return (encode == null ? "" : encode);
    }

    public void setAddress(String address) {
        try {
            encodeFile.setAttribute(ADDRESS, address);
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }

    public String getMac() {
        String mac = (String) encodeFile.getAttribute(MAC);
        return des.decrypt(mac);
    }

    public void setMac(String mac) {
        try {
            encodeFile.setAttribute(MAC, des.encrypt(mac));
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }

    /**
     * Accepts a stored Boolean or its text form; any value other than "true", ignoring case, reads
     * as false.
     */
    public boolean getTrying() {
        return Boolean.valueOf(encodeFile.getAttribute(TRYING).toString());
    }

    public void setTrying(boolean isTrying) {
        try {
            encodeFile.setAttribute(TRYING, isTrying);
            // Starting a trial blanks ENCODE with a raw empty string, written without encryption
            // unlike setEncode, so getEncode then decrypts that raw value.
            if (isTrying) {
                encodeFile.setAttribute(ENCODE, "");
            }
        } catch (IOException ex) {
            ex.printStackTrace();;
        }
    }
}
