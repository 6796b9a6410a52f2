/*
 * Declares two map-parameterised reads: finish statistics for exam answers and the areas listed
 * for an admin.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.dto.south.FinishSouthStatDto;
import com.zenvafen.api.entity.Area;

import java.util.List;
import java.util.Map;

public interface SouthExamCheckDao {
    public List<FinishSouthStatDto> getSouthExamAnswerAnalyse(Map<String,Object> params);
    public List<Area> getAdminSouthAreas(Map<String,Object> params);
}
