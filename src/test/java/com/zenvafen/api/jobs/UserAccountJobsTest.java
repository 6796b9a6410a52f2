/*
 * Exercises the jobs that save, query and batch-create users, accounts, versions, orders, exams
 * and logs, all over the rows of user-accounts.sql. Each test sends a JSON request through ok,
 * which asserts the reply's apiCode and errorCode (RIGHT unless another is given), then reads the
 * reply, or the changed rows through the str and num SQL helpers. The save and batch tests write
 * to shared tables, so tests that run later in the same class see those writes; most checks select
 * rows by the ids and codes in the constants. keys turns a reply array into one comma-joined
 * string, so a whole list and its order are checked in one assertion.
 */
package com.zenvafen.api.jobs;

import static com.zenvafen.api.ServerHarness.call;
import static com.zenvafen.api.ServerHarness.query;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.service.CacheSvr;

/** Jobs on the users, accounts and logs DAOs, against the rows of seed/user-accounts.sql. */
class UserAccountJobsTest {

	/**
	 * Seeded ids by kind. The two digits just before the last eight run from 01 for S to 06 for
	 * SU, e.g. 100190000001 / 100000000 % 100 = 1, and 100590000001 gives 5.
	 */
	static final long S1 = 100190000001L, S2 = 100190000002L, S3 = 100190000003L, S4 = 100190000004L,
			S5 = 100190000005L, S6 = 100190000006L;
	static final long T1 = 100290000001L, T2 = 100290000002L, T3 = 100290000003L, T4 = 100290000004L;
	static final long A1 = 100390000001L, A2 = 100390000002L, A3 = 100390000003L, A4 = 100390000004L;
	static final long US1 = 100490000001L, US2 = 100490000002L, US3 = 100490000003L, US4 = 100490000004L;
	static final long UT1 = 100590000001L, UT2 = 100590000002L, UT3 = 100590000003L, UT4 = 100590000004L;
	static final long SU1 = 100690000001L, SU3 = 100690000003L, SU4 = 100690000004L;
	/**
	 * SCHOOL and C1 hold the same number; one is sent as a school id, the other as a class id.
	 */
	static final long SCHOOL = 10000001L, C1 = 10000001L, C2 = 10000002L;

	@BeforeAll
	static void seed() throws Exception {
		// Loaded once, so every test runs over one shared set of rows and can see writes from
		// tests that ran before it.
		ServerHarness.seed("user-accounts.sql");
	}

	/** Sends a request and checks the reply's apiCode and errorCode. */
	static JSONObject ok(String json, int apiCode, int errorCode) throws Exception {
		// The reply is the assertion message, so a mismatch prints the whole reply.
		JSONObject reply = call(json);
		assertEquals(apiCode, reply.getInt("apiCode"), reply.toString());
		assertEquals(errorCode, reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	static JSONObject ok(String json, int apiCode) throws Exception {
		// Shorthand for the success case, errorCode RIGHT.
		return ok(json, apiCode, ErrorCode.RIGHT);
	}

	static String str(String sql) throws Exception {
		Object v = query(sql);
		// A null from query stays null; anything else is turned into text, so a number comes back
		// as, e.g., "10".
		return v == null ? null : v.toString();
	}

	static long num(String sql) throws Exception {
		// Throws NullPointerException on a null result and ClassCastException on a non-number, so
		// it suits counts and numeric columns only.
		return ((Number) query(sql)).longValue();
	}

	/** Values of one key over the items of a reply array, in order. */
	static String keys(JSONArray items, String key) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < items.length(); i++) {
			// For items [{"id":1},{"id":2}] and key id this builds "1,2"; an empty array gives "",
			// and get throws if an item lacks the key.
			b.append(i == 0 ? "" : ",").append(items.getJSONObject(i).get(key));
		}
		return b.toString();
	}

