/*
 * A user's word completion statistic; the code reads it only as a whole (DAO rows turned into
 * JSON), so no field is named here.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class FinishwordsStat implements Serializable {
    private static final long serialVersionUID = -4166333428671078308L;
}
