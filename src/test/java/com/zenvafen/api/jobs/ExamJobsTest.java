/*
 * Exercises the server's exam, paper, answer, wrong-book, mock-exam, editor, tag and university
 * jobs by sending JSON requests through ServerHarness.call. Each test then checks either the reply
 * or the rows the job wrote, read back with ServerHarness.query. The helpers ok and fails carry
 * the shared reply rules: the reply apiCode is the request's plus one, and the errorCode is either
 * the success code or the expected one. All tests share one database, seeded once before the first
 * test runs. Most tests end with a failing request that drops a required field, so each job's
 * refusal path is covered next to its working path.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;

/**
 * The exam, paper and answer jobs, against the rows of seed/exams.sql (area 15). Teacher
 * 150200000001 gave exams 15001 (ended) and 15002 (open) to class 15000001 of students 150100000001
 * (answers 90 and 70) and 150100000002 (answer 60); the jobs that write exams use class 15000003 of
 * teacher 150200000002 and university class 15000004, and name what they write "i15 ...".
 */
class ExamJobsTest {
	/**
	 * The user ids are 12-digit longs, so org.json keeps them as Long in replies; the assertions
	 * that compare them through values(...) lists or getLong depend on that boxed type.
	 */
	private static final long TEACHER = 150200000001L;
	private static final long TEACHER2 = 150200000002L;
	private static final long STUDENT_A = 150100000001L;
	private static final long STUDENT_B = 150100000002L;
	private static final long UNIV_TEACHER = 150500000001L;
	private static final long UNIV_STUDENT = 150400000001L;
	/**
	 * START and END are sent as startTime and endTime by every exam-creating request below, in the
	 * same 'YYYY-MM-DD HH24:MI:SS' form that postponeExamMovesEndTime reads back through to_char.
	 */
	private static final String START = "2026-01-01 00:00:00";
	private static final String END = "2027-12-31 00:00:00";

