/*
 * Authenticates a login request and builds the JSON reply that connects the client to its area
 * server. process first checks the request fields, then calls one login method chosen by userType,
 * then looks up the user's area and, for most clients, the latest version. Each login method
 * records its outcome in the instance fields hasError, errorCode, areaId and uid, and process
 * reads them back in that order. Every helper opens its own SqlSession and closes it in a finally
 * block. Each failure path goes through createMsg, so an error reply carries apiCode but not
 * expirationTime.
 */
package com.zenvafen.api.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Area.AreaDao;
import com.zenvafen.api.dao.Area.AreaDaoImpl;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDao;
import com.zenvafen.api.dao.SchoolUser.SchoolUserDaoImpl;
import com.zenvafen.api.dao.Teacher.TeacherDao;
import com.zenvafen.api.dao.Teacher.TeacherDaoImpl;
import com.zenvafen.api.dao.Version.VersionDao;
import com.zenvafen.api.dao.Version.VersionDaoImpl;
import com.zenvafen.api.dao.login.LoginDao;
import com.zenvafen.api.dao.login.LoginDaoImpl;
import com.zenvafen.api.entity.Admin;
import com.zenvafen.api.entity.Area;
import com.zenvafen.api.entity.SchoolUser;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.Teacher;
import com.zenvafen.api.entity.UnivStudent;
import com.zenvafen.api.entity.UnivTeacher;
import com.zenvafen.api.entity.Version;
import com.zenvafen.api.repository.Repository;
import com.zenvafen.api.tools.TimeTool;
import com.zenvafen.api.tools.Tool;

