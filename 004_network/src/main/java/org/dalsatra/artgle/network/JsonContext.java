/*
 * Holds the state every retriever shares: the Jersey WebResource rooted at the server URL, the
 * machine code that scopes many requests, and the buyer record fetched for that code. The
 * constructor builds the client and then immediately makes a blocking GET on buyers/{machineCode}.
 * If that fails, the user stays null and both permission checks report false.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.DefaultClientConfig;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.utils.NetworkUtil;

public class JsonContext {

	private WebResource resource;
	
	private String machineCode;
	
	private JSONObject user;
	
	public JsonContext(String machineCode) { 
		DefaultClientConfig config = new DefaultClientConfig();
		Client client = Client.create(config);
		WebResource wr = client.resource(NetworkUtil.getServerUrl());
		this.resource = wr;  
		this.machineCode = machineCode;
		this.initUser();
	}
	
	public String getMachineCode() {
		return machineCode;
	}

	/**
	 * Changing the code does not reload the user, so call initUser afterwards to refetch it. A
	 * failed initUser keeps the previous user instead of clearing it.
	 */
	public void setMachineCode(String machineCode) {
		this.machineCode = machineCode;
	}
	
	/**
	 * Returns true only when a buyer record is loaded and its enable field reads as true. A
	 * missing or unreadable field also gives false.
	 */
	public boolean isUserEnable() {
		boolean enable = false;
		if (user == null) {
			return false;
		}
		try {
			enable = user.getBoolean("enable");
		} catch (JSONException e) {
			enable = false;
		}
		return enable;
	}
	
	public boolean isCanUpdate() {
		boolean update = false;
		if (user == null) {
			return false;
		}
		try {
			update = user.getBoolean("canupdate");
		} catch (JSONException e) {
			update = false;
		}
		return update;
	}

	public JSONObject getUser() {
		return user;
	}

	public void setUser(JSONObject user) {
		this.user = user;
	}

	public WebResource getWr() {
		return resource;
	}

	public void setWr(WebResource wr) {
		this.resource = wr;
	}

	public void initUser() {
		try {
			WebResource wr = this.getWr().path("buyers/" + this.machineCode);
			user = wr.accept(MediaType.APPLICATION_JSON_TYPE).get(JSONObject.class);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
