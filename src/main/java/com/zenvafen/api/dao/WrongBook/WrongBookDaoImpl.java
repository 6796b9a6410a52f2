/*
 * Implements WrongBookDao by packing the method arguments into a HashMap under fixed keys and
 * running the mapped statement named after the method. The XML statements refer to these key
 * names, so renaming a key breaks the matching statement. The list and count methods share their
 * filter keys, so a page and its total describe the same set.
 */
package com.zenvafen.api.dao.WrongBook;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.WrongBookDto;
import com.zenvafen.api.entity.WrongBook;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class WrongBookDaoImpl extends BaseDao implements WrongBookDao {

    public WrongBookDaoImpl() throws Exception{}

    public WrongBookDaoImpl(SqlSession sqlSession) throws Exception{
        this.sqlSession = sqlSession;
    }


    @Override
    public List<WrongBookDto> getWrongBooks(List<Integer> partTypes, List<Integer> quesTypes, Long uid, String isCorrect, Integer pageNum, Integer pageSize,String questionType) {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("partTypes",partTypes);
        map.put("quesTypes",quesTypes);
        map.put("uid",uid);
        map.put("isCorrect",isCorrect);
        map.put("questionType",questionType);
        // pageSize and offset are put only when supplied, so the statement can test for their
        // absence and return all rows. offset needs both values: pageNum 3 with pageSize 20 gives
        // (3-1)*20 = 40, and pageNum 1 gives 0.
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null){
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        return sqlSession.selectList("getWrongBooks",map);
    }

    @Override
    public Integer getWrongBooksCount(List<Integer> partTypes, List<Integer> quesTypes, Long uid, String isCorrect,String questionType) {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("partTypes",partTypes);
        map.put("quesTypes",quesTypes);
        map.put("uid",uid);
        map.put("isCorrect",isCorrect);
        map.put("questionType",questionType);
        // Uses the same filter keys as getWrongBooks without paging, giving the total behind each
        // page.
        return (Integer)sqlSession.selectOne("getWrongBooksCount",map);
    }

    @Override
    public WrongBook getWrongBook(Long uid, String guid,Long examId) {
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("guid",guid);
        map.put("uid",uid);
        map.put("examId",examId);
        return (WrongBook)sqlSession.selectOne("getWrongBook",map);
    }

    @Override
    public void updateWrongBookIsCorrect(Long uid, String guid, Long examId, Integer isCorrect,Integer trueScore,Object multiQues) {
        Map<String,Object> map = new HashMap<String,Object>();
        map.put("guid",guid);
        map.put("uid",uid);
        map.put("examId",examId);
        map.put("isCorrect",isCorrect);
        map.put("trueScore",trueScore);
        // multiQues is passed untyped, so its shape is whatever the statement expects.
        map.put("multiQues",multiQues);
        sqlSession.update("updateWrongBookIsCorrect",map);
    }

    @Override
    public List<Map<String, Object>> getWrongBookStatistics(Integer partType, Long uid, String questionType) {
        Map<String,Object> map = new HashMap<String,Object>();
        // Uses the singular key partType, unlike the partTypes list used by the listing queries.
        map.put("partType", partType);
        map.put("uid",uid);
        map.put("questionType",questionType);

        return sqlSession.selectList("getWrongBookStatistics", map);
    }

    @Override
    public List<Map<String, Object>> getWrongBookTitleByGuid(Long uid, String guid) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("guid", guid);
        map.put("uid", uid);
        return sqlSession.selectList("getWrongBookTitleByGuid",map);
    }
}
