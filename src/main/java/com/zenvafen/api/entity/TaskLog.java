/*
 * One task log record. The code only passes it to and from TaskLogDao and reads no field of it.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class TaskLog implements Serializable {
    private static final long serialVersionUID = 70554L;
}
