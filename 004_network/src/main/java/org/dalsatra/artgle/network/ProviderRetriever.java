/*
 * Fetches a provider by id, and the list of frame providers, through the base resource of the
 * shared JsonContext. Neither request is scoped by machine code.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.WebResource;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class ProviderRetriever {

	private JsonContext context;
	
	public ProviderRetriever(JsonContext context) {
		this.context = context;
	}
	
	public JSONObject findById(String providerId) {
		JSONObject json = null;
		try {
			// resources/provider/{providerId}
			WebResource wr = context.getWr().path("provider/" + providerId);
			json = wr.get(org.codehaus.jettison.json.JSONObject.class);
		} catch (Exception e) {
			e.printStackTrace();
			// A failure in either request gives an empty object or array instead of null, so a
			// lookup error cannot be told apart from an empty result.
			json = new JSONObject();
		}
		
		return json;
	}
	
	
	public JSONArray findFrameProvider() {
		JSONArray json = null;
		try {
			// resources/providers/frame
			WebResource wr = context.getWr().path("providers/frame");
			json = wr.get(org.codehaus.jettison.json.JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONArray();
		}
		
		return json;
	}
}
