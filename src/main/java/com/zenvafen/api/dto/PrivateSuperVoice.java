/*
 * One row of a user's own good voices, as the privateVoices statement returns it. It declares no
 * fields: no code reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class PrivateSuperVoice implements Serializable {
	private static final long serialVersionUID = -1541552780588522427L;
}
