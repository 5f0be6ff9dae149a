package com.lorlatra.app.receiver;

import java.util.Observable;

/**
 * Process-wide observable; the lazy getInstance has no synchronization, so it assumes first access
 * from one thread.
 */
public class MessageObservable extends Observable {

	private static MessageObservable instance = null;

	public static MessageObservable getInstance() {
		if (instance == null) {
			instance = new MessageObservable();
		}
		return instance;
	}

	private MessageObservable() {

	}

	/**
	 * Tells the observers of a pushed message; they get its custom content (a JSON string).
	 */
	public void notifyMessage(String customContent) {
		setChanged();
		notifyObservers(customContent);
	}
}
