/*
 * Groups a list of DubSearchTag entities under one tag name and plate type. The list is stored and
 * returned as the same reference, so changes made through the getter show in this object.
 */
package com.zenvafen.api.dto.dub;

import com.zenvafen.api.entity.dub.DubSearchTag;

import java.util.List;

public class DubSearchTagVO {

    /**标签名称**/
    private String tagName;
    /**标签类型**/
    private Integer plateType;
    /**标签列表**/
    private List<DubSearchTag> tagList;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<DubSearchTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<DubSearchTag> tagList) {
        this.tagList = tagList;
    }

    public Integer getPlateType() {
        return plateType;
    }

    public void setPlateType(Integer plateType) {
        this.plateType = plateType;
    }
}
