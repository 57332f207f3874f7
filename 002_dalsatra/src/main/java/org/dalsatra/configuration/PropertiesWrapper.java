/*
 * Gives typed access to the WorkspaceUtil properties: each getter fetches the text for a key,
 * falls back to the default's string form when the key is missing and parses it, and each setter
 * stores the value's string form. save() leaves persistence to WorkspaceUtil.
 */
package org.dalsatra.configuration;

import org.dalsatra.artgle.utils.WorkspaceUtil;

public class PropertiesWrapper {
	private static WorkspaceUtil workspaceUtil = WorkspaceUtil.getInstance();
	private static PropertiesWrapper instance;

	public final static PropertiesWrapper getInstance() {
		if (instance == null) {
			instance = new PropertiesWrapper();
		}
		return instance;
	}

	public PropertiesWrapper() {
		workspaceUtil.getProperties();
	}

	/**
	 * A present but non-numeric entry makes Integer.parseInt throw NumberFormatException; the
	 * default itself round-trips, e.g. 200 becomes "200" and back.
	 */
	public int getInt(String key, int defaultValue) {
		return Integer.parseInt(workspaceUtil.getProperties().getProperty(key, "" + defaultValue));
	}

	public void setInt(String key, int value) {
		workspaceUtil.getProperties().setProperty(key, "" + value);
	}

	public String getString(String key, String defaultValue) {
		return workspaceUtil.getProperties().getProperty(key, defaultValue);
	}

	public void setString(String key, String value) {
		workspaceUtil.getProperties().setProperty(key, value);
	}

	public float getFloat(String key, float defaultValue) {
		return Float.parseFloat(workspaceUtil.getProperties().getProperty(key, "" + defaultValue));
	}

	public void setFloat(String key, float value) {
		workspaceUtil.getProperties().setProperty(key, "" + value);
	}

	public void save() {
		workspaceUtil.saveProperties();
	}

}
