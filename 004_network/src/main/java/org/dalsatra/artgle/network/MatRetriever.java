/*
 * Lists mats for the machine code held in a shared JsonContext, optionally narrowed by texture and
 * provider, in the same way frames are filtered. Both overloads build a path under
 * mats/{machineCode} on the context's base resource and fall back to an empty array when the
 * request fails.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.WebResource;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONArray;

public class MatRetriever {
	
	private JsonContext context;
	
	public MatRetriever(JsonContext context) {
		this.context = context;
	}

	public JSONArray getMats() {
		JSONArray jsonArray = null;
		try {
			// resources/mats/{machineCode}
			jsonArray = context.getWr().path("mats/" + context.getMachineCode()).accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			jsonArray = new JSONArray();
		}
		return jsonArray;
	}

	/**
	 * Example: texture 3 with provider -1 yields mats/{machineCode}/texture/3, and 3 with 9 yields
	 * mats/{machineCode}/t/3/p/9. The texture flag is kept in hasMaterialId.
	 */
	public JSONArray getMats(String textureId, String providerId) {
		JSONArray jsonArray = null;
		try {
			WebResource wr = context.getWr();
			StringBuilder url = new StringBuilder();
			url.append("mats/");
			url.append(context.getMachineCode());

			// "-1" means no filter
			boolean hasMaterialId = textureId != null && !textureId.trim().equals("-1");
			boolean hasProviderId = providerId != null && !providerId.trim().equals("-1");

			// resources/mats/{machineCode}/texture/{textureId}
			if (hasMaterialId && !hasProviderId) {
				url.append("/texture/");
				url.append(textureId);
			}

			// resources/mats/{machineCode}/provider/{providerId}
			if (hasProviderId && !hasMaterialId) {
				url.append("/provider/");
				url.append(providerId);
			}

			// resources/mats/{machineCode}/t/{textureId}/p/{providerId}
			if (hasProviderId && hasMaterialId) {
				url.append("/t/");
				url.append(textureId);
				url.append("/p/");
				url.append(providerId);
			}
			
			// Prints the relative path, not the full URL, to standard output before each filtered
			// request.
			System.out.println(url.toString());
			
			jsonArray = wr.path(url.toString()).accept(MediaType.APPLICATION_JSON).get(JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			jsonArray = new JSONArray();
		}
		return jsonArray;
	}
}
