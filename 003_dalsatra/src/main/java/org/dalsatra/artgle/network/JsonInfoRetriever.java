/*
 * Fetches notices and available updates for this machine as JSON arrays, from paths keyed by the
 * context's machine code.
 */
package org.dalsatra.artgle.network;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONArray;

public class JsonInfoRetriever implements InfoRetriever{

	private JsonContext context;

	public JsonInfoRetriever(JsonContext context) {
		this.context = context;
	}

	@Override
	public JSONArray getNotices() {
		try{
			return context.getWr().path("notices/"+context.getMachineCode()).
					accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// Any failure, including a reply that cannot be read as an array, yields an empty array,
		// so callers cannot tell an error apart from having no notices.
		return new JSONArray();
	}

	@Override
	public JSONArray getUpdates() {
		try{
			return context.getWr().path("updates/" + context.getMachineCode()).
					accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return new JSONArray();
	}

	public JsonContext getInfoContext() {
		return context;
	}

	public void setInfoContext(JsonContext infoContext) {
		this.context = infoContext;
	}
}
