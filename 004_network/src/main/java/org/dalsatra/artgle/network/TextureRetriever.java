/*
 * Fetches textures through the base resource of a shared JsonContext: one by id, the full list, or
 * the mats linked to a given texture. These paths ignore the machine code, unlike MatRetriever,
 * which lists mats under mats/{machineCode}.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.WebResource;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class TextureRetriever {

	private JsonContext context;
	
	public TextureRetriever(JsonContext context) {
		this.context = context;
	}
	
	// resources/texture/{textureId}
	public JSONObject findById(String textureId) {
		JSONObject json = null;
		try {
			// creazione webresource
			WebResource wr = context.getWr().path("texture/" + textureId);
			json = wr.get(org.codehaus.jettison.json.JSONObject.class);
		} catch (Exception e) {
			e.printStackTrace();
			// On any exception the stack trace goes to standard error and an empty object is
			// returned, never null. The other two methods fall back to an empty array the same
			// way.
			json = new JSONObject();
		}
		
		return json;
	}
	
	// resources/textures
	public JSONArray findAll() {
		JSONArray json = null;
		try {
			WebResource wr = context.getWr().path("textures");
			json = wr.get(org.codehaus.jettison.json.JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONArray();
		}
		
		return json;
	}
	
	// resources/texture/{textureId}/mats
	public JSONArray findMatsByTextureId(String textureId) {
		JSONArray json = null;
		try {
			WebResource wr = context.getWr().path("texture/" + textureId + "/mats");
			json = wr.get(org.codehaus.jettison.json.JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONArray();
		}
		
		return json;
	}
}
