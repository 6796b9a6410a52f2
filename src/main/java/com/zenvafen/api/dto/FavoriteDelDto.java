/*
 * Serializable holder of a dub id and dub type, read and written only through its getters and
 * setters; a new instance has dubId 0 and dubType null until they are set.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;

public class FavoriteDelDto implements Serializable{

    /**
     * 序列号
     */
    private static final long serialVersionUID = 4981864715106483215L;

    /**
     *  配音编号
     */
    private long dubId;
    /**
     *  配音类型
     */
    private String dubType;
	/**
	 * @return the dubId
	 */
	public long getDubId() {
		return dubId;
	}
	/**
	 * @param dubId the dubId to set
	 */
	public void setDubId(long dubId) {
		this.dubId = dubId;
	}
	/**
	 * @return the dubType
	 */
	public String getDubType() {
		return dubType;
	}
	/**
	 * @param dubType the dubType to set
	 */
	public void setDubType(String dubType) {
		this.dubType = dubType;
	}
    
}
