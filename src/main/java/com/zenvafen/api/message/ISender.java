/*
 * Sender contract: each operation takes a map of request data and returns a string.
 */
package com.zenvafen.api.message;

import java.util.Map;

public interface ISender {

  public String send(Map<String, Object> data);

  public String xsend(Map<String, Object> data);

  public String subscribe(Map<String, Object> data);

  public String unsubscribe(Map<String, Object> data);

}
