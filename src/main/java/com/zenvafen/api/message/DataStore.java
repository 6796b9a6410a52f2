/*
 * The parameters of one SMS request, kept sorted by name so the signature can be computed over
 * them in a fixed order.
 */
package com.zenvafen.api.message;

import java.util.TreeMap;

public class DataStore extends TreeMap<String, Object> {

	private static final long serialVersionUID = 1L;

}
