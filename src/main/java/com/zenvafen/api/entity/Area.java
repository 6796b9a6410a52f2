/*
 * One area (region) with its name, its parent area and the server address and port that users of
 * the area connect to.
 */
package com.zenvafen.api.entity;

import java.io.Serializable;

public class Area implements Serializable {
    private static final long serialVersionUID = -4282243533636226310L;
    private Integer areaId;
    private String areaName;
    private Integer parentId;
    private String server;
    private Integer port;

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }
}
