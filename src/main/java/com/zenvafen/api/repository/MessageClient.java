/*
 * Sends one JSON object as a message, reporting success as a boolean.
 */
package com.zenvafen.api.repository;

import org.json.JSONObject;

public interface MessageClient 
{
	public boolean sendMessage(JSONObject msg) throws Exception;
}
