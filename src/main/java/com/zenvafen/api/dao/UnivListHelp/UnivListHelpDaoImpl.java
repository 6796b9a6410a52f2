/*
 * Builds parameter maps for the list-grid mapped statements and runs them on the MyBatis session.
 * Each count method pairs with a page method, so a caller can get a total and then one page. Class
 * assignments take two steps: ListGridWeixinAssignIds returns a page of ids, then
 * ListGridWeixinAssign loads those ids.
 */
package com.zenvafen.api.dao.UnivListHelp;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.CIncSItem;
import com.zenvafen.api.dto.WeixinAssign;
import com.zenvafen.api.entity.UnivAssignment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivListHelpDaoImpl extends BaseDao implements UnivListHelpDao {
    public UnivListHelpDaoImpl() throws Exception  {
    }

    public UnivListHelpDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public Integer ListGridCountIncS(Long studentId, Long classId) throws Exception {
        Map map = new HashMap();
        // The studentId argument is sent under the teacherId key. A classId of zero or less drops
        // the class filter for classType 2, and a null classId throws on unboxing.
        map.put("teacherId",studentId);
        if (classId > 0) {
            map.put("classesId",classId);
        } else {
            map.put("classType", 2);
        }

        Integer result = sqlSession.selectOne("UnivListGridCountIncS", map);
        return result;
    }

    @Override
    public List<CIncSItem> ListGridCIncS(Long studentId, Long classesId, int pageNum, int pageSize) throws Exception {
        Map map = new HashMap();
        map.put("teacherId",studentId);
        // Without a positive class id this query filters on classType 2 instead, as the
        // matching count method does.
        if (classesId > 0)
            map.put("classesId",classesId);
        else
            map.put("classType", 2);

        // Paging is off when pageSize is zero or less. The offset is (pageNum-1)*pageSize, so
        // pageNum 2 with size 10 gives offset 10. A pageNum of zero or less sends no offset.
        if (pageSize > 0) {
            map.put("pageSize",pageSize);
            if (pageNum > 0) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        List<CIncSItem> result = sqlSession.selectList("UnivListGridCIncS", map);
        return result;

    }

    @Override
    public Integer ListGridCountAssignment(Long studentId, Long classesId) throws Exception {
        Map map = new HashMap();
        map.put("teacherId", studentId);
        if (classesId > 0) {
            map.put("classesId", classesId);
        }

        Integer result = sqlSession.selectOne("UnivListGridCountAssignment", map);
        return result;
    }

    @Override
    public List<UnivAssignment> ListGridAssignment(Long studentId, Long classesId, int type, int pageNum, int pageSize) throws Exception {
        Map map = new HashMap();
        map.put("teacherId", studentId);
        if (classesId > 0) {
            map.put("classesId", classesId);
        }

        // A negative type leaves the status key out of the map.
        if (type >=0) {
            map.put("status", type);
        }
        if (pageSize > 0) {
            map.put("pageSize",pageSize);
            if (pageNum > 0) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        List<UnivAssignment> result = sqlSession.selectList("UnivListGridAssignment", map);
        return result;
    }

    @Override
    public Integer ListGridCountWeixinAssign(Long classesId) throws Exception {
        // The class id itself is the whole parameter, with no map.
        Integer result = sqlSession.selectOne("UnivListGridCountWeixinAssign", classesId);
        return result;
    }

    @Override
    public List<Integer>  ListGridWeixinAssignIds(Long classesId, Integer pageNum, Integer pageSize) throws Exception {
        Map map = new HashMap();
        map.put("classesId", classesId);
        // Here null switches paging off, not a value of zero or less. A pageSize with no pageNum
        // sends no offset.
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);

            }
        }

        List<Integer> result = sqlSession.selectList("UnivListGridWeixinAssignIds", map);
        return result;

    }

    @Override
    public List<WeixinAssign>  ListGridWeixinAssign(List<Integer> assignMentIds) throws Exception {
        // The whole id list is the statement's parameter, so the statement reads it as a
        // collection. An empty list is passed on unchanged.
        List<WeixinAssign> result = sqlSession.selectList("UnivListGridWeixinAssign", assignMentIds);
        return result;
    }
}
