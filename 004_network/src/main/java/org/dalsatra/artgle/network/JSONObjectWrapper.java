/*
 * Wraps a Jettison JSONObject so that a missing or unconvertible key gives a fixed fallback. The
 * numeric getters give 0, getBoolean gives false, getString gives an empty string, and the object,
 * array and raw getters give null. Key inspection and toString pass straight through to the
 * wrapped object, which setObject can swap.
 */
package org.dalsatra.artgle.network;

import java.util.Iterator;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class JSONObjectWrapper {

	/**
	 * Must be non-null before any other method is called: the getters catch only JSONException, so
	 * a null object surfaces as a NullPointerException.
	 */
	private JSONObject object;

	public JSONObjectWrapper(JSONObject tempObject) {
		this.object = tempObject;
	}

	public JSONObject getObject() {
		return object;
	}

	public void setObject(JSONObject object) {
		this.object = object;
	}
	
	// getters return a default value instead of throwing
	
	public String toString() {
		return this.object.toString();
	}
	
	public Iterator keys() {
		return this.object.keys();
	}
	
	public boolean isNull(String key) {
		return this.object.isNull(key);
	}
	
	
	public boolean has(String key) {
		return this.object.has(key);
	}
	
	
	public String getString(String key) {
		String s = "";
		try {
			s = this.object.getString(key);
		} catch (JSONException e) {
		}
		return s;
	}
	
	
	/**
	 * A stored 0 and a missing key both return 0, so use has or isNull to tell them apart.
	 */
	public long getLong(String key) {
		long value = 0;
		try {
			value = this.object.getLong(key);
		} catch (JSONException e) {
		}
		return value;
	}
	
	
	public JSONObject getJSONObject(String key) {
		JSONObject obj = null;
		try {
			obj = this.object.getJSONObject(key);
		} catch (JSONException e) {
		}
		return obj;
	}
	
	
	public JSONArray getJSONArray(String key) {
		JSONArray array = null;
		try {
			array = this.object.getJSONArray(key);
		} catch (JSONException e) {
		}
		return array;
	}

	
	public int getInt(String key) {
		int value = 0;
		try {
			value = this.object.getInt(key);
		} catch (JSONException e) {
		}
		return value;
	}
	
	
	public double getDouble(String key) {
		double value = 0;
		try {
			value = this.object.getDouble(key);
		} catch (JSONException e) {
		}
		return value;
	}

	
	public float getFloat(String key) {
		float value = 0;
		try {
			// The value is read as a double and narrowed, so magnitudes beyond float range become
			// infinity and precision drops after about seven digits.
			value = (float)this.object.getDouble(key);
		} catch (JSONException e) {
		}
		return value;
	}
	

	public boolean getBoolean(String key) {
		boolean value = false;
		try {
			value = this.object.getBoolean(key);
		} catch (JSONException e) {
		}
		return value;
	}

	public Object get(String key) {
		Object obj = null;
		try {
			obj = this.object.get(key);
		} catch (JSONException e) {
		}
		return obj;
	}
}
