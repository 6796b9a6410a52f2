/*
 * Drives server requests end to end through ServerHarness against rows seeded once for the whole
 * class. Each reply's apiCode and errorCode are checked, and then the tables are read back with
 * SQL to confirm what was written. Most tests send one valid request and then one that must fail
 * with a named error code; some also check that the failure left the rows unchanged. All tests
 * share the same seeded database and server, and nothing is cleaned up between them.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;

/** The jobs of the services added to the first commit's code, on the rows of seed/added-services.sql. */
class AddedServiceJobsTest {

	static final long STUDENT = 70100000001L;
	/**
	 * Expected to get no goods and no orders from the 1043 gift to CLASS.
	 */
	static final long REMOVED_STUDENT = 70100000002L;
	static final long UNIV_STUDENT_A = 70400000001L;
	static final long UNIV_STUDENT_B = 70400000002L;
	/**
	 * SCHOOL and CLASS have the same number but are used as ids in different tables.
	 */
	static final long SCHOOL = 7000001L;
	static final long CLASS = 7000001L;
	/**
	 * Must have no students, which is what makes 1043 answer sendGoodsToClassBatch_NOTUSE.
	 */
	static final long EMPTY_CLASS = 7000003L;
	static final long UNIV_CLASS = 7000002L;

	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.seed("added-services.sql");
	}

	/** Sends the request and checks the reply's apiCode and errorCode. */
	static JSONObject call(int apiCode, int errorCode, String body) throws Exception {
		// The body is spliced into the object after apiCode, so it must be comma-separated fields
		// with no braces. An empty body gives just {"apiCode":n}.
		JSONObject reply = ServerHarness.call("{\"apiCode\":" + apiCode + (body.isEmpty() ? "" : "," + body) + "}");
		// The server answers with the request's apiCode plus one, e.g. 1043 gets 1044.
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		assertEquals(errorCode, reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	static JSONObject ok(int apiCode, String body) throws Exception {
		return call(apiCode, ErrorCode.RIGHT, body);
	}

	/**
	 * A null first column makes longValue throw NullPointerException.
	 */
	static long count(String sql) throws Exception {
		return ((Number) ServerHarness.query(sql)).longValue();
	}

	@Test
	void univRace207() throws Exception {
		// The trailing comma lets each call append its own last fields.
		String fields = "\"raceId\":7001,\"raceName\":\"Univ Race7 Edited\",\"holder\":\"h2\",\"description\":\"d2\","
				+ "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\",\"joinRace\":\"j\","
				+ "\"credential\":\"c\",\"badge\":\"b\",\"reward\":\"r\",\"timeLength\":60,\"content\":\"c\",\"status\":1,"
				+ "\"raceAreaId\":7,\"origiVoice\":\"o\",\"banner\":\"b\",\"title\":\"Univ Race7 Title\",\"raceType\":2,";
		ok(207, fields + "\"isPlay\":1,\"schools\":[{\"schoolId\":" + SCHOOL + "}]");
		assertEquals("Univ Race7 Edited", ServerHarness.query("select racename from univrace where raceid = 7001"));
		assertEquals(1, ServerHarness.query("select isplay from univrace where raceid = 7001"));
		assertEquals(7, ServerHarness.query("select areaid from univownrace where raceid = 7001 and schoolid = " + SCHOOL));
		// An empty schools list must be refused with RACEREQUEST_SCHOOLNOTEXISTS.
		call(207, ErrorCode.RACEREQUEST_SCHOOLNOTEXISTS, fields + "\"schools\":[]");
	}

	@Test
	void univRaceScore209() throws Exception {
		String fields = "\"raceScoreId\":0,\"score\":80,\"uid\":" + UNIV_STUDENT_A
				+ ",\"accuracy\":81,\"fluent\":82,\"integrity\":83,\"content\":\"c\",";
		JSONObject r = ok(209, fields + "\"raceId\":7001");
		assertEquals(1, r.getInt("isMax"));
		assertEquals(2, r.getInt("rank"));
		assertEquals(2, r.getInt("joinCount"));
		long id = r.getLong("raceScoreId");
		assertEquals(7, ServerHarness.query("select areaid from univracescore where racescoreid = " + id
				+ " and uid = " + UNIV_STUDENT_A + " and raceid = 7001 and score = 80"));
		assertEquals(80.0, ((Number) ServerHarness.query("select maxscore from univracemaxscore where raceid = 7001 and uid = "
				+ UNIV_STUDENT_A)).doubleValue());
		// The same score fields sent for race 7002 must be refused with RACESCORETIME_ERROR.
		call(209, ErrorCode.RACESCORETIME_ERROR, fields + "\"raceId\":7002");
	}

	@Test
	void univStudentOwnClass233() throws Exception {
		ok(233, "\"classesId\":" + UNIV_CLASS + ",\"userId\":" + UNIV_STUDENT_A);
		assertEquals(7, ServerHarness.query("select areaid from univstudentownclass where classesid = " + UNIV_CLASS
				+ " and studentid = " + UNIV_STUDENT_A + " and status = 0 and isdelegate = 0"));
		// Leaving out userId must give UnivSTUDENTOWNCLASSREQUEST_ERROR.
		call(233, ErrorCode.UnivSTUDENTOWNCLASSREQUEST_ERROR, "\"classesId\":" + UNIV_CLASS);
	}

	@Test
	void sendGoodsToClass1043() throws Exception {
		String times = ",\"startTime\":\"2026-02-01 00:00:00\",\"endTime\":\"2027-02-01 00:00:00\"";
		ok(1043, "\"goodsIds\":[{\"goodsId\":7001},{\"goodsId\":7002}],\"classesIds\":[{\"classesId\":" + CLASS + "}]" + times);
		// Two goods for the one student counted gives 2 rows, each ending at the requested
		// endTime.
		assertEquals(2L, count("select count(*) from userownlesson where uid = " + STUDENT
				+ " and goodsid in (7001, 7002) and status = 1 and areaid = 7 and endtime = '2027-02-01 00:00:00'"));
		// Only one order is expected even though two goods were sent, since orders are written
		// once per class.
		assertEquals(1L, count("select count(*) from orderinfo where uid = " + STUDENT + " and payway = 3 and amount = 0"));
		assertEquals(0L, count("select count(*) from orderinfo where uid = " + REMOVED_STUDENT));
		assertEquals(0L, count("select count(*) from userownlesson where uid = " + REMOVED_STUDENT));
		JSONObject r = call(1043, ErrorCode.sendGoodsToClassBatch_NOTUSE,
				"\"goodsIds\":[{\"goodsId\":7001}],\"classesIds\":[{\"classesId\":" + EMPTY_CLASS + "}]" + times);
		// The reply still carries classesId after the error, naming the class that had no
		// students.
		assertEquals(EMPTY_CLASS, r.getLong("classesId"));
	}

	@Test
	void recommGoods1081() throws Exception {
		JSONArray items = ok(1081, "").getJSONArray("items");
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject g = items.getJSONObject(i);
			// Integer division keeps only ids 7000 to 7999, e.g. 7001 / 1000 = 7, so goods outside
			// this seed are ignored.
			if (g.getInt("goodsId") / 1000 == 7) {
				names.add(g.getInt("goodsId") + " " + g.getString("goodsName") + " " + g.getInt("price"));
			}
		}
		// The kept items must come in the order 7001 then 7002, with these names and prices.
		assertEquals(List.of("7001 Goods 7A 100", "7002 Goods 7B 200"), names);
	}

	@Test
	void schoolBatch1199() throws Exception {
		String fields = "\"address\":\"a\",\"areaId\":7,\"telephone\":\"t\",\"url\":\"u\",\"contactor\":\"c\","
				+ "\"cellphone\":\"p\",\"description\":\"d\",\"status\":1,\"serviceFee\":5";
		// One existing school is edited and one with schoolId 0 is inserted in the same batch.
		ok(1199, "\"schools\":[{\"schoolId\":" + SCHOOL + ",\"schoolName\":\"School 7 Edited\"," + fields + "},"
				+ "{\"schoolId\":0,\"schoolName\":\"School 7 New\"," + fields + "}]");
		assertEquals("School 7 Edited", ServerHarness.query("select schoolname from school where schoolid = " + SCHOOL));
		long newId = ((Number) ServerHarness.query("select schoolid from school where schoolname = 'School 7 New'")).longValue();
		// The new id must fall above SCHOOL and below 8000000.
		assertTrue(newId > 7000001L && newId < 8000000L, "new id " + newId);
		assertEquals(5, ServerHarness.query("select servicefee from school where schoolid = " + newId));
		// The second school has no schoolName, so the batch fails with SCHOOL_ERROR. The next
		// assertion checks that the first school's edit was undone too.
		call(1199, ErrorCode.SCHOOL_ERROR, "\"schools\":[{\"schoolId\":" + SCHOOL + ",\"schoolName\":\"School 7 Bad\"," + fields
				+ "},{\"schoolId\":0," + fields + "}]");
		assertEquals("School 7 Edited", ServerHarness.query("select schoolname from school where schoolid = " + SCHOOL));
	}

	@Test
	void sendGoodsToUnivBatch1701() throws Exception {
		// Only the error code is checked; no tables are read afterwards.
		call(1701, ErrorCode.sendGoodsToUnivBatch_NOTUSE, "\"goodsIds\":[{\"goodsId\":7001}],\"classesIds\":[{\"classesId\":"
				+ UNIV_CLASS + "}]");
	}

	@Test
	void schoolUserBatch1717() throws Exception {
		String fields = "\"areaId\":7,\"cpuNo\":\"cpu\",\"deviceCode\":\"dev\",\"activityTime\":\"2026-03-01 00:00:00\","
				+ "\"schoolId\":" + SCHOOL + ",\"status\":1,\"ifActivity\":1,\"padActivity\":0,\"padCode\":\"pad\","
				+ "\"padActivtime\":\"2026-03-02 00:00:00\",\"type\":1";
		ok(1717, "\"schoolUsers\":[{\"code\":\"su7a\",\"name\":\"Pad 7A\"," + fields + "},{\"code\":\"su7b\",\"name\":\"Pad 7B\","
				+ fields + "}]");
		for (String code : new String[] { "su7a", "su7b" }) {
			long id = ((Number) ServerHarness.query("select schooluserid from schooluser where code = '" + code
					+ "' and schoolid = " + SCHOOL + " and devicecode = 'dev' and activitytime = '2026-03-01 00:00:00'")).longValue();
			// Integer division by 100000000 keeps the leading digits, e.g. 70612345678 / 100000000
			// = 706.
			assertEquals(706L, id / 100000000L, "id " + id);
		}
		// A user with no name must fail with SCHOOLUSERBATCH_ERROR and leave no row behind.
		call(1717, ErrorCode.SCHOOLUSERBATCH_ERROR, "\"schoolUsers\":[{\"code\":\"su7c\"," + fields + "}]");
		assertEquals(0L, count("select count(*) from schooluser where code = 'su7c'"));
	}
}
