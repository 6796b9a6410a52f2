/*
 * Abstract base giving each instance a new DataStore; subclasses supply getSender.
 */
package com.zenvafen.api.message;

public abstract class SenderWapper {
	protected DataStore requestData;

	public SenderWapper() {
		this.requestData = new DataStore();
	}

	public abstract ISender getSender();

}
