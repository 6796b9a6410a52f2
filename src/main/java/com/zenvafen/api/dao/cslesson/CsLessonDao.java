package com.zenvafen.api.dao.cslesson;

import com.zenvafen.api.dto.audioclassroom.CsLessonDTO;
import com.zenvafen.api.vo.audioclassroom.CsLessonVO;

import java.util.List;

/**
 * CS课程Dao
 *
 */
public interface CsLessonDao {
	/**
	 * 查询ci课程
	 * @param csLessonVO
	 * @return
	 * @throws Exception
	 */
	public List<CsLessonDTO> getCsLessonForSearch(CsLessonVO csLessonVO) throws Exception;
	
	/**
	 * 查询ci课程条数
	 * @param csLessonVO
	 * @return
	 * @throws Exception
	 */
	public Integer getCsLessonCountForSearch(CsLessonVO csLessonVO) throws Exception;
	
	
}
