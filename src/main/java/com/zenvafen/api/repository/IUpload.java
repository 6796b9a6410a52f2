/*
 * Stores string content under a key, reporting success as a boolean.
 */
package com.zenvafen.api.repository;

public interface IUpload {
	public boolean uploadStream(String key,String content) throws Exception;
}
