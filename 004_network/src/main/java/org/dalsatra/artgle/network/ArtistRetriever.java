/*
 * Fetches one artist as a JSON object by appending the id to the artist path of the base resource
 * held in a shared JsonContext.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.WebResource;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONObject;

public class ArtistRetriever {	
	private JsonContext context;
	
	public ArtistRetriever(JsonContext context) {
		this.context = context;
	}

	public JSONObject getArtist(String artistId) {
		JSONObject json = null;
		try {
			// resources/artist/{artistId}
			WebResource wr = context.getWr().path("artist/" + artistId);
			json = wr.accept(MediaType.APPLICATION_JSON_TYPE).get(org.codehaus.jettison.json.JSONObject.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether network or parsing, yields an empty object rather than null.
			json = new JSONObject();
		}
		
		return json;
	}
}