	/** The items of a reply array whose value of key starts with prefix (this seed's rows among others). */
	static JSONArray only(JSONArray items, String key, String prefix) {
		JSONArray mine = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			// opt gives null for a missing key and String.valueOf turns that into "null", so an
			// item without the key is kept only when "null" starts with the prefix.
			if (String.valueOf(items.getJSONObject(i).opt(key)).startsWith(prefix)) {
				mine.put(items.getJSONObject(i));
			}
		}
		return mine;
	}

	@Test
	void job17StudentSave() throws Exception {
		// Edits S5 with a new name and cellphone; the reply is 18 with RIGHT.
		ok("{\"apiCode\":17,\"studentId\":" + S5 + ",\"truename\":\"Edit Tenfive2\",\"nickname\":\"se2\",\"gender\":2,"
				+ "\"areaId\":10,\"recognizeCode\":\"s10e\",\"cellphone\":\"13010000055\",\"status\":1,\"source\":1}", 18);
		assertEquals("Edit Tenfive2", str("select truename from student where studentid = " + S5));
		assertEquals("13010000055", str("select cellphone from student where studentid = " + S5));
		// a new student, with a fresh id and an honour row (status 0 keeps it out of the area's retail list)
		ok("{\"apiCode\":17,\"studentId\":0,\"areaId\":10,\"password\":\"123456\",\"truename\":\"New Tenstu\","
				+ "\"nickname\":\"ns\",\"gender\":1,\"recognizeCode\":\"s10new\",\"cellphone\":\"13010000099\",\"status\":0,"
				+ "\"source\":1}", 18);
		// The left join with count(h.uid) gives 0 when no honour row exists, so "0:1" proves
		// status 0 and exactly one honour row.
		assertEquals("0:1", str("select s.status || ':' || count(h.uid) from student s left join userhonor h on h.uid = s.studentid"
				+ " where s.recognizecode = 's10new' group by s.status"));
		// a cellphone another student uses
		ok("{\"apiCode\":17,\"studentId\":" + S5 + ",\"truename\":\"x\",\"nickname\":\"x\",\"gender\":2,\"areaId\":10,"
				+ "\"recognizeCode\":\"s10e\",\"cellphone\":\"13010000001\",\"status\":1,\"source\":1}", 18,
				ErrorCode.STUDENT_cellphoneIsExist);
	}

	@Test
	void job25TeacherSave() throws Exception {
		// Edits T3 within school 10000002; the call after repeats it with a cellphone that
		// clashes.
		ok("{\"apiCode\":25,\"teacherId\":" + T3 + ",\"schoolId\":10000002,\"loginNo\":\"t10c\",\"truename\":\"Edit Teathree2\","
				+ "\"nickname\":\"tc\",\"gender\":1,\"address\":\"\",\"areaId\":10,\"recognizeCode\":\"t10c\",\"telephone\":\"\","
				+ "\"avatar\":\"\",\"email\":\"\",\"status\":1,\"source\":1}", 26);
		assertEquals("Edit Teathree2", str("select truename from teacher where teacherid = " + T3));
		// The teacher save reports the clash with the same STUDENT_cellphoneIsExist code that the
		// student save uses.
		ok("{\"apiCode\":25,\"teacherId\":" + T3 + ",\"schoolId\":10000002,\"loginNo\":\"t10c\",\"truename\":\"x\","
				+ "\"nickname\":\"tc\",\"gender\":1,\"address\":\"\",\"areaId\":10,\"recognizeCode\":\"t10c\",\"telephone\":\"\","
				+ "\"avatar\":\"\",\"email\":\"\",\"status\":1,\"source\":1,\"cellphone\":\"13020000001\"}", 26,
				ErrorCode.STUDENT_cellphoneIsExist);
	}

	@Test
	void job61AdminSave() throws Exception {
		ok("{\"apiCode\":61,\"adminId\":" + A4 + ",\"truename\":\"Edit Admfour2\",\"nickname\":\"ad\",\"areaId\":10,"
				+ "\"recognizeCode\":\"a10d\",\"cellphone\":\"1\",\"telephone\":\"2\",\"email\":\"e\",\"roleType\":3,\"status\":1,"
				+ "\"source\":1,\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2027-01-01 00:00:00\"}", 62);
		assertEquals("Edit Admfour2", str("select truename from admin where adminid = " + A4));
		// to_char pins the timestamp's text form, so the comparison does not depend on how the
		// driver prints timestamps.
		assertEquals("2027-01-01 00:00:00", str("select to_char(endtime, 'YYYY-MM-DD HH24:MI:SS') from admin where adminid = " + A4));
		// With only adminId and no other fields the save fails with ADMINREQUEST_ERROR.
		ok("{\"apiCode\":61,\"adminId\":" + A4 + "}", 62, ErrorCode.ADMINREQUEST_ERROR);
	}

	@Test
	void job103BindInfo() throws Exception {
		ok("{\"apiCode\":103,\"openId\":\"oid10c\",\"userType\":1,\"cellphone\":\"13010000005\",\"recognizeCode\":\"s10e\","
				+ "\"password\":\"123456\"}", 104);
		// The bind row for this openId has status 1 and points at S5, found by cellphone,
		// recognize code and password.
		assertEquals(S5, num("select uid from bindinfo where openid = 'oid10c' and status = 1"));
		ok("{\"apiCode\":103,\"openId\":\"oid10d\",\"userType\":1,\"cellphone\":\"1\",\"recognizeCode\":\"s10e\","
				+ "\"password\":\"bad\"}", 104, ErrorCode.BINDINFO_PASSWORD_ERROR);
	}

	@Test
	void job139BlackList() throws Exception {
		ok("{\"apiCode\":139,\"uid\":" + S2 + ",\"toPerson\":" + S1 + "}", 140);
		// The request carries no area, yet the row holds area 10. The row is on S2's list, so
		// job2139, which reads S1's list, does not see it.
		assertEquals(10, num("select areaid from blacklist where uid = " + S2 + " and toperson = " + S1));
		ok("{\"apiCode\":139,\"uid\":" + S2 + "}", 140, ErrorCode.BLACKLISTREQUEST_ERROR);
	}

	@Test
	void job161UnivStudentSave() throws Exception {
		ok("{\"apiCode\":161,\"studentId\":" + US3 + ",\"truename\":\"Edit Ustuthree2\",\"nickname\":\"usc\",\"gender\":1,"
				+ "\"address\":\"\",\"areaId\":10,\"recognizeCode\":\"us10c\",\"telephone\":\"\",\"email\":\"edit3@u10.edu\","
				+ "\"avatar\":\"\",\"status\":1,\"source\":1,\"department\":\"Dep10\"}", 162);
		// department is a field only the university save takes, so reading it back shows the
		// univstudent row was written.
		assertEquals("Dep10", str("select department from univstudent where studentid = " + US3));
		ok("{\"apiCode\":161,\"studentId\":" + US3 + "}", 162, ErrorCode.UNIVSTUDENTREQUEST_ERROR);
	}

	@Test
	void job219SchoolUserSave() throws Exception {
		ok("{\"apiCode\":219,\"schoolUserId\":" + SU4 + ",\"areaId\":10,\"code\":\"su10d\",\"cpuNo\":\"c4\",\"deviceCode\":\"d4\","
				+ "\"activityTime\":\"2026-02-01 08:00:00\",\"name\":\"Edit Padfour2\",\"schoolId\":10000002,\"status\":1,"
				+ "\"ifActivity\":1,\"padActivity\":0,\"padCode\":\"p4\",\"padActivtime\":\"2026-02-01 08:00:00\",\"type\":1}", 220);
		// Both the name and the cpuNo of the edit are read back from the schooluser row.
		assertEquals("Edit Padfour2", str("select name from schooluser where schooluserid = " + SU4));
		assertEquals("c4", str("select cpuno from schooluser where schooluserid = " + SU4));
		// With only the id and the area the save fails with SCHOOLUSERREQUEST_ERROR.
		ok("{\"apiCode\":219,\"schoolUserId\":" + SU4 + ",\"areaId\":10}", 220, ErrorCode.SCHOOLUSERREQUEST_ERROR);
	}

	@Test
	void job225UnivTeacherSave() throws Exception {
		ok("{\"apiCode\":225,\"teacherId\":" + UT3 + ",\"areaId\":10,\"schoolId\":10000002,\"loginNo\":\"ut10c\","
				+ "\"truename\":\"Edit Uteathree2\",\"nickname\":\"utc\",\"gender\":1,\"address\":\"\",\"recognizeCode\":\"ut10c\","
				+ "\"telephone\":\"\",\"email\":\"edit3t@u10.edu\",\"status\":1,\"source\":1}", 226);
		assertEquals("Edit Uteathree2", str("select truename from univteacher where teacherid = " + UT3));
		// With only the id and the area the save fails with UnivTEACHERREQUEST_ERROR.
		ok("{\"apiCode\":225,\"teacherId\":" + UT3 + ",\"areaId\":10}", 226, ErrorCode.UnivTEACHERREQUEST_ERROR);
	}

	@Test
	void job283AdminRuleOther() throws Exception {
		ok("{\"apiCode\":283,\"adminId\":" + A4 + ",\"roleType\":6,\"subAdminIds\":[{\"subAdminId\":" + A2 + "},{\"subAdminId\":"
				+ A3 + "}]}", 284);
		// string_agg ordered by subadminid yields A2 before A3, since the ids ascend.
		assertEquals(A2 + "," + A3, str("select string_agg(subadminid::text, ',' order by subadminid) from adminruleother"
				+ " where adminid = " + A4 + " and roletype = 6"));
		// Without the subAdminIds array the job fails with ADMINRULEOTHER_ERROR.
		ok("{\"apiCode\":283,\"adminId\":" + A4 + ",\"roleType\":6}", 284, ErrorCode.ADMINRULEOTHER_ERROR);
	}

	@Test
	void job285AdminOperLog() throws Exception {
		// uid carries the admin id; the row is found by adminid and type 1099.
		ok("{\"apiCode\":285,\"type\":1099,\"description\":\"op ten\",\"uid\":" + A4 + ",\"orderNo\":\"no10z\"}", 286);
		assertEquals("no10z", str("select orderno from adminoperlog where adminid = " + A4 + " and type = 1099"));
		// Without type the log save fails.
		ok("{\"apiCode\":285,\"description\":\"op ten\",\"uid\":" + A4 + "}", 286, ErrorCode.ADMINOPERLOGREQUEST_ERROR);
	}

	@Test
	void job2017StudentQuery() throws Exception {
		// single returns the student in items plus a teacher object, here T1.
		JSONObject r = ok("{\"apiCode\":2017,\"queryType\":\"single\",\"studentId\":" + S1 + "}", 2018);
		assertEquals("s10a", r.getJSONArray("items").getJSONObject(0).getString("recognizeCode"));
		assertEquals(T1, r.getJSONObject("teacher").getLong("teacherId"));
		r = ok("{\"apiCode\":2017,\"queryType\":\"list\",\"classesId\":" + C1 + ",\"pageNum\":1,\"pageSize\":10}", 2018);
		assertEquals(2, r.getInt("total"));
		assertEquals(S1 + "," + S2, keys(r.getJSONArray("items"), "studentId"));
		// An unknown student id gives STUDENTQUERYREQUEST_ERROR, while the teacher query below
		// answers an unknown id with LOGIN_USER_NOTEXIST.
		ok("{\"apiCode\":2017,\"queryType\":\"single\",\"studentId\":100199999999}", 2018, ErrorCode.STUDENTQUERYREQUEST_ERROR);
	}

	@Test
	void job2025TeacherQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2025,\"queryType\":\"single\",\"teacherId\":" + T1 + "}", 2026);
		assertEquals("t10a", r.getJSONArray("items").getJSONObject(0).getString("loginNo"));
		r = ok("{\"apiCode\":2025,\"queryType\":\"list\",\"schoolId\":" + SCHOOL + ",\"pageNum\":1,\"pageSize\":10}", 2026);
		assertEquals(2, r.getInt("total"));
		assertEquals(T1 + "," + T2, keys(r.getJSONArray("items"), "teacherId"));
		ok("{\"apiCode\":2025,\"queryType\":\"single\",\"teacherId\":100299999999}", 2026, ErrorCode.LOGIN_USER_NOTEXIST);
	}

	@Test
	void job2055VersionQuery() throws Exception {
		// last picks the newest version of the type, 1.0.2; list then shows the versions with the
		// higher id first.
		JSONObject r = ok("{\"apiCode\":2055,\"queryType\":\"last\",\"versionType\":10010}", 2056);
		assertEquals("1.0.2", r.getJSONArray("items").getJSONObject(0).getString("version"));
		r = ok("{\"apiCode\":2055,\"queryType\":\"list\",\"versionType\":10010,\"pageSize\":10,\"pageNum\":1}", 2056);
		assertEquals("10002,10001", keys(r.getJSONArray("items"), "versionId"));
		r = ok("{\"apiCode\":2055,\"queryType\":\"single\",\"versionId\":10001}", 2056);
		assertEquals("first", r.getJSONArray("items").getJSONObject(0).getString("description"));
		// A type with no versions gives VERSIONQUERYNOTEXIST.
		ok("{\"apiCode\":2055,\"queryType\":\"last\",\"versionType\":10019}", 2056, ErrorCode.VERSIONQUERYNOTEXIST);
	}

	@Test
	void job2061AdminQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2061,\"queryType\":\"single\",\"adminId\":" + A1 + "}", 2062);
		assertEquals("Adm Tenone", r.getJSONArray("items").getJSONObject(0).getString("truename"));
		r = ok("{\"apiCode\":2061,\"queryType\":\"list\",\"areaId\":10,\"roleType\":2,\"pageSize\":10,\"pageNum\":1}", 2062);
		assertEquals(2, r.getInt("total"));
		assertEquals(A1 + "," + A3, keys(r.getJSONArray("items"), "adminId"));
		// A bare request without queryType fails.
		ok("{\"apiCode\":2061}", 2062, ErrorCode.ADMINQUERYREQUEST_ERROR);
	}

	@Test
	void job2103BindInfoQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2103,\"queryType\":\"single\",\"openId\":\"oid10a\",\"userType\":1}", 2104);
		assertEquals(S1, r.getJSONArray("items").getJSONObject(0).getLong("uid"));
		ok("{\"apiCode\":2103,\"queryType\":\"single\",\"openId\":\"oid10a\"}", 2104, ErrorCode.BINDINFOQUERYREQUEST_ERROR);
	}

	@Test
	void job2115VersionDetailQuery() throws Exception {
		// The file list differs by versionId: two paths for 10000, one for 10001.
		JSONObject r = ok("{\"apiCode\":2115,\"queryType\":\"list\",\"versionType\":10010,\"versionId\":10000}", 2116);
		assertEquals("/app/ten.a,/app/ten.b", keys(r.getJSONArray("items"), "pathFile"));
		r = ok("{\"apiCode\":2115,\"queryType\":\"list\",\"versionType\":10010,\"versionId\":10001}", 2116);
		assertEquals("/app/ten.b", keys(r.getJSONArray("items"), "pathFile"));
		// Without versionId the query fails.
		ok("{\"apiCode\":2115,\"queryType\":\"list\",\"versionType\":10010}", 2116, ErrorCode.VERSIONDETAILQUERYREQUEST_ERROR);
	}

	@Test
	void job2139BlackListQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2139,\"queryType\":\"list\",\"userId\":" + S1 + "}", 2140);
		// S1's blocked users, S2 then S3.
		assertEquals(S2 + "," + S3, keys(r.getJSONArray("items"), "toPerson"));
		ok("{\"apiCode\":2139,\"queryType\":\"list\"}", 2140, ErrorCode.BLACKLISTQUERYREQUEST_ERROR);
	}

	@Test
	void job2161UnivStudentQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2161,\"queryType\":\"single\",\"studentId\":" + US1 + "}", 2162);
		assertEquals("us10a", r.getJSONArray("items").getJSONObject(0).getString("recognizeCode"));
		assertEquals(UT1, r.getJSONObject("teacher").getLong("teacherId"));
		r = ok("{\"apiCode\":2161,\"queryType\":\"list\",\"classesId\":" + C1 + ",\"pageNum\":1,\"pageSize\":10}", 2162);
		assertEquals(2, r.getInt("total"));
		assertEquals(US1 + "," + US2, keys(r.getJSONArray("items"), "studentId"));
		r = ok("{\"apiCode\":2161,\"queryType\":\"list\",\"schoolId\":" + SCHOOL + "}", 2162);
		assertEquals(US1 + "," + US2, keys(r.getJSONArray("items"), "studentId"));
		ok("{\"apiCode\":2161,\"queryType\":\"single\",\"studentId\":100499999999}", 2162, ErrorCode.UNIVSTUDENTQUERYREQUEST_ERROR);
	}

	@Test
	void job2219SchoolUserQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2219,\"queryType\":\"list\",\"schoolId\":" + SCHOOL + ",\"pageSize\":10,\"pageNum\":1}", 2220);
		assertEquals(2, r.getInt("total"));
		assertEquals("su10a,su10b", keys(r.getJSONArray("items"), "code"));
		// one activated user, one not
		assertEquals("1,1", keys(r.getJSONArray("count"), "howmuch"));
		r = ok("{\"apiCode\":2219,\"queryType\":\"single\",\"schoolUserId\":" + SU1 + "}", 2220);
		assertEquals("Pad Tenone", r.getJSONArray("items").getJSONObject(0).getString("name"));
		ok("{\"apiCode\":2219,\"queryType\":\"list\"}", 2220, ErrorCode.SCHOOLUSERQUERYREQUEST_ERROR);
	}

	@Test
	void job2225UnivTeacherQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2225,\"queryType\":\"single\",\"teacherId\":" + UT1 + "}", 2226);
		assertEquals("ut10a", r.getJSONArray("items").getJSONObject(0).getString("loginNo"));
		r = ok("{\"apiCode\":2225,\"queryType\":\"list\",\"schoolId\":" + SCHOOL + ",\"pageNum\":1,\"pageSize\":10}", 2226);
		assertEquals(2, r.getInt("total"));
		assertEquals(UT1 + "," + UT2, keys(r.getJSONArray("items"), "teacherId"));
		ok("{\"apiCode\":2225,\"queryType\":\"single\",\"teacherId\":100599999999}", 2226, ErrorCode.LOGIN_USER_NOTEXIST);
	}

	@Test
	void job2281AdminRuleOtherQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2281,\"roleType\":5,\"subRoleType\":2,\"adminId\":" + A1 + "}", 2282);
		// subRoleType picks which sub-admin of A1 comes back: 2 gives A3, 8 gives A2.
		assertEquals(String.valueOf(A3), keys(r.getJSONArray("items"), "subAdminId"));
		r = ok("{\"apiCode\":2281,\"roleType\":5,\"subRoleType\":8,\"adminId\":" + A1 + "}", 2282);
		assertEquals(String.valueOf(A2), keys(r.getJSONArray("items"), "subAdminId"));
		ok("{\"apiCode\":2281,\"roleType\":5}", 2282, ErrorCode.ADMINRULEOTHERQUERYREQUEST_ERROR);
	}

	@Test
	void job2285AdminOperLogQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2285,\"queryType\":\"list\",\"adminId\":" + A1 + ",\"types\":[{\"type\":1010},{\"type\":1011}],"
				+ "\"pageSize\":10,\"pageNum\":1}", 2286);
		assertEquals(2, r.getInt("total"));
		// Two types in one request match both logs, with the higher log id first.
		assertEquals("10002,10001", keys(r.getJSONArray("items"), "logId"));
		r = ok("{\"apiCode\":2285,\"queryType\":\"single\",\"logId\":10001}", 2286);
		assertEquals("log one", r.getJSONArray("items").getJSONObject(0).getString("description"));
		ok("{\"apiCode\":2285,\"queryType\":\"single\"}", 2286, ErrorCode.ADMINOPERLOGQUERYREQUEST_ERROR);
	}

	@Test
	void job2301AdminQueryByParentAdminId() throws Exception {
		JSONObject r = ok("{\"apiCode\":2301,\"adminId\":" + A1 + "}", 2302);
		// schoolClient 1 narrows A1's children from A2 and A3 to A2 alone.
		assertEquals(A2 + "," + A3, keys(r.getJSONArray("items"), "adminId"));
		r = ok("{\"apiCode\":2301,\"adminId\":" + A1 + ",\"schoolClient\":1}", 2302);
		assertEquals(String.valueOf(A2), keys(r.getJSONArray("items"), "adminId"));
		// A missing adminId returns AdminQueryByAreaId_ERROR, the same code job1149 uses.
		ok("{\"apiCode\":2301}", 2302, ErrorCode.AdminQueryByAreaId_ERROR);
	}

	@Test
	void job1001TeacherBatch() throws Exception {
		// Two new teachers for school 10000009; the count of exactly 2 afterwards shows that
		// school holds no other teacher.
		ok("{\"apiCode\":1001,\"areaId\":10,\"schoolId\":10000009,\"teachers\":["
				+ "{\"cellphone\":\"13029990001\",\"loginNo\":\"t10x1\",\"truename\":\"Batch Tea1\",\"nickname\":\"b1\",\"gender\":1,"
				+ "\"address\":\"\",\"recognizeCode\":\"t10x1\",\"email\":\"\"},"
				+ "{\"cellphone\":\"13029990002\",\"loginNo\":\"t10x2\",\"truename\":\"Batch Tea2\",\"nickname\":\"b2\",\"gender\":2,"
				+ "\"address\":\"\",\"recognizeCode\":\"t10x2\",\"email\":\"\"}]}", 1002);
		// Login numbers are stored upper-cased: t10x1 becomes T10X1.
		assertEquals("T10X1,T10X2", str("select string_agg(loginno, ',' order by loginno) from teacher where schoolid = 10000009"));
		// Each new teacher gets one honour row.
		assertEquals(2, num("select count(*) from userhonor u join teacher t on t.teacherid = u.uid where t.schoolid = 10000009"));
		// the same sheet again: every login number is named, none is written twice
		JSONObject again = ok("{\"apiCode\":1001,\"areaId\":10,\"schoolId\":10000009,\"teachers\":["
				+ "{\"cellphone\":\"13029990001\",\"loginNo\":\"t10x1\",\"truename\":\"Batch Tea1\",\"nickname\":\"b1\",\"gender\":1,"
				+ "\"address\":\"\",\"recognizeCode\":\"t10x1\",\"email\":\"\"}]}", 1002);
		// Each repeat is listed as truename:loginNo with a comma after it, even the last, with the
		// loginNo as sent; the reply is still RIGHT.
		assertEquals("Batch Tea1:t10x1,", again.getString("repeatStrForLoginNo"));
		// Still 2 teachers, so the repeat was not written.
		assertEquals(2, num("select count(*) from teacher where schoolid = 10000009"));
		// a cellphone in use: nothing is written, the reply names the teacher
		JSONObject r = ok("{\"apiCode\":1001,\"areaId\":10,\"schoolId\":10000008,\"teachers\":["
				+ "{\"cellphone\":\"13020000001\",\"loginNo\":\"t10x3\",\"truename\":\"Batch Tea3\",\"nickname\":\"b3\",\"gender\":1,"
				+ "\"address\":\"\",\"recognizeCode\":\"t10x3\",\"email\":\"\"}]}", 1002);
		// A clashing cellphone is listed as truename:cellphone, comma-terminated, with errorCode
		// RIGHT; the count of 0 shows that no teacher of the batch was stored.
		assertEquals("Batch Tea3:13020000001,", r.getString("repeatStr"));
		assertEquals(0, num("select count(*) from teacher where schoolid = 10000008"));
	}

	@Test
	void job1005StudentBatch() throws Exception {
		// Only the second student carries a password.
		JSONObject r = ok("{\"apiCode\":1005,\"areaId\":10,\"classesId\":10000009,\"students\":["
				+ "{\"truename\":\"Batch Stu1\",\"nickname\":\"b1\",\"gender\":1,\"address\":\"\",\"recognizeCode\":\"s10x1\","
				+ "\"cellphone\":\"\",\"telephone\":\"\",\"email\":\"\"},"
				+ "{\"truename\":\"Batch Stu2\",\"nickname\":\"b2\",\"gender\":2,\"address\":\"\",\"recognizeCode\":\"s10x2\","
				+ "\"cellphone\":\"\",\"telephone\":\"\",\"email\":\"\",\"password\":\"654321\"}]}", 1006);
		// The reply echoes the classesId.
		assertEquals(10000009, r.getLong("classesId"));
		// Recognize codes are stored upper-cased (s10x1 as S10X1), and each student is linked to
		// the class.
		assertEquals("S10X1,S10X2", str("select string_agg(s.recognizecode, ',' order by s.recognizecode) from student s"
				+ " join studentownclass c on c.studentid = s.studentid where c.classesid = 10000009"));
		// The stored form of 654321; job1077 and job3023 expect the same value after setting that
		// password.
		assertEquals("C39338CCFD28D5E87D0ECAD3EB584A0B", str("select password from student where recognizecode = 'S10X2'"));
		// Without the students array the batch fails with STUDENTBATCH_ERROR.
		ok("{\"apiCode\":1005,\"areaId\":10,\"classesId\":10000009}", 1006, ErrorCode.STUDENTBATCH_ERROR);
	}

	@Test
	void job1039VersionBatch() throws Exception {
		ok("{\"apiCode\":1039,\"versionType\":10011,\"version\":\"2.0\",\"description\":\"batch\","
				+ "\"appliFiles\":[{\"pathFile\":\"/a/1\",\"fileVersion\":\"2.0\",\"operaType\":1,\"md5Code\":\"m1\"}],"
				+ "\"sysFiles\":[{\"pathFile\":\"/s/1\",\"fileVersion\":\"2.0\",\"operaType\":2,\"md5Code\":\"m2\"}]}", 1040);
		// One version row is created for the new type.
		assertEquals("2.0", str("select version from version where versiontype = 10011"));
		// comparetype holds each file's operaType: 1 for the application file and 2 for the system
		// file.
		assertEquals("/a/1:1,/s/1:2", str("select string_agg(pathfile || ':' || comparetype, ',' order by pathfile) from versiondetail"
				+ " where versiontype = 10011 and versionid = (select versionid from version where versiontype = 10011)"));
		// An empty appliFiles with no sysFiles fails with VERSIONANDDETAILBATCH_ERROR.
		ok("{\"apiCode\":1039,\"versionType\":10011,\"version\":\"2.1\",\"description\":\"batch\",\"appliFiles\":[]}", 1040,
				ErrorCode.VERSIONANDDETAILBATCH_ERROR);
	}

	@Test
	void job1143VersionDetailByType() throws Exception {
		JSONObject r = ok("{\"apiCode\":1143,\"queryType\":\"list\",\"versionType\":10010}", 1144);
		// The md5 codes of the type's detail rows, md5a then md5b.
		assertEquals("md5a,md5b", keys(r.getJSONArray("items"), "md5Code"));
		ok("{\"apiCode\":1143,\"queryType\":\"list\"}", 1144, ErrorCode.VERSIONDETAILBYTYPE_ERROR);
	}

	@Test
	void job1147UserQueryByNameOrNo() throws Exception {
		// trueName matches a part of the name: Stu Xten finds two students, each with its
		// schoolid.
		JSONObject r = ok("{\"apiCode\":1147,\"userType\":1,\"pageNum\":1,\"pageSize\":10,\"trueName\":\"Stu Xten\"}", 1148);
		assertEquals(2, r.getInt("total"));
		assertEquals(S1 + "," + S2, keys(r.getJSONArray("items"), "studentid"));
		assertEquals(SCHOOL, r.getJSONArray("items").getJSONObject(0).getLong("schoolid"));
		r = ok("{\"apiCode\":1147,\"userType\":2,\"pageNum\":1,\"pageSize\":2,\"loginNo\":\"t10\"}", 1148);
		// total counts all 4 matches of t10, while the page of size 2 holds only T1 and T2.
		assertEquals(4, r.getInt("total"));
		assertEquals(T1 + "," + T2, keys(r.getJSONArray("items"), "teacherid"));
		// with adminId, the page and the total hold only the admin's schools
		r = ok("{\"apiCode\":1147,\"userType\":2,\"pageNum\":1,\"pageSize\":2,\"loginNo\":\"t10\",\"adminId\":" + A3 + "}", 1148);
		assertEquals(2, r.getInt("total"));
		assertEquals(T3 + "," + T4, keys(r.getJSONArray("items"), "teacherid"));
		// Without paging the query fails with UserQueryByNameOrNo_ERROR.
		ok("{\"apiCode\":1147,\"userType\":1,\"trueName\":\"Stu Xten\"}", 1148, ErrorCode.UserQueryByNameOrNo_ERROR);
	}

	@Test
	void job1149AdminQueryByAreaId() throws Exception {
		JSONObject r = ok("{\"apiCode\":1149,\"areaId\":10010}", 1150);
		// All four admins, A1 to A4 in that order.
		assertEquals(A1 + "," + A2 + "," + A3 + "," + A4, keys(r.getJSONArray("items"), "adminId"));
		ok("{\"apiCode\":1149}", 1150, ErrorCode.AdminQueryByAreaId_ERROR);
	}

	@Test
	void job1151ActivitySchoolUser() throws Exception {
		ok("{\"apiCode\":1151,\"code\":\"su10e\",\"cpuNo\":\"cpu10e\",\"deviceCode\":\"dev10e\"}", 1152);
		// ifactivity is now 1, and cpuno takes the request's cpuNo.
		assertEquals("1:cpu10e", str("select ifactivity || ':' || cpuno from schooluser where code = 'su10e'"));
		// this device already carries an activated user
		ok("{\"apiCode\":1151,\"code\":\"su10a\",\"cpuNo\":\"cpu10b\",\"deviceCode\":\"dev10b\"}", 1152,
				ErrorCode.ActivitySchoolUserThree_ERROR);
	}

	@Test
	void job1161UnivUserQueryByNameOrNo() throws Exception {
		// email also matches a part: ten.edu finds two students.
		JSONObject r = ok("{\"apiCode\":1161,\"userType\":4,\"pageNum\":1,\"pageSize\":10,\"email\":\"ten.edu\"}", 1162);
		assertEquals(2, r.getInt("total"));
		assertEquals(US1 + "," + US2, keys(r.getJSONArray("items"), "studentid"));
		r = ok("{\"apiCode\":1161,\"userType\":5,\"pageNum\":1,\"pageSize\":10,\"loginNo\":\"ut10\"}", 1162);
		// Four university teachers match ut10; each row carries its schoolname.
		assertEquals(4, r.getInt("total"));
		assertEquals("Univ10", r.getJSONArray("items").getJSONObject(0).getString("schoolname"));
		// Without paging the query fails.
		ok("{\"apiCode\":1161,\"userType\":4,\"email\":\"ten.edu\"}", 1162, ErrorCode.UnivUserQueryByNameOrNo_ERROR);
	}

	@Test
	void job1173UserActiveCount() throws Exception {
		JSONObject r = ok("{\"apiCode\":1173,\"queryType\":\"day\",\"startTime\":\"2010-03-01 00:00:00\","
				+ "\"endTime\":\"2010-03-31 23:59:59\"}", 1174);
		// Day mode lists only days with activity, the first and the ninth of the month, with 2 and
		// 1 active users.
		assertEquals("2010-03-01,2010-03-09", keys(r.getJSONArray("items"), "day"));
		assertEquals("2,1", keys(r.getJSONArray("items"), "count"));
		r = ok("{\"apiCode\":1173,\"queryType\":\"time\",\"startTime\":\"2010-03-01 00:00:00\","
				+ "\"endTime\":\"2010-03-31 23:59:59\"}", 1174);
		// Time mode returns one count, 2, rather than the 2 + 1 of the day rows.
		assertEquals(2, r.getInt("count"));
		// Dates without times fail with UserActiveCount_ERROR, so both ends need the full form.
		ok("{\"apiCode\":1173,\"queryType\":\"day\",\"startTime\":\"2010-03-01\",\"endTime\":\"2010-03-31\"}", 1174,
				ErrorCode.UserActiveCount_ERROR);
	}

	@Test
	void job1215UserStatistics() throws Exception {
		JSONObject r = ok("{\"apiCode\":1215,\"type\":1,\"startTime\":\"2010-01-01 00:00:00\",\"endTime\":\"2010-12-31 23:59:59\"}",
				1216);
		// auths and pays come back per month, listing only months that have rows.
		assertEquals("2010-02,2010-03", keys(r.getJSONArray("auths"), "month"));
		assertEquals("2010-02,2010-03", keys(r.getJSONArray("pays"), "month"));
		// schoolUserPays holds one amount, 300.
		assertEquals("300", keys(r.getJSONArray("schoolUserPays"), "amount"));
		// Unparsable times fail with UserStatistics_ERROR.
		ok("{\"apiCode\":1215,\"type\":1,\"startTime\":\"x\",\"endTime\":\"y\"}", 1216, ErrorCode.UserStatistics_ERROR);
	}

	@Test
	void job1121RetailQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":1121,\"areaId\":10,\"pageNum\":1,\"pageSize\":10}", 1122);
		assertEquals(2, r.getInt("total"));
		// The area's retail list holds s10c and s10h; the student that job17 adds with status 0
		// stays out of it.
		assertEquals("s10c,s10h", keys(r.getJSONArray("items"), "recognizeCode"));
		// Without an area the job fails with RetailQuery_ERROR.
		ok("{\"apiCode\":1121}", 1122, ErrorCode.RetailQuery_ERROR);
	}

	@Test
	void job1763DeleteSchoolUserBatch() throws Exception {
		ok("{\"apiCode\":1763,\"schoolUserIds\":[{\"schoolUserId\":" + SU3 + "}]}", 1764);
		// The school user row is removed, not flagged.
		assertEquals(0, num("select count(*) from schooluser where schooluserid = " + SU3));
		ok("{\"apiCode\":1763}", 1764, ErrorCode.DeleteSchoolUserBatch_ERROR);
	}

	@Test
	void job3097UnivStudentSelect() throws Exception {
		// content carries the id of the university student with that code.
		assertEquals(US1, ok("{\"apiCode\":3097,\"recognizeCode\":\"us10a\"}", 3098).getLong("content"));
		// An unknown code gives INSPECTQUALIFICATION_ERROR.
		ok("{\"apiCode\":3097,\"recognizeCode\":\"us10zz\"}", 3098, ErrorCode.INSPECTQUALIFICATION_ERROR);
	}

	@Test
	void job1721UnivTeacherBatch() throws Exception {
		ok("{\"apiCode\":1721,\"areaId\":10,\"schoolId\":10000009,\"teachers\":["
				+ "{\"loginNo\":\"utb10x1\",\"truename\":\"UB1\",\"nickname\":\"u1\",\"gender\":1,\"address\":\"\",\"recognizeCode\":\"utb10x1\","
				+ "\"cellphone\":\"\",\"email\":\"\"},"
				+ "{\"loginNo\":\"utb10x2\",\"truename\":\"UB2\",\"nickname\":\"u2\",\"gender\":1,\"address\":\"\",\"recognizeCode\":\"utb10x2\","
				+ "\"cellphone\":\"\",\"email\":\"\"}]}", 1722);
		// For each new id, / 100000000 keeps the leading digits and % 100 the last two of them; an
		// id shaped like 1005xxxxxxxx gives 1005 % 100 = 5. Login numbers keep their case here.
		assertEquals("utb10x1:5,utb10x2:5", str("select string_agg(loginno || ':' || (teacherid / 100000000 % 100), ',' order by loginno)"
				+ " from univteacher where schoolid = 10000009"));
		// Without the teachers array the batch fails.
		ok("{\"apiCode\":1721,\"areaId\":10,\"schoolId\":10000009}", 1722, ErrorCode.UnivTeacherBatch_ERROR);
	}

	@Test
	void job1725UnivStudentBatch() throws Exception {
		ok("{\"apiCode\":1725,\"areaId\":10,\"classesId\":10000009,\"schoolId\":10000009,\"students\":["
				+ "{\"truename\":\"USB1\",\"nickname\":\"u1\",\"recognizeCode\":\"usb10x1\",\"department\":\"D\"},"
				+ "{\"truename\":\"USB2\",\"nickname\":\"u2\",\"recognizeCode\":\"usb10x2\",\"department\":\"D\"}]}", 1726);
		// University students keep their recognize codes in lower case, unlike the school batch.
		assertEquals("usb10x1,usb10x2", str("select string_agg(s.recognizecode, ',' order by s.recognizecode) from univstudent s"
				+ " join univstudentownclass c on c.studentid = s.studentid where c.classesid = 10000009"));
		// a recognize code already in use
		JSONObject r = ok("{\"apiCode\":1725,\"areaId\":10,\"classesId\":10000009,\"schoolId\":10000009,\"students\":["
				+ "{\"truename\":\"USB3\",\"nickname\":\"u3\",\"recognizeCode\":\"us10a\",\"department\":\"D\"}]}", 1726, 5);
		// A recognize code already in use gives errorCode 5, and existsStudent names the code.
		assertEquals("us10a", r.getJSONArray("existsStudent").getString(0));
	}

	@Test
	void job1703ChangeClassBatch() throws Exception {
		// s10g already exists and is moved; s10y is new and comes with the fields needed to create
		// it.
		ok("{\"apiCode\":1703,\"classesId\":10000003,\"students\":[{\"recognizeCode\":\"s10g\"},"
				+ "{\"recognizeCode\":\"s10y\",\"address\":\"\",\"truename\":\"New Tenyy\",\"nickname\":\"y\",\"gender\":1,"
				+ "\"cellphone\":\"\",\"telephone\":\"\",\"email\":\"\"}]}", 1704);
		// Both students now sit in class 10000003.
		assertEquals("s10g,s10y", str("select string_agg(s.recognizecode, ',' order by s.recognizecode) from student s"
				+ " join studentownclass c on c.studentid = s.studentid where c.classesid = 10000003"));
		ok("{\"apiCode\":1703,\"classesId\":10000003}", 1704, ErrorCode.changeClassBatch_ERROR);
	}

	@Test
	void job1077EditPwdOrAvatar() throws Exception {
		// newPwd needs oldPassword to match the stored one.
		ok("{\"apiCode\":1077,\"userId\":" + S6 + ",\"mode\":\"newPwd\",\"oldPassword\":\"123456\",\"newPassword\":\"654321\"}",
				1078);
		assertEquals("C39338CCFD28D5E87D0ECAD3EB584A0B", str("select password from student where studentid = " + S6));
		// The same job edits a teacher; the avatar is stored and returned with an avatar/ prefix,
		// so t4.png becomes avatar/t4.png.
		JSONObject r = ok("{\"apiCode\":1077,\"userId\":" + T4 + ",\"mode\":\"newAvatar\",\"avatar\":\"t4.png\"}", 1078);
		assertEquals("avatar/t4.png", r.getString("avatar"));
		assertEquals("avatar/t4.png", str("select avatar from teacher where teacherid = " + T4));
		// A wrong old password fails with EditPwdOrAvatar_OldPWD_ERROR.
		ok("{\"apiCode\":1077,\"userId\":" + S6 + ",\"mode\":\"newPwd\",\"oldPassword\":\"bad\",\"newPassword\":\"1\"}", 1078,
				ErrorCode.EditPwdOrAvatar_OldPWD_ERROR);
	}

	@Test
	void job3023UnivEditPwdOrAvatar() throws Exception {
		// The university job takes both university students and university teachers by userId.
		ok("{\"apiCode\":3023,\"userId\":" + US4 + ",\"mode\":\"newPwd\",\"oldPassword\":\"123456\",\"newPassword\":\"654321\"}",
				3024);
		assertEquals("C39338CCFD28D5E87D0ECAD3EB584A0B", str("select password from univstudent where studentid = " + US4));
		ok("{\"apiCode\":3023,\"userId\":" + UT4 + ",\"mode\":\"newAvatar\",\"avatar\":\"u4.png\"}", 3024);
		assertEquals("avatar/u4.png", str("select avatar from univteacher where teacherid = " + UT4));
		ok("{\"apiCode\":3023,\"userId\":" + US4 + ",\"mode\":\"newPwd\",\"oldPassword\":\"bad\",\"newPassword\":\"1\"}", 3024,
				ErrorCode.EditPwdOrAvatar_OldPWD_ERROR);
	}

	@Test
	void job307CancelAccount() throws Exception {
		// Admin A1 cancels student S4.
		ok("{\"apiCode\":307,\"userType\":1,\"userId\":" + S4 + ",\"uid\":" + A1 + "}", 308);
		// The student is set to status 0 and its recognize code gets a _deleted_ suffix; in LIKE
		// the underscores also match any single character.
		assertEquals("0:true", str("select status || ':' || (recognizecode like 's10d_deleted_%') from student where studentid = " + S4));
		// The class link is kept but set to status 0.
		assertEquals(0, num("select status from studentownclass where studentid = " + S4));
		// register gets one row with the renamed code and status 0.
		assertEquals(1, num("select count(*) from register where recognizecode like 's10d_deleted_%' and status = 0"));
		// The admin log of type 10 stores the cancelled student's id as orderno.
		assertEquals(String.valueOf(S4), str("select orderno from adminoperlog where type = 10 and adminid = " + A1));
		// An unknown user fails with LOGIN_USER_NOTEXIST.
		ok("{\"apiCode\":307,\"userType\":1,\"userId\":100199999999,\"uid\":" + A1 + "}", 308, ErrorCode.LOGIN_USER_NOTEXIST);
	}

	@Test
	void job1107UpJDToken() throws Exception {
		// The token is written to the user of order o10a, S1.
		ok("{\"apiCode\":1107,\"orderNo\":\"o10a\",\"jdToken\":\"jd10\"}", 1108);
		assertEquals("jd10", str("select jdtoken from student where studentid = " + S1));
		// An unknown order fails with UpdateJDToken_ERROR.
		ok("{\"apiCode\":1107,\"orderNo\":\"o10zz\",\"jdToken\":\"jd10\"}", 1108, ErrorCode.UpdateJDToken_ERROR);
	}

	@Test
	void job1093PushInfoOpenId() throws Exception {
		// This job reads the class under the lower-case key classesid.
		JSONObject r = ok("{\"apiCode\":1093,\"pushType\":\"word\",\"classesid\":" + C1 + ",\"teacherId\":" + T1 + "}", 1094);
		assertEquals("Class10A", r.getString("className"));
		assertEquals("Tea Tenone", r.getString("teacherName"));
		// selfOpenId holds the teacher's own openId; items hold the class's bound openIds, oid10a
		// being S1's.
		assertEquals("oid10t", r.getJSONArray("selfOpenId").getString(0));
		assertEquals("oid10a,oid10b", keys(r.getJSONArray("items"), "openId"));
		// An unknown class fails with PushInfoOpenId_ERROR.
		ok("{\"apiCode\":1093,\"pushType\":\"word\",\"classesid\":10000099,\"teacherId\":" + T1 + "}", 1094,
				ErrorCode.PushInfoOpenId_ERROR);
	}

	@Test
	void job2397GetAllRegisterAndLogoutClasses() throws Exception {
		JSONObject r = ok("{\"apiCode\":2397,\"teacherId\":" + T1 + ",\"areaId\":10}", 2398);
		JSONArray registered = r.getJSONArray("allHasRegisterClasses");
		// T1's registered class is C1, with one registration; allClassesLogouters holds S2.
		assertEquals(String.valueOf(C1), keys(registered, "classesId"));
		assertEquals(1, registered.getJSONObject(0).getInt("registerCount"));
		assertEquals(String.valueOf(S2), keys(r.getJSONArray("allClassesLogouters"), "studentId"));
		// Without areaId the job fails.
		ok("{\"apiCode\":2397,\"teacherId\":" + T1 + "}", 2398, ErrorCode.LOGOUT_REGISTER_CLASSES_ERROR);
	}

	@Test
	void job85ExamAnswer() throws Exception {
		// examAnswerId 0 creates a new answer; the reply returns the new id, which the check uses.
		JSONObject r = ok("{\"apiCode\":85,\"examAnswerId\":0,\"examType\":\"P\",\"userId\":" + S1 + ",\"examId\":10002,"
				+ "\"examPaperId\":10001,\"score\":80,\"trueScore\":80,\"md5Code\":\"m10\",\"content\":\"c10\",\"machineScore\":80,"
				+ "\"humanScore\":0,\"paperFile\":\"f10\"}", 86);
		// The row gets area 10, though the request sends none.
		assertEquals("10:10002:80", str("select areaid || ':' || examid || ':' || score from examanswer where examanswerid = "
				+ r.getLong("examAnswerId") + " and userid = " + S1));
		// content as an array (score above 100) with part1Content: the answer is saved and the queue message sent
		r = ok("{\"apiCode\":85,\"examAnswerId\":0,\"examType\":\"P\",\"userId\":" + S1 + ",\"examId\":10002,"
				+ "\"examPaperId\":10001,\"score\":150,\"trueScore\":80,\"md5Code\":\"m10b\",\"machineScore\":80,"
				+ "\"humanScore\":0,\"paperFile\":\"f10\",\"part1Content\":\"p1\",\"content\":[{\"guid\":\"q1\","
				+ "\"trueScore\":8,\"origiScore\":10}]}", 86);
		// The request sends a score of 150, but 80 is stored.
		assertEquals(80.0, Double.parseDouble(str("select score from examanswer where examanswerid = " + r.getLong("examAnswerId"))));
		// a formal exam answered once already
		ok("{\"apiCode\":85,\"examAnswerId\":0,\"examType\":\"O\",\"userId\":" + S2 + ",\"examId\":10001,"
				+ "\"examPaperId\":10001,\"score\":80,\"trueScore\":80,\"md5Code\":\"m\",\"content\":\"c\",\"machineScore\":80,"
				+ "\"humanScore\":0,\"paperFile\":\"f\"}", 86, ErrorCode.EXAMANSWER_MORETIMES);
	}

	@Test
	void job313ModelAnswer() throws Exception {
		JSONObject r = ok("{\"apiCode\":313,\"examGuid\":\"g10\",\"modelAnswers\":[{\"answerGuid\":\"a10\",\"userId\":" + S1
				+ ",\"examPaperId\":10001,\"score\":80,\"trueScore\":80,\"content\":\"c\",\"origiScore\":100,\"machineScore\":80,"
				+ "\"humanScore\":0,\"md5Code\":\"m\",\"paperFile\":\"f\"}]}", 314);
		// The reply echoes the exam guid.
		assertEquals("g10", r.getString("examGuid"));
		// The row is found by examid 10001, though the request names only examPaperId 10001 and
		// the guid.
		assertEquals("a10:10", str("select answerguid || ':' || areaid from modelanswer where userid = " + S1 + " and examid = 10001"));
		// one more study, the exam's hour added to the study time
		assertEquals("3:3700", str("select studynum || ':' || studyduration from userhonor where uid = " + S1));
		// Without modelAnswers the job fails.
		ok("{\"apiCode\":313,\"examGuid\":\"g10\"}", 314, ErrorCode.MODELANSWERREQUEST_ERROR);
	}

	@Test
	void job1085FinishOrder() throws Exception {
		JSONObject r = ok("{\"apiCode\":1085,\"signkey\":\"YOUR_SIGN_KEY\",\"orderNo\":\"o10d\",\"payway\":1,\"paynumber\":\"p10\"}",
				1086);
		// The reply status is 1, and the order is marked paid with the payway and paynumber sent.
		assertEquals(1, r.getInt("status"));
		assertEquals("1:1:p10", str("select ispayed || ':' || payway || ':' || paynumber from orderinfo where orderno = 'o10d'"));
		// Paying grants S1 an active lesson row for goods 10001.
		assertEquals(1, num("select count(*) from userownlesson where uid = " + S1 + " and goodsid = 10001 and status = 1"));
		// A wrong signkey fails with FinishOrder_SIGNERROR.
		ok("{\"apiCode\":1085,\"signkey\":\"bad\",\"orderNo\":\"o10d\",\"payway\":1,\"paynumber\":\"p10\"}", 1086,
				ErrorCode.FinishOrder_SIGNERROR);
	}

	@Test
	void job1099ClassAccount() throws Exception {
		// queryType 1 lists the class's students under the key item, together with the class and
		// teacher names.
		JSONObject r = ok("{\"apiCode\":1099,\"queryType\":1,\"classesId\":" + C1 + ",\"pageNum\":1,\"pageSize\":10}", 1100);
		assertEquals("Tea Tenone", r.getString("teacherName"));
		assertEquals("Class10A", r.getString("className"));
		assertEquals(2, r.getInt("total"));
		assertEquals(S1 + "," + S2, keys(r.getJSONArray("item"), "studentId"));
		// Without paging the job fails with ClassAccount_ERROR.
		ok("{\"apiCode\":1099,\"queryType\":1}", 1100, ErrorCode.ClassAccount_ERROR);
	}

	@Test
	void job1139NetExam() throws Exception {
		// Titles match a part; this job lists A before B, while job1141 below lists B before A.
		JSONObject r = ok("{\"apiCode\":1139,\"title\":\"Ten Paper\",\"teacherId\":" + T1 + ",\"pageNum\":1,\"pageSize\":10}", 1140);
		assertEquals(2, r.getInt("total"));
		assertEquals("Ten Paper A,Ten Paper B", keys(r.getJSONArray("items"), "title"));
		// An unknown teacher fails with LOGIN_USER_NOTEXIST.
		ok("{\"apiCode\":1139,\"title\":\"Ten Paper\",\"teacherId\":100299999999,\"pageNum\":1,\"pageSize\":10}", 1140,
				ErrorCode.LOGIN_USER_NOTEXIST);
	}

	@Test
	void job1141NetHearExam() throws Exception {
		JSONObject r = ok("{\"apiCode\":1141,\"title\":\"Ten Hear\",\"teacherId\":" + T1 + ",\"pageNum\":1,\"pageSize\":10}", 1142);
		assertEquals(2, r.getInt("total"));
		assertEquals("Ten Hear B,Ten Hear A", keys(r.getJSONArray("items"), "title"));
		ok("{\"apiCode\":1141,\"title\":\"Ten Hear\",\"teacherId\":100299999999}", 1142, ErrorCode.LOGIN_USER_NOTEXIST);
	}

	@Test
	void job2037OrderInfoQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2037,\"queryType\":\"list\",\"userId\":" + S1 + ",\"payWay\":0,\"pageSize\":10,\"pageNum\":1}",
				2038);
		assertEquals(2, r.getInt("total"));
		// Orders come with o10d before o10a.
		assertEquals("o10d,o10a", keys(r.getJSONArray("items"), "orderNo"));
		assertEquals("2099-01-01 00:00:00", r.getString("lastTime"));
		// single needs the order number and returns the order's uid.
		r = ok("{\"apiCode\":2037,\"queryType\":\"single\",\"userId\":" + S1 + ",\"orderNo\":\"o10a\"}", 2038);
		assertEquals(S1, r.getJSONArray("items").getJSONObject(0).getLong("uid"));
		// Without userId the query fails with ORDERINFOQUERYREQUEST_ERROR.
		ok("{\"apiCode\":2037,\"queryType\":\"list\"}", 2038, ErrorCode.ORDERINFOQUERYREQUEST_ERROR);
	}

	@Test
	void job2117GoodsQuery() throws Exception {
		JSONObject r = ok("{\"apiCode\":2117,\"queryType\":\"single\",\"goodsId\":10002,\"userId\":" + S1 + "}", 2118);
		assertEquals("Ten Goods B", r.getJSONArray("items").getJSONObject(0).getString("goodsName"));
		// realPrice comes back as a whole number, 300.
		assertEquals(300, r.getJSONArray("items").getJSONObject(0).getInt("realPrice"));
		// An unknown queryType fails with ERROR_QUERYTYPE.
		ok("{\"apiCode\":2117,\"queryType\":\"other\",\"userId\":" + S1 + "}", 2118, ErrorCode.ERROR_QUERYTYPE);
	}

	@Test
	void job2223CompPayDetailQuery() throws Exception {
		// single takes an order number and names the student; list takes a comp pay id and lists
		// its students.
		JSONObject r = ok("{\"apiCode\":2223,\"queryType\":\"single\",\"orderNo\":\"o10a\"}", 2224);
		assertEquals("Stu Xten One", r.getJSONArray("items").getJSONObject(0).getString("truename"));
		r = ok("{\"apiCode\":2223,\"queryType\":\"list\",\"compPayInfoId\":10001}", 2224);
		assertEquals("s10a,s10b", keys(r.getJSONArray("items"), "recognizeCode"));
		// A bare request fails.
		ok("{\"apiCode\":2223}", 2224, ErrorCode.COMPPAYDETAILQUERYREQUEST_ERROR);
	}

	@Test
	void job2399ClassesWeeklyAndMothlyReport() throws Exception {
		JSONObject r = ok("{\"apiCode\":2399,\"classesId\":" + C1 + ",\"uid\":" + T1 + ",\"startTime\":\"2010-01-01 00:00:00\","
				+ "\"endTime\":\"2010-12-31 23:59:59\"}", 2400);
		JSONObject report = r.getJSONObject("teacherReport");
		// A year with no exams for C1 gives a zero average and an exam count of 0.
		assertEquals(0, report.getDouble("raceAVG"));
		assertEquals(0, report.getInt("examNum"));
		// a class of another teacher
		ok("{\"apiCode\":2399,\"classesId\":" + C1 + ",\"uid\":" + T2 + ",\"startTime\":\"2010-01-01 00:00:00\","
				+ "\"endTime\":\"2010-12-31 23:59:59\"}", 2400, ErrorCode.NOT_HAVE_PERMISSION_ERROR);
	}

	@Test
	void job2425SouthExampaperList() throws Exception {
		JSONObject r = ok("{\"apiCode\":2425,\"teacherId\":" + T1 + "}", 2426);
		// No papers come back, yet lastSelect is 7.
		assertEquals(0, r.getJSONArray("datas").length());
		assertEquals(7, r.getInt("lastSelect"));
		ok("{\"apiCode\":2425,\"teacherId\":100299999999}", 2426, ErrorCode.LOGIN_USER_NOTEXIST);
	}

	@Test
	void job2437SouthActivityCode() throws Exception {
		// check true only asks whether S2 is active.
		assertTrue(ok("{\"apiCode\":2437,\"check\":true,\"uid\":" + S2 + "}", 2438).getBoolean("isActive"));
		// check false activates S3 with a code; items holds 1, and the code's row now points at
		// S3.
		JSONObject r = ok("{\"apiCode\":2437,\"check\":false,\"uid\":" + S3 + ",\"activeCode\":\"ac10a\"}", 2438);
		assertEquals(1, r.getInt("items"));
		assertEquals(S3, num("select uid from southactive where activecode = 'ac10a'"));
		// An unknown code fails with SOUTHACTIVEISNOTACTIVE_NOT_EXISTS_ERROR.
		ok("{\"apiCode\":2437,\"check\":false,\"uid\":" + S3 + ",\"activeCode\":\"ac10zz\"}", 2438,
				ErrorCode.SOUTHACTIVEISNOTACTIVE_NOT_EXISTS_ERROR);
	}

	@Test
	void job2385DubbingAssignmentListDub() throws Exception {
		// page is a JSON text sent as a string value, with offset 0 and limit 10, so the job must
		// parse it a second time; status and userType are sent as strings too.
		JSONObject r = ok("{\"apiCode\":2385,\"status\":\"1\",\"studentId\":" + S1 + ",\"userType\":\"0\",\"areaId\":10,"
				+ "\"page\":\"{\\\"offset\\\":0,\\\"limit\\\":10}\",\"assignType\":\"D\"}", 2386);
		// the open ones, newest first; student one dubbed the video inside the span of 10001 only
		assertEquals(2, r.getInt("count"));
		JSONArray items = r.getJSONArray("result");
		assertEquals("10002,10001", keys(items, "assignmentid"));
		assertEquals("Ten Dub B,Ten Dub A", keys(items, "description"));
		assertEquals("Class10A,Class10A", keys(items, "classname"));
		// isjoin is 0 for assignment 10002 and 1 for 10001.
		assertEquals("0,1", keys(items, "isjoin"));
		assertEquals("9,9", keys(items, "playCount"));
		assertEquals("Ten Video", items.getJSONObject(0).getJSONArray("videolist").getJSONObject(0).getString("videoName"));
		// status 3 fails with DUBBING_DUBHOMEWORKSTATE_ERROR.
		ok("{\"apiCode\":2385,\"status\":\"3\"}", 2386, ErrorCode.DUBBING_DUBHOMEWORKSTATE_ERROR);
	}

	@Test
	void job2417ExamPaperGetTagsForAllType() throws Exception {
		// Removing the cached tree first makes the job build it from the current rows.
		CacheSvr.deleteICache("CT_PROVINCE_CITY"); // the area tree is cached for a month
		JSONObject r = ok("{\"apiCode\":2417,\"uid\":" + T1 + "}", 2418);
		// the teacher's own class-level tags, not another teacher's
		assertEquals("Ten Level A,Ten Level B", keys(only(r.getJSONArray("classLevels"), "valueStr", "Ten "), "valueStr"));
		// only keeps rows whose name starts with "Ten ", since tags from other seeds come back
		// too.
		assertEquals("Ten Version A,Ten Version B", keys(only(r.getJSONArray("goods"), "valueStr", "Ten "), "valueStr"));
		JSONObject province = only(r.getJSONArray("areas"), "name", "Ten ").getJSONObject(0);
		assertEquals(100000, province.getInt("areaid"));
		// The province's cityList holds its cities, 100100 and 100200.
		assertEquals("100100,100200", keys(province.getJSONArray("cityList"), "areaid"));
		// Without uid the job fails with ExamPaperTagsCondition_ERROR.
		ok("{\"apiCode\":2417}", 2418, ErrorCode.ExamPaperTagsCondition_ERROR);
	}

	@Test
	void job1181DubVideoForWeChat() throws Exception {
		JSONObject item = ok("{\"apiCode\":1181,\"voiceId\":10001}", 1182).getJSONArray("items").getJSONObject(0);
		assertEquals("Ten Video", item.getString("videoName"));
		// The voice's video has two dubs, and the explain block names S1 as the author.
		assertEquals(2, item.getInt("dubCount"));
		assertEquals("Stu Xten One", item.getJSONObject("explain").getString("authorName"));
		// An unknown voice fails with Msg_VoiceIsNotExist_ERROR.
		ok("{\"apiCode\":1181,\"voiceId\":10999}", 1182, ErrorCode.Msg_VoiceIsNotExist_ERROR);
	}

	@Test
	void job1185NewExamListTwo() throws Exception {
		JSONObject r = ok("{\"apiCode\":1185,\"isOral\":1,\"uid\":" + S1 + ",\"objectId\":" + C1 + ",\"objectType\":2}", 1186);
		// the class's oral exams, highest id first
		assertEquals("10012,10011", keys(r.getJSONArray("simulateds"), "examId"));
		assertEquals("Ten Sim B,Ten Sim A", keys(r.getJSONArray("simulateds"), "title"));
		// examPaperCount is 2 for the higher id and 1 for the other.
		assertEquals("2,1", keys(r.getJSONArray("simulateds"), "examPaperCount"));
		assertEquals("10014,10013", keys(r.getJSONArray("officials"), "examId"));
		// S1's reply has no isActive key at all; the student below gets isActive false.
		assertTrue(!r.has("isActive"), r.toString());
		// a student of the media source without an activation code
		r = ok("{\"apiCode\":1185,\"isOral\":1,\"uid\":100190000009,\"objectId\":" + C2 + ",\"objectType\":2}", 1186);
		assertEquals(false, r.getBoolean("isActive"));
		// Without isOral the job fails with NewExamList_ERROR.
		ok("{\"apiCode\":1185,\"uid\":" + S1 + "}", 1186, ErrorCode.NewExamList_ERROR);
	}

	@Test
	void job3001UnivMainDisplay() throws Exception {
		JSONObject r = ok("{\"apiCode\":3001,\"userId\":" + UT1 + ",\"pageNum\":1,\"pageSize\":10}", 3002);
		// userinfo nests the user's row inside its own items array.
		JSONObject info = r.getJSONObject("userinfo").getJSONArray("items").getJSONObject(0);
		assertEquals("Utea Tenone", info.getString("truename"));
		assertEquals("Univ10", info.getString("schoolName"));
		// Without paging the job fails with UNIVMAINDISPLAY_ERROR.
		ok("{\"apiCode\":3001,\"userId\":" + UT1 + "}", 3002, ErrorCode.UNIVMAINDISPLAY_ERROR);
	}

	@Test
	void job3083UnivExamList() throws Exception {
		JSONObject r = ok("{\"apiCode\":3083,\"isOral\":1,\"uid\":" + US1 + ",\"objectId\":" + C1 + ",\"objectType\":2}", 3084);
		// the class's oral exams, highest id first
		assertEquals("10012,10011", keys(r.getJSONArray("simulateds"), "examId"));
		assertEquals("Ten Usim B,Ten Usim A", keys(r.getJSONArray("simulateds"), "title"));
		assertEquals("10014,10013", keys(r.getJSONArray("officials"), "examId"));
		assertEquals("Ten Uoff B,Ten Uoff A", keys(r.getJSONArray("officials"), "title"));
		// listening (isOral 2): the class's listening exams only, and the network-wide ones
		r = ok("{\"apiCode\":3083,\"isOral\":2,\"uid\":" + US1 + ",\"objectId\":" + C1 + ",\"objectType\":1}", 3084);
		// Titles and isOral are joined into one string; the official listening exam reports isOral
		// -1.
		assertEquals("Ten Uhear off -1", keys(r.getJSONArray("officials"), "title") + " " + keys(r.getJSONArray("officials"), "isOral"));
		assertEquals("Ten Uhear sim", keys(r.getJSONArray("simulateds"), "title"));
		// objectId 0 with objectType 0 also brings exams from other seeds, so only keeps the
		// titles starting with "Ten ".
		r = ok("{\"apiCode\":3083,\"isOral\":2,\"uid\":" + US1 + ",\"objectId\":0,\"objectType\":0}", 3084);
		assertEquals("10017", keys(only(r.getJSONArray("simulateds"), "title", "Ten "), "examId"));
		// a university without lessons in force gets empty lists
		r = ok("{\"apiCode\":3083,\"isOral\":1,\"uid\":" + UT3 + ",\"objectId\":" + C1 + ",\"objectType\":2}", 3084);
		assertEquals(0, r.getJSONArray("simulateds").length());
		// objectId is echoed even when the lists are empty.
		assertEquals(C1, r.getLong("objectId"));
		// Without isOral the job fails with NewExamList_ERROR, the same code as job1185.
		ok("{\"apiCode\":3083,\"uid\":" + US1 + "}", 3084, ErrorCode.NewExamList_ERROR);
	}

	@Test
	void job2433SouthAnswerAnaly() throws Exception {
		JSONObject r = ok("{\"apiCode\":2433,\"classesId\":" + C1 + ",\"examId\":10002,\"examPaperId\":10001}", 2434);
		// examPaper is a JSON text inside a string field and is parsed a second time; analysis
		// below works the same way.
		assertEquals("Ten South Paper", new JSONObject(r.getString("examPaper")).getString("title"));
		// the ended exam's analysis of the class, part by part
		JSONArray data = r.getJSONArray("data");
		assertEquals("1,2", keys(data, "partType"));
		// The first part's notUids starts with S2.
		assertEquals(S2, new JSONObject(data.getJSONObject(0).getString("analysis")).getJSONArray("notUids").getLong(0));
		// exam 10001 is still running, so no analysis yet
		r = ok("{\"apiCode\":2433,\"classesId\":" + C1 + ",\"examId\":10001,\"examPaperId\":10001}", 2434);
		// The reply for the running exam has no data key at all.
		assertTrue(!r.has("data"), r.toString());
		// An unknown exam fails with SOUTHEXAMPAPERLIST_ERROR.
		ok("{\"apiCode\":2433,\"classesId\":" + C1 + ",\"examId\":10999,\"examPaperId\":10001}", 2434,
				ErrorCode.SOUTHEXAMPAPERLIST_ERROR);
	}
}
