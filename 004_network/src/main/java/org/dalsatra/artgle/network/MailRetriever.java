/*
 * Reads and updates mail through the base resource of the shared JsonContext. Single mails are
 * addressed by id under mail/, while the full list and the new-mail check are scoped to the
 * context's machine code under mails/. The three readers return an empty JSON value on failure,
 * but readMail catches nothing, so its errors reach the caller.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.WebResource;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

public class MailRetriever {

	private JsonContext context;
	
	public MailRetriever(JsonContext context) {
		this.context = context;
	}
	
	public JSONObject findById(String mailId) {
		JSONObject json = null;
		try {
			// resources/mail/{mailId}
			WebResource wr = context.getWr().path("mail/" + mailId);
			json = wr.accept(MediaType.APPLICATION_JSON_TYPE).get(org.codehaus.jettison.json.JSONObject.class);
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONObject();
		}
		
		return json;
	}
	
	public JSONObject getNewMail() {
		JSONObject json = null;
		try {
			// resources/mails/{machineCode}/check
			WebResource wr = context.getWr().path("mails/" + context.getMachineCode() + "/check");
			json = wr.accept(MediaType.APPLICATION_JSON_TYPE).get(org.codehaus.jettison.json.JSONObject.class);
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONObject();
		}
		
		return json;
	}
	
	public JSONArray findAll() {
		JSONArray json = null;
		try {
			// resources/mails/{machineCode}
			WebResource wr = context.getWr().path("mails/" + context.getMachineCode());
			json = wr.accept(MediaType.APPLICATION_JSON_TYPE).get(org.codehaus.jettison.json.JSONArray.class);
		} catch (Exception e) {
			e.printStackTrace();
			json = new JSONArray();
		}
		
		return json;
	}
	
	public void readMail(String mailId) {
		// resources/mail/{mailId}
		WebResource wr = context.getWr().path("mail/" + mailId);
		// Sends a PUT with no entity to the mail's own path, the same one that findById reads with
		// GET.
		wr.put();
	}
}
