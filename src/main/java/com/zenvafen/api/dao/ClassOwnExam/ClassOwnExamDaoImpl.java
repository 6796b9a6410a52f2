/*
 * Implements the class-exam DAO by turning arguments into parameter maps or entities and handing
 * them to named MyBatis statements on one SqlSession. Some queries first derive parameters in
 * Java, such as a flag from the end time's clock or a September-to-August window around today. No
 * method commits or closes the session.
 */
package com.zenvafen.api.dao.ClassOwnExam;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.ClassOwnExamDto;
import com.zenvafen.api.entity.ClassOwnExam;
import com.zenvafen.api.tools.TimeTool;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;
import org.apache.ibatis.session.SqlSession;

/**
 * 班级考试 数据库 实现
 */
public class ClassOwnExamDaoImpl extends BaseDao implements ClassOwnExamDao {

    /**
     * 初始化方法
     */
    public ClassOwnExamDaoImpl() throws Exception {
    }

    /**
     * Every later call in this DAO runs through the session supplied here.
     */
    public ClassOwnExamDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public void add(ClassOwnExam classOwnExam) throws Exception {
        sqlSession.insert("insertClassOwnExam", classOwnExam);
    }

    @Override
    public void edit(ClassOwnExam classOwnExam) throws Exception {
        sqlSession.update("updateClassOwnExam", classOwnExam);
    }

    @Override
    public ClassOwnExam get(Long classesId, Integer examId, Integer areaid)
            throws Exception {
        Map map = new HashMap();
        map.put("classesId", classesId);
        map.put("examId", examId);
        map.put("areaid", areaid);
        // Both keys and the area are put even when null; selectOne returns null when no row
        // matches and throws when several do.
        ClassOwnExam classOwnExam = sqlSession.selectOne("getClassOwnExamByKey", map);
        return classOwnExam;
    }

    @Override
    public void adds(List<ClassOwnExam> classOwnExams) throws Exception {
        // The whole list goes in as one parameter, so the batch statement inserts every row in a
        // single call.
        sqlSession.insert("insertClassOwnExamBatch", classOwnExams);
    }

    @Override
    public List<ClassOwnExamDto> getClassOwnExamDtosByTime(Date paramDate1,
                                                           Date paramDate2, Integer type) throws Exception {
        Map<String, Object> localHashMap = new HashMap<String, Object>();
        localHashMap.put("startTime", paramDate1);
        localHashMap.put("endTime", paramDate2);
        Calendar c = Calendar.getInstance();
        c.setTime(paramDate2);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The flag is true only when the end time falls in the 15 o'clock hour at a minute other
        // than 30: 15:00 or 15:45 give true, while 15:30 and 16:00 give false.
        if (hour == 15 && minute != 30) {
            localHashMap.put("isThree", true);
        } else {
            localHashMap.put("isThree", false);
        }

        localHashMap.put("type", type);
        return sqlSession
                .selectList("getClassOwnExamDtosByTime", localHashMap);
    }

    @Override
    public List<ClassOwnExam> getClassOwnExamByExamId(Integer examId) {
        // Reuses the key lookup with only examId set, so every class and area row for that exam
        // comes back.
        Map<String, Object> map = new HashedMap();

        map.put("examId", examId);
        List<ClassOwnExam> list = sqlSession.selectList("getClassOwnExamByKey", map);
        return list;
    }

    @Override
    public List<ClassOwnExam> getClassOwnExamByKey(Integer examId, Integer areaId, Long classId) {
        Map<String, Object> map = new HashMap<String, Object>();

        // Null arguments are left out of the map rather than stored as null, so the statement sees
        // only the given keys; the area key is spelled areaid, as in get.
        if (null != examId) {
            map.put("examId", examId);
        }
        if (null != areaId) {
            map.put("areaid", areaId);
        }

        if (null != classId) {
            map.put("classesId", classId);
        }

        List<ClassOwnExam> list = sqlSession.selectList("getClassOwnExamByKey", map);
        return list;
    }
    @Override
    public List<Map<String, Object>> getExamPaperByTeacherIdAndTime(Integer isOral,
                                                                    Long teacherId,Integer type) {

        int year = Integer.parseInt(TimeTool.getFormatStringByDate(new Date())
                .substring(0, 4));
        Map<String, Object> map = new HashMap<String, Object>();
        Date date = new Date();

        // The year comes from the first four characters of the formatted current date, and the
        // window is the one containing today. After the end of August in year Y, the range is
        // Y-09-01 to (Y+1)-08-31. Otherwise it is (Y-1)-09-01 to Y-08-31, so a day in March of Y
        // falls in the window that began the previous September.
        if (date.after(TimeTool.getDateByFormatStr(year+"-08-31 23:59:59"))) {
            map.put("startTime", TimeTool.getDateByFormatStr(year+"-09-01 00:00:00"));
            map.put("endTime", TimeTool.getDateByFormatStr((year+1)+"-08-31 23:59:59"));
        }else{
            map.put("startTime", TimeTool.getDateByFormatStr((year-1)+"-09-01 00:00:00"));
            map.put("endTime", TimeTool.getDateByFormatStr(year+"-08-31 23:59:59"));
        }

        map.put("isOral", isOral);
        map.put("teacherId", teacherId);
        map.put("type",type);
        return sqlSession.selectList("getExampaperByTeacherIdAndTime", map);
    }

	@Override
	public Integer deleteByMap(Map map) {
		// Returns the affected-row count that MyBatis reports for the delete.
		return sqlSession.delete("deleteByMap", map);
	}
}
