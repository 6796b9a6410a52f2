/*
 * One row of the good voice rankings; lists of it are cached, so it is Serializable. It declares
 * no fields: no code reads one, and the SQL that fills it is not given.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class SuperVoice implements Serializable {
	private static final long serialVersionUID = -110253408355955170L;
}
