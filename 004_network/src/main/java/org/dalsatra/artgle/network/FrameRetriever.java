/*
 * Lists frames for the machine code stored in a shared JsonContext, optionally narrowed by
 * material and provider. Both overloads build a path under frames/{machineCode} on the context's
 * base WebResource and return an empty array if the request fails.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.WebResource;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONArray;

public class FrameRetriever {
	
	private JsonContext context;
	
	public FrameRetriever(JsonContext context) {
		this.context = context;
	}

	public JSONArray getFrames() {
		JSONArray jsonArray = null;
		try {
			// resources/frames/{machineCode}
			jsonArray = context.getWr().path("frames/" + context.getMachineCode()).accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			jsonArray = new JSONArray();
		}
		return jsonArray;
	}

	/**
	 * Example: material 5 with provider -1 gives frames/{machineCode}/material/5, while 5 and 7
	 * give frames/{machineCode}/m/5/p/7. Null or -1 for both leaves the plain list path, the same
	 * one getFrames() reads.
	 */
	public JSONArray getFrames(String materialId, String providerId) {
		JSONArray jsonArray = null;
		try {
			WebResource wr = context.getWr();
			StringBuilder url = new StringBuilder();
			url.append("frames/");
			url.append(context.getMachineCode());

			// "-1" means no filter
			boolean hasMaterialId = materialId != null && !materialId.trim().equals("-1");
			boolean hasProviderId = providerId != null && !providerId.trim().equals("-1");

			// resources/frames/{machineCode}/material/{materialId}
			if (hasMaterialId && !hasProviderId) {
				url.append("/material/");
				url.append(materialId);
			}

			// resources/frames/{machineCode}/provider/{providerId}
			if (hasProviderId && !hasMaterialId) {
				url.append("/provider/");
				url.append(providerId);
			}

			// resources/frames/{machineCode}/m/{materialId}/p/{providerId}
			if (hasProviderId && hasMaterialId) {
				url.append("/m/");
				url.append(materialId);
				url.append("/p/");
				url.append(providerId);
			}
			
			jsonArray = wr.path(url.toString()).accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			jsonArray = new JSONArray();
		}
		return jsonArray;
	}
}
