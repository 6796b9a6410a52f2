package com.zenvafen.api.dao.csquestion;

import com.zenvafen.api.entity.audioclassroom.CsQuestion;
import com.zenvafen.api.vo.audioclassroom.CsQuestionVO;

import java.util.List;

/**
 * cs question Dao
 *
 */
public interface CsQuestionDao {
	/**
	 * 根据请求参数查询question
	 */
	public List<CsQuestion> getCsQuestionForSearch(CsQuestionVO param) throws Exception;
	
}
