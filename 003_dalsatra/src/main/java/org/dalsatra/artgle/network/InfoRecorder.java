/*
 * Hooks for reporting start and update events to a remote service.
 */
package org.dalsatra.artgle.network;

public interface InfoRecorder {

	public void recordStart();
	
	public void recordUpdate();
}
