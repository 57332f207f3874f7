/*
 * Fetches scene types through the base resource of a shared JsonContext: one by id, all of them,
 * or the scenes grouped under one type. No path here includes the machine code, so these results
 * are not scoped to the machine the way SceneRetriever's are.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.WebResource;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class SceneTypeRetriever {

	private JsonContext context;
	
	public SceneTypeRetriever(JsonContext context) {
		this.context = context;
	}
	
	public JSONObject findById(String sceneTypeId) {
		JSONObject json = null;
		try {
			// resources/scenetype/{sceneTypeId}
			WebResource wr = context.getWr().path("scenetype/" + sceneTypeId);
			json = wr.get(org.codehaus.jettison.json.JSONObject.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Every method here turns any exception into an empty object or array after printing
			// its stack trace.
			json = new JSONObject();
		}
		return json;
	}
	
	public JSONArray findAll() {
		JSONArray json = null;
		try {
			WebResource wr = context.getWr().path("scenetypes");
			json = wr.get(org.codehaus.jettison.json.JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONArray();
		}
		return json;
	}
	
	// resources/scenetype/{sceneTypeId}/scenes
	public JSONArray findScenesByTypeId(String sceneTypeId) {
		JSONArray json = null;
		try {
			WebResource wr = context.getWr().path("scenetype/" + sceneTypeId + "/scenes");
			json = wr.get(org.codehaus.jettison.json.JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONArray();
		}
		return json;
	}
}
