/*
 * Implements UnivDisplayDao as MyBatis selects on the inherited sqlSession, which the one-argument
 * constructor sets. Most methods pass a user id, or nothing, straight to a named statement.
 * Queries with several inputs wrap them in a HashMap whose keys the mapped statements read by
 * name. Only three methods add logic of their own: materials pick a student or teacher query from
 * the user type, race listings turn page number and size into an offset, and lookup by race type
 * merges type 4 races into type 1.
 */
package com.zenvafen.api.dao.UnivDisplay;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.RaceStatDto;
import com.zenvafen.api.dto.UserOwnBook;
import com.zenvafen.api.dto.UserOwnMaterial;
import com.zenvafen.api.entity.UnivExam;
import com.zenvafen.api.entity.UnivHearExam;
import com.zenvafen.api.entity.UnivRace;
import com.zenvafen.api.tools.Ids;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

public class UnivDisplayDaoImpl extends BaseDao implements UnivDisplayDao {

    public UnivDisplayDaoImpl() throws Exception {
    }

    public UnivDisplayDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    @Override
    public List<UserOwnBook> UserOwnBooksByUid(Long uid) throws Exception {
        return sqlSession.selectList("UserOwnBooksByUid", uid);
    }

    @Override
    public List<UserOwnBook> RecommBooksByUid(Long uid) throws Exception {
        return sqlSession.selectList("RecommBooksByUid", uid);
    }

    @Override
    public List<UserOwnMaterial> UserOwnMaterialsByUid(Long uid) throws Exception {
        // Chooses the query from the value Ids.getUsertype returns: 1 selects the student query
        // and 2 the teacher query. A null result would throw NullPointerException when unboxed for
        // the comparison.
        Integer ids = Ids.getUsertype(uid);
        if (ids == 1) {
            return sqlSession.selectList("UserOwnMaterialsByUid", uid);
        } else if (ids == 2) {
            //教师请求

            return sqlSession.selectList("UserOwnMaterialsByTeacherId", uid);

        }

        // Reached for any user type other than 1 or 2, so callers get null rather than an empty
        // list and must check for it.
        return null;
    }

    @Override
    public List<UnivExam> simulatedExamByStudentId(Long uid, Integer isOral) throws Exception {
        // The mapped statement reads its inputs by the keys studentId and isOral, so these strings
        // must match the mapper.
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", uid);
        map.put("isOral", isOral);
        return sqlSession.selectList("UnivsimulatedExamByStudentId", map);
    }

    @Override
    public List<UnivExam> officialExam(Long uid, Integer isOral) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", uid);
        map.put("isOral", isOral);
        return sqlSession.selectList("UnivofficialExam", map);
    }

    @Override
    public List<UnivExam> recommendExamByStudentId(Long uid) throws Exception {
        return sqlSession.selectList("UnivrecommendExamByStudentId", uid);
    }

    @Override
    public Integer unFinishedRacesCount() throws Exception {
        return sqlSession.selectOne("UnivunFinishedRacesCount");
    }

    @Override
    public List<RaceStatDto> unFinishedRaces(Integer pageNum, Integer pageSize) throws Exception {
        // Keys are added only when set, so the statement receives no pageSize or offset when
        // paging is not requested.
        Map map = new HashMap<>();
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                // The offset skips earlier pages: pageNum 3 with pageSize 10 gives (3-1)*10 = 20,
                // so rows from the 21st onward are returned. A pageNum of 0 gives -pageSize.
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);

            }
        }
        return sqlSession.selectList("UnivunFinishedRaces", map);
    }

    @Override
    public Integer finishedRacesCount() throws Exception {
        // Pairs with finishedRaces so a caller can compute the page count.
        return sqlSession.selectOne("UnivfinishedRacesCount");
    }

    @Override
    public List<RaceStatDto> finishedRaces(Integer pageNum, Integer pageSize) throws Exception {
        // Uses the same paging rule as unFinishedRaces: pageNum 2 with pageSize 5 gives offset 5.
        Map map = new HashMap<>();
        if (pageSize != null) {
            map.put("pageSize", pageSize);
            if (pageNum != null) {
                int offset = (pageNum - 1) * pageSize;
                map.put("offset", offset);

            }
        }
        return sqlSession.selectList("UnivfinishedRaces", map);
    }

    @Override
    public List<UnivRace> getRacesByRaceType(Integer raceType) throws Exception {
        // The first query runs before the type check, so a null raceType reaches the mapper and
        // then throws NullPointerException at the comparison.
        List<UnivRace> list = sqlSession.selectList("getUnivRacesByRaceType", raceType);
        // For raceType 1 a second query for type 4 runs and its rows are appended. The result
        // lists type 1 rows first and type 4 rows after, while any other type runs only one query.
        if (raceType == 1) {
            raceType = 4;
            List<UnivRace> qtList = sqlSession.selectList("getUnivRacesByRaceType", raceType);
            list.addAll(qtList);
        }
        return list;
    }

    @Override
    public List<UnivExam> simulatedExamByNet(Integer isOral) throws Exception {
        // isOral is the only parameter, passed directly rather than in a map.
        return sqlSession.selectList("UnivsimulatedExamByNet", isOral);
    }

    @Override
    public List<UnivExam> recommendExamByNet() throws Exception {
        return sqlSession.selectList("UnivrecommendExamByNet");
    }

    @Override
    public List<UserOwnMaterial> UserOwnMaterialsByUidByNet() throws Exception {
        return sqlSession.selectList("UserOwnMaterialsByUidByNet");
    }

    @Override
    public List<UnivHearExam> simulatedHearExamByStudentId(Long uid) throws Exception {
        return sqlSession.selectList("simulatedUnivHearExamByStudentId", uid);
    }

    @Override
    public List<UnivHearExam> simulatedHearExamByNet() throws Exception {
        return sqlSession.selectList("simulatedUnivHearExamByNet");
    }

    @Override
    public List<UnivHearExam> officialHearExam(Long uid) throws Exception {
        return sqlSession.selectList("officialUnivHearExam", uid);
    }

    @Override
    public List<UnivHearExam> recommendHearExamByStudentId(Long uid) throws Exception {
        return sqlSession.selectList("recommendUnivHearExamByStudentId", uid);
    }

    @Override
    public List<UnivHearExam> recommendHearExamByNet() throws Exception {
        return sqlSession.selectList("recommendUnivHearExamByNet");
    }

    @Override
    public List<UnivExam> getUnivExamsByClassesIdAndType(Long classesId, Integer objectType, Integer isOral) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("objectType", objectType);
        // getUnivHearsByClassesIdAndType below omits this key and sends only classesId and
        // objectType.
        map.put("isOral", isOral);//是否是口语
        return sqlSession.selectList("getUnivExamsByClassesIdAndType", map);
    }

    @Override
    public List<UnivExam> getUnivHearsByClassesIdAndType(Long classesId, Integer objectType) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("classesId", classesId);
        map.put("objectType", objectType);
        return sqlSession.selectList("getUnivHearsByClassesIdAndType", map);
    }

    @Override
    public List<UnivExam> simulatedNewUnivHearExamByNet() throws Exception {
        return sqlSession.selectList("simulatedNewUnivHearExamByNet");
    }

    @Override
    public List<UnivExam> newUnivHearExam(Long uid, String examType) throws Exception {
        // Keys uid and examType must match the names used in the newUnivHearExam statement.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("examType", examType);
        return sqlSession.selectList("newUnivHearExam", map);
    }
}
