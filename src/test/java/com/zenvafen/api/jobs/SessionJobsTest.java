/*
 * Runs the session jobs (heartbeat, login, connect and disconnect) against a seeded server: each
 * test builds a JSON request string, sends it with ServerHarness.call and checks fields of the
 * JSON reply. The connect and disconnect tests also count the rows the job wrote, using
 * ServerHarness.query. In every reply checked here the apiCode is the request's plus one, so 1 is
 * answered by 2, 5 by 6, 7 by 8 and 9 by 10. The seed runs once for the class, so all tests share
 * its rows and anything earlier tests wrote.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;

/** Jobs 1, 5, 7 and 9: heartbeat, login, connect and disconnect (seed: sessions.sql, area 1). */
class SessionJobsTest {

	/**
	 * Runs once before any test, so row counts read later may include rows written by tests that
	 * ran earlier.
	 */
	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.port();
		ServerHarness.seed("sessions.sql");
	}

	/**
	 * Splices the values into the JSON text without escaping, so a username or password holding a
	 * quote or backslash gives a malformed request; clientType is fixed at 1. For example,
	 * login(1, "s8stu1", "123456") sends
	 * {"apiCode":5,"userType":1,"clientType":1,"username":"s8stu1","password":"123456"}.
	 */
	private static JSONObject login(int userType, String username, String password) throws Exception {
		return ServerHarness.call("{\"apiCode\":5,\"userType\":" + userType + ",\"clientType\":1,\"username\":\""
				+ username + "\",\"password\":\"" + password + "\"}");
	}

	@Test
	void heartbeat() throws Exception {
		// The heartbeat reply carries errorCode 1, where the successful logins and connects below
		// carry 0.
		JSONObject reply = ServerHarness.call("{\"apiCode\":1}");
		assertEquals(2, reply.getInt("apiCode"));
		assertEquals(1, reply.getInt("errorCode"));
	}

	@Test
	void loginStudent() throws Exception {
		JSONObject reply = login(1, "s8stu1", "123456");
		assertEquals(6, reply.getInt("apiCode"));
		assertEquals(0, reply.getInt("errorCode"));
		assertEquals(10100000001L, reply.getLong("uid"));
		assertEquals("127.0.0.1", reply.getString("server"));
		assertEquals(18600, reply.getInt("port"));
		assertEquals(1001, reply.getInt("versionId"));
		assertEquals("1.0.1", reply.getString("version"));
		assertEquals("s8stu1", reply.getString("username"));
		// on a school computer the reply names it
		JSONObject onPc = ServerHarness.call("{\"apiCode\":5,\"userType\":1,\"clientType\":1,\"username\":\"S8STU1\","
				+ "\"password\":\"123456\",\"cpuNo\":\"CPU-S8\",\"deviceCode\":\"DEV-S8\"}");
		// The username is sent upper-cased as S8STU1 and still matches the seeded s8stu1; adding
		// cpuNo and deviceCode makes the reply carry schoolUserId.
		assertEquals(0, onPc.getInt("errorCode"));
		assertEquals(10600000001L, onPc.getLong("schoolUserId"));
	}

	@Test
	void loginTeacherAdminAndUniv() throws Exception {
		JSONObject teacher = login(2, "s8tea1", "123456");
		assertEquals(0, teacher.getInt("errorCode"));
		assertEquals(10200000001L, teacher.getLong("uid"));
		JSONObject admin = login(3, "s8admin1", "123456");
		assertEquals(0, admin.getInt("errorCode"));
		assertEquals(10300000001L, admin.getLong("uid"));
		// Unlike the student reply, the admin reply has no versionId key at all.
		assertFalse(admin.has("versionId"));
		JSONObject univStudent = login(4, "s8ustu1", "123456");
		assertEquals(0, univStudent.getInt("errorCode"));
		assertEquals(10400000001L, univStudent.getLong("uid"));
		assertEquals(4, univStudent.getInt("userType"));
		// a univ teacher logs in with user type 4 too; the reply names type 5
		JSONObject univTeacher = login(4, "s8utea1", "123456");
		assertEquals(0, univTeacher.getInt("errorCode"));
		assertEquals(10500000001L, univTeacher.getLong("uid"));
		assertEquals(5, univTeacher.getInt("userType"));
	}

	@Test
	void loginWrongPasswordOrUser() throws Exception {
		JSONObject reply = login(1, "s8stu1", "654321");
		assertEquals(6, reply.getInt("apiCode"));
		assertEquals(ErrorCode.LOGIN_NOTMATCH_ERROR, reply.getInt("errorCode"));
		assertEquals(ErrorCode.LOGIN_USER_NOTEXIST, login(2, "nosuchteacher", "123456").getInt("errorCode"));
	}

	@Test
	void connectAndDisconnectStudent() throws Exception {
		// Counting first turns the later check into a difference of one, so rows that the seed or
		// earlier connects left for this uid do not matter.
		long before = ((Number) ServerHarness.query("select count(*) from deviceuselog where uid = 10100000001")).longValue();
		JSONObject connect = ServerHarness.call("{\"apiCode\":7,\"uid\":10100000001,\"deviceCode\":\"dev-s8\",\"deviceCodeChivox\":\"chv-s8\"}");
		assertEquals(8, connect.getInt("apiCode"));
		assertEquals(0, connect.getInt("errorCode"));
		// The new row must carry the device code as sent, in lower case, and area 1.
		assertEquals(before + 1, ((Number) ServerHarness.query("select count(*) from deviceuselog where uid = 10100000001 and devicecode = 'dev-s8' and areaid = 1")).longValue());

		JSONObject disconnect = ServerHarness.call("{\"apiCode\":9,\"uid\":10100000001}");
		assertEquals(10, disconnect.getInt("apiCode"));
		assertEquals(0, disconnect.getInt("errorCode"));
		// Unlike the device-log check, this count is absolute: exactly one connect-log row for the
		// user in area 1 after the disconnect.
		assertEquals(1L, ((Number) ServerHarness.query("select count(*) from connectlog where uid = 10100000001 and areaid = 1")).longValue());
		// Disconnect also stamps lastsignin on the student row; only its presence is checked.
		assertNotNull(ServerHarness.query("select lastsignin from student where studentid = 10100000001"));
		// completedUserInfo: a lesson valid until 2099 -> not overdue (1), read plan paid (0)
		assertEquals(Constant.STUDYPLACE_ISNOT_OVERDUE, disconnect.getInt("overdueStudyplaceIsUsing"));
		assertEquals(0, disconnect.getInt("readPlanPay"));
		// Only the date prefix is compared, so the time part of lastTime can be anything.
		assertTrue(disconnect.getString("lastTime").startsWith("2099-12-31"));
	}

	@Test
	void disconnectStatusOfOverdueReadPlanStudentAndTeacher() throws Exception {
		// no connect before: nothing is written, but the user status is still added
		JSONObject overdue = ServerHarness.call("{\"apiCode\":9,\"uid\":10100000002}");
		assertEquals(0, overdue.getInt("errorCode"));
		assertEquals(Constant.OVERDUE_STUDYPLACE_NOTUSING, overdue.getInt("overdueStudyplaceIsUsing"));
		assertEquals(1, overdue.getInt("readPlanPay")); // read plan school, lesson expired
		// A teacher's disconnect carries the same status fields as a student's, here the NOTAUTH
		// flag and readPlanPay 0.
		JSONObject teacher = ServerHarness.call("{\"apiCode\":9,\"uid\":10200000001}");
		assertEquals(0, teacher.getInt("errorCode"));
		assertEquals(Constant.OVERDUE_STUDYPLACE_NOTAUTH, teacher.getInt("overdueStudyplaceIsUsing"));
		assertEquals(0, teacher.getInt("readPlanPay"));
	}

	@Test
	void connectAdminAndUniv() throws Exception {
		// An admin connects with no device code and still succeeds, and the reply lists the
		// admin's areas by name; the teacher below gets an error for the same omission.
		JSONObject admin = ServerHarness.call("{\"apiCode\":7,\"uid\":10300000001}");
		assertEquals(0, admin.getInt("errorCode"));
		assertEquals("Area One", admin.getJSONArray("items").getJSONObject(0).getString("areaName"));
		JSONObject univ = ServerHarness.call("{\"apiCode\":7,\"uid\":10400000001,\"deviceCode\":\"dev-u8\",\"deviceCodeChivox\":\"chv-u8\"}");
		assertEquals(0, univ.getInt("errorCode"));
		JSONObject off = ServerHarness.call("{\"apiCode\":9,\"uid\":10400000001}");
		assertEquals(0, off.getInt("errorCode"));
		// A university student's disconnect is logged in univconnectlog, not connectlog.
		assertEquals(1L, ((Number) ServerHarness.query("select count(*) from univconnectlog where uid = 10400000001")).longValue());
	}

	@Test
	void connectWithoutDeviceCode() throws Exception {
		// The request holds only uid, so the CONNECT_ERROR comes from the missing device code,
		// while the reply's apiCode is still 8.
		JSONObject reply = ServerHarness.call("{\"apiCode\":7,\"uid\":10200000001}");
		assertEquals(8, reply.getInt("apiCode"));
		assertEquals(ErrorCode.CONNECT_ERROR, reply.getInt("errorCode"));
	}
}