import java.util.Date;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class LoginSvr extends BaseSvr {
	/**
	 * Set by the login method from the matched account and read by getArea; it stays 0 if login
	 * fails.
	 */
	private Integer areaId = 0;
	private Long uid = 0L;
	/**
	 * Checked by process after each step; once true, the steps that follow are skipped and
	 * createMsg returns the reply built from errorCode.
	 */
	private boolean hasError = false;
	private Integer errorCode = 0;
	/**
	 * One static mapper shared by all instances; adminLogin uses it to serialize the Admin record
	 * for the cache.
	 */
	private static ObjectMapper objectMapper = new ObjectMapper();

	@Override
	public JSONObject process() throws Exception {
		try {

			// 检查登录
			checkLogin(request);
			if (hasError) {
				return createMsg();
			}
			// Unboxed in the switch; checkLogin has already required a value from 1 to 5.
			Integer userType = request.getInt("userType");
			// 验证用户
			switch (userType) {
			case 1:
				studentLogin(request);
				break;
			case 2:
				teacherLogin(request);
				break;
			case 3:
				adminLogin(request);
				break;
			// Types 4 and 5 both go to univStudentLogin, which tries a student code first and then
			// a teacher login number, so it sets the reply's userType to whichever account it
			// finds.
			case 4:
				univStudentLogin(request);
				break;
			case 5:// 大学-老师
				univStudentLogin(request);
				break;
			default:
				return null;
			}

			if (hasError) {
				return createMsg();
			}
			response.put("uid", uid);
			// 返回区域
			Area area = getArea(areaId);
			if (hasError) {
				return createMsg();
			}
			response.put("server", area.getServer());
			response.put("port", area.getPort());
			// Admins (type 3) get no device or version data; clientType 5 also skips this block.
			if (userType != 3) {
				Integer clientType = request.getInt("clientType");
				if (clientType != 5) {
					if (request.has("cpuNo")) {
						// 获取用户ID
						SqlSession sqlSession = BaseDao.getSqlSession();
						SchoolUser schoolUser;
						try {
							SchoolUserDao schoolUserDao = new SchoolUserDaoImpl(sqlSession);
							String cpuNo = request.getString("cpuNo");
							String deviceCode = request.getString("deviceCode");

							// The school user is optional: if none matches the cpuNo and
							// deviceCode, the reply simply has no schoolUserId.
							schoolUser = schoolUserDao.getSchoolUserByCPUNO(cpuNo, deviceCode);
						} finally {
							sqlSession.close();
						}
						if (schoolUser != null) {
							response.put("schoolUserId", schoolUser.getSchoolUserId());
						}
					}

					// clientType is passed on as the version type, so each client kind gets its
					// own latest version.
					Version version = getVersion(clientType);
					if (hasError) {
						return createMsg();
					}
					response.put("versionId", version.getVersionId());
					response.put("versionType", version.getVersionType());
					response.put("version", version.getVersion());
					response.put("description", version.getDescription());
					response.put("engineType",Repository.getEngineType());
					response.put("engineTypePcRoom",Repository.getEngineTypePcRoom());
				}
			}
			response.put("username", request.getString("username"));
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			hasError = true;
			errorCode = ErrorCode.LOGIN_ERROR;
			log.info("login error", e);
			log.error("login error", e);
			return createMsg();
		}
		response.put("expirationTime", Tool.getProperties("EXPIRATION_TIME"));
		response.put("apiCode", 6);
		return response;
	}

	private void univStudentLogin(JSONObject request) throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			String username = request.getString("username");
			String password = request.getString("password");
			String md5Password = Tool.md5(password);
			LoginDao loginDao = new LoginDaoImpl(sqlSession);
			UnivStudent univStudent = loginDao.getUnivStudentByCode(username);
			// A null student result falls back to the university teacher table under the same
			// username, before any password check.
			if (univStudent == null) {
				UnivTeacher univTeacher = loginDao.getUnivTeacherByLoginNo(username);
				if (univTeacher != null) {
					if (univTeacher.getPassword().equals(md5Password)) {
						areaId = univTeacher.getAreaId();
						uid = univTeacher.getTeacherId();
						response.put("userType", 5);
					} else {
						hasError = true;
						errorCode = ErrorCode.LOGIN_NOTMATCH_ERROR;// 密码不一致
					}
				} else {
					hasError = true;
					errorCode = ErrorCode.LOGIN_USER_NOTEXIST;// 用户不存在
				}
			} else {
				if (univStudent.getPassword().equals(md5Password)) {
					areaId = univStudent.getAreaId();
					uid = univStudent.getStudentId();
					response.put("userType", 4);
				} else {
					hasError = true;
					errorCode = ErrorCode.LOGIN_NOTMATCH_ERROR;// 密码不一致
				}
			}

		} finally {
			sqlSession.close();
		}
	}

	private void studentLogin(JSONObject request) throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			// Student codes are uppercased before lookup, so "ab12" and "AB12" find the same
			// record; admin and university lookups keep the case as given.
			String username = request.getString("username").toUpperCase();

			LoginDao loginDao = new LoginDaoImpl(sqlSession);
			Student student = loginDao.getStudentByCode(username);
			if (student == null) {
				hasError = true;
				errorCode = ErrorCode.LOGIN_USER_NOTEXIST;
				return;
			}
			String password = request.getString("password");
			String md5Password = Tool.md5(password);
			// The stored password is compared with the MD5 of the submitted one, so the table
			// holds only the hash.
			if (!student.getPassword().equals(md5Password)) {
				hasError = true;
				errorCode = ErrorCode.LOGIN_NOTMATCH_ERROR;
				return;
			}
			areaId = student.getAreaId();
			uid = student.getStudentId();
		} finally {
			sqlSession.close();
		}
	}

	private void teacherLogin(JSONObject request) throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			String username = request.getString("username").toUpperCase();

			LoginDao loginDao = new LoginDaoImpl(sqlSession);
			Teacher teacher = loginDao.getTeacherByLoginNo(username);
			if (teacher == null) {
				hasError = true;
				errorCode = ErrorCode.LOGIN_USER_NOTEXIST;
				return;
			}
			String password = request.getString("password");
			String md5Password = Tool.md5(password);
			if (!teacher.getPassword().equals(md5Password)) {
				hasError = true;
				errorCode = ErrorCode.LOGIN_NOTMATCH_ERROR;
				return;
			}
			areaId = teacher.getAreaId();
			uid = teacher.getTeacherId();

			// 预考老师登陆,读取预考权限
			Integer clientType = request.getInt("clientType");
			if (clientType == 5) {
				TeacherDao teacherDao = new TeacherDaoImpl(sqlSession);
				Map mockMap = teacherDao.getMockPermission(uid);
				// With no permission row the login fails with LOGIN_MOCK_NO_PERMISSION, even
				// though areaId and uid are already set, because process stops on hasError.
				if (mockMap != null) {
					Date startTime = (Date) mockMap.get("startTime");
					String startTimeStr = TimeTool.getFormatStringByDate(startTime);
					// startTime is formatted by TimeTool, while endTime is taken as the stored
					// value's toString.
					String endTimeStr = mockMap.get("endTime").toString();
					JSONObject jsonMap = new JSONObject();
					jsonMap.put("startTime", startTimeStr);
					jsonMap.put("endTime", endTimeStr);
					jsonMap.put("nowTime", TimeTool.getFormatStringByDate(new Date()));
					response.put("mock", jsonMap);
				} else {
					hasError = true;
					errorCode = ErrorCode.LOGIN_MOCK_NO_PERMISSION;
					return;
				}
			}

		} finally {
			sqlSession.close();
		}
	}

	/**
	 * Checks run one after another without returning, so when several fail the last one decides
	 * errorCode; an empty username and a missing clientType together give LOGIN_CLIENTTYPE_ERROR.
	 */
	private void checkLogin(JSONObject request) throws Exception {

		String password = request.getString("password");
		if (!Tool.checkString(password)) {
			hasError = true;
			errorCode = ErrorCode.LOGIN_PASSWORD_ERROR;
		}
		String username = request.getString("username");
		if (!Tool.checkString(username)) {
			hasError = true;
			errorCode = ErrorCode.LOGIN_USERNAME_ERROR;
		}

		// 检查用户名为空
		if (username.equals("") || username.trim().length() == 0) {
			hasError = true;
			errorCode = ErrorCode.LOGIN_USERNAME_EMPTY;
		}

		if (request.has("userType")) {
			Integer userType = request.getInt("userType");
			// Accepts only 1 to 5, matching the cases in process.
			if (userType <= 0 || userType > 5) {
				hasError = true;
				errorCode = ErrorCode.LOGIN_USERTYPE_ERROR;
			}
		} else {
			hasError = true;
			errorCode = ErrorCode.LOGIN_USERTYPE_ERROR;
		}

		if (!request.has("clientType")) {
			hasError = true;
			errorCode = ErrorCode.LOGIN_CLIENTTYPE_ERROR;
		}

	}

	/**
	 * Passes the stored errorCode to the base class's error and adds the same apiCode that the
	 * success path uses.
	 */
	private JSONObject createMsg() throws Exception {
		error(errorCode);
		response.put("apiCode", 6);
		return response;
	}

	/**
	 * Tries CacheSvr first and queries the database only on a miss; a miss in both sets hasError
	 * and returns null.
	 */
	private Area getArea(Integer areaId) throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Area area = CacheSvr.getArea(areaId);
			if (Tool.isNull(area)) {
				AreaDao areaDao = new AreaDaoImpl(sqlSession);
				area = areaDao.get(areaId);
				if (Tool.isNull(area)) {
					hasError = true;
					errorCode = ErrorCode.LOGIN_PASSWORD_ERROR;
				}
			}
			return area;
		} finally {
			sqlSession.close();
		}
	}

	/**
	 * Uses the same cache-then-database order as getArea; on a double miss it returns null with
	 * hasError set.
	 */
	private Version getVersion(Integer versionType) throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			Version version = CacheSvr.getVersion(versionType);
			if (Tool.isNull(version)) {
				VersionDao versionDao = new VersionDaoImpl(sqlSession);
				version = versionDao.getlLastVersion(versionType);
				if (Tool.isNull(version)) {
					hasError = true;
					errorCode = ErrorCode.LOGIN_PASSWORD_ERROR;
				}
			}
			return version;
		} finally {
			sqlSession.close();
		}
	}

	private void adminLogin(JSONObject request) throws Exception {
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {

			LoginDao loginDao = new LoginDaoImpl(sqlSession);
			String username = request.getString("username");
			Admin admin = loginDao.getAdminByNickname(username);
			if (admin == null) {
				hasError = true;
				errorCode = ErrorCode.LOGIN_USER_NOTEXIST;
				return;
			}
			String password = request.getString("password");
			String md5Password = Tool.md5(password);
			if (!admin.getPassword().equals(md5Password)) {
				hasError = true;
				errorCode = ErrorCode.LOGIN_NOTMATCH_ERROR;
				return;
			}
			// 写缓存
			String key = admin.getAdminId() + "_proxyadmin_login";
			String adminCache = objectMapper.writeValueAsString(admin);
			// 设置过期时间 24小时
			CacheSvr.putICacheWithTime(key, adminCache, 24 * 3600L);

			areaId = admin.getAreaId();
			uid = admin.getAdminId();
		} finally {
			sqlSession.close();
		}

	}

}
