/*
 * Integration tests for the assignment, achievement, comment, word and dubbing jobs. Each test
 * sends a JSON request through ServerHarness and checks the reply, then reads back the database
 * rows the job left. The seed script runs once for the whole class, and rows are not reset between
 * tests, so writes such as new end times, status changes and uuids stay visible to later tests.
 * call and ok wrap every request and check its apiCode, and ok also requires errorCode 0. Most
 * tests end with a call that lacks a required field or names an unknown id, and assert the error
 * code that comes back.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;

/**
 * Jobs on the assignment, achievement and word homework DAOs, against the rows of
 * seed/assignments.sql (area 14: teacher 140200000001, class 14000001 with students 140100000001 and
 * 140100000002, open lesson assignment 14001 and word assignment 14002, ended 14003 and 14005;
 * batch teacher 140200000002 with class 14000002 and assignments 14004, 14006, 14007; the
 * university side with teachers 140500000001/2, student 140400000001 and assignments 14001-14004).
 */
class AssignmentJobsTest {
	/**
	 * Ids of seeded rows that several tests share; other ids appear inline where only one test
	 * needs them.
	 */
	static final long TEACHER = 140200000001L;
	static final long STUDENT = 140100000001L;
	static final long STUDENT2 = 140100000002L;
	static final long CLASS = 14000001L;
	static final long UNIV_TEACHER = 140500000001L;
	static final long UNIV_STUDENT = 140400000001L;

