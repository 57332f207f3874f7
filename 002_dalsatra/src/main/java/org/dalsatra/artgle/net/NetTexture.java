/*
 * Holds a texture's id, name and description. fromJson reads them from a JSON object through
 * JSONObjectWrapper, and constructTexture copies the name and description into a new Texture
 * entity, leaving the id behind.
 */
package org.dalsatra.artgle.net;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.network.JSONObjectWrapper;

public class NetTexture {
	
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
     * Each key matches its field name, and id is read as a long; every call returns a new
     * instance.
     */
    public static NetTexture fromJson(JSONObject jsonObject) {
		NetTexture texture = new NetTexture();
		
		JSONObjectWrapper json = new JSONObjectWrapper(jsonObject);
		texture.setId(json.getLong("id"));
		texture.setName(json.getString("name"));
		texture.setDescription(json.getString("description"));
		
		return texture;
	}

	/**
	 * Builds a fresh entity with no id, so it does not carry the remote record's id.
	 */
	public Texture constructTexture() {
		Texture texture = new Texture();
		
		texture.setName(name);
		texture.setDescription(description);
		
		return texture;
	}
	
}
