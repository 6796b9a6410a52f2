/*
 * Batch-imports students into one class. Each JSON entry in the request becomes three records: a
 * student, a membership row linking it to classesId, and an honor record built by UnivHonorSvr.
 * All three lists are built first and then checked twice, once for recognize codes repeated inside
 * the batch and once for codes already stored. Only when both checks find nothing are the lists
 * inserted and committed together. One SqlSession is shared by the loop, the checks and the
 * inserts, so a failure anywhere rolls back the whole batch, and the session is closed in finally.
 */
package com.zenvafen.api.service.univbatch;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDao;
import com.zenvafen.api.dao.UnivStudentOwnClass.UnivStudentOwnClassDaoImpl;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDao;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDaoImpl;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivStudentOwnClass;
import com.zenvafen.api.entity.UnivUserHonor;
import com.zenvafen.api.service.honorsys.UnivHonorSvr;
import com.zenvafen.api.tools.Ids;
import com.zenvafen.api.tools.StringTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学校版学生批量导入
 */
public class UnivStudentBatchSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        // The session is opened outside the try so the catch and finally can roll it back and
        // close it; nothing is committed until the insert step.
        SqlSession sqlSession = BaseDao.getSqlSession();
        try {
            UnivStudentDao studentDao = new UnivStudentDaoImpl(sqlSession);

            Integer areaId = request.getInt("areaId");
            Long classesId = request.getLong("classesId");
            // Reassigned for each student before use, so these initial zeros never become ids.
            Long longId = 0L;
            Integer id = 0;
            Long schoolId = request.getLong("schoolId");
            JSONArray mJsonList = request.getJSONArray("students");
            List<UnivStudent> students = new ArrayList<>();
            List<UnivStudentOwnClass> studentOwnClasss = new ArrayList<>();
            List<UnivUserHonor> userHonors = new ArrayList<>();
            UnivHonorSvr honorSvr = new UnivHonorSvr();
            // An empty students array yields empty lists; both checks then pass and the adds are
            // called with empty lists before the commit.
            for (int i = 0; i < mJsonList.length(); i++) {
                JSONObject data = mJsonList.getJSONObject(i);
                // Each student draws its own sequence value, which Ids.getUid turns into the
                // student id; ids are assigned before either duplicate check runs.
                id = studentDao.getSeqId();
                longId = Ids.getUid(areaId, 4, id);
                UnivStudent student = new UnivStudent();
                student.setStudentId(longId);
                student.setPassword(StringTool.md5("123456"));
                // truename, nickname, recognizeCode and department are read with getString, which
                // throws when the key is absent, so a missing required field aborts and rolls back
                // the batch; optional fields fall back to empty strings and gender to 1.
                student.setTruename(data.getString("truename").trim());
                student.setNickname(data.getString("nickname").trim());
                if (data.has("gender")) {
                    student.setGender(data.getInt("gender"));
                } else {
                    student.setGender(1);
                }

                if (data.has("address")) {
                    student.setAddress(data.getString("address"));
                } else {
                    student.setAddress("");
                }

                student.setAreaId(areaId);
                // Trimmed here so the duplicate checks below compare codes without surrounding
                // spaces.
                student.setRecognizeCode(data.getString("recognizeCode").trim());

                if (data.has("cellphone")) {
                    student.setCellphone(data.getString("cellphone"));
                } else {
                    student.setCellphone("");
                }

                if (data.has("telephone")) {
                    student.setTelephone(data.getString("telephone"));
                } else {
                    student.setTelephone("");
                }

                if (data.has("email")) {
                    student.setEmail(data.getString("email"));
                } else {
                    student.setEmail("");
                }

                student.setAvatar("");
                student.setStatus(Constant.USERSTATUS_TRUE);
                student.setSource(Constant.USERSOURCE_BUSINESS);

                student.setSchoolId(schoolId);
                student.setDepartment(data.getString("department"));

                if (data.has("qq")) {
                    student.setQq(data.getString("qq"));
                } else {
                    student.setQq("");
                }

                students.add(student);

                // Membership row for the shared classesId, carrying the same id as the student and
                // created as non-delegate and active.
                UnivStudentOwnClass studentOwnClass = new UnivStudentOwnClass();
                studentOwnClass.setStudentId(longId);
                studentOwnClass.setClassesId(classesId);
                studentOwnClass.setAreaid(areaId);
                studentOwnClass.setIsDelegate(Constant.NORMAL_FALSE);
                studentOwnClass.setStatus(Constant.NORMAL_TRUE);

                studentOwnClasss.add(studentOwnClass);

                // Honor record keyed by the new student id and area.
                UnivUserHonor userHonor = honorSvr.newUnivUserHonor(student.getStudentId(), student.getAreaId());
                userHonors.add(userHonor);
            }

            // Duplicates within the batch are rejected first with errorCode 6, before the stored
            // codes are queried.
            List<String> repeatData = checkImportExcel(students);
            if (null != repeatData && repeatData.size() != 0) {
                response.put("existsStudent", repeatData);
                response.put("errorCode", 6);
                response.put("apiCode", 1726);
                response.put("classesId", classesId);
                return response;
            }

            // Codes that are already stored give errorCode 5, and nothing is written; the session
            // closes uncommitted.
            List<String> existsStudent = checkImport(students, sqlSession);
            if (null != existsStudent && existsStudent.size() != 0) {
                response.put("existsStudent", existsStudent);
                response.put("errorCode", 5);
            } else {
                response.put("existsStudent", 0);
                UnivStudentDao studentDao2 = new UnivStudentDaoImpl(sqlSession);
                UnivStudentOwnClassDao studentOwnClassDao = new UnivStudentOwnClassDaoImpl(sqlSession);
                UnivUserHonorDao userHonorDao2 = new UnivUserHonorDaoImpl(sqlSession);
                // Students, class links and honors all go through one session, so a failure in any
                // insert rolls back all three.
                studentDao2.adds(students);
                studentOwnClassDao.adds(studentOwnClasss);
                userHonorDao2.adds(userHonors);
                sqlSession.commit();
                response.put("errorCode", ErrorCode.RIGHT);
            }
            response.put("classesId", classesId);
        } catch (Exception e) {
            // Rolls back everything since the session opened; error() then receives the batch
            // error code and the exception.
            sqlSession.rollback();
            error(ErrorCode.UnivStudentBatch_ERROR, e);
        } finally {
            sqlSession.close();
        }

        response.put("apiCode", 1726);

        return response;
    }

    /**
     * 批量导入学生-校验导入数据中的招贴码
     */
    private List<String> checkImportExcel(List<UnivStudent> list) {
        // The count restarts at 1 for each entry and rises to 2 only if the code was seen before,
        // so a value over 1 means "seen more than once". Example: codes A, B, A give A=2 and B=1,
        // and the method returns [A].
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        List<String> repeatData = new ArrayList<String>();
        for (UnivStudent univStudent : list) {
            Integer count = 1;
            String recognizeCode = univStudent.getRecognizeCode();
            if (map.get(recognizeCode) != null) {
                count++;
            }
            map.put(recognizeCode, count);
        }
        // Result order follows HashMap iteration, not input order, and each repeated code appears
        // once.
        for (String key : map.keySet()) {
            if (map.get(key) > 1) {
                repeatData.add(key);
            }
        }
        return repeatData;
    }

    /**
     * 批量导入学生 - 检验导入学生的招贴码是否与现有学生招贴码重复
     */
    private List<String> checkImport(List<UnivStudent> list, SqlSession sqlSession) throws Exception {
        List<String> existRecoginizeCode = new ArrayList<String>();
        try {
            UnivStudentDao univStudentDao = new UnivStudentDaoImpl(sqlSession);
            // Loads every stored recognize code and tests each batch code with List.contains, so
            // the cost grows with stored codes times batch size.
            List<String> allRecoginizeCode = univStudentDao.getAllRecoginizeCode();
            for (UnivStudent student : list) {
                if (allRecoginizeCode.contains(student.getRecognizeCode())) {
                    existRecoginizeCode.add(student.getRecognizeCode());
                }
            }
        } catch (Exception e) {
            // Rolls back, reports and rethrows; process() catches the exception again, rolling
            // back and reporting a second time.
            sqlSession.rollback();
            error(ErrorCode.UnivStudentBatch_ERROR, e);
            throw e;
        }
        return existRecoginizeCode;
    }
}
