/*
 * Records the end of a user's connection. It reads the start time that Repository kept for the uid
 * and writes a connect-log row with the elapsed seconds. It adds those seconds to the user's honor
 * total and stamps the user's last sign-in with the end time. User types 1 and 2 use the
 * ConnectLog, UserHonor and Student/Teacher DAOs, types 4 and 5 use their Univ counterparts, and
 * any other type writes nothing. All DAOs share one SqlSession, so the writes are committed or
 * rolled back together, and the session is always closed.
 */
package com.zenvafen.api.service;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.ConnectLog.ConnectLogDao;
import com.zenvafen.api.dao.ConnectLog.ConnectLogDaoImpl;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.UnivConnectLog.UnivConnectLogDao;
import com.zenvafen.api.dao.UnivConnectLog.UnivConnectLogDaoImpl;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDao;
import com.zenvafen.api.dao.UnivStudent.UnivStudentDaoImpl;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDao;
import com.zenvafen.api.dao.UnivTeacher.UnivTeacherDaoImpl;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDao;
import com.zenvafen.api.dao.UnivUserHonor.UnivUserHonorDaoImpl;
import com.zenvafen.api.dao.UserHonor.UserHonorDao;
import com.zenvafen.api.dao.UserHonor.UserHonorDaoImpl;
import com.zenvafen.api.entity.ConnectLog;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UnivConnectLog;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.Ids;

import java.sql.Timestamp;
import java.util.Date;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisConnectSvr extends BaseSvr {
	protected final Logger log = LoggerFactory.getLogger(getClass());

	@Override
	public JSONObject process() throws Exception {
		// The session is opened before the try so the catch can roll it back and the finally can
		// close it on every path.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Long uid = request.getLong("uid");
			Integer userType = Ids.getUsertype(uid);
			Integer areaid=0;
			// The area id is looked up once and written to both the log row and the honor update,
			// so both carry the same area.
			areaid=AreaUtil.getAreaIdByUid(uid);
			
			if (userType == 1|| userType == 2) {
				Long long_start = Repository.getConnectStart(uid);
				// A start of zero or less means no start was recorded for this uid. Then nothing
				// is written, yet the empty session is still committed and success is reported.
				if (long_start > 0) {
					Long long_end = System.currentTimeMillis();
					// Elapsed milliseconds are divided by 1000 and truncated, e.g. a start of
					// 1,000,000 and an end of 1,065,900 give 65 seconds.
					Integer duration = (int) ((long_end - long_start) / 1000);
					Date startTime = new Timestamp(long_start);
					Date endTime = new Timestamp(long_end);

					ConnectLog connectLog = new ConnectLog();
					connectLog.setUid(uid);
					connectLog.setStartTime(startTime);
					connectLog.setEndTime(endTime);
					connectLog.setTimeLength(duration);
					connectLog.setAreaid(areaid);

					UserHonorDao userHonorDao = new UserHonorDaoImpl(sqlSession);
					ConnectLogDao connectLogDao = new ConnectLogDaoImpl(sqlSession);
					// The id is drawn from the sequence before the insert, so the row is added
					// with its key already set.
					Long connectLogId = connectLogDao.getSeqId();
					connectLog.setConnectLogId(connectLogId);

					connectLogDao.add(connectLog);
					// Honor time grows by the same duration as the log row, inside the same
					// transaction, so the two stay consistent.
					userHonorDao.increaseDuration(uid, duration, areaid);
					if (userType == 1) {
						StudentDao studentdao = new StudentDaoImpl(sqlSession);
						Student student = studentdao.get(uid);
						// The last sign-in is set to the disconnect time, not to the connect
						// start.
						student.setLastSignIn(endTime);
						studentdao.edit(student);
					} else {
						TeacherDao teacherdao = new TeacherDaoImpl(sqlSession);
						Teacher teacher = teacherdao.get(uid);
						teacher.setLastSignIn(endTime);
						teacherdao.edit(teacher);
					}
				}
			}
			else if (userType == 4|| userType == 5) {
				Long long_start = Repository.getConnectStart(uid);
				if (long_start > 0) {
					Long long_end = System.currentTimeMillis();
					Integer duration = (int) ((long_end - long_start) / 1000);
					Date startTime = new Timestamp(long_start);
					Date endTime = new Timestamp(long_end);

					UnivConnectLog connectLog = new UnivConnectLog();
					connectLog.setUid(uid);
					// The Univ entity keeps the connection start in its created field.
					connectLog.setCreated(startTime);
					connectLog.setEndTime(endTime);
					connectLog.setTimeLength(duration);
					connectLog.setAreaId(areaid);

					UnivUserHonorDao userHonorDao = new UnivUserHonorDaoImpl(sqlSession);
					UnivConnectLogDao connectLogDao = new UnivConnectLogDaoImpl(sqlSession);
					// The Univ log takes an Integer id, while the ConnectLog path uses a Long.
					Integer connectLogId = connectLogDao.getSeqId();
					connectLog.setConnectLogId(connectLogId);

					connectLogDao.add(connectLog);
					userHonorDao.increaseDuration(uid, duration, areaid);
					if (userType == 4) {
						UnivStudentDao studentdao = new UnivStudentDaoImpl(sqlSession);
						UnivStudent student = studentdao.get(uid);
						student.setLastSignIn(endTime);
						studentdao.edit(student);
					} else {
						UnivTeacherDao teacherdao = new UnivTeacherDaoImpl(sqlSession);
						UnivTeacher teacher = teacherdao.get(uid);
						teacher.setLastSignIn(endTime);
						teacherdao.edit(teacher);
					}
				}
			}
			// The commit runs only after every write succeeded. An exception from any DAO, or from
			// a user row that cannot be loaded and edited, jumps to the rollback instead.
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			this.error(ErrorCode.DISCONNECT_ERROR, e);
		} finally {
			sqlSession.close();
		}
		// apiCode 10 is set after the try block, so it appears on both success and error
		// responses.
		response.put("apiCode", 10);
		return response;
	}
}
