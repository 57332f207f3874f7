/*
 * Holds one frame material of the remote catalog, read from a JSON object by fromJson.
 */
package org.dalsatra.artgle.net;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.network.JSONObjectWrapper;

/** A frame material of the remote catalog. */
public class NetMaterial {

	private Long id;
	private String name;
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Reads id, name and description through JSONObjectWrapper and ignores any other keys. How a
	 * missing key comes out depends on that wrapper.
	 */
	public static NetMaterial fromJson(JSONObject jsonObject) {
		NetMaterial material = new NetMaterial();

		JSONObjectWrapper json = new JSONObjectWrapper(jsonObject);
		material.setId(json.getLong("id"));
		material.setName(json.getString("name"));
		material.setDescription(json.getString("description"));

		return material;
	}
}
