package org.dalsatra.artgle.network;

import org.codehaus.jettison.json.JSONArray;

/**
 * Both methods return a JSONArray; JsonInfoRetriever returns an empty one when a request fails.
 */
public interface InfoRetriever {

	/**
	 * retrieve all the notices
	 */
	public JSONArray getNotices();
	/**
	 * get all the available data update
	 */
	public JSONArray getUpdates();
}
