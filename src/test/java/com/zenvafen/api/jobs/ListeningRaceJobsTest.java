/*
 * Runs the listening exam and race handlers end to end: each test sends a JSON request through the
 * server harness, checks the reply's apiCode and errorCode, and then reads the database or the
 * reply's arrays to confirm what was written or found. All tests share the database that seed()
 * fills once. Nothing is cleaned up between tests, so a row written by one test stays visible to
 * every test that runs after it. Most tests pair a valid request, checked with ok, with a request
 * that drops or spoils a field and must return that handler's own error code.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;

/** The listening exam and race jobs, on the rows of seed/listening-races.sql. */
class ListeningRaceJobsTest {

	/**
	 * Ids of users and classes that must match rows of the seed script; the UNIV_ ones address the
	 * university tables, such as univhearexam and univclassownhear, rather than the school ones.
	 */
	static final long STUDENT_A = 1600100000001L;
	static final long STUDENT_B = 1600100000002L;
	static final long TEACHER = 1600200000001L;
	static final long UNIV_STUDENT_A = 1600400000001L;
	static final long UNIV_TEACHER = 1600500000001L;
	static final long CLASS = 16000001L;
	static final long UNIV_CLASS = 16000002L;

	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.seed("listening-races.sql");
	}

	/** Sends the request and checks the reply's apiCode and errorCode. */
	static JSONObject call(int apiCode, int errorCode, String body) throws Exception {
		// The body is a comma-separated list of fields without braces, placed after apiCode. An
		// empty body sends only the code, so call(1047, x, "") sends {"apiCode":1047}.
		JSONObject reply = ServerHarness.call("{\"apiCode\":" + apiCode + (body.isEmpty() ? "" : "," + body) + "}");
		// Each reply's apiCode is the request's code plus one, so a 43 request expects 44 back.
		// The whole reply is used as the failure message, so a mismatch shows every field the
		// server returned.
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		assertEquals(errorCode, reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	/**
	 * Expects ErrorCode.RIGHT, so any handler error fails the test at this call with the reply
	 * printed.
	 */
	static JSONObject ok(int apiCode, String body) throws Exception {
		return call(apiCode, ErrorCode.RIGHT, body);
	}

	/**
	 * Casting through Number accepts whichever numeric type the harness returns. This lets it read
	 * count(*) and also a plain numeric column, as classOwnHear155 does with areaid.
	 */
	static long count(String sql) throws Exception {
		return ((Number) ServerHarness.query(sql)).longValue();
	}

	/**
	 * These fields are common to both race edits in race43; each body puts raceId, raceType, title
	 * and schools before them.
	 */
	static final String RACE_FIELDS = "\"raceName\":\"Race16 Open\",\"holder\":\"h\",\"description\":\"d\","
			+ "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2099-01-01 00:00:00\",\"joinRace\":\"j\","
			+ "\"credential\":\"c\",\"badge\":\"b\",\"reward\":\"r\",\"timeLength\":60,\"content\":\"c\",\"status\":1,"
			+ "\"raceAreaId\":16,\"origiVoice\":\"o\",\"banner\":\"b\"";

	@Test
	void race43() throws Exception {
		// Edits race 16001 with grades and essay settings alongside the shared fields; the
		// assertions below read each of them back.
		ok(43, "\"raceId\":16001,\"raceType\":2,\"title\":\"Race16 Open Edited\",\"grades\":[3,5],"
				+ "\"essayBaseIds\":[7],\"essayTime\":30,\"schools\":[{\"schoolId\":16000001}]," + RACE_FIELDS);
		assertEquals("Race16 Open Edited", ServerHarness.query("select title from race where raceid = 16001"));
		// Cast to text, the grades array shows as {3,5}, which confirms that both values were kept
		// and in order.
		assertEquals("{3,5}", ServerHarness.query("select grades::text from race where raceid = 16001"));
		// No column of its own holds essayTime, so the test only checks that the name appears
		// inside the jfield text.
		assertTrue(ServerHarness.query("select jfield from race where raceid = 16001").toString().contains("essayTime"));
		assertEquals(1L, count("select count(*) from schoolownrace where raceid = 16001 and schoolid = 16000001"));
		// An empty schools array must fail with SCHOOLNOTEXISTS, even though every other field is
		// valid.
		call(43, ErrorCode.RACEREQUEST_SCHOOLNOTEXISTS,
				"\"raceId\":16001,\"raceType\":2,\"title\":\"t\",\"schools\":[]," + RACE_FIELDS);
	}

	@Test
	void raceScore47() throws Exception {
		// With raceScoreId 0 the reply carries the id of a newly stored score, which is read back
		// below.
		JSONObject r = ok(47, "\"raceScoreId\":0,\"score\":75,\"uid\":" + STUDENT_B + ",\"raceId\":16001,"
				+ "\"accuracy\":70,\"fluent\":71,\"integrity\":72,\"content\":\"c\"");
		// The reply ranks the new score: it is this user's best (isMax 1), first place, and the
		// race's joinCount is 2.
		assertEquals(1, r.getInt("isMax"));
		assertEquals(1, r.getInt("rank"));
		assertEquals(2, r.getInt("joinCount"));
		long id = r.getLong("raceScoreId");
		assertEquals(75.0, ((Number) ServerHarness.query("select score from racescore where racescoreid = " + id)).doubleValue());
		// Storing a score also updates racemaxscore, so the user's best for the race becomes 75 as
		// well.
		assertEquals(75.0, ((Number) ServerHarness.query("select maxscore from racemaxscore where raceid = 16001 and uid = "
				+ STUDENT_B)).doubleValue());
		// The same score sent for race 16002 must be refused with RACESCORETIME_ERROR.
		call(47, ErrorCode.RACESCORETIME_ERROR, "\"raceScoreId\":0,\"score\":75,\"uid\":" + STUDENT_B
				+ ",\"raceId\":16002,\"accuracy\":70,\"fluent\":71,\"integrity\":72,\"content\":\"c\"");
	}

	@Test
	void hearPaper147() throws Exception {
		// These paper fields are shared by both calls; the second call omits title and must be
		// refused.
		String fields = "\"areaId\":16,\"content\":\"c\",\"examLevel\":5,\"memo\":\"m\",\"status\":0,\"subTitle\":\"s\","
				+ "\"teacherId\":" + TEACHER;
		ok(147, "\"hearPaperId\":0,\"title\":\"Hear16 New\"," + fields);
		assertEquals(1L, count("select count(*) from hearpaper where title = 'Hear16 New' and teacherid = " + TEACHER));
		call(147, ErrorCode.HEARPAPEREQUEST_ERROR, "\"hearPaperId\":0," + fields);
	}

	@Test
	void hearPaperDetail149() throws Exception {
		String fields = "\"isRight\":1,\"orderNo\":2,\"paperQuesId\":16002,\"picture\":\"p.png\",\"preOrder\":\"B\","
				+ "\"title\":\"Detail New\"";
		// The second call below omits status and must return HEARPAPERDETAILREQUEST_ERROR.
		ok(149, "\"hearPaperDetailId\":0,\"status\":1," + fields);
		assertEquals(1L, count("select count(*) from hearpaperdetail where paperquesid = 16002 and title = 'Detail New'"));
		call(149, ErrorCode.HEARPAPERDETAILREQUEST_ERROR, "\"hearPaperDetailId\":0," + fields);
	}

	@Test
	void hearExam151() throws Exception {
		String fields = "\"description\":\"d\",\"examType\":\"S\",\"hearPaperId\":16002,\"isNetExam\":0,\"isRecommend\":1,"
				+ "\"title\":\"Hear16 Exam Two Edited\",\"teacherId\":" + TEACHER
				+ ",\"startTime\":\"2026-02-01 08:00:00\",\"endTime\":\"2026-02-10 08:00:00\"";
		// A non-zero examId edits the existing exam 16002 in place.
		ok(151, "\"examId\":16002," + fields);
		assertEquals("Hear16 Exam Two Edited", ServerHarness.query("select title from hearexam where examid = 16002"));
		// examId 0 inserts a new exam instead; replace turns the title "Hear16 Exam Two Edited"
		// into "Hear16 Exam New".
		ok(151, "\"examId\":0," + fields.replace("Two Edited", "New"));
		// Joining three columns into one string checks type, paper and teacher in a single
		// assertion, for example "S 16002 " followed by the teacher id.
		assertEquals("S 16002 " + TEACHER, ServerHarness.query("select examtype || ' ' || hearpaperid || ' ' || teacherid"
				+ " from hearexam where title = 'Hear16 Exam New'"));
		// A body with only examId 0 and a title lacks the required fields.
		call(151, ErrorCode.HEAREXAMREQUEST_ERROR, "\"examId\":0,\"title\":\"t\"");
	}

	@Test
	void hearAnswer153() throws Exception {
		String fields = "\"answerDetail\":\"x\",\"hearPaperId\":16002,\"score\":66,\"origiScore\":33,\"examId\":16002,"
				+ "\"examType\":\"O\"";
		JSONObject r = ok(153, "\"userId\":" + STUDENT_B + "," + fields);
		// The stored answer also carries areaid 16, which the request never sent.
		assertEquals(66.0, ((Number) ServerHarness.query("select score from hearanswer where examanswerid = "
				+ r.getLong("examAnswerId") + " and userid = " + STUDENT_B + " and areaid = 16")).doubleValue());
		// an official exam ("O") answered already
		call(153, ErrorCode.HEARANSWER_MORETIMES, "\"userId\":" + STUDENT_A + "," + fields);
	}

	@Test
	void classOwnHear155() throws Exception {
		ok(155, "\"classesId\":" + CLASS + ",\"eaxmId\":16003");
		// The count helper is used here to read the areaid column, not to count rows: the link row
		// for class and exam must hold area 16.
		assertEquals(16L, count("select areaid from classownhear where classesid = " + CLASS + " and examid = 16003"));
		// Without an exam id the class link is refused.
		call(155, ErrorCode.CLASSOWNHEARREQUEST_ERROR, "\"classesId\":" + CLASS);
	}

	@Test
	void hearPackage157() throws Exception {
		String fields = "\"hearPaperId\":16002,\"description\":\"d\",\"hearPaperName\":\"Hear16 Paper Two\","
				+ "\"md5Code\":\"MD5B\",\"packageName\":\"p2.zip\",\"version\":\"1.0\"";
		// versionNo is added only to the valid call; the second call sends the same fields without
		// it.
		ok(157, fields + ",\"versionNo\":2");
		assertEquals("p2.zip", ServerHarness.query("select packagename from hearpackage where hearpaperid = 16002"));
		call(157, ErrorCode.HEARPACKAGEREQUEST_ERROR, fields);
	}

	@Test
	void hearPaperAuth205() throws Exception {
		ok(205, "\"hearPaperId\":16002,\"objectId\":1600200000003,\"objectType\":1");
		// Repeating the same grant still succeeds, and the count below stays at 1, so the grant
		// adds no second row for the same paper and object.
		ok(205, "\"hearPaperId\":16002,\"objectId\":1600200000003,\"objectType\":1");
		assertEquals(1L, count("select count(*) from hearpaperauth where hearpaperid = 16002 and objectid = 1600200000003"));
		// Leaving out objectType makes the grant fail.
		call(205, ErrorCode.HEARPAPERAUTH_ERROR, "\"hearPaperId\":16002,\"objectId\":1600200000003");
	}

	@Test
	void hearPaperBatUpdate1047() throws Exception {
		ok(1047, "\"hearPapers\":[{\"id\":16001},{\"id\":16002}]");
		// Both listed ids must end with status 1; a count of 2 shows that neither was skipped.
		assertEquals(2L, count("select count(*) from hearpaper where hearpaperid in (16001, 16002) and status = 1"));
		// An empty body, with no hearPapers list, must fail.
		call(1047, ErrorCode.HEARPAPERBATUPDATEBYID_ERROR, "");
	}

	@Test
	void hearExamBatch1049() throws Exception {
		// one exam, linked to both classes in their area
		ok(1049, "\"examType\":\"S\",\"isRecommend\":0,\"title\":\"Hear16 Batch\","
				+ "\"description\":\"d\",\"hearPaperId\":16001,\"teacherId\":" + TEACHER
				+ ",\"startTime\":\"2026-03-01 08:00:00\",\"endTime\":\"2026-03-10 08:00:00\","
				+ "\"classess\":[{\"classesId\":16000003},{\"classesId\":16000004}]");
		// The join yields one row per class link, so a count of 2 means that both classes were
		// linked and each link carries area 16.
		assertEquals(2L, count("select count(*) from hearexam e join classownhear c on c.examid = e.examid"
				+ " where e.title = 'Hear16 Batch' and c.classesid in (16000003, 16000004) and c.areaid = 16"));
		// A body with only examType is not enough to create a batch.
		call(1049, ErrorCode.HearExamBatchRequest_ERROR, "\"examType\":\"S\"");
	}

	@Test
	void raceStat1075() throws Exception {
		// the student's class level 4 keeps group 3 and level -1 races: 16001 stays, 16002 (level 2) goes
		JSONObject r = ok(1075, "\"userId\":" + STUDENT_A);
		assertEquals(1, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals(1, items.length());
		assertEquals(16001, items.getJSONObject(0).getInt("raceId"));
		// An empty body is refused with the generic ERROR_QUERYTYPE code rather than a
		// handler-specific one.
		call(1075, ErrorCode.ERROR_QUERYTYPE, "");
	}

	@Test
	void raceRankBoard1089() throws Exception {
		// The board for race 16002 lists each user once, with the higher best score first.
		JSONArray items = ok(1089, "\"raceId\":16002,\"pageSize\":10,\"pageNum\":1").getJSONArray("items");
		assertEquals(2, items.length());
		// The 92.0 score puts student B first and student A second.
		assertEquals(STUDENT_B, items.getJSONObject(0).getLong("uid"));
		assertEquals("Student B", items.getJSONObject(0).getString("trueName"));
		assertEquals(92.0, items.getJSONObject(0).getDouble("maxScore"));
		assertEquals(STUDENT_A, items.getJSONObject(1).getLong("uid"));
		// A race id with no rows yields RaceRankBoard_ERROR rather than an empty list.
		call(1089, ErrorCode.RaceRankBoard_ERROR, "\"raceId\":16999");
	}

	@Test
	void raceShare1109() throws Exception {
		// The key here is spelled racescoreId, unlike the raceScoreId used by job 47.
		ok(1109, "\"racescoreId\":16004,\"uuid\":\"share16.mp3\"");
		assertEquals("share16.mp3", ServerHarness.query("select uuid from racescore where racescoreid = 16004"));
		// An unknown score id must fail rather than update nothing quietly.
		call(1109, ErrorCode.RaceShare_ERROR, "\"racescoreId\":16999,\"uuid\":\"x\"");
	}

	@Test
	void privateRaceVoice1115() throws Exception {
		// The time range limits which of student A's race voices are listed, and paging applies to
		// them.
		JSONObject r = ok(1115, "\"userId\":" + STUDENT_A + ",\"pageSize\":10,\"pageNum\":1,"
				+ "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-01-31 00:00:00\"");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		// Here the uuid comes back as stored, whereas raceStatByTime1133 expects it prefixed with
		// the storage base address.
		assertEquals("voice/c.mp3", items.getJSONObject(0).getString("uuid"));
		assertEquals("Race16 Done", items.getJSONObject(1).getString("raceName"));
		// second behind student B in race 16002
		JSONArray ranks = r.getJSONArray("raceRank");
		assertEquals(2, ranks.length());
		// The keys inside raceRank are lowercase, raceid, unlike the raceId used elsewhere.
		assertEquals(16002, ranks.getJSONObject(0).getInt("raceid"));
		assertEquals(2, ranks.getJSONObject(0).getInt("rank"));
		// Without paging and time fields the request is refused.
		call(1115, ErrorCode.PrivateRaceVocice_ERROR, "\"userId\":" + STUDENT_A);
	}

	@Test
	void raceStatByTime1133() throws Exception {
		JSONObject r = ok(1133, "\"raceId\":16002,\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-01-31 00:00:00\"");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		// Items come with the lowercase key racescoreid, and score 16002 is listed before the
		// other one.
		assertEquals(16002, items.getJSONObject(0).getInt("racescoreid"));
		assertEquals("http://127.0.0.1:19401/standin-bucket/voice/b.mp3", items.getJSONObject(0).getString("uuid"));
		assertEquals("http://127.0.0.1:19401/standin-bucket/voice/a.mp3", items.getJSONObject(1).getString("uuid"));
		// A separate zero array returns score 16003 outside the items list.
		assertEquals(16003, r.getJSONArray("zero").getJSONObject(0).getInt("racescoreid"));
		// The request keeps the time range but drops raceId, and must fail.
		call(1133, ErrorCode.RACESTATBYTIME_ERROR, "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-01-31 00:00:00\"");
	}

	@Test
	void isFinishHearExam1137() throws Exception {
		// examAnswerCount counts student A's answers to exam 16001; two are expected.
		assertEquals(2, ok(1137, "\"userId\":" + STUDENT_A + ",\"examId\":16001").getInt("examAnswerCount"));
		// Without examId the count request fails.
		call(1137, ErrorCode.ISFINISHEXAM_ERROR, "\"userId\":" + STUDENT_A);
	}

	@Test
	void hearPaperQueryForExcel1179() throws Exception {
		// Level 16 matches both seeded papers, returned in the order One, then Two.
		JSONArray items = ok(1179, "\"examLevel\":16").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Hear16 Paper One", items.getJSONObject(0).getString("title"));
		assertEquals("Hear16 Paper Two", items.getJSONObject(1).getString("title"));
		call(1179, ErrorCode.HearPaperForExcelQuery_ERROR, "");
	}

	@Test
	void hearPaperAuthBatch1709() throws Exception {
		// One auth row is written for each listed paper, so two paper ids give two rows for the
		// object.
		ok(1709, "\"objectType\":1,\"objectId\":1600200000002,\"hearPaperIds\":[{\"hearPaperId\":16001},{\"hearPaperId\":16002}]");
		assertEquals(2L, count("select count(*) from hearpaperauth where objectid = 1600200000002 and objecttype = 1"));
		// Leaving out the hearPaperIds list fails the batch.
		call(1709, ErrorCode.HEARPAPERAUTHBATCH_ERROR, "\"objectType\":1,\"objectId\":1600200000002");
	}

	@Test
	void univHearPaperAuthBatch1743() throws Exception {
		// The batch pairs every uid with every paper: 1 uid times 2 papers gives the 2 rows
		// counted below.
		ok(1743, "\"objectType\":1,\"uids\":[{\"objectId\":1600500000002}],"
				+ "\"hearPaperIds\":[{\"hearPaperId\":16001},{\"hearPaperId\":16002}]");
		assertEquals(2L, count("select count(*) from univhearpaperauth where objectid = 1600500000002 and objecttype = 1"));
		call(1743, ErrorCode.UnivHEARPAPERAUTHBATCH_ERROR, "\"objectType\":1");
	}

	@Test
	void univHearExamBatch1747() throws Exception {
		String fields = "\"examType\":\"O\",\"isRecommend\":0,\"title\":\"Univ Hear16 Batch\",\"description\":\"d\","
				+ "\"hearPaperId\":16001,\"teacherId\":" + UNIV_TEACHER
				+ ",\"startTime\":\"2026-03-01 08:00:00\",\"endTime\":\"2026-03-10 08:00:00\"";
		// The university exam is linked to the university class with area 16, as the join below
		// checks.
		ok(1747, fields + ",\"classess\":[{\"classesId\":" + UNIV_CLASS + "}]");
		assertEquals(1L, count("select count(*) from univhearexam e join univclassownhear c on c.examid = e.examid"
				+ " where e.title = 'Univ Hear16 Batch' and c.classesid = " + UNIV_CLASS + " and c.areaid = 16"));
		// The same fields without the classess list must fail.
		call(1747, ErrorCode.UnivHearExamBatchRequest_ERROR, fields);
	}

	@Test
	void raceQuery2043() throws Exception {
		// queryType single returns the race in items together with joinRaceCount for it.
		JSONObject r = ok(2043, "\"queryType\":\"single\",\"uid\":" + STUDENT_A + ",\"raceId\":16002");
		assertEquals("Race16 Done", r.getJSONArray("items").getJSONObject(0).getString("raceName"));
		assertEquals(2, r.getInt("joinRaceCount"));
		// In list mode, status 2 and the title narrow the races to 16002 alone.
		r = ok(2043, "\"queryType\":\"list\",\"uid\":" + STUDENT_A + ",\"status\":2,\"title\":\"Race16 Done\",\"pageSize\":10,\"pageNum\":1");
		assertEquals(1, r.getInt("total"));
		assertEquals(16002, r.getJSONArray("items").getJSONObject(0).getInt("raceId"));
		// Any queryType other than single or list gives ERROR_QUERYTYPE.
		call(2043, ErrorCode.ERROR_QUERYTYPE, "\"queryType\":\"other\",\"uid\":" + STUDENT_A);
	}

	@Test
	void raceScoreQuery2047() throws Exception {
		// Listed scores come highest first: 92 before 88, out of 3 scores for race 16002.
		JSONObject r = ok(2047, "\"queryType\":\"list\",\"raceId\":16002,\"pageSize\":10,\"pageNum\":1");
		assertEquals(3, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals(92.0, items.getJSONObject(0).getDouble("score"));
		assertEquals(88.0, items.getJSONObject(1).getDouble("score"));
		// With max 1, single mode returns student A's best score, 88, as maxScore.
		assertEquals(88, ok(2047, "\"queryType\":\"single\",\"max\":1,\"userId\":" + STUDENT_A + ",\"raceId\":16002")
				.getInt("maxScore"));
		// single mode without raceId or userId fails.
		call(2047, ErrorCode.RACESCOREQUERYREQUEST_ERROR, "\"queryType\":\"single\"");
	}

	@Test
	void schoolOwnRaceQuery2111() throws Exception {
		JSONArray items = ok(2111, "\"queryType\":\"list\",\"raceId\":16001").getJSONArray("items");
		assertEquals(1, items.length());
		assertEquals("School 16", items.getJSONObject(0).getString("schoolName"));
		// A non-numeric raceId must produce the handler's error rather than an empty list.
		call(2111, ErrorCode.SCHOOLOWNRACEQUERYREQUEST_ERROR, "\"queryType\":\"list\",\"raceId\":\"x\"");
	}

	@Test
	void hearPaperQuery2147() throws Exception {
		// Papers come newest id first, 16002 before 16001; the title acts as a filter that both
		// titles match.
		JSONObject r = ok(2147, "\"queryType\":\"list\",\"teacherId\":" + TEACHER
				+ ",\"pageSize\":10,\"pageNum\":1,\"title\":\"Hear16 Paper\"");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals(16002, items.getJSONObject(0).getInt("hearPaperId"));
		assertEquals(16001, items.getJSONObject(1).getInt("hearPaperId"));
		// the title filters a list sent without paging too
		r = ok(2147, "\"queryType\":\"list\",\"teacherId\":" + TEACHER + ",\"title\":\"Paper Two\"");
		assertEquals(1, r.getInt("total"));
		assertEquals(16002, r.getJSONArray("items").getJSONObject(0).getInt("hearPaperId"));
		// auth 1: the papers granted to the teacher's school
		r = ok(2147, "\"queryType\":\"list\",\"teacherId\":" + TEACHER + ",\"auth\":1,\"pageSize\":10,\"title\":\"Hear16\"");
		assertEquals(1, r.getInt("total"));
		assertEquals("Hear16 Granted", r.getJSONArray("items").getJSONObject(0).getString("title"));
		// Without queryType the paper query fails.
		call(2147, ErrorCode.HEARPAPERQUERYREQUEST_ERROR, "\"teacherId\":" + TEACHER);
	}

	@Test
	void hearPaperDetailQuery2149() throws Exception {
		// single mode returns the detail inside an items array, not as a bare object.
		JSONObject item = ok(2149, "\"queryType\":\"single\",\"hearPaperDetailId\":16001").getJSONArray("items").getJSONObject(0);
		assertEquals("Detail One", item.getString("title"));
		assertEquals("p1.png", item.getString("picture"));
		call(2149, ErrorCode.HEARPAPERDETAILQUERYREQUEST_ERROR, "\"queryType\":\"single\"");
	}

	@Test
	void hearExamQuery2151() throws Exception {
		// Type S exams of the class are listed with the higher examId first.
		JSONObject r = ok(2151, "\"queryType\":\"list\",\"classesId\":" + CLASS + ",\"examType\":\"S\",\"pageSize\":10,\"pageNum\":1");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals(16002, items.getJSONObject(0).getInt("examId"));
		assertEquals(16001, items.getJSONObject(1).getInt("examId"));
		// list mode without classesId or other filters is refused.
		call(2151, ErrorCode.HEAREXAMQUERYREQUEST_ERROR, "\"queryType\":\"list\"");
	}

	@Test
	void hearAnswerQuery2153() throws Exception {
		// best answer of each student of the class
		JSONObject r = ok(2153, "\"queryType\":\"list\",\"classesId\":" + CLASS + ",\"examId\":16001,\"isMax\":1");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals(STUDENT_A, items.getJSONObject(0).getLong("userId"));
		// Student A comes first with a best score of 90.
		assertEquals(90.0, items.getJSONObject(0).getDouble("score"));
		assertEquals("Student B", items.getJSONObject(1).getString("trueName"));
		// latest answer of each exam of the student within the time range
		r = ok(2153, "\"queryType\":\"list\",\"userId\":" + STUDENT_A + ",\"isMax\":0,"
				+ "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-01-31 00:00:00\"");
		assertEquals(1, r.getInt("total"));
		assertEquals(16002L, r.getJSONArray("items").getJSONObject(0).getLong("examAnswerId"));
		// list mode without class, user or exam is refused.
		call(2153, ErrorCode.HEARANSWERQUERYREQUEST_ERROR, "\"queryType\":\"list\"");
	}

	@Test
	void hearPackageQuery2157() throws Exception {
		// The package is looked up by paper id, and its stored name and checksum are returned.
		JSONObject item = ok(2157, "\"queryType\":\"single\",\"hearPaperId\":16001").getJSONArray("items").getJSONObject(0);
		assertEquals("hear16.zip", item.getString("packageName"));
		assertEquals("MD5A", item.getString("md5Code"));
		// single mode without hearPaperId fails.
		call(2157, ErrorCode.HEARPACKAGEQUERYREQUEST_ERROR, "\"queryType\":\"single\"");
	}

	@Test
	void univRaceQuery2207() throws Exception {
		// The university tables have their own race 16001, which is a different row from the
		// school race with that id.
		JSONObject item = ok(2207, "\"queryType\":\"single\",\"raceId\":16001").getJSONArray("items").getJSONObject(0);
		assertEquals("Univ Race16 Done", item.getString("raceName"));
		JSONObject r = ok(2207, "\"queryType\":\"list\",\"status\":2,\"pageSize\":1000,\"pageNum\":1");
		// The check uses >= 2 and a pageSize of 1000 because other university races with status 2
		// may also match; the named race only has to appear.
		assertTrue(r.getInt("total") >= 2);
		assertTrue(r.getJSONArray("items").toString().contains("Univ Race16 Other"));
		// An unknown queryType fails here as it does for school races.
		call(2207, ErrorCode.ERROR_QUERYTYPE, "\"queryType\":\"other\"");
	}

	@Test
	void univRaceScoreQuery2209() throws Exception {
		JSONObject r = ok(2209, "\"queryType\":\"list\",\"raceId\":16001,\"pageSize\":10,\"pageNum\":1");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		// University scores for race 16001 come highest first: 93, then 81.
		assertEquals(93.0, items.getJSONObject(0).getDouble("score"));
		assertEquals(81.0, items.getJSONObject(1).getDouble("score"));
		// single mode with no ids fails.
		call(2209, ErrorCode.UNIVRACESCOREQUERYREQUEST_ERROR, "\"queryType\":\"single\"");
	}

	@Test
	void univOwnRaceQuery2213() throws Exception {
		JSONArray items = ok(2213, "\"queryType\":\"list\",\"raceId\":16001").getJSONArray("items");
		assertEquals(1, items.length());
		assertEquals("University 16", items.getJSONObject(0).getString("schoolName"));
		// A non-numeric raceId must fail for universities as it does for schools.
		call(2213, ErrorCode.UNIVOWNRACEQUERYREQUEST_ERROR, "\"queryType\":\"list\",\"raceId\":\"x\"");
	}

	@Test
	void univHearExamQuery2249() throws Exception {
		// The range covers the whole year, so both type S exams of the university class match.
		JSONObject r = ok(2249, "\"queryType\":\"list\",\"classesId\":" + UNIV_CLASS + ",\"examType\":\"S\","
				+ "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-12-31 00:00:00\"");
		assertEquals(2, r.getInt("total"));
		assertEquals("Univ Hear16 Two", r.getJSONArray("items").getJSONObject(0).getString("title"));
		assertEquals("Univ Hear16 One", r.getJSONArray("items").getJSONObject(1).getString("title"));
		// Dropping classesId makes the same query fail, with the school handler's error code.
		call(2249, ErrorCode.HEAREXAMQUERYREQUEST_ERROR, "\"queryType\":\"list\",\"examType\":\"S\"");
	}

	@Test
	void univHearAnswerQuery2257() throws Exception {
		JSONObject r = ok(2257, "\"queryType\":\"list\",\"classesId\":" + UNIV_CLASS + ",\"examId\":16001,\"isMax\":1");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		// The best answer of 85 is listed first; student B comes second.
		assertEquals(85.0, items.getJSONObject(0).getDouble("score"));
		assertEquals("Univ Student B", items.getJSONObject(1).getString("trueName"));
		call(2257, ErrorCode.UnivHEARANSWERQUERYREQUEST_ERROR, "\"queryType\":\"list\"");
	}

	@Test
	void univRaceShare3039() throws Exception {
		// Sharing stores the given uuid on the university score row.
		ok(3039, "\"racescoreId\":16003,\"uuid\":\"ushare16.mp3\"");
		assertEquals("ushare16.mp3", ServerHarness.query("select uuid from univracescore where racescoreid = 16003"));
		call(3039, ErrorCode.UnivRaceShare_ERROR, "\"racescoreId\":16999,\"uuid\":\"x\"");
	}

	@Test
	void univRaceRankBoard3041() throws Exception {
		JSONArray items = ok(3041, "\"raceId\":16001,\"pageSize\":10,\"pageNum\":1").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("Univ Student B", items.getJSONObject(0).getString("trueName"));
		assertEquals(93.0, items.getJSONObject(0).getDouble("maxScore"));
		// The rank board returns the uuid exactly as stored, with no storage address prefix.
		assertEquals("/u/b.mp3", items.getJSONObject(0).getString("uuid"));
		assertEquals(UNIV_STUDENT_A, items.getJSONObject(1).getLong("uid"));
		call(3041, ErrorCode.UnivRaceRankBoard_ERROR, "\"raceId\":16999");
	}

	@Test
	void univRaceStatByTime3043() throws Exception {
		JSONObject r = ok(3043, "\"raceId\":16001,\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-01-31 00:00:00\"");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		// Unlike the rank board, this statistic returns the uuid prefixed with the storage base
		// address.
		assertEquals("http://127.0.0.1:19401/standin-bucket/u/b.mp3", items.getJSONObject(0).getString("uuid"));
		// The name field here is the lowercase truename, not trueName.
		assertEquals("Univ Student A", items.getJSONObject(1).getString("truename"));
		// raceId alone, without a time range, must fail.
		call(3043, ErrorCode.UNIVRACESTATBYTIME_ERROR, "\"raceId\":16001");
	}

	@Test
	void univRaceStat3045() throws Exception {
		JSONObject r = ok(3045, "\"userId\":" + UNIV_STUDENT_A);
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		// Student A's university races are listed newest id first, 16002 before 16001.
		assertEquals(16002, items.getJSONObject(0).getInt("raceId"));
		assertEquals(16001, items.getJSONObject(1).getInt("raceId"));
		call(3045, ErrorCode.ERROR_QUERYTYPE, "");
	}

	@Test
	void univHearPaperQuery3063() throws Exception {
		JSONObject r = ok(3063, "\"queryType\":\"list\",\"teacherId\":" + UNIV_TEACHER + ",\"pageSize\":10,\"pageNum\":1");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		// The university teacher's papers are listed with the higher id first, as in the school
		// query.
		assertEquals(16002, items.getJSONObject(0).getInt("hearPaperId"));
		assertEquals(16001, items.getJSONObject(1).getInt("hearPaperId"));
		call(3063, ErrorCode.HEARPAPERQUERYREQUEST_ERROR, "\"queryType\":\"list\"");
	}

	@Test
	void univIsFinishHearExam3071() throws Exception {
		// Two of university student A's answers to exam 16001 are counted.
		assertEquals(2, ok(3071, "\"userId\":" + UNIV_STUDENT_A + ",\"examId\":16001").getInt("examAnswerCount"));
		// Without examId the university count fails.
		call(3071, ErrorCode.UnivISFINISHHearEXAM_ERROR, "\"userId\":" + UNIV_STUDENT_A);
	}

	@Test
	void qtUnivRaceImport3091() throws Exception {
		// Each qtUsers entry becomes one parameter row; both entries share paraInt 16004 and
		// differ in valueStr.
		JSONObject r = ok(3091, "\"qtUsers\":[{\"valueStr\":\"QT16C\",\"paraInt\":16004,\"paraLong\":16000001,"
				+ "\"status\":1,\"educationStatus\":1,\"paramType\":16},{\"valueStr\":\"QT16D\",\"paraInt\":16004,"
				+ "\"paraLong\":16000001,\"status\":1,\"educationStatus\":2,\"paramType\":16}]");
		// content holds the number of rows imported, 2 here.
		assertEquals(2, r.getInt("content"));
		assertEquals(2L, count("select count(*) from parameter where paraint = 16004 and valuestr in ('QT16C', 'QT16D')"));
	}

	@Test
	void qtUnivRace3093() throws Exception {
		// content is a JSON string, not an array, so it is parsed a second time before its races
		// are checked.
		JSONArray races = new JSONArray(ok(3093, "\"raceType\":9").getString("content"));
		// The race list for raceType 9 must include the university race "Univ QT16"; the whole
		// list is printed if it does not.
		assertTrue(races.toString().contains("\"raceName\":\"Univ QT16\""), races.toString());
	}

	@Test
	void qtUnivRaceUsers3095() throws Exception {
		// count gives the total number of users, while content holds them as a JSON string that is
		// parsed below.
		JSONObject r = ok(3095, "\"raceId\":16003,\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, r.getInt("count"));
		JSONArray users = new JSONArray(r.getString("content"));
		assertEquals("QT16A", users.getJSONObject(0).getString("recognizeCode"));
		assertEquals("Univ Student A", users.getJSONObject(0).getString("trueName"));
		assertEquals("University 16", users.getJSONObject(1).getString("schoolName"));
		// pageNum 0 is refused with INSPECTQUALIFICATION_ERROR, so pages start at 1.
		call(3095, ErrorCode.INSPECTQUALIFICATION_ERROR, "\"raceId\":16003,\"pageNum\":0,\"pageSize\":10");
	}
}
