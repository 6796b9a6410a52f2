/*
 * One device use by a user: the device codes, the engine used and the row's area partition.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

/**
 * Holds one device-use record with no logic; every field starts null and setters take any value.
 */
public class DeviceUseLog implements Serializable {
    private static final long serialVersionUID = -605898209051519895L;
    /**
     * deviceUseLogId and uid are Long; uid has the same type as ConnectLog.getUid and
     * BindInfo.getUid.
     */
    private Long deviceUseLogId;
    private Long uid;
    /**
     * The two device code strings are independent; either may be set without the other.
     */
    private String deviceCode;
    private String deviceCodeChivox;
    /**
     * engine is a free String with no fixed set of values checked here.
     */
    private String engine;
    /**
     * The bean property is areaid (getAreaid), with a lower-case i.
     */
    private Integer areaid;

    public Long getDeviceUseLogId() {
        return deviceUseLogId;
    }

    public void setDeviceUseLogId(Long deviceUseLogId) {
        this.deviceUseLogId = deviceUseLogId;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceCodeChivox() {
        return deviceCodeChivox;
    }

    public void setDeviceCodeChivox(String deviceCodeChivox) {
        this.deviceCodeChivox = deviceCodeChivox;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public Integer getAreaid() {
        return areaid;
    }

    public void setAreaid(Integer areaid) {
        this.areaid = areaid;
    }
}
