/*
 * Keeps one process-wide instance storing the push ID, which NostrumClient reads and may find
 * still null.
 */
package com.torravel.nostrumnfc;

public class Core {

	private static final Core ourInstance = new Core();

	private String pushId;

	public static Core getInstance() {
		return ourInstance;
	}

	private Core() {
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}
}
