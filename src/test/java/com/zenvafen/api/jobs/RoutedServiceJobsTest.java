/*
 * Exercises services routed by the dispatcher against rows from routed-services.sql, using
 * ListeningRaceJobsTest's call, ok and count and UserAccountJobsTest's keys instead of helpers of
 * its own. Request bodies are passed as bare key-value fragments. Write services are judged by the
 * rows they leave, query services by totals, item order and item values, and most services also
 * get one incomplete request answered with their own error code. addsRow covers the services that
 * build a row without reading the request by counting the table around one empty-bodied call.
 */
package com.zenvafen.api.jobs;

import static com.zenvafen.api.jobs.UserAccountJobsTest.keys;
import static com.zenvafen.api.jobs.ListeningRaceJobsTest.call;
import static com.zenvafen.api.jobs.ListeningRaceJobsTest.count;
import static com.zenvafen.api.jobs.ListeningRaceJobsTest.ok;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;

/**
 * The 22 services that the dispatcher routes beside the first commit's codes, on the rows of seed/routed-services.sql (area 27); requests go
 * through ListeningRaceJobsTest's helpers.
 */
class RoutedServiceJobsTest {

	/**
	 * Ids of area 27 from the seed script; they differ from other test classes' ids, so rows
	 * written here are kept apart from theirs.
	 */
	static final long STUDENT = 270100000001L;
	static final long TEACHER = 270200000001L;
	static final long UNIV_STUDENT = 270400000001L;

	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.seed("routed-services.sql");
	}

	/** A service that stores the row it builds without reading the request: one more row after the call. */
	static void addsRow(int apiCode, String table) throws Exception {
		// Counts the whole table, not a filtered part, so the check holds only while nothing else
		// writes to that table between the two counts.
		long before = count("select count(*) from " + table);
		ok(apiCode, "");
		assertEquals(before + 1, count("select count(*) from " + table));
	}

	@Test
	void raceSpeech49() throws Exception {
		// raceSpeechId 0 asks for a new row; the request carries no area.
		ok(49, "\"raceSpeechId\":0,\"uid\":" + STUDENT + ",\"raceId\":27002,\"content\":\"new speech\",\"status\":1");
		// Area and status are joined into one string so one query checks both; area 27 comes from
		// the job, since the request had none.
		assertEquals("27 1", ServerHarness.query("select areaid || ' ' || status from racespeech where raceid = 27002"));
		// Without uid the speech is refused.
		call(49, ErrorCode.RACESPEECHREQUEST_ERROR, "\"raceSpeechId\":0,\"raceId\":27002");
	}

	@Test
	void classMessage63() throws Exception {
		ok(63, "\"classMessageId\":0,\"teacherId\":" + TEACHER + ",\"content\":\"i27 notice\",\"status\":1");
		// Area and start day are joined into one string so one query checks both.
		assertEquals("27 2015-06-01", ServerHarness.query("select areaid || ' ' || to_char(starttime, 'YYYY-MM-DD') from classmessage"
				+ " where teacherid = " + TEACHER + " and content = 'i27 notice'"));
		// Without content the message is refused.
		call(63, ErrorCode.CLASSMESSAGE_ERROR, "\"classMessageId\":0,\"teacherId\":" + TEACHER);
	}

	@Test
	void adminOwnArea71() throws Exception {
		addsRow(71, "adminownarea");
	}

	@Test
	void univPointLog165() throws Exception {
		addsRow(165, "univpointlog");
	}

	@Test
	void univConnectLog169() throws Exception {
		addsRow(169, "univconnectlog");
	}

	@Test
	void univUserHonor171() throws Exception {
		addsRow(171, "univuserhonor");
	}

	@Test
	void univEMoneyLog173() throws Exception {
		addsRow(173, "univemoneylog");
	}

	@Test
	void univBadgeLog175() throws Exception {
		addsRow(175, "univbadgelog");
	}

	@Test
	void univPronoStat177() throws Exception {
		addsRow(177, "univpronostat");
	}

	@Test
	void univDeviceUseLog183() throws Exception {
		addsRow(183, "univdeviceuselog");
	}

	@Test
	void newCompPayInfoBatch1755() throws Exception {
		// Shared header fields, reused for both saves so only the details differ.
		String header = "\"account\":\"acc\",\"remitter\":\"r\",\"remitMethod\":\"bank\",\"remitDate\":\"2026-03-01 00:00:00\","
				+ "\"description\":\"d\",\"totalUser\":1,\"totalAmount\":100,\"importer\":\"i\",\"status\":0,\"memo\":\"m\"";
		// The detail text stops inside the memo string; each use appends the memo and closes the
		// object.
		String detail = "{\"orderId\":1,\"className\":\"c\",\"truename\":\"t\",\"recognizeCode\":\"S27A\","
				+ "\"endTime\":\"2027-03-01 00:00:00\",\"amount\":100,\"memo\":\"";
		ok(1755, "\"compPayInfoId\":0,\"batchCode\":\"i27 batch\"," + header + ",\"details\":[" + detail + "one\"}]");
		// count reads any scalar, so it fetches the new id here.
		long id = count("select comppayinfoid from comppayinfo where batchcode = 'i27 batch'");
		// saved again under its id: the new details take the place of the stored ones
		ok(1755, "\"compPayInfoId\":" + id + ",\"batchCode\":\"i27 batch\"," + header + ",\"details\":[" + detail + "two\"},"
				+ detail + "three\"}]");
		// Memos are sorted inside string_agg; the result is "three,two" with no "one", so the
		// first save's detail was dropped.
		assertEquals("three,two", ServerHarness.query("select string_agg(memo, ',' order by memo) from comppaydetail"
				+ " where comppayinfoid = " + id));
		// A batch with no header fields or details is refused.
		call(1755, ErrorCode.NewCompPayInfoBatch_ERROR, "\"compPayInfoId\":0,\"batchCode\":\"i27 bad\"");
	}

	@Test
	void raceSpeechQuery2049() throws Exception {
		// Two speeches of race 27001, returned with speech two first.
		JSONObject r = ok(2049, "\"queryType\":\"list\",\"raceId\":27001,\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, r.getInt("total"));
		assertEquals("speech two,speech one", keys(r.getJSONArray("items"), "content"));
		assertEquals("speech two", ok(2049, "\"queryType\":\"single\",\"raceSpeechId\":27002").getJSONArray("items")
				.getJSONObject(0).getString("content"));
		// A list request without paging fields is refused.
		call(2049, ErrorCode.RACESPEECHQUERYREQUEST_ERROR, "\"queryType\":\"list\",\"raceId\":27001");
	}

	@Test
	void wordAchiveQuery2075() throws Exception {
		// The student's word achievements hold one row, apple.
		JSONArray items = ok(2075, "\"queryType\":\"list\",\"uid\":" + STUDENT).getJSONArray("items");
		assertEquals("apple", keys(items, "content"));
		call(2075, ErrorCode.WORDACHIVEQUERYREQUEST_ERROR, "\"queryType\":\"list\"");
	}

	@Test
	void classOwnExamQuery2105() throws Exception {
		// A bare list request succeeds with no items.
		assertEquals(0, ok(2105, "\"queryType\":\"list\"").getJSONArray("items").length());
		// An empty body has no queryType and is refused.
		call(2105, ErrorCode.CLASSOWNEXAMQQUERYREQUEST_ERROR, "");
	}

	@Test
	void univPointLogQuery2165() throws Exception {
		JSONArray items = ok(2165, "\"queryType\":\"list\",\"uid\":" + UNIV_STUDENT).getJSONArray("items");
		// Point logs come back by id, highest first.
		assertEquals("27002,27001", keys(items, "pointLogId"));
		call(2165, ErrorCode.UNIVPOINTLOGQUERYREQUEST_ERROR, "\"queryType\":\"list\"");
	}

	@Test
	void univWordAchiveQuery2167() throws Exception {
		JSONArray items = ok(2167, "\"queryType\":\"list\",\"uid\":" + UNIV_STUDENT).getJSONArray("items");
		assertEquals("pear", keys(items, "content"));
		call(2167, ErrorCode.UNIVWORDACHIVEQUERYREQUEST_ERROR, "\"queryType\":\"list\"");
	}

	@Test
	void univConnectLogQuery2169() throws Exception {
		// pageSize 1 shows total counting all rows while items holds one page.
		JSONObject r = ok(2169, "\"queryType\":\"list\",\"uid\":" + UNIV_STUDENT + ",\"pageSize\":1,\"pageNum\":1");
		assertEquals(2, r.getInt("total"));
		assertEquals(1, r.getJSONArray("items").length());
		call(2169, ErrorCode.UNIVCONNECTLOGQUERYREQUEST_ERROR, "\"queryType\":\"list\"");
	}

	@Test
	void univUserHonorQuery2171() throws Exception {
		assertEquals(0, ok(2171, "\"queryType\":\"list\"").getJSONArray("items").length());
		call(2171, ErrorCode.UNIVUSERHONORQUERYREQUEST_ERROR, "");
	}

	@Test
	void univEMoneyLogQuery2173() throws Exception {
		JSONObject r = ok(2173, "\"queryType\":\"list\",\"uid\":" + UNIV_STUDENT);
		assertEquals(1, r.getInt("total"));
		assertEquals("i27 money", keys(r.getJSONArray("items"), "description"));
		call(2173, ErrorCode.UNIVEMONEYLOGQUERYREQUEST_ERROR, "\"queryType\":\"list\"");
	}

	@Test
	void univBadgeLogQuery2175() throws Exception {
		// This query keys the student as userId.
		JSONArray items = ok(2175, "\"queryType\":\"list\",\"userId\":" + UNIV_STUDENT).getJSONArray("items");
		assertEquals("27001", keys(items, "badgeLogId"));
		call(2175, ErrorCode.UNIVBADGELOGQUERYREQUEST_ERROR, "\"queryType\":\"list\"");
	}

	@Test
	void univDeviceUseLogQuery2183() throws Exception {
		assertEquals(0, ok(2183, "\"queryType\":\"list\"").getJSONArray("items").length());
		call(2183, ErrorCode.UNIVDEVICEUSELOGQUERYREQUEST_ERROR, "");
	}

	@Test
	void editorExamPaperTest2341() throws Exception {
		JSONObject r = ok(2341, "\"examPaperId\":27001,\"examType\":\"S\",\"title\":\"i27 exam\",\"description\":\"d\","
				+ "\"examPaperCount\":1,\"startTime\":\"2026-03-01 00:00:00\",\"endTime\":\"2026-04-01 00:00:00\"");
		assertEquals(27001, r.getInt("examPaperId"));
		// Joins the exam to its class links: exampapers holds the editor paper id, and count shows
		// one linked class.
		assertEquals("[{\"editor_paperId\":27001}] 1", ServerHarness.query("select e.exampapers || ' ' || count(c.examid)"
				+ " from exam e join classownexam c on c.examid = e.examid where e.title = 'i27 exam' group by e.exampapers"));
		// An editor paper id that does not exist gives EDITOR_EXAMPAPER_NOTEXIST.
		call(2341, ErrorCode.EDITOR_EXAMPAPER_NOTEXIST, "\"examPaperId\":27999");
	}
}
