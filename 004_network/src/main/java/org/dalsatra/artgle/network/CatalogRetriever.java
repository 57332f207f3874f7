/*
 * Reads catalog data from the server as JSON arrays, each method appending a path under catalog to
 * the base WebResource kept by a shared JsonContext. Root catalogs, the sub-catalogs of one
 * catalog and the pictures of one catalog each come from a separate GET request, and none of these
 * paths carries the machine code.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.WebResource;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONArray;

public class CatalogRetriever {
	
	private JsonContext context;
	
	public CatalogRetriever(JsonContext context) {
		this.context = context;
	}

	public JSONArray getRootCatalogs() {
		JSONArray jsonArray = null;
		try {
			// resources/catalog/list
			WebResource wr = context.getWr().path("catalog/list");
			jsonArray = wr.accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		} catch(Exception e) {
			e.printStackTrace();
			// Every method here falls back to an empty array on any exception, so callers can
			// iterate the result without a null check.
			jsonArray = new JSONArray();
		}
		
		return jsonArray;
	}

	
	public JSONArray getSubCatalogs(String catalogId) {
		JSONArray jsonArray = null;
		try {
			// resources/catalog/{catalogId}/list
			WebResource wr = context.getWr().path("catalog/" + catalogId + "/list");
			jsonArray = wr.accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		} catch(Exception e) {
			e.printStackTrace();
			jsonArray = new JSONArray();
		}
		
		return jsonArray;
	}
	
	public JSONArray getPictures(String catalogId) {
		JSONArray jsonArray = null;
		try {
			// resources/catalog/{catalogId}/pictures
			WebResource wr = context.getWr().path("catalog/" + catalogId + "/pictures");
			jsonArray = wr.accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			jsonArray = new JSONArray();
		}
		
		return jsonArray;
	}
}
