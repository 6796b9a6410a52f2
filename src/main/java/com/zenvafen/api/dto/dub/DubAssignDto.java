/*
 * Pairs a videoId with classesIds, which are kept as one String rather than a list. Its MyBatis
 * alias lets mapper files refer to the class by a short name.
 */
package com.zenvafen.api.dto.dub;

import org.apache.ibatis.type.Alias;

@Alias("DubAssignDto")
public class DubAssignDto {

    private Integer videoId;
    private String classesIds;

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

    public String getClassesIds() {
        return classesIds;
    }

    public void setClassesIds(String classesIds) {
        this.classesIds = classesIds;
    }
}
