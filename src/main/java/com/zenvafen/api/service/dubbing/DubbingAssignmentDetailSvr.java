/*
 * Builds the detail view of one dubbing assignment for a class: the students who have submitted a
 * voice and those who have not. Two DAOs share one SqlSession to read the class roster and the
 * assignment's user voices. Every student who has a voice is removed from the roster, and avatars
 * and created times are rewritten. Both lists are then serialized into the response, errors become
 * error codes, and the session is closed on every path.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Assignment.AssignmentDao;
import com.zenvafen.api.dao.Assignment.AssignmentDaoImpl;
import com.zenvafen.api.dao.Classes.ClassesDao;
import com.zenvafen.api.dao.Classes.ClassesDaoImpl;
import com.zenvafen.api.dto.ClassStudentDto;
import com.zenvafen.api.entity.ResAssignment;
import com.zenvafen.api.entity.ResClassUserVoices;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.tools.ALIOSSTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 查看布置作业的详细信息(已完成 已示范的人)
 * @Package com.zenvafen.api.service.dubbing
 */
public class DubbingAssignmentDetailSvr extends BaseSvr {

    @Override
    public JSONObject process() throws Exception {
        SqlSession sqlSession = BaseDao.getSqlSession();
        ClassesDao classesDao = new ClassesDaoImpl(sqlSession);
        AssignmentDao assignmentDao = new AssignmentDaoImpl(sqlSession);
        Map<String, Object> param = new HashMap<String, Object>();

        try {
            String status = request.getString("status");
            // Only the strings "1" and "2" pass; a null or any other value raises the
            // homework-state error.
            if (null == status || !status.equals("1") && !"2".equals(status)) {
                throw new MyException(ErrorCode.DUBBING_DUBHOMEWORKSTATE_ERROR);
            }
            long classId = request.getLong("classId");
            int areaId = request.getInt("areaId");
            String assignType = request.getString("assignType");
            String assignmentId = request.getString("assignmentId");

            //根据classesid ,areaid 查询该班级 所有学生信息
            param.put("classesId",classId);
            // The same map feeds both queries, so the voice query also receives classesId and
            // areaid.
            param.put("areaid",areaId);
            List<ClassStudentDto> studentList = classesDao.findStudesByClassid(param);

            //根据assignType ,areaid ,assignmentId 找到uservoice集合
            param.put("assigntype", assignType);
            // A non-numeric assignmentId makes parseInt throw, and the catch reports it as the
            // detail error.
            param.put("assignmentid", Integer.parseInt(assignmentId));
            List<ResClassUserVoices> dubUserVoices = assignmentDao.findUserVoiceOrederByCreated(param);

            //复制studentList
            List<ClassStudentDto> studentListCopys = new ArrayList<ClassStudentDto>();
            // The loop below walks this copy so that removing from studentList mid-iteration
            // cannot break the traversal.
            studentListCopys.addAll(studentList);

            //剔除studentList中已配音的学生
            for (ResClassUserVoices resClassUserVoice : dubUserVoices){
                resClassUserVoice.setAvatar(ALIOSSTool.constUrl(resClassUserVoice.getAvatar()));
                // Keeps only the part before the first dot, so "a.b" becomes "a"; a value with no
                // dot makes substring throw into the catch.
                resClassUserVoice.setCreated(resClassUserVoice.getCreated().substring(0,resClassUserVoice.getCreated().indexOf(".")));
                //遍历studentList 比对studentid
                for (ClassStudentDto classStudentDto : studentListCopys){
                    //比较
                    if (resClassUserVoice.getStudentid().longValue() == classStudentDto.getStudentid()){
                        //删除已经配音的学生(原list)
                        studentList.remove(classStudentDto);
                    }
                }
            }

            //与OSS相关
            for (ClassStudentDto classStudentDto : studentList){
                // After the removals, only students without a voice get their avatar rewritten
                // here.
                classStudentDto.setAvatar(ALIOSSTool.constUrl(classStudentDto.getAvatar()));
            }

            ResAssignment resAssignment = new ResAssignment();
            resAssignment.setClassStudentDtos(studentList);
            resAssignment.setUservoice(dubUserVoices);
            ObjectMapper objectMapper = new ObjectMapper();
            // The result is stored as a JSON string, not as a nested object.
            response.put("result",objectMapper.writeValueAsString(resAssignment));
            response.put("errorCode", ErrorCode.RIGHT);

        } catch (Exception e) {
            if (e instanceof MyException) {
                error(((MyException) e).getErrorCode());
            } else {
                // Any exception other than MyException maps to the generic detail error.
                error(ErrorCode.DUBBING_DUBCHECKHOMEWORKDETAIL_ERROR, e);
                e.printStackTrace();
            }
        }finally {
            sqlSession.close();
        }
        // apiCode is set after the try, so it is present on both success and error responses.
        response.put("apiCode", 2388);
        return response;
    }
}
