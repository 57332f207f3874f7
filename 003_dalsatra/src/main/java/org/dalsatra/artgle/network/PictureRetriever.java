/*
 * Fetches this machine's picture list as a JSON array and returns an empty array when the request
 * or parsing fails.
 */
package org.dalsatra.artgle.network;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONArray;

public class PictureRetriever {

	private JsonContext context;

	public PictureRetriever(JsonContext context) {
		this.context = context;
	}
	
	public JSONArray getPictures() {
		try{
			return context.getWr().path("pictures/"+context.getMachineCode()).
					accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return new JSONArray();
	}

}
