/*
 * Lists the scenes for the machine code held in a shared JsonContext with one JSON GET. It returns
 * an empty array on any failure, so callers never receive null.
 */
package org.dalsatra.artgle.network;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONArray;

public class SceneRetriever {
	
	private JsonContext context;
	
	public SceneRetriever(JsonContext context) {
		this.context = context;
	}

	public JSONArray getScenes() {
		JSONArray jsonArray = null;
		try {
			// resources/scenes/{machineCode}
			jsonArray = context.getWr().path("scenes/" + context.getMachineCode()).accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			jsonArray = new JSONArray();
		}
		return jsonArray;
	}
}
