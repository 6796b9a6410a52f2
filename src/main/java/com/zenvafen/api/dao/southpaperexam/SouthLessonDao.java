/*
 * Declares lookups for lesson books, their units and exam papers, and for one paper or one
 * book-and-unit map by scan code id, driven by a SouthLessonSearch or an Integer id.
 */
package com.zenvafen.api.dao.southpaperexam;

import com.zenvafen.api.dto.south.SouthLessonSearch;
import com.zenvafen.api.entity.south.SouthLessonSource;
import com.zenvafen.api.entity.south.SouthPaper;

import java.util.List;
import java.util.Map;

public interface SouthLessonDao {
	
	 public List<SouthLessonSource> listOfAllLessonBooks(SouthLessonSearch southLessonSearch);
	 
	 public List<SouthLessonSource> ListOfUnitAndExampapers(SouthLessonSearch southLessonSearch);
	 
	 public List<SouthLessonSource> getSouthlessonTree(SouthLessonSearch southLessonSearch);
	 
	 public SouthPaper getSouthPaper(Integer scanCodeId);
	 
	 public Map<String,Object> getBookAndUnitByExamPaperId(Integer scanCodeId);

}