	/**
	 * JUnit runs this once before the first test, so every test works on the same seeded database
	 * and sees what earlier tests wrote.
	 */
	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.seed("assignments.sql");
	}

	/** now plus the given days, as "yyyy-MM-dd HH:mm:ss" */
	static String at(int days) {
		return java.time.LocalDateTime.now().plusDays(days).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/**
	 * The body must be bare JSON members without braces, because it is spliced after the apiCode
	 * member. An empty body produces just the apiCode object. The reply must carry the request's
	 * code plus one (2067 comes back as 2068), and the whole reply is the assertion message.
	 */
	static JSONObject call(int apiCode, String body) throws Exception {
		JSONObject reply = ServerHarness.call("{\"apiCode\":" + apiCode + (body.isEmpty() ? "" : "," + body) + "}");
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		return reply;
	}

	/**
	 * Tests that expect a failure use call directly and assert the errorCode themselves. ok is for
	 * calls that must succeed.
	 */
	static JSONObject ok(int apiCode, String body) throws Exception {
		JSONObject reply = call(apiCode, body);
		assertEquals(0, reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	@Test
	void assignDetailQuery2067() throws Exception {
		// A list query by assignment returns its detail rows in a fixed order: the first has
		// lesson 14003 and the second has the title Lesson B.
		JSONArray items = ok(2067, "\"queryType\":\"list\",\"assignmentId\":14001").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals(14003, items.getJSONObject(0).getInt("lessonId"));
		assertEquals("Lesson B", items.getJSONObject(1).getString("title"));
		assertEquals(14002, ok(2067, "\"queryType\":\"single\",\"assignDetailId\":14002").getJSONArray("items")
				.getJSONObject(0).getInt("assignDetailId"));
		// A single query needs assignDetailId; without it the reply carries 206700 instead of
		// items.
		assertEquals(206700, call(2067, "\"queryType\":\"single\"").getInt("errorCode"));
	}

	@Test
	void wordsQuery2069() throws Exception {
		JSONArray items = ok(2069, "\"queryType\":\"list\",\"lessonId\":14002").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("apple", items.getJSONObject(0).getString("content"));
		assertEquals("xiangjiao", items.getJSONObject(1).getString("translate"));
		assertEquals(206900, call(2069, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void words69() throws Exception {
		// The request is built as a JSONObject so the string values are escaped correctly.
		JSONObject body = new JSONObject().put("wordsId", 0).put("lessonId", 14099).put("content", "cherry").put("phonetic", "ch")
				.put("picture", "c.png").put("translate", "yingtao").put("example1", "e1").put("example2", "e2").put("example3", "e3");
		// The serialized object's outer braces are cut off because call adds its own. With wordsId
		// 0 the job creates a new row, which is then found by lesson and content.
		ok(69, body.toString().substring(1, body.toString().length() - 1));
		assertEquals("yingtao", ServerHarness.query("select translate from words where lessonid = 14099 and content = 'cherry'"));
		// A create request that lacks lessonId and the other word fields fails with 6900.
		assertEquals(6900, call(69, "\"wordsId\":0,\"content\":\"x\"").getInt("errorCode"));
	}

	@Test
	void wordBatch1007() throws Exception {
		// Fields shared by both words of the batch; the empty example strings are sent as they
		// are.
		String word = "\"phonetic\":\"p\",\"picture\":\"p.png\",\"example1\":\"\",\"example2\":\"\",\"example3\":\"\"";
		// Words are addressed by course code rather than lesson id. The count below shows that
		// course C14B resolves to lesson 14005.
		ok(1007, "\"courseCode\":\"C14B\",\"words\":[{\"content\":\"pear\",\"translate\":\"li\",\"orderId\":1," + word
				+ "},{\"content\":\"plum\",\"translate\":\"lizi\",\"orderId\":2," + word + "}]");
		assertEquals(2L, ServerHarness.query("select count(*) from words where lessonid = 14005 and content in ('pear', 'plum')"));
		// An unknown course code fails with 100701 even when the word list is empty, so the course
		// is looked up before any word.
		assertEquals(100701, call(1007, "\"courseCode\":\"NO-SUCH\",\"words\":[]").getInt("errorCode"));
	}

	@Test
	void achivementQuery2041() throws Exception {
		JSONObject item = ok(2041, "\"queryType\":\"single\",\"achivementId\":14001").getJSONArray("items").getJSONObject(0);
		assertEquals(80.0, item.getDouble("score"));
		assertEquals(14003, item.getInt("objectId"));
		// created comes back as date and time to the second, with no fraction and no zone.
		assertTrue(item.getString("created").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// A single query for an achievement id that has no row is an error (204100), not an empty
		// list.
		assertEquals(204100, call(2041, "\"queryType\":\"single\",\"achivementId\":14999").getInt("errorCode"));
	}

	@Test
	void univAchivementQuery2163() throws Exception {
		// total counts the student's university achievements (2); items come back in order of
		// achivementId, then score.
		JSONObject reply = ok(2163, "\"queryType\":\"list\",\"uid\":" + UNIV_STUDENT + ",\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(14001, items.getJSONObject(0).getInt("achivementId"));
		assertEquals(78.0, items.getJSONObject(1).getDouble("score"));
		assertEquals(88.0, ok(2163, "\"queryType\":\"single\",\"achivementId\":14001").getJSONArray("items").getJSONObject(0).getDouble("score"));
		assertEquals(216300, call(2163, "\"queryType\":\"single\",\"achivementId\":14999").getInt("errorCode"));
	}

	@Test
	void finishwordsStatQuery2127() throws Exception {
		// Statistics for one book, grouped by unit: unit 14002 has two words, and the student has
		// completed one of them.
		JSONObject reply = ok(2127, "\"userId\":" + STUDENT + ",\"bookId\":14001");
		assertEquals(1, reply.getInt("total"));
		JSONObject item = reply.getJSONArray("items").getJSONObject(0);
		assertEquals(14002, item.getInt("unitId"));
		assertEquals(2, item.getInt("wordsCount"));
		assertEquals(1, item.getInt("completeCount"));
		// bookId is required; leaving it out gives 212700.
		assertEquals(212700, call(2127, "\"userId\":" + STUDENT).getInt("errorCode"));
	}

	@Test
	void univFinishwordsStatQuery2201() throws Exception {
		JSONObject reply = ok(2201, "\"userId\":" + UNIV_STUDENT + ",\"bookId\":14001");
		assertEquals(1, reply.getInt("total"));
		JSONObject item = reply.getJSONArray("items").getJSONObject(0);
		assertEquals(14002, item.getInt("unitId"));
		assertEquals(95.0, item.getDouble("maxScore"));
		assertEquals(220100, call(2201, "\"userId\":" + UNIV_STUDENT).getInt("errorCode"));
	}

	@Test
	void assignComm279() throws Exception {
		// With assignCommId 0 the job inserts a comment and returns the new id in assignCommId.
		JSONObject reply = ok(279, "\"assignCommId\":0,\"objectId\":" + STUDENT + ",\"assignmentId\":14003,\"toObject\":1,\"teacherId\":"
				+ TEACHER + ",\"voice\":\"c.mp3\",\"voiceLen\":5,\"description\":\"Nice\"");
		int id = reply.getInt("assignCommId");
		assertEquals("Nice", ServerHarness.query("select description from assigncomm where assigncommid = " + id));
		// Passing that id back with only a description updates the same row instead of inserting
		// another.
		ok(279, "\"assignCommId\":" + id + ",\"description\":\"Nicer\"");
		assertEquals("Nicer", ServerHarness.query("select description from assigncomm where assigncommid = " + id));
		// A create that carries only objectId fails with 27900.
		assertEquals(27900, call(279, "\"assignCommId\":0,\"objectId\":" + STUDENT).getInt("errorCode"));
	}

	@Test
	void assignCommQuery2279() throws Exception {
		// A list by assignment and class returns one comment per student, the second belonging to
		// STUDENT2.
		JSONArray items = ok(2279, "\"queryType\":\"list\",\"assignmentId\":14001,\"classesId\":" + CLASS).getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Well read", items.getJSONObject(0).getString("description"));
		assertEquals(STUDENT2, items.getJSONObject(1).getLong("objectId"));
		// For the isComm query objectId carries the class id. Both students of the class come
		// back, and the second has no comment on ended assignment 14003 (isComm 0).
		items = ok(2279, "\"queryType\":\"isComm\",\"assignmentId\":14003,\"objectId\":" + CLASS).getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals(0, items.getJSONObject(1).getInt("isComm"));
		assertEquals(227900, call(2279, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void univAssignComm311() throws Exception {
		JSONObject reply = ok(311, "\"assignCommId\":0,\"objectId\":" + UNIV_STUDENT + ",\"assignmentId\":14002,\"toObject\":1,\"teacherId\":"
				+ UNIV_TEACHER + ",\"description\":\"Univ nice\"");
		assertEquals("Univ nice", ServerHarness.query("select description from univassigncomm where assigncommid = " + reply.getInt("assignCommId")));
		// The university comment job answers a bare create with the same 27900 code as job 279.
		assertEquals(27900, call(311, "\"assignCommId\":0").getInt("errorCode"));
	}

	@Test
	void univAssignCommQuery2309() throws Exception {
		JSONArray items = ok(2309, "\"queryType\":\"list\",\"assignmentId\":14001,\"classesId\":" + CLASS).getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Univ read again", items.getJSONObject(1).getString("description"));
		items = ok(2309, "\"queryType\":\"isComm\",\"assignmentId\":14001,\"objectId\":" + CLASS).getJSONArray("items");
		assertEquals(1, items.getJSONObject(0).getInt("isComm"));
		// As with 2279, a list query without assignmentId and classesId fails with 227900.
		assertEquals(227900, call(2309, "\"queryType\":\"list\"").getInt("errorCode"));
	}

	@Test
	void maxAssignmentAchive1155() throws Exception {
		// Best score for one lesson of an assignment: 90 for STUDENT.
		JSONArray items = ok(1155, "\"userId\":" + STUDENT + ",\"assignmentId\":14001,\"lessonId\":14004").getJSONArray("items");
		assertEquals(90.0, items.getJSONObject(0).getDouble("score"));
		// A student with no reading on that lesson gets an empty items array rather than an error.
		assertEquals(0, ok(1155, "\"userId\":" + STUDENT2 + ",\"assignmentId\":14001,\"lessonId\":14004").getJSONArray("items").length());
		// An unknown assignment id, by contrast, fails with 115500.
		assertEquals(115500, call(1155, "\"userId\":" + STUDENT + ",\"assignmentId\":14999,\"lessonId\":14004").getInt("errorCode"));
	}

	@Test
	void univMaxAssignmentAchive1197() throws Exception {
		JSONArray items = ok(1197, "\"userId\":" + UNIV_STUDENT + ",\"assignmentId\":14001,\"lessonId\":14003").getJSONArray("items");
		assertEquals(88.0, items.getJSONObject(0).getDouble("score"));
		// The university variant reuses 115500 when assignmentId and lessonId are missing.
		assertEquals(115500, call(1197, "\"userId\":" + UNIV_STUDENT).getInt("errorCode"));
	}

	@Test
	void univStudyShare3033() throws Exception {
		// Stores the share uuid on university achievement 14002, which is read back from
		// univachivement.
		ok(3033, "\"achivementId\":14002,\"uuid\":\"univ-share-14\"");
		assertEquals("univ-share-14", ServerHarness.query("select uuid from univachivement where achivementid = 14002"));
		// The uuid is required; without it the reply carries 303300.
		assertEquals(303300, call(3033, "\"achivementId\":14002").getInt("errorCode"));
	}

	@Test
	void lastAssignment1071() throws Exception {
		// The class's latest assignment is 14001, and its detail rows come back in a separate
		// assignDetails array.
		JSONObject reply = ok(1071, "\"classesId\":" + CLASS);
		assertEquals(14001, reply.getJSONArray("items").getJSONObject(0).getInt("assignmentId"));
		JSONArray details = reply.getJSONArray("assignDetails");
		assertEquals(2, details.length());
		assertEquals(14004, details.getJSONObject(1).getInt("lessonId"));
		// An empty body, with no classesId, fails with 107100.
		assertEquals(107100, call(1071, "").getInt("errorCode"));
	}

	@Test
	void assignment39() throws Exception {
		String end = at(20);
		// Moves the end of 14001 twenty days out. The end time is then read back in the same
		// pattern at() uses, so the two strings must match exactly.
		ok(39, "\"assignmentId\":14001,\"endTime\":\"" + end + "\"");
		assertEquals(end, ServerHarness.query("select to_char(endtime, 'YYYY-MM-DD HH24:MI:SS') from assignment where assignmentid = 14001"));
		// the students' statistics are recounted from their readings inside the window
		assertEquals(2, ServerHarness.query("select completecount from finishassignstat where uid = " + STUDENT + " and assignmentid = 14001"));
		// The recount gives STUDENT an average score of 85 over two completed readings.
		assertEquals(85.0, ServerHarness.query("select avgscore from finishassignstat where uid = " + STUDENT + " and assignmentid = 14001"));
		// An end time in the past is refused with 4003, and this assignment keeps the end time set
		// above.
		assertEquals(4003, call(39, "\"assignmentId\":14001,\"endTime\":\"2000-01-01 00:00:00\"").getInt("errorCode"));
	}

	@Test
	void univAssignment237() throws Exception {
		String end = at(15);
		ok(237, "\"assignmentId\":14001,\"endTime\":\"" + end + "\"");
		assertEquals(end, ServerHarness.query("select to_char(endtime, 'YYYY-MM-DD HH24:MI:SS') from univassignment where assignmentid = 14001"));
		// The university job refuses an unknown assignment id with 4000 even when the end time is
		// valid.
		assertEquals(4000, call(237, "\"assignmentId\":14999,\"endTime\":\"" + end + "\"").getInt("errorCode"));
	}

	@Test
	void parentSignature299() throws Exception {
		// Signing an existing stat row sets issign to 1 and keeps its scores; maxscore still reads
		// 60.
		ok(299, "\"assignmentId\":14003,\"uid\":" + STUDENT + ",\"isSign\":1");
		assertEquals(1, ServerHarness.query("select issign from finishassignstat where uid = " + STUDENT + " and assignmentid = 14003"));
		assertEquals(60.0, ServerHarness.query("select maxscore from finishassignstat where uid = " + STUDENT + " and assignmentid = 14003"));
		// a student with no stat row yet: a new row from the assignment, signed
		ok(299, "\"assignmentId\":14003,\"uid\":" + STUDENT2 + ",\"isSign\":1");
		// The columns are joined with spaces into one string: signed (1), nothing completed (0),
		// the assignment's content and area 14.
		assertEquals("1 0 Old lessons 14", ServerHarness.query("select issign || ' ' || completecount || ' ' || content || ' ' || areaid"
				+ " from finishassignstat where uid = " + STUDENT2 + " and assignmentid = 14003"));
		// isSign is required; without it the reply carries 29900.
		assertEquals(29900, call(299, "\"assignmentId\":14003,\"uid\":" + STUDENT).getInt("errorCode"));
	}

	@Test
	void studyShare1083() throws Exception {
		// Sets the share uuid on school achievement 14002.
		ok(1083, "\"achivementId\":14002,\"uuid\":\"share-14\",\"uid\":" + STUDENT);
		assertEquals("share-14", ServerHarness.query("select uuid from achivement where achivementid = 14002"));
		// Without a uuid the job fails with 108300.
		assertEquals(108300, call(1083, "\"achivementId\":14002,\"uid\":" + STUDENT).getInt("errorCode"));
	}

	@Test
	void wordAchivment2469() throws Exception {
		// The time window spans every seeded row, yet only word achievement 14003 (score 65)
		// belongs to STUDENT.
		JSONObject reply = ok(2469, "\"uid\":" + STUDENT + ",\"startTime\":\"2000-01-01 00:00:00\",\"endTime\":\"2100-01-01 00:00:00\"");
		JSONArray items = reply.getJSONArray("items");
		assertEquals(1, items.length());
		assertEquals(14003, items.getJSONObject(0).getInt("achivementId"));
		assertEquals(65.0, items.getJSONObject(0).getDouble("score"));
		// a start time that does not parse fails before the job's try block: the server-error reply
		assertEquals(1, ServerHarness.call("{\"apiCode\":2469,\"uid\":" + STUDENT + ",\"startTime\":\"bad\",\"endTime\":\"bad\"}").getInt("errorCode"));
	}

	@Test
	void assignmentBatch1017() throws Exception {
		// Start now and end in a week, so the new assignments count as open.
		String start = at(0);
		String end = at(7);
		// classess, spelled as the job reads it, lists the target classes. pointcasetypes [1,2]
		// fans the request out into one assignment per type, and lessons lists the detail rows for
		// each.
		ok(1017, "\"teacherId\":140200000002,\"classess\":[{\"classesId\":14000002}],\"assignType\":\"L\",\"pointcasetypes\":[1,2],"
				+ "\"content\":\"Batch read\",\"startTime\":\"" + start + "\",\"endTime\":\"" + end + "\","
				+ "\"lessons\":[{\"assignType\":\"L\",\"unitId\":14002,\"lessonId\":14003},{\"assignType\":\"L\",\"unitId\":14002,\"lessonId\":14004}]");
		// one assignment per point case type, each with both lessons
		assertEquals(2L, ServerHarness.query("select count(*) from assignment where teacherid = 140200000002 and content = 'Batch read'"));
		// Two assignments with two lessons each give four detail rows.
		assertEquals(4L, ServerHarness.query("select count(*) from assigndetail d join assignment a on a.assignmentid = d.assignmentid"
				+ " where a.content = 'Batch read' and a.teacherid = 140200000002"));
		// The pointcasetypes array is compared as text; across the two new assignments the
		// greatest value is {2}.
		assertEquals("{2}", ServerHarness.query("select max(pointcasetypes::text) from assignment where teacherid = 140200000002 and content = 'Batch read'"));
		// An empty class list is refused with 101702.
		assertEquals(101702, call(1017, "\"teacherId\":140200000002,\"classess\":[]").getInt("errorCode"));
	}

	@Test
	void assignmentBatchUpdate1019() throws Exception {
		// Each listed id is switched to status 0, so assignment 14004 is closed.
		ok(1019, "\"assignments\":[{\"id\":14004}]");
		assertEquals(0, ServerHarness.query("select status from assignment where assignmentid = 14004"));
		// An entry without an id fails with 101900.
		assertEquals(101900, call(1019, "\"assignments\":[{}]").getInt("errorCode"));
	}

	@Test
	void univAssignBatch1731() throws Exception {
		String start = at(0);
		String end = at(7);
		ok(1731, "\"teacherId\":140500000002,\"classess\":[{\"classesId\":14000002}],\"assignType\":\"L\",\"content\":\"Univ batch\","
				+ "\"startTime\":\"" + start + "\",\"endTime\":\"" + end + "\","
				+ "\"lessons\":[{\"assignType\":\"L\",\"unitId\":14002,\"lessonId\":14003},{\"assignType\":\"L\",\"unitId\":14002,\"lessonId\":14004}]");
		// Without pointcasetypes the university batch makes one detail row per lesson, two in all.
		assertEquals(2L, ServerHarness.query("select count(*) from univassigndetail d join univassignment a on a.assignmentid = d.assignmentid"
				+ " where a.content = 'Univ batch' and a.teacherid = 140500000002"));
		// The assignment is linked to the requested class through univassigntoclass.
		assertEquals(14000002L, ServerHarness.query("select c.classesid from univassigntoclass c join univassignment a on a.assignmentid = c.assignmentid"
				+ " where a.content = 'Univ batch' and a.teacherid = 140500000002"));
		// a unit assignment keeps the unit's title
		ok(1731, "\"teacherId\":140500000002,\"classess\":[{\"classesId\":14000002}],\"assignType\":\"U\",\"content\":\"Univ U batch\","
				+ "\"startTime\":\"" + start + "\",\"endTime\":\"" + end + "\",\"lessons\":[{\"assignType\":\"U\",\"unitId\":14002}]");
		// The detail title of the unit assignment reads Unit 14.
		assertEquals("Unit 14", ServerHarness.query("select d.title from univassigndetail d join univassignment a on a.assignmentid = d.assignmentid"
				+ " where a.content = 'Univ U batch' and a.teacherid = 140500000002"));
		// The university batch reuses code 101702 for an empty class list.
		assertEquals(101702, call(1731, "\"teacherId\":140500000002,\"classess\":[]").getInt("errorCode"));
	}

	@Test
	void univAssignBatchUpdate1733() throws Exception {
		ok(1733, "\"assignments\":[{\"id\":14003}]");
		assertEquals(0, ServerHarness.query("select status from univassignment where assignmentid = 14003"));
		// An empty body fails with 173300.
		assertEquals(173300, call(1733, "").getInt("errorCode"));
	}

	@Test
	void assignmentQuery2039() throws Exception {
		// A single query returns the assignment together with its class links in assignToClass.
		JSONObject item = ok(2039, "\"queryType\":\"single\",\"assignmentId\":14001").getJSONArray("items").getJSONObject(0);
		assertEquals("Read lessons", item.getString("content"));
		assertEquals(CLASS, item.getJSONArray("assignToClass").getJSONObject(0).getLong("classesId"));
		// the teacher's assignments, newest first
		JSONObject reply = ok(2039, "\"queryType\":\"list\",\"classesId\":0,\"teacherId\":" + TEACHER + ",\"pageNum\":1,\"pageSize\":2");
		// total counts all five matches even though pageSize 2 limits items to two; 14006 comes
		// before 14001.
		assertEquals(5, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals(14006, items.getJSONObject(0).getInt("assignmentId"));
		assertEquals(14001, items.getJSONObject(1).getInt("assignmentId"));
		// a student's open lesson assignments with the student's completion
		reply = ok(2039, "\"queryType\":\"list\",\"studentId\":" + STUDENT + ",\"assignType\":\"L\",\"pageNum\":1,\"pageSize\":10");
		assertEquals(1, reply.getInt("total"));
		item = reply.getJSONArray("items").getJSONObject(0);
		assertEquals(14001, item.getInt("assignmentId"));
		assertEquals(2, item.getJSONArray("assignDetails").length());
		// The student's progress on 14001: two lessons completed and a best score of 90.
		assertEquals(2, item.getInt("completeCount"));
		assertEquals(90.0, item.getDouble("maxScore"));
		// queryType is required; without it the reply carries 203900.
		assertEquals(203900, call(2039, "\"assignmentId\":14001").getInt("errorCode"));
	}

	@Test
	void finishAssignStatQuery2123() throws Exception {
		// A single query for one student, assignment and class returns the student's own stats
		// plus classAvg and classRank for the class.
		JSONObject reply = ok(2123, "\"queryType\":\"single\",\"userId\":" + STUDENT + ",\"assignmentId\":14001,\"classesId\":" + CLASS);
		JSONObject item = reply.getJSONArray("items").getJSONObject(0);
		assertEquals(85.0, item.getDouble("avgScore"));
		assertEquals(2, item.getInt("completeCount"));
		// The student's 85 is above the class mean of 77.5, and the student ranks first.
		assertEquals(77.5, reply.getDouble("classAvg"));
		assertEquals(1, reply.getInt("classRank"));
		// A list query pages the student's stats across the class's assignments: total 4, two
		// items on this page, the second a word assignment.
		reply = ok(2123, "\"queryType\":\"list\",\"userId\":" + STUDENT2 + ",\"classesId\":" + CLASS + ",\"pageNum\":1,\"pageSize\":2");
		assertEquals(4, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals(70.0, items.getJSONObject(0).getDouble("avgScore"));
		assertEquals("W", items.getJSONObject(1).getString("assignType"));
		// queryType is required; without it the reply carries 212300.
		assertEquals(212300, call(2123, "\"userId\":" + STUDENT).getInt("errorCode"));
	}

	@Test
	void univAssignmentQuery2237() throws Exception {
		JSONObject item = ok(2237, "\"queryType\":\"single\",\"assignmentId\":14001").getJSONArray("items").getJSONObject(0);
		assertEquals("Univ read", item.getString("content"));
		assertEquals(CLASS, item.getJSONArray("assignToClass").getJSONObject(0).getLong("classesId"));
		// The class list returns three university assignments: 14001 first with its two details,
		// and 14004 last.
		JSONObject reply = ok(2237, "\"queryType\":\"list\",\"classesId\":" + CLASS + ",\"pageNum\":1,\"pageSize\":10,\"actionType\":2");
		assertEquals(3, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(14001, items.getJSONObject(0).getInt("assignmentId"));
		assertEquals(2, items.getJSONObject(0).getJSONArray("assignDetails").length());
		assertEquals(14004, items.getJSONObject(2).getInt("assignmentId"));
		// a student's open lesson assignments with the readings inside their window
		item = ok(2237, "\"queryType\":\"list\",\"studentId\":" + UNIV_STUDENT + ",\"pageNum\":1,\"pageSize\":10,\"actionType\":2,"
				+ "\"assignType\":\"L\"").getJSONArray("items").getJSONObject(0);
		assertEquals(14001, item.getInt("assignmentId"));
		assertEquals(2, item.getInt("completeCount"));
		assertEquals(88.0, item.getDouble("maxScore"));
		// endTime may carry a fraction of a second after the seconds, so the pattern only fixes
		// its leading part.
		assertTrue(item.getString("endTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"), item.toString());
		// queryType is required; without it the reply carries 223700.
		assertEquals(223700, call(2237, "\"assignmentId\":14001").getInt("errorCode"));
	}

	@Test
	void previousAssignQuery2305() throws Exception {
		// Only assignments that have ended are listed: 14003 with one completion and an average of
		// 60, then word assignment 14005.
		JSONObject reply = ok(2305, "\"studentId\":" + STUDENT + ",\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(14003, items.getJSONObject(0).getInt("assignmentId"));
		assertEquals(1, items.getJSONObject(0).getInt("completeCount"));
		assertEquals(60.0, items.getJSONObject(0).getDouble("avgScore"));
		assertEquals(14005, items.getJSONObject(1).getInt("assignmentId"));
		assertEquals("W", items.getJSONObject(1).getString("assignType"));
		// A teacher id in place of a student id lists the same two ended assignments.
		assertEquals(2, ok(2305, "\"teacherId\":" + TEACHER + ",\"pageNum\":1,\"pageSize\":10").getJSONArray("items").length());
		// Paging is required; without pageNum and pageSize the reply carries 230500.
		assertEquals(230500, call(2305, "\"studentId\":" + STUDENT).getInt("errorCode"));
	}

	@Test
	void univPreviousAssignQuery3075() throws Exception {
		// University ended assignments, each with its lesson count: 14002 has one lesson and 14004
		// has two.
		JSONObject reply = ok(3075, "\"studentId\":" + UNIV_STUDENT + ",\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(14002, items.getJSONObject(0).getInt("assignmentId"));
		assertEquals(1, items.getJSONObject(0).getInt("lessonCount"));
		assertEquals(14004, items.getJSONObject(1).getInt("assignmentId"));
		assertEquals(2, items.getJSONObject(1).getInt("lessonCount"));
		// The university job answers missing paging with the same 230500.
		assertEquals(230500, call(3075, "\"studentId\":" + UNIV_STUDENT).getInt("errorCode"));
	}

	@Test
	void univLessonAssignmentIsFinish3067() throws Exception {
		// The reply keys assignmentid and finishcount are lower case, as they appear in the reply.
		// Lesson 14003 belongs to assignment 14001, and the student has finished it once.
		JSONArray details = ok(3067, "\"lessonId\":14003,\"assignment\":1,\"uid\":" + UNIV_STUDENT).getJSONArray("assignDetails");
		assertEquals(1, details.length());
		assertEquals(14001, details.getJSONObject(0).getInt("assignmentid"));
		assertEquals(1, details.getJSONObject(0).getInt("finishcount"));
		// For the teacher, a word assignment on lesson 14002 yields an empty assignDetails array.
		JSONObject reply = ok(3067, "\"lessonId\":14002,\"assignment\":1,\"assignType\":\"W\",\"uid\":" + UNIV_TEACHER);
		assertEquals(0, reply.getJSONArray("assignDetails").length());
		// lessonId is required; without it the reply carries 306700.
		assertEquals(306700, call(3067, "\"assignment\":1,\"uid\":" + UNIV_STUDENT).getInt("errorCode"));
	}

	@Test
	void lessonAssignmentIsFinish1145() throws Exception {
		// Besides the lower-case detail keys, the school job also returns completeCount in camel
		// case.
		JSONArray details = ok(1145, "\"lessonId\":14004,\"assignment\":1,\"uid\":" + STUDENT).getJSONArray("assignDetails");
		assertEquals(1, details.length());
		assertEquals(14001, details.getJSONObject(0).getInt("assignmentid"));
		assertEquals(1, details.getJSONObject(0).getInt("finishcount"));
		assertEquals(1, details.getJSONObject(0).getInt("completeCount"));
		// lessonId is required; without it the reply carries 114500.
		assertEquals(114500, call(1145, "\"assignment\":1,\"uid\":" + STUDENT).getInt("errorCode"));
	}

	@Test
	void dubbingAssignmentDub2383() throws Exception {
		String start = at(1);
		String end = at(8);
		// classesIds and videoIds are comma-separated strings, not arrays. The request names no
		// teacher, yet the rows below find teacher 140200000002, the batch teacher of class
		// 14000002, and each video id is stored in a detail row's unitid under assigntype D.
		ok(2383, "\"classesIds\":\"14000002\",\"description\":\"Dub batch\",\"content\":\"Dub two videos\",\"areaId\":14,"
				+ "\"startTime\":\"" + start + "\",\"endTime\":\"" + end + "\",\"videoIds\":\"14101,14102\"");
		assertEquals(2L, ServerHarness.query("select count(*) from assigndetail d join assignment a on a.assignmentid = d.assignmentid"
				+ " where a.teacherid = 140200000002 and a.content = 'Dub two videos' and a.assigntype = 'D' and d.unitid in (14101, 14102)"));
		// The new assignment is linked to class 14000002 through assigntoclass.
		assertEquals(14000002L, ServerHarness.query("select c.classesid from assigntoclass c join assignment a on a.assignmentid = c.assignmentid"
				+ " where a.teacherid = 140200000002 and a.content = 'Dub two videos'"));
		// the teacher's description stays, and no package name is lost
		assertEquals("Dub batch/", ServerHarness.query("select description || '/' || packagename from assignment"
				+ " where teacherid = 140200000002 and content = 'Dub two videos'"));
		// An unknown class fails with 313127 before the other fields are checked.
		assertEquals(313127, call(2383, "\"classesIds\":\"14999999\"").getInt("errorCode"));
		// an assignment made here (no lesson) lists under 2385 for the class's student and its teacher
		ok(2383, "\"classesIds\":\"14000003\",\"description\":\"Dub list\",\"content\":\"Dub to list\",\"areaId\":14,"
				+ "\"startTime\":\"" + start + "\",\"endTime\":\"" + end + "\",\"videoIds\":\"14001\"");
		// page is a JSON object sent as an escaped string, and status and userType are strings as
		// well.
		String list = "\"status\":\"1\",\"areaId\":14,\"page\":\"{\\\"offset\\\":0,\\\"limit\\\":10}\",\"assignType\":\"D\"";
		// The student view uses userType 0. The teacher view uses userType 1 and passes the
		// teacher id in studentId, plus classId.
		JSONArray forStudent = ok(2385, list + ",\"studentId\":140100000003,\"userType\":\"0\"").getJSONArray("result");
		JSONArray forTeacher = ok(2385, list + ",\"studentId\":140200000002,\"userType\":\"1\",\"classId\":14000003").getJSONArray("result");
		// The first result in both views is the assignment created just above.
		assertEquals("Dub list Dub list", forStudent.getJSONObject(0).getString("description") + " "
				+ forTeacher.getJSONObject(0).getString("description"));
	}

	@Test
	void dubbingDelDubAssignment2389() throws Exception {
		// another teacher's assignment stays
		assertEquals(313135, call(2389, "\"assignmentId\":14007,\"teacherId\":140200000001").getInt("errorCode"));
		// The refused delete leaves status at 1.
		assertEquals(1, ServerHarness.query("select status from assignment where assignmentid = 14007"));
		// The owning teacher's delete returns result true and only sets status to 0, so the row
		// itself stays.
		JSONObject reply = ok(2389, "\"assignmentId\":14007,\"teacherId\":140200000002");
		assertTrue(reply.getBoolean("result"));
		assertEquals(0, ServerHarness.query("select status from assignment where assignmentid = 14007"));
		// An unknown assignment fails with the same 313135 as a delete by a teacher who does not
		// own the assignment.
		assertEquals(313135, call(2389, "\"assignmentId\":14999,\"teacherId\":140200000002").getInt("errorCode"));
	}

	@Test
	void studyCheckByClass1063() throws Exception {
		// Checks one assignment for the class. total and totalLessons both read 2, and items has
		// one entry for each of the two students.
		JSONObject reply = ok(1063, "\"classesId\":" + CLASS + ",\"queryType\":\"assignment\",\"ids\":[{\"id\":14001}]");
		assertEquals(2, reply.getInt("total"));
		assertEquals(2, reply.getInt("totalLessons"));
		assertEquals("L", reply.getString("assignType"));
		assertEquals(2, reply.getJSONArray("items").length());
		// An empty ids list fails with 106301.
		assertEquals(106301, call(1063, "\"classesId\":" + CLASS + ",\"queryType\":\"assignment\",\"ids\":[]").getInt("errorCode"));
	}

	@Test
	void univStudyCheckByClass3059() throws Exception {
		JSONObject reply = ok(3059, "\"classesId\":" + CLASS + ",\"queryType\":\"assignment\",\"ids\":[{\"id\":14001}]");
		assertEquals(2, reply.getInt("total"));
		assertEquals(2, reply.getInt("totalLessons"));
		assertEquals(2, reply.getJSONArray("items").length());
		// a word assignment counts the words of its unit
		JSONObject first = ok(3059, "\"classesId\":" + CLASS + ",\"queryType\":\"assignment\",\"ids\":[{\"id\":14004}]")
				.getJSONArray("items").getJSONObject(0);
		assertEquals(140400000001L, first.getLong("studentId"));
		assertEquals(1, first.getInt("howmuch"));
		assertEquals(2, first.getInt("total"));
		// The university job reuses 106301 for an empty ids list.
		assertEquals(106301, call(3059, "\"classesId\":" + CLASS + ",\"queryType\":\"assignment\",\"ids\":[]").getInt("errorCode"));
	}

	@Test
	void mainDisplay2001() throws Exception {
		// The display reply splits open work into assignoflesson and assignofword, each with its
		// own items.
		JSONObject reply = ok(2001, "\"actionType\":2,\"userId\":" + STUDENT + ",\"pageNum\":1,\"pageSize\":5");
		JSONObject lesson = reply.getJSONObject("assignoflesson").getJSONArray("items").getJSONObject(0);
		assertEquals(14001, lesson.getInt("assignmentId"));
		assertEquals(2, lesson.getInt("completeCount"));
		assertEquals(2, lesson.getJSONArray("assignDetails").length());
		assertEquals(14002, reply.getJSONObject("assignofword").getJSONArray("items").getJSONObject(0).getInt("assignmentId"));
		// actionType is required; without it the reply carries 200100.
		assertEquals(200100, call(2001, "\"userId\":" + STUDENT).getInt("errorCode"));
	}

	@Test
	void goodVoiceShare2333() throws Exception {
		// uids is a JSON array sent inside a string. The two students come back in the order
		// given, with their names.
		JSONArray items = ok(2333, "\"uids\":\"[" + STUDENT + "," + STUDENT2 + "]\",\"assignmentId\":14001").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Student One", items.getJSONObject(0).getString("userName"));
		assertEquals("Student Two", items.getJSONObject(1).getString("userName"));
		// An unknown assignment fails with 311100.
		assertEquals(311100, call(2333, "\"uids\":\"[" + STUDENT + "]\",\"assignmentId\":14999").getInt("errorCode"));
	}

	@Test
	void dubbingSearchVideoStatic2465() throws Exception {
		// Searches the returned videos for id 14001. If several match, the last one wins. If none
		// matches, video stays null and the assertion below fails.
		JSONArray videos = ok(2465, "\"uid\":" + TEACHER).getJSONArray("resDubInfoAssigns");
		JSONObject video = null;
		for (int i = 0; i < videos.length(); i++) {
			if (videos.getJSONObject(i).getInt("videoID") == 14001) {
				video = videos.getJSONObject(i);
			}
		}
		// classesIds is returned as a comma-separated string; here it holds only class 14000002.
		assertEquals("14000002", video.getString("classesIds"));
		// uid is required; without it the reply carries 509.
		assertEquals(509, call(2465, "").getInt("errorCode"));
	}

	@Test
	void dubbingSearchVideoStaticForStudentView2467() throws Exception {
		JSONObject reply = ok(2467, "\"uid\":" + STUDENT + ",\"conditions\":[],\"pageNum\":1,\"pageSize\":100");
		// Only total is checked for the paged call, because the number of videos depends on the
		// rows present.
		assertTrue(reply.getInt("total") >= 1);
		// without paging, every video of the search comes back
		JSONObject all = ok(2467, "\"uid\":" + STUDENT + ",\"conditions\":[]");
		assertEquals(reply.getInt("total"), all.getJSONArray("resDubInfoAssigns").length());
		// The student view also fails with 509 when uid is missing, even with conditions and
		// paging present.
		assertEquals(509, call(2467, "\"conditions\":[],\"pageNum\":1,\"pageSize\":10").getInt("errorCode"));
	}

	@Test
	void dubbingFieldSection2349() throws Exception {
		JSONObject reply = ok(2349, "\"studentId\":" + STUDENT);
		// Only the presence of dubRegions is checked, not its content.
		assertTrue(reply.has("dubRegions"));
		// studentId is read before the job's try block: without it the server-error reply comes back
		assertEquals(1, ServerHarness.call("{\"apiCode\":2349}").getInt("errorCode"));
	}
}
