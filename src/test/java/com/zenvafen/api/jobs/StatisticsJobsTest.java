/*
 * Checks the statistics and account-count jobs against the rows of statistics.sql and
 * statistics.word.sql. Each test sends a request through the local call helper, which also asserts
 * the reply's apiCode and errorCode, and then compares counts, averages and names in the reply.
 * Most tests end with a request that lacks a required field and expect an error code, often the
 * apiCode times a hundred (1059 gives 105900); some jobs answer with another value, such as 4,
 * 115700 or 313155. One test moves a student to another area, and that change stays for the rest
 * of the class.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;

/** The jobs on the account count, study statistics and operation DAOs, over seed/statistics.sql. */
class StatisticsJobsTest {
	/**
	 * CLASS and SCHOOL hold the same number, as do UCLASS and UNIV; each is sent under a different
	 * request key, so they name different things.
	 */
	private static final long S1 = 130100000001L, S2 = 130100000002L;
	private static final long U1 = 130400000001L, U2 = 130400000002L;
	private static final long CLASS = 13000001L, UCLASS = 13000050L, SCHOOL = 13000001L, UNIV = 13000050L;
	/**
	 * A JSON fragment without braces, meant to be joined to other fields with a comma; it spans
	 * the whole month down to its last second.
	 */
	private static final String MARCH = "\"startTime\":\"2026-03-01 00:00:00\",\"endTime\":\"2026-03-31 23:59:59\"";

	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.port();
		ServerHarness.seed("statistics.sql");
		ServerHarness.seed("statistics.word.sql");
	}

	/** Sends the request and checks the reply's apiCode (request + 1) and errorCode. */
	private static JSONObject call(int apiCode, int errorCode, String fields) throws Exception {
		// With empty fields the request is just {"apiCode":N}, with no stray comma; otherwise the
		// fields follow a comma, so they must be valid JSON members without braces. The whole
		// reply is the assertion message, so a failure prints it.
		JSONObject reply = ServerHarness.call("{\"apiCode\":" + apiCode + (fields.isEmpty() ? "" : "," + fields) + "}");
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		assertEquals(errorCode, reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	@Test
	void studyStatCurve1059() throws Exception {
		// With queryTarget student the items are per study day: the first day has one study, the
		// second has two with a mean score of 75.
		JSONArray items = call(1059, 0, MARCH + ",\"queryTarget\":\"student\",\"studentId\":" + S1).getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("2026-03-01", items.getJSONObject(0).getString("studyDate"));
		assertEquals(1, items.getJSONObject(0).getInt("studyNum"));
		assertEquals(75.0, items.getJSONObject(1).getDouble("avgScore"));
		assertEquals(2, items.getJSONObject(1).getInt("studyNum"));
		// queryTarget school with no school id fails with 105900.
		call(1059, 105900, MARCH + ",\"queryTarget\":\"school\"");
	}

	@Test
	void singleTotalStat1079() throws Exception {
		// timeSlot mode uses the request window; over it this student has 3 studies and one
		// assignment, and the mean is reported to one decimal.
		JSONObject reply = call(1079, 0, MARCH + ",\"mode\":\"timeSlot\",\"userId\":" + S1);
		assertEquals(1800, reply.getInt("studyDuration"));
		assertEquals(3, reply.getInt("studyNum"));
		assertEquals(73.3, reply.getDouble("avgScore"));
		assertEquals(1, reply.getInt("totalAssign"));
		// Week mode with no window answers errorCode 4 rather than an apiCode-based code.
		call(1079, 4, "\"mode\":\"week\",\"userId\":" + S1);
		// the honor record of the student's own area, also after the student moves to another area
		assertEquals(100, call(1079, 0, "\"mode\":\"all\",\"userId\":130100000003").getInt("studyDuration"));
		// RETURNING makes the UPDATE yield a row, like the selects passed to query elsewhere. The
		// move is permanent for the rest of the class, and the next call reports 200 instead of
		// 100, the record of the new area.
		ServerHarness.query("UPDATE student SET areaid = 130902 WHERE studentid = 130100000003 RETURNING areaid");
		assertEquals(200, call(1079, 0, "\"mode\":\"all\",\"userId\":130100000003").getInt("studyDuration"));
	}

	@Test
	void classArchStat1113() throws Exception {
		// The request ends at isMax so that each call can append 0 or 1.
		String req = MARCH + ",\"classesId\":" + CLASS + ",\"pointCaseType\":1,\"pageNum\":1,\"pageSize\":10,\"isMax\":";
		JSONObject reply = call(1113, 0, req + "0");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		// Items come as lesson B (13004), then lesson A (13003).
		JSONObject b = items.getJSONObject(0), a = items.getJSONObject(1);
		assertEquals(13004, b.getInt("lessonId"));
		assertEquals(60.0, b.getDouble("score"));
		assertEquals("I13 Lesson B", b.getString("lessonName"));
		assertEquals(13003, a.getInt("lessonId"));
		assertEquals(85.0, a.getDouble("score")); // last readings 90 and 80
		assertEquals("I13 Unit", a.getString("unitName"));
		assertEquals("I13 Book", a.getString("bookName"));
		// isMax 1 swaps the mean for the best reading: lesson A shows 90 instead of (90 + 80) / 2
		// = 85.
		assertEquals(90.0, call(1113, 0, req + "1").getJSONArray("items").getJSONObject(1).getDouble("score"));
		// With no classesId the job fails with 111300.
		call(1113, 111300, MARCH + ",\"pointCaseType\":1,\"pageNum\":1,\"pageSize\":10,\"isMax\":0");
	}

	@Test
	void timeAxisQuery1119() throws Exception {
		// Three of the student's readings fall in the window; the first item is a lesson B
		// reading.
		JSONArray items = call(1119, 0, MARCH + ",\"uid\":" + S1).getJSONArray("items");
		assertEquals(3, items.length());
		assertEquals("2026-03-02 11:00:00", items.getJSONObject(0).getString("time"));
		assertEquals("I13 Lesson B", items.getJSONObject(0).getString("lessonName"));
		assertEquals(70.0, items.getJSONObject(2).getDouble("score"));
		call(1119, 111900, MARCH);
	}

	@Test
	void baseStatByArea1153() throws Exception {
		// With factor 1000, the ids 13001 to 13999 come back as one row reported as area 13000,
		// carrying the school, class, teacher and student counts of that range.
		JSONArray items = call(1153, 0, "\"factor\":1000,\"startId\":13001,\"endId\":13999").getJSONArray("items");
		assertEquals(1, items.length());
		JSONObject row = items.getJSONObject(0);
		assertEquals(13000, row.getInt("areaId"));
		assertEquals(1, row.getInt("schoolCount"));
		assertEquals(1, row.getInt("classCount"));
		assertEquals(1, row.getInt("teacherCount"));
		assertEquals(2, row.getInt("studentCount"));
		// Without factor the job fails with 115300.
		call(1153, 115300, "\"startId\":13001,\"endId\":13999");
	}

	@Test
	void studyStatForExcel1157() throws Exception {
		// One row per student of the class, with lower-case keys (recognizecode, howmuch,
		// avgscore) where the other jobs use camelCase.
		JSONArray items = call(1157, 0, MARCH + ",\"classesId\":" + CLASS).getJSONArray("items");
		assertEquals(2, items.length());
		JSONObject one = items.getJSONObject(0), two = items.getJSONObject(1);
		assertEquals("I13S1", one.getString("recognizecode"));
		assertEquals(3, one.getInt("howmuch"));
		assertEquals(73.3, one.getDouble("avgscore"));
		assertEquals(90.0, one.getDouble("maxscore"));
		assertEquals(1800, one.getInt("studyduration"));
		assertEquals(S2, two.getLong("studentid"));
		assertEquals(80.0, two.getDouble("avgscore"));
		call(1157, 115700, MARCH);
	}

	@Test
	void univStatByArea1159() throws Exception {
		// Empty fields send a bare request. The reply covers every area in the database, so the
		// loop keeps the row for area 13001; if none matched, row would stay null and the next
		// line would throw.
		JSONArray items = call(1159, 0, "").getJSONArray("items");
		JSONObject row = null;
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getInt("areaId") == 13001) {
				row = items.getJSONObject(i);
			}
		}
		assertEquals("I13 City", row.getString("areaName"));
		assertEquals(1, row.getInt("schoolCount"));
		assertEquals(1, row.getInt("classCount"));
		assertEquals(1, row.getInt("teacherCount"));
		assertEquals(2, row.getInt("studentCount"));
	}

	@Test
	void univStudyStatCurve3025() throws Exception {
		// queryTarget classes reads classesId; both study days of the university class appear, in
		// day order.
		JSONArray items = call(3025, 0, MARCH + ",\"queryTarget\":\"classes\",\"classesId\":" + UCLASS).getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("2026-03-01", items.getJSONObject(0).getString("studyDate"));
		assertEquals(2, items.getJSONObject(0).getInt("studyNum"));
		assertEquals(75.0, items.getJSONObject(0).getDouble("avgScore"));
		assertEquals("2026-03-02", items.getJSONObject(1).getString("studyDate"));
		call(3025, 302500, MARCH + ",\"queryTarget\":\"school\"");
	}

	@Test
	void univSingleArchStat3027() throws Exception {
		String req = MARCH + ",\"studentId\":" + U1 + ",\"pointCaseType\":0,\"pageNum\":1,\"pageSize\":10,\"isMax\":";
		JSONObject reply = call(3027, 0, req + "0");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(13004, items.getJSONObject(0).getInt("lessonId"));
		assertEquals(60.0, items.getJSONObject(0).getDouble("score"));
		assertEquals(90.0, items.getJSONObject(1).getDouble("score")); // the last reading of lesson A
		assertEquals("I13 Lesson A", items.getJSONObject(1).getString("lessonName"));
		assertEquals("I13 Book", items.getJSONObject(1).getString("bookName"));
		// The replace moves the window's end to the first day's last second, and isMax 1 asks for
		// best readings, which leaves one lesson scored 70.
		JSONArray best = call(3027, 0, req.replace("2026-03-31 23:59:59", "2026-03-01 23:59:59") + "1").getJSONArray("items");
		assertEquals(1, best.length());
		assertEquals(70.0, best.getJSONObject(0).getDouble("score"));
		// With no studentId the job fails with 302700.
		call(3027, 302700, MARCH + ",\"pointCaseType\":0,\"pageNum\":1,\"pageSize\":10,\"isMax\":0");
	}

	@Test
	void univTimeAxisQuery3029() throws Exception {
		// Three readings of U1 come back; the last item carries the first day's reading.
		JSONArray items = call(3029, 0, MARCH + ",\"uid\":" + U1).getJSONArray("items");
		assertEquals(3, items.length());
		assertEquals("I13 Lesson B", items.getJSONObject(0).getString("lessonName"));
		assertEquals("2026-03-01 10:00:00", items.getJSONObject(2).getString("time"));
		call(3029, 302900, MARCH);
	}

	@Test
	void univStudyStatForExcel3087() throws Exception {
		JSONArray items = call(3087, 0, MARCH + ",\"classesId\":" + UCLASS).getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("I13U1", items.getJSONObject(0).getString("recognizecode"));
		assertEquals(73.3, items.getJSONObject(0).getDouble("avgscore"));
		assertEquals(1800, items.getJSONObject(0).getInt("studyduration"));
		assertEquals(U2, items.getJSONObject(1).getLong("studentid"));
		assertEquals(80.0, items.getJSONObject(1).getDouble("maxscore"));
		// A missing classesId returns 115700, the same code job 1157 uses.
		call(3087, 115700, MARCH);
	}

	@Test
	void areaAccount1095() throws Exception {
		// queryType 1 with prefix A lists the cities under area 13 in the key item, not items; a
		// city without students is still a row, with zero counts.
		JSONObject reply = call(1095, 0, MARCH + ",\"queryType\":1,\"queryString\":\"A\",\"areaId\":13,\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("item");
		JSONObject city = items.getJSONObject(0), empty = items.getJSONObject(1);
		assertEquals(13001, city.getInt("objectId"));
		assertEquals(1, city.getInt("schoolCount"));
		assertEquals(1, city.getInt("classCount"));
		assertEquals(2, city.getInt("studentCount"));
		assertEquals(1, city.getInt("payUserCount"));
		assertEquals(100, city.getInt("payAmount"));
		assertEquals(90, city.getInt("accountAmount"));
		assertEquals("I13 Empty City", empty.getString("objectName"));
		assertEquals(0, empty.getInt("studentCount"));
		// unpaid students of the district's schools whose lessons expired
		items = call(1095, 0, "\"queryType\":3,\"queryString\":\"S\",\"areaId\":13001,\"expire\":1,\"pageNum\":1,\"pageSize\":10")
				.getJSONArray("item");
		assertEquals(1, items.length());
		assertEquals(SCHOOL, items.getJSONObject(0).getLong("objectId"));
		assertEquals(1, items.getJSONObject(0).getInt("studentCount"));
		// With no time window and no paging the job fails with 109500.
		call(1095, 109500, "\"queryType\":1,\"queryString\":\"A\",\"areaId\":13");
	}

	@Test
	void accountCount1101() throws Exception {
		// Teacher counts per city: one under the first city, none under the empty one.
		JSONObject reply = call(1101, 0, "\"queryType\":1,\"queryString\":\"T\",\"areaId\":13,\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, reply.getInt("total"));
		assertEquals(1, reply.getJSONArray("item").getJSONObject(0).getInt("numberCount")); // one teacher
		assertEquals(0, reply.getJSONArray("item").getJSONObject(1).getInt("numberCount"));
		reply = call(1101, 0, "\"queryType\":3,\"queryString\":\"S\",\"areaId\":13001,\"schoolId\":" + SCHOOL + ",\"pageNum\":1,\"pageSize\":10");
		assertEquals(1, reply.getInt("total"));
		JSONObject row = reply.getJSONArray("item").getJSONObject(0);
		assertEquals(CLASS, row.getLong("classesId"));
		assertEquals(2, row.getInt("studentCount"));
		assertEquals(1, row.getInt("transCount"));
		// queryType 1 without areaId fails with 110100.
		call(1101, 110100, "\"queryType\":1,\"queryString\":\"S\",\"pageNum\":1,\"pageSize\":10");
	}

	/**
	 * These dates carry no time part, unlike MARCH.
	 */
	private static final String OPS = "\"startTime\":\"2026-03-01\",\"endTime\":\"2026-03-31\",\"schoolId\":" + SCHOOL;

	@Test
	void operationStaticData2451() throws Exception {
		// type 1 with grade 1 in district 13001 gives per-class rows; accountAmount is the
		// connected share in percent, 1 of 2 students giving 50.0, and notOnlineAmount is the
		// remaining 1.
		JSONObject row = call(2451, 0, OPS + ",\"type\":1,\"grade\":1,\"areaId\":13001").getJSONArray("items").getJSONObject(0);
		assertEquals(CLASS, row.getLong("classesId"));
		assertEquals(2, row.getInt("payAmount")); // students of the class
		assertEquals(50.0, row.getDouble("accountAmount")); // one of them connected
		assertEquals(1, row.getInt("notOnlineAmount"));
		// grade 3 over area 13 gives per-city rows, the empty city included, listed second.
		JSONArray cities = call(2451, 0, OPS + ",\"type\":1,\"grade\":3,\"areaId\":13").getJSONArray("items");
		assertEquals(2, cities.length());
		assertEquals(1, cities.getJSONObject(0).getInt("classesCount"));
		assertEquals(1, cities.getJSONObject(0).getInt("dcount")); // online rate 50 is below 75
		assertEquals("I13 Empty City", cities.getJSONObject(1).getString("areaName"));
		// a missing area id fails before the job's own error handling: the server-error reply
		assertEquals(1, ServerHarness.call("{\"apiCode\":2451,\"type\":1,\"grade\":1," + OPS + "}").getInt("errorCode"));
	}

	@Test
	void averageWeekWork2453() throws Exception {
		// weekRate is assignments per week over the window: 1 × 7 / 31 ≈ 0.226, reported as 0.23.
		JSONObject row = call(2453, 0, OPS + ",\"type\":2,\"grade\":1,\"areaId\":13001").getJSONArray("items").getJSONObject(0);
		assertEquals("I13 Teacher", row.getString("truename"));
		assertEquals(0.23, row.getDouble("weekRate")); // one assignment in 31 days, per 7 days
		assertEquals(1, row.getInt("weekRateCeil")); // 0.23 + 0.23 (word homework) + 0.21 (reading)
		// The bare ServerHarness.call skips the helper's apiCode check and expects only the
		// server-error code 1 when areaId is absent.
		assertEquals(1, ServerHarness.call("{\"apiCode\":2453,\"type\":2,\"grade\":1," + OPS + "}").getInt("errorCode"));
	}

	@Test
	void weekWorkCount2471() throws Exception {
		JSONObject row = call(2471, 0, OPS + ",\"type\":2,\"grade\":1,\"areaId\":13001").getJSONArray("items").getJSONObject(0);
		assertEquals(CLASS, row.getLong("classesId"));
		assertEquals(3, row.getInt("workCount")); // the assignment, the word homework and the reading homework
		assertEquals(1, ServerHarness.call("{\"apiCode\":2471,\"type\":2,\"grade\":1," + OPS + "}").getInt("errorCode"));
	}

	@Test
	void univSchoolAccountTotal2423() throws Exception {
		// term 5 selects the term block; the school totals, the day list and the term totals come
		// back as separate parts of one reply.
		JSONObject reply = call(2423, 0, "\"schoolId\":" + UNIV + ",\"term\":5");
		JSONObject total = reply.getJSONObject("totalUnivStudents");
		assertEquals(2, total.getInt("studentCount"));
		assertEquals(1, total.getInt("teacherCount"));
		assertEquals(1, total.getInt("classCount"));
		JSONArray today = reply.getJSONArray("dayUnivstudentDetail");
		// Only U2 appears in the day list, with timeLength 300.
		assertEquals(1, today.length());
		assertEquals(U2, today.getJSONObject(0).getLong("studentId"));
		assertEquals(300, today.getJSONObject(0).getInt("timeLength"));
		JSONObject term = reply.getJSONObject("allUnivStudentAccountData");
		assertEquals(2, term.getInt("activeCount"));
		assertEquals(3, term.getInt("loginCount"));
		assertEquals(2100, term.getInt("timeLength"));
		assertEquals(4, term.getInt("studyCount"));
		// Without term the job answers 313155.
		call(2423, 313155, "\"schoolId\":" + UNIV);
	}

	@Test
	void univAccountCountDetail3073() throws Exception {
		// queryType 2 with S lists the university's students; timeLength is a string here, while
		// loginCount and studyCount are numbers.
		JSONObject reply = call(3073, 0, MARCH + ",\"queryType\":2,\"queryString\":\"S\",\"schoolId\":" + UNIV + ",\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, reply.getInt("total"));
		JSONObject one = reply.getJSONArray("item").getJSONObject(0), two = reply.getJSONArray("item").getJSONObject(1);
		assertEquals(U1, one.getLong("studentId"));
		assertEquals(2, one.getInt("loginCount"));
		assertEquals("1800", one.getString("timeLength"));
		assertEquals(3, one.getInt("studyCount"));
		assertEquals(73.3, one.getDouble("score"));
		assertEquals("I13 Univ Class", one.getString("className"));
		assertEquals(0, two.getInt("loginCount")); // connected only today, outside March
		assertEquals(80.0, two.getDouble("score"));
		// the teacher rows count the university exams and class messages of the window
		JSONObject teacher = call(3073, 0, MARCH + ",\"queryType\":2,\"queryString\":\"T\",\"schoolId\":" + UNIV
				+ ",\"pageNum\":1,\"pageSize\":10").getJSONArray("item").getJSONObject(0);
		// Both counts are joined into one string so that a single assertion checks them.
		assertEquals("2 2", teacher.getInt("examCount") + " " + teacher.getInt("classMessageCount"));
		// the librarian's view: the university's students in the class, and those not in it
		String lib = ",\"queryType\":3,\"queryString\":\"S\",\"classesId\":" + UCLASS + ",\"schoolId\":" + UNIV + ",\"checked\":";
		// checked 1 counts the university's students in the class and checked 0 counts those
		// outside it, so both students sit in the class.
		assertEquals(2, call(3073, 0, MARCH + lib + "1").getInt("total"));
		assertEquals(0, call(3073, 0, MARCH + lib + "0").getInt("total"));
		// With no time window, queryType or paging the job fails with 307300.
		call(3073, 307300, "\"queryString\":\"S\",\"schoolId\":" + UNIV);
	}

	/**
	 * The start is a bare date and the end a full timestamp.
	 */
	private static final String DAYS = "\"startTime\":\"2026-03-01\",\"endTime\":\"2026-03-31 23:59:59\"";

	@Test
	void assignStatistics1221() throws Exception {
		// One row per teacher of the school, counting each assignment kind in the window.
		JSONArray items = call(1221, 0, DAYS + ",\"schoolId\":" + SCHOOL).getJSONArray("items");
		assertEquals(1, items.length());
		JSONObject teacher = items.getJSONObject(0);
		assertEquals("I13 Teacher", teacher.getString("trueName"));
		assertEquals(2, teacher.getInt("assignCount"));
		assertEquals(1, teacher.getInt("dubCount"));
		assertEquals(1, teacher.getInt("examCount"));
		assertEquals(1, teacher.getInt("xkwCount"));
		assertEquals(1, teacher.getInt("essayCount"));
		// With no endTime the job fails with 122100.
		call(1221, 122100, "\"schoolId\":" + SCHOOL + ",\"startTime\":\"2026-03-01\"");
	}

	@Test
	void assignStatisticsDetail1225() throws Exception {
		String req = DAYS + ",\"classesId\":" + CLASS + ",\"pageNum\":1,\"pageSize\":10,\"assignType\":";
		// assignType L lists the assignments with the higher id first (13002, then 13001), each
		// with how many of the class's students finished it.
		JSONObject reply = call(1225, 0, req + "\"L\"");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(13002, items.getJSONObject(0).getInt("assignmentId"));
		assertEquals(0, items.getJSONObject(0).getInt("finishCount"));
		assertEquals(13001, items.getJSONObject(1).getInt("assignmentId"));
		assertEquals(1, items.getJSONObject(1).getInt("finishCount"));
		assertEquals(2, items.getJSONObject(1).getInt("studentCount"));
		assertEquals(1, call(1225, 0, req + "\"E\"").getInt("total"));
		// The X description is built from book and unit labels and keeps a trailing space.
		assertEquals("B1 U1 ", call(1225, 0, req + "\"X\"").getJSONArray("items").getJSONObject(0).getString("description"));
		// With no assignType and no paging the job returns 122100, the same code as job 1221.
		call(1225, 122100, DAYS + ",\"classesId\":" + CLASS);
	}
}
