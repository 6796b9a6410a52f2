/*
 * Pronunciation statistics of a university user. The code only creates, stores and lists it and
 * reads no field of it.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class UnivPronoStat implements Serializable {
    private static final long serialVersionUID = 70554L;
}
