/*
 * Reports this machine's lifecycle events, errors, messages and buyer data to a REST service
 * through the shared JsonContext. Each method builds a small JSON body or takes the caller's
 * object, then sends it by GET, PUT or POST on a path under the context's web resource. Any
 * failure is printed and then discarded, so callers never see exceptions or server replies. Event
 * paths embed the context's machine code, so setInfoContext changes both where records go and
 * which machine they are filed under.
 */
package org.dalsatra.artgle.network;

import javax.ws.rs.core.MediaType;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

public class JsonInfoRecorder implements InfoRecorder{

	private JsonContext context;

	public JsonInfoRecorder(JsonContext context) {
		this.context = context;
	}

	/**
	 * Sends a GET to buyers/{machineCode}/check/{check} and ignores the reply; both strings go
	 * into the path unchanged, so machineCode m1 and check c give buyers/m1/check/c.
	 */
	public void enable(String machineCode, String check){
		try{
			context.getWr().path("buyers/"+machineCode+"/check/"+check).get(JSONObject.class);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	@Override
	public void recordStart() {
		JSONObject record = new JSONObject();
		// A JSONException here is swallowed, and the body is still sent with whatever keys were
		// added before it.
		try {
			record.put("content", "starting");
			record.put("status", "start");
		} catch (JSONException e1) {
		}
		try{
			context.getWr().path("buyers/"+context.getMachineCode()+"/startrecord")
				.type(MediaType.APPLICATION_JSON).put(record.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}		
	}
	
	/**
	 * record the buyer info
	 * @param buyer
	 */
	public void recordBuyer(JSONObject buyer){
		try{
			context.getWr().path("buyer").type(MediaType.APPLICATION_JSON).put(buyer.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * record the try info
	 * @param buyer
	 */
	public void recordTry(JSONObject buyer){
		try{
			context.getWr().path("buyer/try").type(MediaType.APPLICATION_JSON).put(buyer.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Reuses the startrecord path of recordStart, so the server can tell the two apart only by the
	 * content and status values.
	 */
	public void recordStop() {
		JSONObject record = new JSONObject();
		try {
			record.put("content", "stop");
			record.put("status", "stop");
		} catch (JSONException e1) {
		}
		try{
			context.getWr().path("buyers/"+context.getMachineCode()+"/startrecord")
				.type(MediaType.APPLICATION_JSON).put(record.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}		
		
	}

	public void recordError(String error) {
		// A null error sends nothing, while any other string, including an empty one, is sent as
		// the content field.
		if( error == null )
			return;
		JSONObject record = new JSONObject();
		try {
			record.put("content", error);
		} catch (JSONException e1) {
		}
		try{
			context.getWr().path("buyers/"+context.getMachineCode()+"/errorrecord")
				.type(MediaType.APPLICATION_JSON).put(record.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}		
		
	}
	
	/**
	 * record any message
	 * @param mtitle
	 * @param message
	 */
	public void recordMessage(String mtitle, String message){
		JSONObject record = new JSONObject();
		try {
			record.put("title", mtitle);
			record.put("content", message);
		} catch (JSONException e1) {
		}
		try{
			context.getWr().path("buyers/"+context.getMachineCode()+"/message")
				.type(MediaType.APPLICATION_JSON).put(record.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void recordUpdate() {
		// Nothing is sent unless the context's user record holds enable as true; this check is
		// false when the user lookup failed.
		if(context.isUserEnable()){
			JSONObject record = new JSONObject();
			try {
				record.put("content", "update");
			} catch (JSONException e1) {
			}
			try{
				context.getWr().path("buyers/"+context.getMachineCode()+"/updaterecord")
					.type(MediaType.APPLICATION_JSON).put(record.toString());
			}catch(Exception ex){
				ex.printStackTrace();
			}		
		}		
	}

	public JsonContext getInfoContext() {
		return context;
	}

	public void setInfoContext(JsonContext infoContext) {
		this.context = infoContext;
	}
	
	/**
	 * force to update buyer's status
	 * @param json
	 */
	public void updateBuyer(JSONObject json){
		// Unlike recordBuyer, which PUTs to the same buyer path, this method POSTs the object.
		try{
			context.getWr().path("buyer").type(MediaType.APPLICATION_JSON)
				.post(json.toString());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
