/*
 * Holds the state shared by the network classes: the web resource at the service's base path, the
 * machine code from MacUtil, and the buyer record fetched for that code. The constructor must set
 * the resource and the code before calling initUser, because the lookup uses both.
 */
package org.dalsatra.artgle.network;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.DefaultClientConfig;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.utils.MacUtil;

public class JsonContext {

	private WebResource webResource;	
	private String machineCode;
	private JSONObject user;
	
	public JsonContext(){
		Client c = Client.create(new DefaultClientConfig());
		webResource = c.resource("http://api.vendor.example/resources");
		machineCode = MacUtil.getMac();
		initUser();
	}

	public String getMachineCode() {
		return machineCode;
	}

	public void setMachineCode(String machineCode) {
		this.machineCode = machineCode;
	}
	
	public boolean isUserEnable(){
		// user stays null when the lookup in initUser failed
		if (user == null)
			return false;
		try {
			return user.getBoolean("enable");
		} catch (JSONException e) {
			return false;
		}
	}
	
	/**
	 * Follows the same rules as isUserEnable but reads canupdate, so it is false when the user is
	 * missing or has no boolean under that key.
	 */
	public boolean isCanUpdate(){
		if (user == null)
			return false;
		try {
			return user.getBoolean("canupdate");
		} catch (JSONException e) {
			return false;
		}
	}

	public JSONObject getUser() {
		return user;
	}

	public void setUser(JSONObject user) {
		this.user = user;
	}

	public WebResource getWr() {
		return webResource;
	}

	public void setWr(WebResource wr) {
		this.webResource = wr;
	}
	
	/**
	 * Reloads the user from buyers/{machineCode}. setMachineCode and setWr do not call this, so
	 * until it runs again the user still belongs to the old code. On failure the previous user is
	 * kept, which is null on the first call.
	 */
	public void initUser(){
		try{
			user = (JSONObject)webResource.path("buyers/" + machineCode).
					accept(MediaType.APPLICATION_JSON).get(JSONObject.class);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
