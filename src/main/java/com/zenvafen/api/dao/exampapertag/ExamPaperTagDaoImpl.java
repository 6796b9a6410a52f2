/*
 * Implements ExamPaperTagDao on the SqlSession inherited from BaseDao. Each method runs the mapped
 * statement named like itself, and packs several arguments into a HashMap because a statement
 * takes one parameter object. The SQL sees the map keys, not the Java parameter names, so renaming
 * a key breaks the query.
 */
package com.zenvafen.api.dao.exampapertag;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ExamPaperDto;
import com.zenvafen.api.dto.ExamPaperTagDto;
import com.zenvafen.api.entity.ExamPaper;
import com.zenvafen.api.entity.ExamPaperTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class ExamPaperTagDaoImpl extends BaseDao implements ExamPaperTagDao {
	
	public ExamPaperTagDaoImpl(SqlSession sqlSession) throws Exception {
		this.sqlSession = sqlSession;
	}
	
	public ExamPaperTagDaoImpl() throws Exception{
	}

	@Override
    public void insert(ExamPaperTag examPaperTag) throws Exception {
        // MyBatis resolves a short id only when it is unique among the loaded mappers, and insert and
        // update are also DubVideoTagDao's annotated statements, so these two go by their full names.
        sqlSession.insert("com.zenvafen.api.dao.exampapertag.insert",examPaperTag);
    }

	@Override
	public void inserts(List<ExamPaperTag> examPaperTags) throws Exception {
		Map<String, Object> param=new  HashMap<String, Object>();
		// Wraps the list under examPaperTags so the statement can iterate it by that name.
		param.put("examPaperTags", examPaperTags);
		sqlSession.insert("inserts", param);
	}

    /**
     * 修改
     */
    @Override
    public void update(ExamPaperTag examPaperTag) throws Exception {
        sqlSession.update("com.zenvafen.api.dao.exampapertag.update",examPaperTag);
    }

    /**
     * 删除
     */
    @Override
    public void delete(ExamPaperTag examPaperTag) throws Exception {
    	// Runs through update rather than delete and passes only tagId, examPaperId and status, so
    	// the tag's other fields play no part.
    	Map<String, Object> params=new HashMap<String, Object>();
		params.put("tagId", examPaperTag.getTagId());
		params.put("examPaperId", examPaperTag.getExamPaperId());
		params.put("status", examPaperTag.getStatus());
        sqlSession.update("delete",params);
    }

    @Override
    public void deletes(List<ExamPaperTag> examPaperTags) throws Exception {
    	Map<String, Object> map=new HashMap<String, Object>();
		// The list is keyed as params here, unlike examPaperTags in inserts.
		map.put("params", examPaperTags);
        sqlSession.update("deletes",map);

    }

	@Override
	public List<ExamPaper> getExamPapersByExamPaperTags(Integer tagId) throws Exception {
		return sqlSession.selectList("getExamPapersByExamPaperTags",tagId);
	}

	@Override
	public List<ExamPaper> getExamPapersByStudyDruing(Integer examLevel) throws Exception {
		return sqlSession.selectList("getExamPapersByStudyDruing",examLevel);
	}

	@Override
	public List<Map<String, Object>> getExamPaperTagsByExamPaperId(Integer examPaperId,Integer paraInt) throws Exception {
		Map<String,Object> map=new HashMap<>();
		map.put("paraInt", paraInt);
		map.put("examPaperId",examPaperId);
		return sqlSession.selectList("getExamPaperTagsByExamPaperId",map);
	}

	@Override
	public List<ExamPaperDto> getTeacherExamPaperByStudyDruing(List<Integer> examLevel, Integer tagId, Integer offset, Integer pageSize, String examPaperName, Integer isOral,List<Integer> list)throws Exception {
		Map<String, Object> params=new HashMap<>();
		params.put("tagId", tagId);
		// The keys differ from the parameter names: examLevel becomes examlevels, examPaperName
		// becomes title and list becomes paperIds.
		params.put("examlevels", examLevel);
		params.put("offset", offset);
		params.put("pageSize", pageSize);
		params.put("title", examPaperName);
		params.put("isOral", isOral);
		params.put("paperIds", list);
		return sqlSession.selectList("getTeacherExamPaperByStudyDruing", params );
	}

	@Override
	public Integer getTeacherExamPaperByStudyDruingCount(List<Integer> examLevel, Integer tagId, String examPaperName, Integer isOral,List<Integer> list) throws Exception {
		// Uses the same keys as the list query without offset and pageSize, so the count spans
		// every page the list can return.
		Map<String, Object> params=new HashMap<>();
		params.put("tagId", tagId);
		params.put("examlevels", examLevel);
		params.put("title", examPaperName);
		params.put("isOral", isOral);
		params.put("paperIds", list);
		return sqlSession.selectOne("getTeacherExamPaperByStudyDruingCount", params );
	}

	@Override
	public List<ExamPaperTagDto> getTeacherExamPaperTags(Long examPaperId) throws Exception {
		return sqlSession.selectList("getTeacherExamPaperTags", examPaperId );
	}
}
