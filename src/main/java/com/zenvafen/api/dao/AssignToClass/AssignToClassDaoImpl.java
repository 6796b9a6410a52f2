/*
 * Implements AssignToClassDao by passing each call to a named MyBatis statement on the sqlSession
 * field inherited from BaseDao. When a call has several arguments, they go into a HashMap whose
 * keys the statement reads. The class keeps no state beyond that session and never commits or
 * closes it, so transaction control stays with the session's owner.
 */
package com.zenvafen.api.dao.AssignToClass;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.entity.AssignToClass;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class AssignToClassDaoImpl extends BaseDao implements AssignToClassDao {

    public AssignToClassDaoImpl() throws Exception {
        super();
    }

    /**
     * Replaces whatever session BaseDao's constructor leaves in the field, so every statement runs
     * on the caller's session and shares its transaction.
     */
    public AssignToClassDaoImpl(SqlSession sqlSession) throws Exception {
        super();
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(AssignToClass assignToClasss) throws Exception {
        sqlSession.insert("insertAssignToClass", assignToClasss);
    }

    @Override
    public void edit(AssignToClass assignToClasss) throws Exception {
        sqlSession.update("updateAssignToClass", assignToClasss);
    }

    @Override
    public AssignToClass get() throws Exception {
        Map map=new HashMap();
        AssignToClass AssignToClass = sqlSession.selectOne("getAssignToClassByKey", map);
        return AssignToClass;
    }

    @Override
    public void adds(List<AssignToClass> assignToClasses) throws Exception {
        sqlSession.insert("insertAssignToClassBatch", assignToClasses);
    }

    @Override
    public Integer assignToClassCount(Long classesId, Integer areaid) throws Exception {
        // The keys classesId and areaid are the parameter names the statement reads, so renaming a
        // key breaks the query without a compile error.
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("areaid", areaid);
        return sqlSession.selectOne("assignToClassCount", map);
    }

    @Override
    public List<AssignToClass> getAssignToClassByTime(Date startTime, Date endTime) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("start", startTime);
        map.put("end", endTime);
        // Calendar.getInstance uses the default time zone, so hour and minute are read in server
        // local time, and endTime must be non-null for setTime to work.
        Calendar c = Calendar.getInstance();
        c.setTime(endTime);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // isThree is true only when endTime falls in hour 15 at any minute except 30: 15:00 or
        // 15:45 gives true, while 15:30 or 16:00 gives false.
        if (hour == 15 && minute != 30) {
            map.put("isThree", true);
        }else {
            map.put("isThree", false);
        }
        List<AssignToClass> list = sqlSession.selectList("getAssignToClassByTime", map);
        return list;

    }
    /**
     * Both lookups here are driven by the assignment id alone, but this one returns one HashMap
     * per row instead of AssignToClass objects.
     */
    @Override
    public List<HashMap<String, Object>> getAssignToClassByAssignmentId(Integer assignmentId) throws Exception{
        return sqlSession.selectList("getAssignToClassByAssignmentId", assignmentId);
    }

    @Override
    public List<AssignToClass> getAssignToClass(Integer assignmentId) throws Exception{
        return sqlSession.selectList("getAssignToClass", assignmentId);
    }

}