	/**
	 * Seeding runs once for the whole class rather than before each test, so rows written by one
	 * test stay visible to the others, in whatever order JUnit runs them.
	 */
	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.seed("exams.sql");
	}

	/** Sends a request and checks that the job answered it with apiCode + 1 and errorCode 0. */
	private static JSONObject ok(JSONObject request) throws Exception {
		// The request's toString is sent as the body; each assertion passes the whole reply as its
		// message, so a failure shows everything the job returned.
		JSONObject reply = ServerHarness.call(request.toString());
		// The reply code is checked before the error code, so a request answered by the wrong job
		// fails here first.
		assertEquals(request.getInt("apiCode") + 1, reply.getInt("apiCode"), reply.toString());
		assertEquals(ErrorCode.RIGHT.intValue(), reply.getInt("errorCode"), reply.toString());
		// The full reply is returned so callers can read items, total and the other fields each
		// job adds.
		return reply;
	}

	/** Sends a request and checks that the job answered it with the given error code. */
	private static void fails(JSONObject request, Integer errorCode) throws Exception {
		// The reply is checked like in ok but not returned; errorCode is unboxed with intValue, so
		// a null code would throw NullPointerException instead of failing the assertion.
		JSONObject reply = ServerHarness.call(request.toString());
		assertEquals(request.getInt("apiCode") + 1, reply.getInt("apiCode"), reply.toString());
		assertEquals(errorCode.intValue(), reply.getInt("errorCode"), reply.toString());
	}

	/**
	 * Callers chain put calls on the returned object; JSONObject.put replaces an earlier value
	 * under the same key, which editorPaperSavedBesideTestExam relies on to resend a save with
	 * only its title changed.
	 */
	private static JSONObject req(int apiCode) {
		return new JSONObject().put("apiCode", apiCode);
	}

	/**
	 * Casting to Number accepts whatever numeric type the driver returns for a single cell; a null
	 * result throws NullPointerException and a text result ClassCastException. Besides counts, it
	 * reads plain numeric columns such as assigntime, status, iscorrect and areaid.
	 */
	private static long count(String sql) throws Exception {
		return ((Number) ServerHarness.query(sql)).longValue();
	}

	/**
	 * Collects one key from each object in array order; get throws JSONException when an item
	 * lacks the key. Values keep the boxed type org.json gave them, so small ids come back as
	 * Integer and match List.of(15001, ...), while 12-digit ids come back as Long.
	 */
	private static List<Object> values(JSONArray items, String key) {
		List<Object> list = new ArrayList<>();
		for (int i = 0; i < items.length(); i++) {
			list.add(items.getJSONObject(i).get(key));
		}
		return list;
	}

	/**
	 * Builds [{key: id}, ...] for jobs that take paper lists under differing key names (id,
	 * paperId, examPaperId); the ids are ints, while classes below takes longs.
	 */
	private static JSONArray ids(String key, int... ids) {
		JSONArray array = new JSONArray();
		for (int id : ids) {
			array.put(new JSONObject().put(key, id));
		}
		return array;
	}

	/**
	 * Builds the classess array of {classesId} objects read by the batch jobs; entries carry no
	 * areaId, so univExamBatchSavesExamForClasses builds its array inline to add one.
	 */
	private static JSONArray classes(long... ids) {
		JSONArray array = new JSONArray();
		for (long id : ids) {
			array.put(new JSONObject().put("classesId", id));
		}
		return array;
	}

	// ---- exam papers ----

	@Test
	void examPaperSavesNewPaper() throws Exception {
		// examPaperId 0 asks for a new paper; the reply must report exist false and give the new
		// id, which the two queries use to read the stored title and paperFile back.
		JSONObject reply = ok(req(79).put("examPaperId", 0).put("version", "1").put("examLevel", 7)
				.put("title", "i15 paper").put("status", 1).put("totalScore", 100.0).put("paperFile", "pf15")
				.put("md5Code", "md15").put("content", "ct15").put("machineScore", 60.0).put("humanScore", 40.0)
				.put("usedArea", 0));
		assertFalse(reply.getBoolean("exist"));
		int id = reply.getInt("examPaperId");
		assertEquals("i15 paper", ServerHarness.query("select title from exampaper where exampaperid = " + id));
		assertEquals("pf15", ServerHarness.query("select paperfile from exampaper where exampaperid = " + id));
		// The same kind of request without version is refused with the version error, so a new
		// paper needs version.
		fails(req(79).put("examPaperId", 0).put("title", "i15 nover"), ErrorCode.EXAMPAPERREQUEST_VERSION_ERROR);
	}

	@Test
	void examPaperBatchUpdateTakesPapersOutOfUse() throws Exception {
		// Both listed papers must end at status 0; a request without examPapers is refused.
		ok(req(1037).put("examPapers", ids("id", 15010, 15011)));
		assertEquals(2, count("select count(*) from exampaper where exampaperid in (15010, 15011) and status = 0"));
		fails(req(1037), ErrorCode.EXAMPAPERBATUPDATEBYID_ERROR);
	}

	@Test
	void examPapersForExcel() throws Exception {
		// The filter is examLevel 7 with isOral 1; contains is used instead of list equality, so
		// further matching rows do not fail the test.
		JSONArray items = ok(req(1177).put("examLevel", 7).put("isOral", 1)).getJSONArray("items");
		List<Object> titles = values(items, "title");
		assertTrue(titles.contains("P15-A") && titles.contains("P15-B"), titles.toString());
		fails(req(1177), ErrorCode.ExamPaperForExcelQuery_ERROR);
	}

	@Test
	void examPaperQuerySingleAndTeacherList() throws Exception {
		// queryType single with an id returns items as an array whose first entry is that paper.
		JSONArray single = ok(req(2079).put("queryType", "single").put("examPaperId", 15001)).getJSONArray("items");
		assertEquals("P15-A", single.getJSONObject(0).getString("title"));
		// With list, the teacher and the title fragment P15-, the expected total is 3, with items
		// in id order 15001, 15002, 15003 on a page of 10.
		JSONObject reply = ok(req(2079).put("queryType", "list").put("teacherId", TEACHER).put("title", "P15-")
				.put("pageNum", 1).put("pageSize", 10));
		assertEquals(3, reply.getInt("total"));
		assertEquals(List.of(15001, 15002, 15003), values(reply.getJSONArray("items"), "examPaperId"));
		// list without teacherId or paging is refused.
		fails(req(2079).put("queryType", "list"), ErrorCode.EXAMPAPERQQUERYREQUEST_ERROR);
	}

	@Test
	void newExamPaperQueryListsGrantedPapers() throws Exception {
		JSONObject reply = ok(req(2289).put("queryType", "list").put("teacherId", TEACHER).put("isOral", 1)
				.put("title", "P15-").put("pageNum", 1).put("pageSize", 10));
		assertEquals(3, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(List.of(15001, 15002, 15003), values(items, "examPaperId"));
		// Each listed paper carries allClasses; the first paper's first entry is the teacher's
		// class 15000001.
		assertEquals(15000001L, items.getJSONObject(0).getJSONArray("allClasses").getJSONObject(0).getLong("classId"));
		// a teacher without favourite papers gets an empty favourites list
		reply = ok(req(2289).put("queryType", "list").put("teacherId", TEACHER).put("isOral", 1).put("isMock", true)
				.put("pageNum", 1).put("pageSize", 10));
		assertEquals(0, reply.getInt("total"));
		// With isAllAuth and this teacher id the expected refusal is the class-level error, not a
		// parameter error.
		fails(req(2289).put("queryType", "list").put("teacherId", 150200000009L).put("isAllAuth", true)
				.put("isOral", 1).put("pageNum", 1).put("pageSize", 10), ErrorCode.CLASSLEVELISNULL_ERROR);
	}

	@Test
	void examPaperOrAnswerQuery() throws Exception {
		// Here items is an object, not an array: with examPaperId it holds the paper, and with
		// answerId it holds that answer with its score and guid.
		JSONObject paper = ok(req(2345).put("examPaperId", 15002)).getJSONObject("items");
		assertEquals("P15-B", paper.getString("title"));
		JSONObject answer = ok(req(2345).put("answerId", 15001)).getJSONObject("items");
		assertEquals(80.0, answer.getDouble("score"));
		assertEquals("i15-ag1", answer.getString("answerGuid"));
	}

	@Test
	void storageExamPaperAddsAndLists() throws Exception {
		// add stores papers 15001 and 15002 for the teacher; get then lists exactly those two with
		// total 2 and their class lists. A request without actionType fails.
		ok(req(1211).put("teacherId", TEACHER).put("isOral", 1).put("actionType", "add")
				.put("examPaperIds", ids("paperId", 15001, 15002)));
		JSONObject reply = ok(req(1211).put("teacherId", TEACHER).put("isOral", 1).put("actionType", "get"));
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(List.of(15001, 15002), values(items, "examPaperId"));
		assertEquals(15000001L, items.getJSONObject(0).getJSONArray("allClasses").getJSONObject(0).getLong("classId"));
		fails(req(1211).put("teacherId", TEACHER).put("isOral", 1), ErrorCode.StorageExamPaper_ERROR);
	}

	// ---- paper grants ----

	@Test
	void examPaperAuthGrantsOnce() throws Exception {
		// The same grant is sent twice; the row count staying at 1 shows that the second call
		// succeeds without adding a duplicate row.
		JSONObject request = req(203).put("examPaperId", 15003).put("objectId", 15000001L).put("objectType", 1);
		ok(request);
		ok(request);
		assertEquals(1, count("select count(*) from exampaperauth where exampaperid = 15003 and objectid = 15000001"));
		// Dropping objectType makes the grant fail.
		fails(req(203).put("examPaperId", 15003).put("objectId", 15000001L), ErrorCode.EXAMPAPERAUTH_ERROR);
	}

	@Test
	void examPaperAuthBatchGrantsToTeachers() throws Exception {
		// objectType 2 with uids grants each paper to each listed object: 2 papers times 1 teacher
		// gives the 2 rows counted below.
		ok(req(1707).put("objectType", 2).put("examPaperIds", ids("examPaperId", 15010, 15011))
				.put("uids", new JSONArray().put(new JSONObject().put("objectId", TEACHER2))));
		assertEquals(2, count("select count(*) from exampaperauth where objectid = " + TEACHER2
				+ " and exampaperid in (15010, 15011) and objecttype = 2"));
		// Without objectType and uids the batch grant is refused.
		fails(req(1707).put("examPaperIds", ids("examPaperId", 15010)), ErrorCode.EXAMPAPERAUTHBATCH_ERROR);
	}

	@Test
	void univExamPaperAuthBatchGrantsToSchool() throws Exception {
		// One school object and two papers give two rows in the university grant table, all with
		// objecttype 1.
		ok(req(1741).put("objectType", 1).put("objectId", 15000002L).put("examPaperIds", ids("examPaperId", 15010, 15011)));
		assertEquals(2, count("select count(*) from univexampaperauth where objectid = 15000002"
				+ " and exampaperid in (15010, 15011) and objecttype = 1"));
		fails(req(1741).put("examPaperIds", ids("examPaperId", 15010)), ErrorCode.UnivEXAMPAPERAUTHBATCH_ERROR);
	}

	@Test
	void univExamPaperQueryListsGrantedPapers() throws Exception {
		// The auth query for the university teacher returns two granted papers in title order
		// P15-A, P15-B; without isOral it is refused.
		JSONObject reply = ok(req(3061).put("queryType", "auth").put("objectId", UNIV_TEACHER).put("objectType", 2)
				.put("isOral", 1).put("pageNum", 1).put("pageSize", 10));
		assertEquals(2, reply.getInt("total"));
		assertEquals(List.of("P15-A", "P15-B"), values(reply.getJSONArray("items"), "title"));
		fails(req(3061).put("queryType", "auth").put("objectId", UNIV_TEACHER).put("objectType", 2)
				.put("pageNum", 1).put("pageSize", 10), ErrorCode.UnivEXAMPAPERQQUERYREQUEST_ERROR);
	}

	// ---- exams ----

	@Test
	void examSavesNewExam() throws Exception {
		// No isOral is sent, yet the row is counted with isoral = 1, so the job is expected to
		// default to 1; examPapers goes as a JSON string, not an array.
		ok(req(83).put("examId", 0).put("examType", "S").put("title", "i15 exam").put("description", "d")
				.put("examPaperCount", 1).put("examPapers", "[{\"paperId\":15001}]").put("startTime", START)
				.put("endTime", END));
		assertEquals(1, count("select count(*) from exam where title = 'i15 exam' and isoral = 1 and exampapercount = 1"));
		// a listening exam (isOral -1) on its paper
		ok(req(83).put("examId", 0).put("isOral", -1).put("examType", "S").put("title", "i15 hear exam").put("description", "d")
				.put("examPapers", "[{\"paperId\":15001}]").put("isNetExam", 0).put("startTime", START).put("endTime", END));
		// The listening exam lands in hearexam with its paper stored as hearpaperid instead of in
		// exam.
		assertEquals(1, count("select count(*) from hearexam where title = 'i15 hear exam' and hearpaperid = 15001"));
		// Without title, papers or times the save is refused.
		fails(req(83).put("examId", 0).put("examType", "S"), ErrorCode.EXAMREQUEST_ERROR);
	}

	@Test
	void examBatchSavesExamForClasses() throws Exception {
		// uid names the owner: one exam row is expected, linked to class 15000003 in classownexam
		// and to the teacher in teacherownexam with area 15.
		ok(req(1033).put("examType", "S").put("isRecommend", 0).put("title", "i15 batch").put("description", "d")
				.put("examPaperCount", 1).put("examPapers", "[{\"paperId\":15001}]").put("startTime", START)
				.put("endTime", END).put("uid", TEACHER2).put("classess", classes(15000003L)));
		// A scalar subquery reused in both counts; it needs exactly one exam titled 'i15 batch',
		// because a second match would make the subquery raise an error.
		String exam = "(select examid from exam where title = 'i15 batch')";
		assertEquals(1, count("select count(*) from classownexam where classesid = 15000003 and examid = " + exam));
		assertEquals(1, count("select count(*) from teacherownexam where teacherid = " + TEACHER2 + " and areaid = 15 and examid = " + exam));
		fails(req(1033).put("examType", "S").put("uid", TEACHER2), ErrorCode.ExamBatchRequest_ERROR);
	}

	@Test
	void newExamBatchTakesLatestAssignTime() throws Exception {
		// Both papers 15001 and 15002 go into one exam, and assigntime comes out as 20;
		// examsBatchSavesOneExamPerPaper shows single-paper exams on them get 10 and 20, so the
		// batch keeps the larger value.
		ok(req(1183).put("isOral", 1).put("examType", "S").put("isRecommend", 0).put("title", "i15 newbatch")
				.put("description", "d").put("examPaperCount", 2)
				.put("examPapers", "[{\"paperId\":15001},{\"paperId\":15002}]").put("startTime", START)
				.put("endTime", END).put("uid", TEACHER2).put("classess", classes(15000003L)));
		assertEquals(20, count("select assigntime from exam where title = 'i15 newbatch'"));
		assertEquals(1, count("select count(*) from classownexam where classesid = 15000003"
				+ " and examid = (select examid from exam where title = 'i15 newbatch')"));
		// the listening branch: one listening exam linked to the class
		ok(req(1183).put("isOral", -1).put("examType", "S").put("isRecommend", 0).put("title", "i15 hearbatch")
				.put("description", "d").put("examPapers", "[{\"paperId\":15002}]").put("startTime", START)
				.put("endTime", END).put("uid", TEACHER2).put("classess", classes(15000003L)));
		// The listening branch writes a hearexam row owned by the teacher and links it through
		// classownhear, not classownexam.
		assertEquals(1, count("select count(*) from classownhear c join hearexam e on e.examid = c.examid"
				+ " where c.classesid = 15000003 and e.title = 'i15 hearbatch' and e.teacherid = " + TEACHER2));
		// Without title, papers and classes the batch is refused.
		fails(req(1183).put("isOral", 1).put("uid", TEACHER2), ErrorCode.ExamBatchRequest_ERROR);
	}

	@Test
	void examsBatchSavesOneExamPerPaper() throws Exception {
		// Each item of exams becomes its own exam, titled with the shared title plus its 1-based
		// position: items 1 and 2 give 'i15 exams1' with assigntime 10 and 'i15 exams2' with 20,
		// and item 3, with isOral -1, gives 'i15 exams3' in hearexam.
		ok(req(1761).put("uid", TEACHER2).put("classess", classes(15000003L)).put("startTime", START)
				.put("endTime", END).put("description", "d").put("title", "i15 exams").put("examType", "S")
				.put("exams", new JSONArray().put(new JSONObject().put("paperId", 15001).put("isOral", 1))
						.put(new JSONObject().put("paperId", 15002).put("isOral", 1))
						.put(new JSONObject().put("paperId", 15002).put("isOral", -1))));
		assertEquals(10, count("select assigntime from exam where title = 'i15 exams1' and teacherid = " + TEACHER2));
		assertEquals(20, count("select assigntime from exam where title = 'i15 exams2' and teacherid = " + TEACHER2));
		// the listening item is a listening exam of the class
		assertEquals(1, count("select count(*) from classownhear c join hearexam e on e.examid = c.examid"
				+ " where c.classesid = 15000003 and e.title = 'i15 exams3' and e.hearpaperid = 15002"));
		// a listening paper that is no exam paper
		ok(req(1761).put("uid", TEACHER2).put("classess", classes(15000003L)).put("startTime", START)
				.put("endTime", END).put("description", "d").put("title", "i15 hearonly").put("examType", "S")
				.put("exams", new JSONArray().put(new JSONObject().put("paperId", 15990).put("isOral", -1))));
		// Paper 15990 still yields a listening exam linked to the class, so the listening branch
		// does not need an exampaper row.
		assertEquals(1, count("select count(*) from classownhear c join hearexam e on e.examid = c.examid"
				+ " where c.classesid = 15000003 and e.title = 'i15 hearonly' and e.hearpaperid = 15990"));
		// With only uid the batch is refused.
		fails(req(1761).put("uid", TEACHER2), ErrorCode.ExamBatchRequest_ERROR);
	}

	@Test
	void postponeExamMovesEndTime() throws Exception {
		// The new end time is read back through to_char in the same text form it was sent, so the
		// comparison is a plain string match.
		ok(req(1223).put("examId", 15002).put("endTime", "2027-06-01 08:00:00"));
		assertEquals("2027-06-01 08:00:00", ServerHarness.query("select to_char(endtime, 'YYYY-MM-DD HH24:MI:SS') from exam where examid = 15002"));
		// Exam 15003 is refused with the terminated-exam error instead of being postponed.
		fails(req(1223).put("examId", 15003).put("endTime", END), ErrorCode.PostponeExam_EXAMISTERMINATION_ERROR);
	}

	@Test
	void examQuerySingleAndClassList() throws Exception {
		JSONArray single = ok(req(2083).put("queryType", "single").put("examId", 15001)).getJSONArray("items");
		assertEquals("E15-A", single.getJSONObject(0).getString("title"));
		// The class list holds both seeded exams, E15-B before E15-A.
		JSONObject reply = ok(req(2083).put("queryType", "list").put("classesId", 15000001L));
		assertEquals(2, reply.getInt("total"));
		assertEquals(List.of("E15-B", "E15-A"), values(reply.getJSONArray("items"), "title"));
		// Without queryType the query is refused.
		fails(req(2083).put("examId", 15001), ErrorCode.EXAMQUERYREQUEST_ERROR);
	}

	@Test
	void newExamQueryListsExamsWithPaperNames() throws Exception {
		JSONObject reply = ok(req(2291).put("queryType", "list").put("isOral", 1).put("classesId", 15000001L));
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(List.of("E15-B", "E15-A"), values(items, "title"));
		// papersName of the first exam lists its papers by title, here P15-B.
		assertEquals("P15-B", items.getJSONObject(0).getJSONArray("papersName").getJSONObject(0).getString("title"));
		assertEquals(0, items.getJSONObject(1).getInt("isEnd"));
		// The same list without isOral is refused.
		fails(req(2291).put("queryType", "list").put("classesId", 15000001L), ErrorCode.EXAMQUERYREQUEST_ERROR);
	}

	@Test
	void previousExamsOfTeacher() throws Exception {
		// Called directly rather than through ok: the reply code 2284 and the results are checked,
		// but the errorCode field is not.
		JSONObject reply = ServerHarness.call(req(2283).put("uid", TEACHER).put("pageNum", 1).put("pageSize", 10).toString());
		assertEquals(2284, reply.getInt("apiCode"));
		assertEquals(2, reply.getInt("total"));
		assertEquals(List.of("E15-B", "E15-A"), values(reply.getJSONArray("items"), "title"));
		fails(req(2283), ErrorCode.PREVIOUSEXAMSQUERYREQUEST_ERROR);
	}

	@Test
	void newPreviousExamsOfTeacher() throws Exception {
		JSONObject reply = ServerHarness.call(req(2293).put("uid", TEACHER).put("pageNum", 1).put("pageSize", 10).toString());
		assertEquals(2294, reply.getInt("apiCode"));
		assertEquals(2, reply.getInt("total"));
		List<Object> titles = values(reply.getJSONArray("items"), "title");
		// Only membership and size are checked here, so the order in which the job returns the two
		// exams does not matter.
		assertTrue(titles.containsAll(List.of("E15-A", "E15-B")) && titles.size() == 2, titles.toString());
		fails(req(2293), ErrorCode.PREVIOUSEXAMSQUERYREQUEST_ERROR);
	}

	// ---- answers ----

	@Test
	void isFinishExamCountsAnswers() throws Exception {
		// examAnswerCount 2 matches the two answers the class comment gives student A; without
		// examId the job fails.
		assertEquals(2, ok(req(1135).put("userId", STUDENT_A).put("examId", 15001)).getInt("examAnswerCount"));
		fails(req(1135).put("userId", STUDENT_A), ErrorCode.ISFINISHEXAM_ERROR);
	}

	@Test
	void examAnswerQueryBestOfEachStudent() throws Exception {
		// isMax 1 keeps one answer per student: A's best of 90 and 70 is 90, and B's only answer
		// is 60; A comes before B, and trueName is joined in from the student.
		JSONObject reply = ok(req(2085).put("queryType", "list").put("classesId", 15000001L).put("examId", 15001)
				.put("isMax", 1));
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(List.of(STUDENT_A, STUDENT_B), values(items, "userId"));
		assertEquals(90.0, items.getJSONObject(0).getDouble("score"));
		assertEquals(60.0, items.getJSONObject(1).getDouble("score"));
		assertEquals("Stu15A", items.getJSONObject(0).getString("trueName"));
		// list without class and exam is refused with the parameter error.
		fails(req(2085).put("queryType", "list"), ErrorCode.EXAMANSWERQUERYREQUEST_PARAM);
	}

	@Test
	void examAnswerStatisticsOfClass() throws Exception {
		// avgScore 75.0 equals (90 + 60) / 2, the mean of each student's best, whereas the mean of
		// all three answers would be about 73.3; maxScore 90 is A's best, and levelA counts one
		// student.
		JSONObject result = ok(req(1213).put("isOral", 1).put("classesId", 15000001L).put("examId", 15001))
				.getJSONObject("result");
		assertEquals(2, result.getInt("total"));
		assertEquals(2, result.getInt("answerCount"));
		assertEquals(75.0, result.getDouble("avgScore"));
		assertEquals(90.0, result.getDouble("maxScore"));
		assertEquals(1, result.getInt("levelA"));
		// Without examId the statistics are refused.
		fails(req(1213).put("isOral", 1).put("classesId", 15000001L), ErrorCode.ExamAnswerStatistics_ERROR);
	}

	@Test
	void examinationPlaceExportOfClass() throws Exception {
		// The first item is A's row: howMuch 2 counts A's answers, avgScore 80.0 is (90 + 70) / 2
		// over them, the level is A, and bigQuestions lists the question guids in order.
		JSONObject reply = ok(req(3107).put("isMax", 1).put("isOral", 1).put("examId", 15001).put("classesId", 15000001L));
		assertEquals(2, reply.getInt("total"));
		JSONObject best = reply.getJSONArray("items").getJSONObject(0);
		assertEquals(STUDENT_A, best.getLong("userId"));
		assertEquals(2, best.getInt("howMuch"));
		assertEquals(80.0, best.getDouble("avgScore"));
		assertEquals("A", best.getString("level"));
		assertEquals(List.of("g15a", "g15b"), values(best.getJSONArray("bigQuestions"), "guid"));
		// Adding level D narrows the items to student B alone.
		JSONObject levelD = ok(req(3107).put("isMax", 1).put("isOral", 1).put("examId", 15001)
				.put("classesId", 15000001L).put("level", "D"));
		assertEquals(List.of(STUDENT_B), values(levelD.getJSONArray("items"), "userId"));
		// Without exam and class the export is refused.
		fails(req(3107).put("isMax", 1).put("isOral", 1), ErrorCode.EXAMANSWERQUERYREQUEST_ERROR);
	}

	@Test
	void examAnswerAnalyQuery() throws Exception {
		// list returns one analysis per question guid, g15a then g15b, each with its analysis
		// object; single with a guid returns that question only, here averaging 60.0.
		JSONArray items = ok(req(2327).put("queryType", "list").put("classesId", 15000001L).put("examId", 15001))
				.getJSONArray("items");
		assertEquals(List.of("g15a", "g15b"), values(items, "guid"));
		assertEquals("a", items.getJSONObject(0).getJSONObject("analysis").getString("note"));
		JSONArray single = ok(req(2327).put("queryType", "single").put("classesId", 15000001L).put("examId", 15001)
				.put("guid", "g15b")).getJSONArray("items");
		assertEquals(60.0, single.getJSONObject(0).getDouble("avgScore"));
		// Exam 15002 is the open one in the class comment, so its analysis is refused with the
		// exam-not-ended error.
		fails(req(2327).put("queryType", "list").put("classesId", 15000001L).put("examId", 15002),
				ErrorCode.ExamAnswerAnalyQuery_EXAMNOTEND_ERROR);
	}

	// ---- wrong book ----

	@Test
	void wrongBookRecoMarksQuestionCorrect() throws Exception {
		// A question scored 10 of 10 (trueScore equal to origiScore) is reported with isCorrect 1,
		// stored as such in wrongbook, and recorded once in wrongbookreco.
		JSONObject multiQues = new JSONObject().put("origiScore", 10).put("trueScore", 10).put("partType", 7)
				.put("guid", "g15c");
		assertEquals(1, ok(req(331).put("uid", STUDENT_B).put("examId", 15001).put("multiQues", multiQues))
				.getInt("isCorrect"));
		assertEquals(1, count("select iscorrect from wrongbook where uid = " + STUDENT_B + " and guid = 'g15c'"));
		assertEquals(1, count("select count(*) from wrongbookreco where uid = " + STUDENT_B + " and guid = 'g15c'"));
		// Without multiQues the record is refused.
		fails(req(331).put("uid", STUDENT_B).put("examId", 15001), ErrorCode.WRONG_BOOK_RECO_ERROR);
	}

	@Test
	void wrongBookStatistics() throws Exception {
		// total 2 splits into one not-correct and one correct question; partType values come back
		// as 1, 20001 in that order.
		JSONObject reply = ok(req(1219).put("uid", STUDENT_A));
		assertEquals(2, reply.getInt("total"));
		assertEquals(1, reply.getInt("notCorrectCount"));
		assertEquals(1, reply.getInt("correctCount"));
		assertEquals(List.of(1, 20001), values(reply.getJSONArray("items"), "partType"));
		// questionType read keeps only partType 20001.
		JSONObject read = ok(req(1219).put("uid", STUDENT_A).put("questionType", "read"));
		assertEquals(List.of(20001), values(read.getJSONArray("items"), "partType"));
		// Without uid the statistics are refused.
		fails(req(1219), ErrorCode.WrongBookStatistics_ERROR);
	}

	@Test
	void wrongBookQuery() throws Exception {
		// The list order is g15b before g15a; the first item carries quesType 4 and the titles of
		// the papers it came from.
		JSONObject reply = ok(req(2329).put("queryType", "list").put("uid", STUDENT_A));
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(List.of("g15b", "g15a"), values(items, "guid"));
		assertEquals(4, items.getJSONObject(0).getInt("quesType"));
		assertEquals("P15-A", items.getJSONObject(0).getJSONArray("titles").getJSONObject(0).getString("title"));
		// single needs examId and guid and returns the stored trueScore, 4.0 here; list without
		// uid fails.
		JSONArray single = ok(req(2329).put("queryType", "single").put("uid", STUDENT_A).put("examId", 15001)
				.put("guid", "g15a")).getJSONArray("items");
		assertEquals(4.0, single.getJSONObject(0).getDouble("trueScore"));
		fails(req(2329).put("queryType", "list"), ErrorCode.WrongBookQuery_ERROR);
	}

	// ---- mock exams ----

	@Test
	void modelAnswerEditSetsScore() throws Exception {
		// type single edits one answer by examAnswerId; the new content and score are read back
		// from modelanswer.
		ok(req(315).put("type", "single").put("examAnswerId", 15003).put("trueScore", 55.0).put("score", 55.0)
				.put("content", "i15 edited"));
		assertEquals("i15 edited", ServerHarness.query("select content from modelanswer where examanswerid = 15003"));
		assertEquals(55.0, ((Number) ServerHarness.query("select score from modelanswer where examanswerid = 15003")).doubleValue());
		// type list with an examNo that matches no exam is refused with the no-exam error.
		fails(req(315).put("type", "list").put("examNo", "i15-none").put("roleType", 3).put("userId", 150300000001L)
				.put("value", 10), ErrorCode.MODELANSWER_EDIT_NO_EXAM_ERROR);
	}

	@Test
	void modelExamBatchSavesOnce() throws Exception {
		// The identical request is sent twice: both calls must return the same examId, and only
		// one modelexam row may exist for this examGuid and batchCode, so a repeat does not create
		// a second mock exam.
		JSONObject request = req(1201).put("isOral", 1).put("examGuid", "i15-mg2").put("title", "i15 mock")
				.put("description", "d").put("examPaperCount", 1).put("examPapers", "[{\"id\":15001}]")
				.put("startTime", START).put("endTime", END).put("teacherId", 150300000001L)
				.put("batchCode", "20261202000015").put("classess", classes(15000003L));
		int examId = ok(request).getInt("examId");
		assertEquals(examId, ok(request).getInt("examId"));
		assertEquals(1, count("select count(*) from modelexam where examguid = 'i15-mg2' and batchcode = '20261202000015'"));
		assertEquals(1, count("select count(*) from classownmodel where classesid = 15000003 and examid = " + examId));
		// Without title, papers, times and classes the save is refused.
		fails(req(1201).put("isOral", 1).put("examGuid", "i15-mg9"), ErrorCode.MODELEXAMREQUEST_ERROR);
	}

	@Test
	void modelExamStatistics() throws Exception {
		// pageSize 500 fetches one wide page; the loop keeps the last item with examId 15001, and
		// if none matches, exam stays null and the getString call throws, failing the test.
		JSONObject reply = ok(req(1203).put("startTime", START).put("endTime", END).put("pageNum", 1).put("pageSize", 500));
		JSONObject exam = null;
		JSONArray items = reply.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getInt("examId") == 15001) {
				exam = items.getJSONObject(i);
			}
		}
		assertEquals("M15-A", exam.getString("title"));
		assertEquals(2, exam.getInt("studentCount"));
		assertEquals(65.0, exam.getDouble("avgScore"));
		// A startTime sent as a number instead of text is refused.
		fails(req(1203).put("startTime", 5), ErrorCode.ModelExamStatistics_ERROR);
	}

	@Test
	void modelExamRecordOfTeacher() throws Exception {
		// With roleType 2 the teacher's record holds two exams; the first is 15001 with maxScore
		// 80.0.
		JSONObject reply = ok(req(1205).put("userId", TEACHER).put("roleType", 2));
		assertEquals(2, reply.getInt("total"));
		JSONObject exam = reply.getJSONArray("items").getJSONObject(0);
		assertEquals(15001, exam.getInt("examId"));
		assertEquals(80.0, exam.getDouble("maxScore"));
		// Without roleType the record is refused.
		fails(req(1205).put("userId", TEACHER), ErrorCode.ModelExamRecord_ERROR);
	}

	@Test
	void mockExportQuestionData() throws Exception {
		// batchCodes is a real JSON array, but classesIds is sent as a JSON string holding an
		// array.
		JSONObject res = ok(req(2475).put("batchCodes", new JSONArray().put("20261201000017"))
				.put("classesIds", "[{\"classesId\":15000001}]")).getJSONObject("res");
		assertEquals(2, res.getInt("maxExamPaperGuidSize"));
		JSONObject data = res.getJSONArray("mockExportQuestionDataDTOs").getJSONObject(0);
		assertEquals("Class15", data.getString("className"));
		assertEquals(2, data.getInt("total"));
		assertEquals(1, data.getInt("highNum"));
		assertEquals(70.0, data.getDouble("avgScore"));
		JSONArray questions = data.getJSONArray("questionDataDTOS");
		// Per-question totals come out as 2 and 0 in that order, and the first question averages
		// 7.0.
		assertEquals(List.of(2, 0), values(questions, "total"));
		assertEquals(7.0, questions.getJSONObject(0).getDouble("avgScore"));
		// Without classesIds only errorCode is compared, against RESPONSE_ERROR, so the reply code
		// is not checked as fails would check it.
		JSONObject reply = ServerHarness.call(req(2475).put("batchCodes", new JSONArray().put("20261201000017")).toString());
		assertEquals(ErrorCode.RESPONSE_ERROR.intValue(), reply.getInt("errorCode"));
	}

	// ---- editor ----

	/** 2337 keeps an edited copy of paper 15011 and renames exam 15005 that uses it, 2343 finds the copy,
	 *  2339 submits it into the paper and ends the exam. */
	@Test
	void editorPaperEditListAndSubmit() throws Exception {
		ok(req(2337).put("examPaperId", 15011).put("status", 1).put("version", "1").put("userID", TEACHER)
				.put("examLevel", 8).put("title", "i15 edited paper").put("totalScore", 50.0).put("isOral", 1)
				.put("paperFile", "ef15").put("md5Code", "em15").put("content", "ec15").put("machineScore", 30.0)
				.put("humanScore", 20.0).put("usedArea", 0));
		// The save keeps the edited copy in editexampaper and renames exam 15005, which uses the
		// paper, to the new title as well.
		assertEquals("i15 edited paper", ServerHarness.query("select title from editexampaper where exampaperid = 15011"));
		assertEquals("i15 edited paper", ServerHarness.query("select title from exam where examid = 15005"));
		// actionType 3 looks up the edited copy of one paper and reports whether it exists and who
		// edited it.
		JSONObject found = ok(req(2343).put("actionType", 3).put("examPaperId", 15011));
		assertTrue(found.getBoolean("isExist"));
		assertEquals(TEACHER, found.getLong("editorId"));
		assertTrue(ok(req(2339).put("examPaperId", 15011)).getBoolean("exist"));
		// After submit, the copy's paperFile is in exampaper under teacherid 0, and exam 15005 has
		// status 0.
		assertEquals("ef15", ServerHarness.query("select paperfile from exampaper where exampaperid = 15011 and teacherid = 0"));
		assertEquals(0, count("select status from exam where examid = 15005"));
		// Once submitted, the copy is no longer found.
		assertFalse(ok(req(2343).put("actionType", 3).put("examPaperId", 15011)).getBoolean("isExist"));
		// A save without version is refused; paper 15010 has no edited copy to submit; actionType
		// 1 with this student id is refused with the editor error.
		fails(req(2337).put("examPaperId", 15011).put("status", 1), ErrorCode.EXAMPAPERREQUEST_VERSION_ERROR);
		fails(req(2339).put("examPaperId", 15010), ErrorCode.EDITOR_EXAMPAPER_NOTEXIST);
		fails(req(2343).put("actionType", 1).put("uid", STUDENT_A).put("pageSize", 10).put("pageNum", 1),
				ErrorCode.EDITOR_EXAMPAPER_ERROR);
	}

	/** While a 2341 test exam (naming its paper editor_paperId) exists, 2337 gives paper 15012, which no exam uses,
	 *  to the EDIT_EXAMPAPER class as a new exam, renames that exam on the next save and ends it on delete. */
	@Test
	void editorPaperSavedBesideTestExam() throws Exception {
		ok(req(2341).put("examPaperId", 15013).put("examType", "S").put("title", "i15 test exam").put("description", "d")
				.put("examPaperCount", 1).put("startTime", START).put("endTime", END));
		// userID names the editor; this request object is reused below with a new title.
		JSONObject save = req(2337).put("examPaperId", 15012).put("status", 1).put("version", "1").put("userID", 150200000008L)
				.put("examLevel", 8).put("title", "i15 self practice").put("totalScore", 90.0).put("isOral", 1)
				.put("paperFile", "f15z").put("md5Code", "m15z").put("content", "{}").put("machineScore", 60.0)
				.put("humanScore", 30.0).put("usedArea", 0);
		ok(save);
		// One row per exam whose exampapers equals the single-paper string for 15012: its title,
		// status and the count of its links to the given class and area, joined by spaces, so 'i15
		// self practice 1 1' means status 1 with one link.
		String exam = "select e.title || ' ' || e.status || ' ' || count(c.examid) from exam e left join classownexam c"
				+ " on c.examid = e.examid and c.classesid = 110108000095 and c.areaid = 110108"
				+ " where e.exampapers = '[{\"paperId\":15012}]' group by e.examid";
		assertEquals("i15 self practice 1 1", ServerHarness.query(exam));
		// put replaces the title on the same request, so the second save repeats every other
		// field; the exam is renamed and keeps status 1 and its link.
		ok(save.put("title", "i15 renamed practice"));
		assertEquals("i15 renamed practice 1 1", ServerHarness.query(exam));
		// status 0 removes the paper: the exam remains with status 0 and its class link is gone,
		// giving '0 0'.
		ok(req(2337).put("examPaperId", 15012).put("status", 0).put("teacherId", 150200000008L));
		assertEquals("i15 renamed practice 0 0", ServerHarness.query(exam));
	}

	// ---- paper tags ----

	@Test
	void examPaperTagsAddQueryDelete() throws Exception {
		// type 1 adds the tags in examPaperTags; the new row starts at status 1.
		ok(req(2409).put("type", 1).put("examPaperTags",
				new JSONArray().put(new JSONObject().put("examPaperId", 15002).put("tagId", 15011).put("memo", "i15"))));
		assertEquals(1, count("select count(*) from exampapertag where tagid = 15011 and exampaperid = 15002 and status = 1"));
		// type 2 updates the memo of the single examPaperTag object.
		ok(req(2409).put("type", 2).put("examPaperTag", new JSONObject().put("examPaperId", 15002).put("tagId", 15011)
				.put("memo", "i15 memo")));
		assertEquals("i15 memo", ServerHarness.query("select memo from exampapertag where tagid = 15011"));
		// type 4 lists a paper's tags, here Level15 then City15.
		JSONArray tags = ok(req(2409).put("type", 4).put("examPaperId", 15001)).getJSONArray("items");
		assertEquals(List.of("Level15", "City15"), values(tags, "tagName"));
		// paraInt -2 narrows the listing to tag 15002 alone.
		JSONArray cityTags = ok(req(2409).put("type", 4).put("examPaperId", 15001).put("paraInt", -2)).getJSONArray("items");
		assertEquals(List.of(15002), values(cityTags, "tagId"));
		// type 3 removes tags by setting their status to 0 rather than deleting the row.
		ok(req(2409).put("type", 3).put("examPaperTags",
				new JSONArray().put(new JSONObject().put("examPaperId", 15002).put("tagId", 15011))));
		assertEquals(0, count("select status from exampapertag where tagid = 15011"));
		// Without type the tag job is refused.
		fails(req(2409).put("examPaperId", 15001), ErrorCode.EXAMPAPERTAGFORGETEXAMPAPERS_ERROR);
	}

	@Test
	void examPaperTagsOfTeacher() throws Exception {
		// The teacher's tag names come back as City15 then Level15, the reverse of the per-paper
		// order above.
		JSONArray tags = ok(req(2411).put("teacherId", TEACHER)).getJSONArray("examPaperTags");
		assertEquals(List.of("City15", "Level15"), values(tags, "tagName"));
		// Without teacherId the call still succeeds, but the reply has no examPaperTags key.
		assertFalse(ok(req(2411)).has("examPaperTags"));
	}

	@Test
	void examPapersByTags() throws Exception {
		// The first item is paper 15001, and its first tag type is Level15.
		JSONArray items = ok(req(2415).put("studentId", STUDENT_A).put("isoral", 1).put("paraId", 15001)
				.put("cityAreaId", 15).put("goodsId", 0)).getJSONArray("items");
		assertEquals(15001, items.getJSONObject(0).getInt("examPaperId"));
		assertEquals("Level15", items.getJSONObject(0).getJSONArray("examTagsTypes").getJSONObject(0).getString("examTagsType"));
		// With only studentId the lookup is refused.
		fails(req(2415).put("studentId", STUDENT_A), ErrorCode.ExamPaperTags_ERROR);
	}

	// ---- university ----

	@Test
	void univExamPaperSavesNewPaper() throws Exception {
		// examPaperId 0 asks for a new university paper; the id from the reply reads the stored
		// title back.
		int id = ok(req(191).put("examPaperId", 0).put("authorType", "T").put("teacherId", UNIV_TEACHER)
				.put("examLevel", 3).put("title", "i15 upaper").put("isRecommend", 0).put("part1Text", "t1")
				.put("part1Voice", "v1").put("part1OrigiScore", 40).put("part2Text", "t2").put("part2Voice", "v2")
				.put("part2Question", "q2").put("part2EachOrigiScore", 20).put("totalScore", 100).put("status", 1)
				.put("areaId", 15)).getInt("examPaperId");
		assertEquals("i15 upaper", ServerHarness.query("select title from univexampaper where exampaperid = " + id));
		// Without title and paper fields the save is refused.
		fails(req(191).put("examPaperId", 0).put("authorType", "T"), ErrorCode.UNIVEXAMPAPERREQUEST_ERROR);
	}

	@Test
	void univExamSavesNewExam() throws Exception {
		// No isNetExam is sent, yet the row is counted with isnetexam 0.
		ok(req(193).put("examId", 0).put("examType", "S").put("title", "i15 uexam").put("description", "d")
				.put("examPaperCount", 1).put("examPapers", "[{\"paperId\":15001}]").put("startTime", START)
				.put("endTime", END));
		assertEquals(1, count("select count(*) from univexam where title = 'i15 uexam' and isnetexam = 0"));
		fails(req(193).put("examId", 0).put("examType", "S"), ErrorCode.UNIVEXAMREQUEST_ERROR);
	}

	@Test
	void univExamAnswerSavesNewAnswer() throws Exception {
		// examAnswerId 0 asks for a new answer; the reply gives its id for the read-backs.
		int id = ok(req(197).put("examAnswerId", 0).put("userId", UNIV_STUDENT).put("examId", 15002)
				.put("examType", "S").put("examPaperId", 15002).put("score", 66.0).put("trueScore", 66.0)
				.put("machineScore", 60.0).put("humanScore", 6.0).put("paperFile", "uf").put("md5Code", "um")
				.put("content", "uc")).getInt("examAnswerId");
		assertEquals(66.0, ((Number) ServerHarness.query("select score from univexamanswer where examanswerid = " + id)).doubleValue());
		// No areaId is sent, yet the answer row is expected to hold area 15.
		assertEquals(15, count("select areaid from univexamanswer where examanswerid = " + id));
		fails(req(197).put("examAnswerId", 0).put("userId", UNIV_STUDENT), ErrorCode.UNIVEXAMANSWERREQUEST_ERROR);
	}

	@Test
	void univExamBatchSavesExamForClasses() throws Exception {
		// Each classess entry here carries areaId 15 beside classesId; the link is expected with
		// objecttype 1 and an owner row for the teacher.
		ok(req(1745).put("examType", "S").put("isRecommend", 0).put("title", "i15 ubatch").put("description", "d")
				.put("examPaperCount", 1).put("examPapers", "[{\"paperId\":15001}]").put("startTime", START)
				.put("endTime", END).put("uid", UNIV_TEACHER)
				.put("classess", new JSONArray().put(new JSONObject().put("classesId", 15000004L).put("areaId", 15))));
		String exam = "(select examid from univexam where title = 'i15 ubatch')";
		assertEquals(1, count("select count(*) from univclassownexam where classesid = 15000004 and objecttype = 1 and examid = " + exam));
		assertEquals(1, count("select count(*) from univteacherownexam where teacherid = " + UNIV_TEACHER + " and examid = " + exam));
		fails(req(1745).put("examType", "S").put("uid", UNIV_TEACHER), ErrorCode.UnivExamBatchRequest_ERROR);
	}

	@Test
	void univNewExamBatchSavesExamForClasses() throws Exception {
		// Built with classes(), which carries no area, yet the link is expected with areaid 15.
		ok(req(1767).put("isOral", 1).put("examType", "S").put("isRecommend", 0).put("title", "i15 unew")
				.put("description", "d").put("examPaperCount", 1).put("examPapers", "[{\"paperId\":15002}]")
				.put("startTime", START).put("endTime", END).put("uid", UNIV_TEACHER).put("classess", classes(15000004L)));
		assertEquals(1, count("select count(*) from univclassownexam where classesid = 15000004 and areaid = 15"
				+ " and examid = (select examid from univexam where title = 'i15 unew')"));
		fails(req(1767).put("isOral", 1).put("uid", UNIV_TEACHER), ErrorCode.ExamBatchRequest_ERROR);
	}

	@Test
	void univExamsBatchSavesOneExamPerPaper() throws Exception {
		// As in examsBatchSavesOneExamPerPaper, the titles get 1 and 2 appended, one exam per
		// item.
		ok(req(1769).put("uid", UNIV_TEACHER).put("classess", classes(15000004L)).put("startTime", START)
				.put("endTime", END).put("description", "d").put("title", "i15 uexams").put("examType", "S")
				.put("exams", new JSONArray().put(new JSONObject().put("paperId", 15001).put("isOral", 1))
						.put(new JSONObject().put("paperId", 15002).put("isOral", 1))));
		assertEquals(2, count("select count(*) from univexam where title in ('i15 uexams1', 'i15 uexams2')"));
		// Each exam's exampapers column holds only its own paper, as a one-element JSON string.
		assertEquals("[{\"paperId\":15002}]", ServerHarness.query("select exampapers from univexam where title = 'i15 uexams2'"));
		fails(req(1769).put("uid", UNIV_TEACHER), ErrorCode.ExamBatchRequest_ERROR);
	}

	@Test
	void univExamQueryListOfClass() throws Exception {
		// Class 15000002 lists UE15-B before UE15-A; without examType the query is refused.
		JSONObject reply = ok(req(2193).put("queryType", "list").put("classesId", 15000002L).put("examType", "S"));
		assertEquals(2, reply.getInt("total"));
		assertEquals(List.of("UE15-B", "UE15-A"), values(reply.getJSONArray("items"), "title"));
		fails(req(2193).put("queryType", "list").put("classesId", 15000002L), ErrorCode.UNIVEXAMQUERYREQUEST_ERROR);
	}

	@Test
	void newUnivExamQueryListsExamsWithPaperNames() throws Exception {
		// papersName of the first exam lists P15-B; without isOral the query is refused.
		JSONObject reply = ok(req(3077).put("queryType", "list").put("isOral", 1).put("classesId", 15000002L));
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(List.of("UE15-B", "UE15-A"), values(items, "title"));
		assertEquals("P15-B", items.getJSONObject(0).getJSONArray("papersName").getJSONObject(0).getString("title"));
		fails(req(3077).put("queryType", "list").put("classesId", 15000002L), ErrorCode.EXAMQUERYREQUEST_ERROR);
	}

	@Test
	void univExamAnswerQueryBestOfClass() throws Exception {
		// Only one university student answered exam 15001 in this class, so total is 1 and that
		// student's best score is 88.0.
		JSONObject reply = ok(req(2197).put("queryType", "list").put("classesId", 15000002L).put("examId", 15001)
				.put("isMax", 1));
		assertEquals(1, reply.getInt("total"));
		JSONObject best = reply.getJSONArray("items").getJSONObject(0);
		assertEquals(UNIV_STUDENT, best.getLong("userId"));
		assertEquals(88.0, best.getDouble("score"));
		fails(req(2197).put("queryType", "list"), ErrorCode.EXAMANSWERQUERYREQUEST_PARAM);
	}

	@Test
	void univIsFinishExamCountsAnswers() throws Exception {
		// examAnswerCount 2 is expected for the university student on exam 15001; without examId
		// the job fails.
		assertEquals(2, ok(req(3069).put("userId", UNIV_STUDENT).put("examId", 15001)).getInt("examAnswerCount"));
		fails(req(3069).put("userId", UNIV_STUDENT), ErrorCode.UnivISFINISHEXAM_ERROR);
	}
}
