/*
 * Moves a student into another class. The student's existing student-class rows are deleted and a
 * new row for inClassesId is added, and the cached class id for the student is dropped. A Transfer
 * record from outClassesId to inClassesId is then written, and the student record is re-saved
 * through StudentDao. All DAOs share one SqlSession, so the single commit at the end applies every
 * change together. Both class ids resolve their areas through AreaUtil before any write.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.Transfer.TransferDao;
import com.zenvafen.api.dao.Transfer.TransferDaoImpl;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.entity.Transfer;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 新版转班Svr
 *
 */
public class TransferSchoolNewSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		SqlSession sqlSession = null;
		try {
			sqlSession = BaseDao.getSqlSession();
			Long studentId = request.getLong("studentId");
			Long inClassesId = request.getLong("inClassesId");
			Long outClassesId = request.getLong("outClassesId");
			
			Integer newAreaId = AreaUtil.getAreaIdByClass(inClassesId);
			Integer oldAreaId = AreaUtil.getAreaIdByClass(outClassesId);
			
			//在学生班级关联表中修改学生-班级关系
			//先删除
			StudentOwnClass studentOwnClass = new StudentOwnClass();
			studentOwnClass.setClassesId(inClassesId);
			studentOwnClass.setStudentId(studentId);
			// The new link row takes the area of outClassesId, while the Transfer record below
			// takes the area of inClassesId.
			studentOwnClass.setAreaid(oldAreaId);
			studentOwnClass.setStatus(Constant.NORMAL_TRUE);
			studentOwnClass.setIsDelegate(Constant.NORMAL_FALSE);
			List<Long> studentIds = new ArrayList<Long>();
			studentIds.add(studentId);
			StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(sqlSession);
			studentOwnClassDao.deleteByStudentIds(studentIds);
            studentOwnClassDao.add(studentOwnClass);
            // 连带删除缓存
            CacheSvr.deleteICache(studentId + Constant.CACHE_STUDENTIDNORMALCLASSESID);
            
            //转班记录表添加转班记录
            TransferDao transferDao = new TransferDaoImpl(sqlSession);
            Transfer transfer = new Transfer();
            // The transfer id comes from the DAO's sequence, and the source and target dates are
            // both stamped with the current time.
            transfer.setTransferId(transferDao.getSeqId());
            transfer.setStudentId(studentId);
            transfer.setSourceClassId(outClassesId);
            transfer.setSourceDate(TimeTool.createTimestamp());
            transfer.setTargetClassId(inClassesId);
            transfer.setTargetDate(TimeTool.createTimestamp());
            transfer.setStatus(Constant.NORMAL_TRUE);
            transfer.setAreaid(newAreaId);
            transferDao.add(transfer);

            StudentDao studentDao = new StudentDaoImpl(sqlSession);
            // The student is loaded and saved back unchanged within the same session, before the
            // commit.
            studentDao.edit(studentDao.get(studentId));
            
            sqlSession.commit();

			response.put("errorCode", ErrorCode.RIGHT);
		} catch (IOException e) {
			// Only an IOException rolls back and is rethrown. Other exceptions leave process
			// without a rollback, and finally closes the session.
			sqlSession.rollback();
			e.printStackTrace();
			throw e;
		} finally {
			sqlSession.close();
		}
		// apiCode 1192 is put only when process returns normally, since the IOException path
		// rethrows.
		response.put("apiCode", 1192);
		return response;
	}

}
