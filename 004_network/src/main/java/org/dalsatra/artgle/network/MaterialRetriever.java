/*
 * Fetches materials through the base resource of a shared JsonContext: one material by id, the
 * whole list, or the frames linked to a material. None of these paths use the machine code, and
 * unlike the frame and mat lookups these requests set no JSON media type for the response.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.WebResource;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class MaterialRetriever {

	private JsonContext context;
	
	public MaterialRetriever(JsonContext context) {
		this.context = context;
	}
	
	// resources/material/{materialId}
	public JSONObject findById(String materialId) {
		JSONObject json = null;
		try {
			// creazione webresource
			WebResource wr = context.getWr().path("material/" + materialId);
			json = wr.get(org.codehaus.jettison.json.JSONObject.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Each method returns an empty object or array on any exception, so a bad id and a
			// network failure look the same to the caller.
			json = new JSONObject();
		}
		
		return json;
	}
	
	// resources/materials
	public JSONArray findAll() {
		JSONArray json = null;
		try {
			WebResource wr = context.getWr().path("materials");
			json = wr.get(org.codehaus.jettison.json.JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONArray();
		}
		
		return json;
	}
	
	// resources/material/{materialId}/frames
	public JSONArray findFramesByMaterialId(String materialId) {
		JSONArray json = null;
		try {
			WebResource wr = context.getWr().path("material/" + materialId + "/frames");
			json = wr.get(org.codehaus.jettison.json.JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONArray();
		}
		
		return json;
	}
}
