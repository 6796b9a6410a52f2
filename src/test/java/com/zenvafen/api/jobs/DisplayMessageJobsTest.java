/*
 * Integration tests for the display-page jobs and for system, class, leave and reply messages on
 * both the school and university sides, run through ServerHarness against rows seeded once for the
 * class. Before any test, seed also deletes a list of memcached keys over a raw socket. call
 * requires both the reply's apiCode (request plus one) and an expected errorCode; ok fixes that
 * code to ErrorCode.RIGHT. count, values and repeat turn SQL results, reply arrays and oversized
 * strings into simple values for the asserts. Tests share the seeded rows and some write to them,
 * such as the leave-message counters and the boards job 2137 creates.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;

/** The display page and message jobs, on the rows of seed/display-messages.sql. */
class DisplayMessageJobsTest {

	/**
	 * Seeded ids; class ids for the school and university sides are interleaved.
	 */
	static final long STUDENT_A = 180100000001L;
	static final long STUDENT_B = 180100000002L;
	static final long TEACHER = 180200000001L;
	static final long UNIV_STUDENT = 180400000001L;
	static final long UNIV_TEACHER = 180500000001L;
	static final long CLASS = 18000001L;
	static final long CLASS_TWO = 18000003L;
	static final long CLASS_THREE = 18000005L;
	static final long UNIV_CLASS = 18000002L;
	static final long UNIV_CLASS_TWO = 18000004L;

	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.seed("display-messages.sql");
		// lists the DAOs keep in memcached under fixed keys, which jobs of other test classes may have
		// filled before these rows were seeded
		forget("SIMULATED_EXAM_NET_1", "SIMULATED_EXAM_NET_2", "SIMULATED_HEAREXAM_NET", "CACHE_RACETYPE_NET",
				"CACHE_RACETYPE_SCHOOL", "CACHE_RACETYPE_AREA", "SYSTEMMESSAGE_DATE", CLASS + "_CLASSMESSAGE_LAST",
				CLASS_TWO + "_CLASSMESSAGE_LAST");
	}

	/** Deletes the given memcached keys. */
	static void forget(String... keys) throws Exception {
		// Talks to memcached on its standard port 11211 on the local host with its text protocol:
		// one delete command per key, each ended by CRLF.
		try (Socket s = new Socket("127.0.0.1", 11211); OutputStream out = s.getOutputStream()) {
			InputStream in = s.getInputStream();
			for (String key : keys) {
				out.write(("delete " + key + "\r\n").getBytes(StandardCharsets.US_ASCII));
				out.flush();
				// Reads up to the end of each reply line before sending the next delete, so
				// replies never pile up unread. The reply text itself is ignored, so a key that is
				// already missing is not an error.
				while (in.read() != '\n') {
					// the reply line: DELETED or NOT_FOUND
				}
			}
		}
	}

	/** Sends the request and checks the reply's apiCode and errorCode. */
	static JSONObject call(int apiCode, int errorCode, String body) throws Exception {
		// As in the other job tests, body is bare JSON members spliced after the apiCode, and an
		// empty body sends only the apiCode.
		JSONObject reply = ServerHarness.call("{\"apiCode\":" + apiCode + (body.isEmpty() ? "" : "," + body) + "}");
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		assertEquals(errorCode, reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	static JSONObject ok(int apiCode, String body) throws Exception {
		// Success means the reply's errorCode equals ErrorCode.RIGHT.
		return call(apiCode, ErrorCode.RIGHT, body);
	}

	static long count(String sql) throws Exception {
		// The result goes through Number so that integer and bigint columns both compare as long.
		return ((Number) ServerHarness.query(sql)).longValue();
	}

	/** The values of one key over the items of an array, in order. */
	static List<Object> values(JSONArray items, String key) {
		List<Object> list = new ArrayList<>();
		for (int i = 0; i < items.length(); i++) {
			// opt yields null for an item without the key, so such an item shows up as null in the
			// list instead of throwing.
			list.add(items.getJSONObject(i).opt(key));
		}
		return list;
	}

	static String repeat(int n) {
		// Makes content one character over a limit: repeat(901) for leave messages and
		// repeat(1001) for replies.
		return "x".repeat(n);
	}

	@Test
	void systemMessage65() throws Exception {
		// Fields shared by all three saves; the calls differ only in id, title and areaIds.
		String fields = "\"startTime\":\"1767225600000\",\"endTime\":\"4070908800000\",\"content\":\"c\",\"status\":1,"
				+ "\"messageType\":1,\"url\":\"u\",\"mobilUrl\":\"m\",\"visibility\":1,\"regionvisibility\":0";
		// systemMessageId 0 creates a message, and its stored jcontent includes "role":1.
		ok(65, "\"systemMessageId\":0,\"title\":\"Sys18 New\"," + fields);
		assertTrue(ServerHarness.query("select jcontent from systemmessage where title = 'Sys18 New'").toString()
				.contains("\"role\":1"));
		// An existing id updates that row: the title changes, and areaIds is written into
		// jcontent.
		ok(65, "\"systemMessageId\":18002,\"title\":\"Sys18 Two Edited\",\"areaIds\":[18]," + fields);
		assertEquals(1, count("select visibility from systemmessage where systemmessageid = 18002 and title = 'Sys18 Two Edited'"));
		assertTrue(ServerHarness.query("select jcontent from systemmessage where systemmessageid = 18002").toString()
				.contains("\"areaIds\":[18]"));
		// A create without a title fails with SYSTEMMESSAGEREQUEST_ERROR.
		call(65, ErrorCode.SYSTEMMESSAGEREQUEST_ERROR, "\"systemMessageId\":0," + fields);
	}

	@Test
	void leaveMessMaster137() throws Exception {
		// The visit count goes in through %d, so the same body can be saved twice.
		String body = "\"uid\":" + STUDENT_B + ",\"messageCount\":0,\"quietCount\":0,\"visitCount\":%d,\"welcome\":\"Hi 18\"";
		ok(137, String.format(body, 1));
		ok(137, String.format(body, 6));
		// The second save overwrites the first instead of adding a row: visitcount is 6, and there
		// is only one row.
		assertEquals(6L, count("select visitcount from leavemessmaster where uid = " + STUDENT_B));
		assertEquals(1L, count("select count(*) from leavemessmaster where uid = " + STUDENT_B));
		// A body without the remaining fields fails with LEAVEMESSMASTERREQUEST_ERROR.
		call(137, ErrorCode.LEAVEMESSMASTERREQUEST_ERROR, "\"uid\":" + STUDENT_B + ",\"messageCount\":0");
	}

	@Test
	void leaveMessage141() throws Exception {
		// messagecount * 100 + quietcount packs both counters into one number. A quiet message
		// raises both counters, so the packed value grows by 101.
		long before = count("select messagecount * 100 + quietcount from leavemessmaster where uid = " + TEACHER);
		ok(141, "\"leaveMessageId\":0,\"uid\":" + STUDENT_A + ",\"toPerson\":" + TEACHER
				+ ",\"isQuiet\":1,\"content\":\"LM18 new\",\"areaId\":0");
		assertEquals(1L, count("select count(*) from leavemessage where content = 'LM18 new' and isquiet = 1 and toperson = " + TEACHER));
		assertEquals(before + 101, count("select messagecount * 100 + quietcount from leavemessmaster where uid = " + TEACHER));
		// a recipient without a board gets one that counts the message
		ServerHarness.query("delete from leavemessmaster where uid = " + STUDENT_B + " returning uid");
		ok(141, "\"leaveMessageId\":0,\"uid\":" + STUDENT_A + ",\"toPerson\":" + STUDENT_B
				+ ",\"isQuiet\":0,\"content\":\"LM18 to B\",\"areaId\":18");
		// The board created for B holds one message and no quiet ones: 1 * 100 + 0 = 100.
		assertEquals(100L, count("select messagecount * 100 + quietcount from leavemessmaster where uid = " + STUDENT_B));
		// Content of 901 characters is rejected as too long.
		call(141, ErrorCode.LEAVEMESSAGEREQUEST_CONTENT_TOOLONG_ERROR, "\"leaveMessageId\":0,\"uid\":" + STUDENT_A
				+ ",\"toPerson\":" + TEACHER + ",\"isQuiet\":0,\"content\":\"" + repeat(901) + "\",\"areaId\":0");
	}

	@Test
	void replyMessage143() throws Exception {
		ok(143, "\"replyMessageId\":0,\"uid\":" + TEACHER + ",\"leaveMessageId\":18002,\"isQuiet\":0,\"content\":\"RM18 new\",\"areaId\":0");
		// The new reply is attached to leave message 18002.
		assertEquals(1L, count("select count(*) from replymessage where leavemessageid = 18002 and content = 'RM18 new'"));
		// Replies allow more text, so it takes 1001 characters to trigger the too-long error.
		call(143, ErrorCode.REPLYMESSAGE_contentTooLength, "\"replyMessageId\":0,\"uid\":" + TEACHER
				+ ",\"leaveMessageId\":18002,\"isQuiet\":0,\"content\":\"" + repeat(1001) + "\",\"areaId\":0");
	}

	@Test
	void univSystemMessage179() throws Exception {
		ok(179, "\"systemMessageId\":0,\"content\":\"c\",\"status\":1,\"sysMessPic\":\"p\",\"title\":\"USys18 New\"");
		assertEquals("p", ServerHarness.query("select sysmesspic from univsystemmessage where title = 'USys18 New'"));
		// A university message without a title fails with UNIVSYSTEMMESSAGEREQUEST_ERROR.
		call(179, ErrorCode.UNIVSYSTEMMESSAGEREQUEST_ERROR, "\"systemMessageId\":0,\"content\":\"c\",\"status\":1");
	}

	@Test
	void classMessageBatch1011() throws Exception {
		// Without classMessageId the job publishes a new message (status 1) and links it to each
		// listed class.
		ok(1011, "\"teacherId\":" + TEACHER + ",\"content\":\"CM18 published\",\"classess\":[{\"classesId\":" + CLASS_TWO + "}]");
		assertEquals(1L, count("select count(*) from classmessage m join classownmessage o on o.classmessageid = m.classmessageid"
				+ " where m.content = 'CM18 published' and m.status = 1 and o.classesid = " + CLASS_TWO));
		// With classMessageId 18005 the job edits that message, and the message ends up linked to
		// both listed classes.
		ok(1011, "\"teacherId\":" + TEACHER + ",\"content\":\"CM18 edited\",\"classMessageId\":18005,\"classess\":[{\"classesId\":"
				+ CLASS_TWO + "},{\"classesId\":" + CLASS_THREE + "}]");
		assertEquals("CM18 edited", ServerHarness.query("select content from classmessage where classmessageid = 18005"));
		assertEquals(2L, count("select count(*) from classownmessage where classmessageid = 18005"));
		// A request without classess fails with CLASSMESSAGEBATCH_ERROR.
		call(1011, ErrorCode.CLASSMESSAGEBATCH_ERROR, "\"teacherId\":" + TEACHER + ",\"content\":\"c\"");
	}

	@Test
	void classMessageBatchUpdate1013() throws Exception {
		// Each listed id is set to status 0; an entry without an id fails.
		ok(1013, "\"classMessages\":[{\"id\":18004}]");
		assertEquals(0L, count("select status from classmessage where classmessageid = 18004"));
		call(1013, ErrorCode.CMESSAGEBATUPDATEBYID_ERROR, "\"classMessages\":[{}]");
	}

	@Test
	void lastClassMessage1069() throws Exception {
		// Only the newest message of the class comes back. Its cache key was deleted in seed, so
		// the result reflects the seeded rows.
		JSONArray items = ok(1069, "\"classesId\":" + CLASS + ",\"uid\":" + TEACHER).getJSONArray("items");
		assertEquals(1, items.length());
		assertEquals("CM18 second", items.getJSONObject(0).getString("content"));
		// classesId is required.
		call(1069, ErrorCode.LASTCLASSMESSAGE_ERROR, "\"uid\":" + TEACHER);
	}

	@Test
	void lastSystemMessage1073() throws Exception {
		List<Object> titles = values(ok(1073, "").getJSONArray("items"), "title");
		assertTrue(titles.contains("Sys18 One"), titles.toString());
		// Either title of 18002 is accepted, because systemMessage65 may already have renamed it
		// to Sys18 Two Edited.
		assertTrue(titles.stream().anyMatch(t -> String.valueOf(t).startsWith("Sys18 Two")), titles.toString());
	}

	@Test
	void pushInfoClass1091() throws Exception {
		// The time window is sent as formatted strings, and only some push types use it.
		String window = ",\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-02-28 00:00:00\"";
		JSONArray links = ok(1091, "\"pushType\":\"classmessage\"" + window).getJSONArray("items");
		List<String> pairs = new ArrayList<>();
		for (int i = 0; i < links.length(); i++) {
			pairs.add(links.getJSONObject(i).getLong("classesId") + "/" + links.getJSONObject(i).getInt("classMessageId"));
		}
		// Class messages come back as class/message pairs; both seeded messages of CLASS must
		// appear.
		assertTrue(pairs.contains(CLASS + "/18001") && pairs.contains(CLASS + "/18002"), pairs.toString());
		// The classSystemMessage push runs without a window.
		JSONArray system = ok(1091, "\"pushType\":\"classSystemMessage\"").getJSONArray("items");
		assertTrue(values(system, "classMessageId").contains(18003), system.toString());
		// The window's end is moved one month later through a string replace for the teacher
		// query.
		JSONArray teachers = ok(1091, "\"pushType\":\"teacherprivate\"" + window.replace("02-28", "03-31")).getJSONArray("items");
		JSONObject mine = null;
		for (int i = 0; i < teachers.length(); i++) {
			// Picks out this teacher's group. If it is missing, mine stays null and the next line
			// fails the test.
			if (teachers.getJSONObject(i).getLong("teacherid") == TEACHER) {
				mine = teachers.getJSONObject(i);
			}
		}
		JSONObject entry = mine.getJSONArray("list").getJSONObject(0);
		assertEquals("OPEN18A", entry.getString("openId"));
		assertEquals("PM18", entry.getString("description"));
		// pushType is required.
		call(1091, ErrorCode.PushInfoClass_ERROR, "\"startTime\":\"2026-01-01 00:00:00\"");
	}

	@Test
	void delLeaveMessage1125() throws Exception {
		long before = count("select messagecount * 100 + quietcount from leavemessmaster where uid = " + TEACHER);
		// Deleting 18003 also removes its replies, and the board owner's packed counters drop by
		// 101.
		ok(1125, "\"leaveMessageId\":18003,\"userId\":" + TEACHER);
		assertEquals(0L, count("select count(*) from leavemessage where leavemessageid = 18003"));
		assertEquals(0L, count("select count(*) from replymessage where leavemessageid = 18003"));
		assertEquals(before - 101, count("select messagecount * 100 + quietcount from leavemessmaster where uid = " + TEACHER));
		// leaveMessageId is required.
		call(1125, ErrorCode.DelLeaveMessage_ERROR, "\"userId\":" + TEACHER);
		// a user with a board of its own can't delete a message on the teacher's
		ok(2137, "\"queryType\":\"single\",\"userId\":" + STUDENT_B);
		call(1125, ErrorCode.DelLeaveMessage_ERROR, "\"leaveMessageId\":18001,\"userId\":" + STUDENT_B);
		// The refused delete leaves message 18001 in place.
		assertEquals(1L, count("select count(*) from leavemessage where leavemessageid = 18001"));
	}

	@Test
	void newExamList1167() throws Exception {
		// objectType 2 with a class id as objectId. Simulated and official exams come back in
		// separate arrays, and official exam 18002 counts two papers.
		JSONObject r = ok(1167, "\"objectId\":" + CLASS + ",\"objectType\":2,\"studentId\":" + STUDENT_A);
		assertEquals(List.of(18001), values(r.getJSONArray("simulateds"), "examId"));
		JSONArray officials = r.getJSONArray("officials");
		assertEquals(List.of(18002), values(officials, "examId"));
		assertEquals(2, officials.getJSONObject(0).getInt("examPaperCount"));
		// objectType is required.
		call(1167, ErrorCode.NewExamList_ERROR, "\"objectId\":" + CLASS + ",\"studentId\":" + STUDENT_A);
	}

	@Test
	void newHearList1169() throws Exception {
		JSONObject r = ok(1169, "\"objectId\":" + CLASS + ",\"objectType\":2,\"studentId\":" + STUDENT_A);
		assertEquals(List.of("H18-Sim"), values(r.getJSONArray("simulateds"), "title"));
		assertEquals(List.of("H18-Off"), values(r.getJSONArray("officials"), "title"));
		// objectId is required.
		call(1169, ErrorCode.NewHearList_ERROR, "\"objectType\":2,\"studentId\":" + STUDENT_A);
	}

	@Test
	void univClassMessageBatch1727() throws Exception {
		// The link row written to univclassownmessage carries area 18.
		ok(1727, "\"teacherId\":" + UNIV_TEACHER + ",\"content\":\"UCM18 new\",\"classess\":[{\"classesId\":" + UNIV_CLASS_TWO + "}]");
		assertEquals(1L, count("select count(*) from univclassmessage m join univclassownmessage o on o.classmessageid = m.classmessageid"
				+ " where m.content = 'UCM18 new' and m.status = 1 and o.classesid = " + UNIV_CLASS_TWO + " and o.areaid = 18"));
		// An empty class list fails with UnivCMessageBatch_ERROR.
		call(1727, ErrorCode.UnivCMessageBatch_ERROR, "\"teacherId\":" + UNIV_TEACHER + ",\"classess\":[]");
	}

	@Test
	void univClassMessageBatchUpdate1729() throws Exception {
		// Closes university class message 18003 by setting its status to 0; an entry without an id
		// fails.
		ok(1729, "\"classMessages\":[{\"id\":18003}]");
		assertEquals(0L, count("select status from univclassmessage where classmessageid = 18003"));
		call(1729, ErrorCode.UnivCMessageBatchUpdate_ERROR, "\"classMessages\":[{}]");
	}

	@Test
	void examDisplay2007() throws Exception {
		JSONObject r = ok(2007, "\"studentId\":" + STUDENT_A);
		List<Object> simulated = values(r.getJSONArray("simulateds"), "examId");
		// The official exam 18002 appears only among the officials, never among the simulated
		// ones, while simulated exam 18003 is also recommended.
		assertTrue(simulated.contains(18001) && simulated.contains(18003) && !simulated.contains(18002), simulated.toString());
		assertEquals(List.of(18002), values(r.getJSONArray("officials"), "examId"));
		assertTrue(values(r.getJSONArray("recommends"), "examId").contains(18003));
		// studentId is required; a body with only isOral fails.
		call(2007, ErrorCode.STUDYDISPLAYREQUEST_ERROR, "\"isOral\":1");
	}

	@Test
	void raceDisplay2009() throws Exception {
		// Takes no body. Net race 18001 is listed, race 18003 is not, and school race 18002
		// appears under schoolRaces.
		JSONObject r = ok(2009, "");
		List<Object> net = values(r.getJSONArray("netRaces"), "raceId");
		assertTrue(net.contains(18001) && !net.contains(18003), net.toString());
		assertTrue(values(r.getJSONArray("schoolRaces"), "raceId").contains(18002));
	}

	@Test
	void hearDisplay2011() throws Exception {
		JSONObject r = ok(2011, "\"studentId\":" + STUDENT_A);
		List<Object> simulated = values(r.getJSONArray("simulateds"), "title");
		// H18-Net appears among the simulated hearing tests and also among the recommended ones;
		// H18-Off is listed only as official.
		assertTrue(simulated.contains("H18-Sim") && simulated.contains("H18-Net") && !simulated.contains("H18-Off"),
				simulated.toString());
		assertEquals(List.of("H18-Off"), values(r.getJSONArray("officials"), "title"));
		assertTrue(values(r.getJSONArray("recommends"), "title").contains("H18-Net"));
		// An empty body, with no studentId, fails with STUDYDISPLAYREQUEST_ERROR.
		call(2011, ErrorCode.STUDYDISPLAYREQUEST_ERROR, "");
	}

	@Test
	void classMessageQuery2063() throws Exception {
		JSONObject r = ok(2063, "\"queryType\":\"list\",\"classesId\":" + CLASS + ",\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, r.getInt("total"));
		// The class list returns newest first: second, then first.
		assertEquals(List.of("CM18 second", "CM18 first"), values(r.getJSONArray("items"), "content"));
		JSONArray single = ok(2063, "\"queryType\":\"single\",\"classMessageId\":18001").getJSONArray("items");
		assertEquals("CM18 first", single.getJSONObject(0).getString("content"));
		// source 2 with a teacher id lists that teacher's messages, including 18003.
		JSONArray system = ok(2063, "\"queryType\":\"list\",\"teacherId\":" + TEACHER + ",\"source\":2,\"pageNum\":1,\"pageSize\":100")
				.getJSONArray("items");
		assertTrue(values(system, "classMessageId").contains(18003));
		// queryType is required.
		call(2063, ErrorCode.CLASSMESSAGEQUERYREQUEST_ERROR, "\"classesId\":" + CLASS);
	}

	@Test
	void systemMessageQuery2065() throws Exception {
		JSONArray single = ok(2065, "\"queryType\":\"single\",\"systemMessageId\":18001").getJSONArray("items");
		assertEquals("Sys18 One", single.getJSONObject(0).getString("title"));
		// The page size of 1000 fits every row; total is at least 2 because systemMessage65 may
		// add rows.
		JSONObject r = ok(2065, "\"queryType\":\"list\",\"pageNum\":1,\"pageSize\":1000");
		assertTrue(r.getInt("total") >= 2);
		assertTrue(values(r.getJSONArray("items"), "systemMessageId").containsAll(List.of(18001, 18002)));
		// An unknown queryType fails with ERROR_QUERYTYPE.
		call(2065, ErrorCode.ERROR_QUERYTYPE, "\"queryType\":\"other\"");
	}

	@Test
	void leaveMessMasterQuery2137() throws Exception {
		JSONObject master = ok(2137, "\"queryType\":\"single\",\"userId\":" + TEACHER).getJSONArray("items").getJSONObject(0);
		assertEquals("Welcome 18", master.getString("welcome"));
		// The seeded board of the teacher has a visit count of 5.
		assertEquals(5, master.getInt("visitCount"));
		// a user without a board gets an empty one, which is kept
		ok(2137, "\"queryType\":\"single\",\"userId\":" + STUDENT_A);
		// The board made for A is stored, so a second query would not create another.
		assertEquals(1, count("select count(*) from leavemessmaster where uid = " + STUDENT_A));
		// queryType is required.
		call(2137, ErrorCode.LEAVEMESSMASTERQUERYREQUEST_ERROR, "\"userId\":" + TEACHER);
	}

	@Test
	void leaveMessageQuery2141() throws Exception {
		// what student B sees on the teacher's board: the public message and B's own private one
		JSONObject r = ok(2141, "\"queryType\":\"other\",\"toPerson\":" + TEACHER + ",\"userId\":" + STUDENT_B
				+ ",\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		// The newer message comes first. The replies of 18001 are listed in order of id.
		assertEquals(List.of(18002, 18001), values(items, "leaveMessageId"));
		assertEquals(List.of("RM18 one", "RM18 two"), values(items.getJSONObject(1).getJSONArray("replys"), "content"));
		// A list query on the board without a userId fails.
		call(2141, ErrorCode.LEAVEMESSAGEQUERYREQUEST_ERROR, "\"queryType\":\"list\",\"toPerson\":" + TEACHER);
	}

	@Test
	void replyMessageQuery2143() throws Exception {
		JSONArray items = ok(2143, "\"queryType\":\"list\",\"leaveMessageId\":18001").getJSONArray("items");
		// Replies of one leave message come back in order of id.
		assertEquals(List.of(18001, 18002), values(items, "replyMessageId"));
		JSONArray single = ok(2143, "\"queryType\":\"single\",\"replyMessageId\":18002").getJSONArray("items");
		assertEquals("RM18 two", single.getJSONObject(0).getString("content"));
		// queryType is required.
		call(2143, ErrorCode.REPLYMESSAGEQUERYREQUEST_ERROR, "\"leaveMessageId\":18001");
	}

	@Test
	void univSystemMessageQuery2179() throws Exception {
		JSONArray single = ok(2179, "\"queryType\":\"single\",\"systemMessageId\":18002").getJSONArray("items");
		assertEquals("USys18 Two", single.getJSONObject(0).getString("title"));
		JSONObject r = ok(2179, "\"queryType\":\"list\",\"pageNum\":1,\"pageSize\":1000");
		// List results include both seeded university messages; total can be higher when other
		// rows exist.
		assertTrue(values(r.getJSONArray("items"), "systemMessageId").containsAll(List.of(18001, 18002)));
		assertTrue(r.getInt("total") >= 2);
		// As with job 2065, an unknown queryType fails with ERROR_QUERYTYPE.
		call(2179, ErrorCode.ERROR_QUERYTYPE, "\"queryType\":\"other\"");
	}

	@Test
	void univClassMessageQuery2227() throws Exception {
		JSONObject r = ok(2227, "\"queryType\":\"list\",\"classesId\":" + UNIV_CLASS + ",\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, r.getInt("total"));
		// Newest first, as in the school class list.
		assertEquals(List.of("UCM18 second", "UCM18 first"), values(r.getJSONArray("items"), "content"));
		JSONArray single = ok(2227, "\"queryType\":\"single\",\"classMessageId\":18001").getJSONArray("items");
		assertEquals("UCM18 first", single.getJSONObject(0).getString("content"));
		// pageNum and pageSize are required for the list query.
		call(2227, ErrorCode.UNIVCLASSMESSAGEQUERYREQUEST_ERROR, "\"queryType\":\"list\",\"classesId\":" + UNIV_CLASS);
	}

	@Test
	void wordOnClassRoom2441() throws Exception {
		JSONObject r = ok(2441, "\"uid\":" + TEACHER);
		// The teacher's own books and the outside books come back in separate arrays, one book
		// each.
		assertEquals(List.of("Book18 Words"), values(r.getJSONArray("userBooks"), "lessonName"));
		assertEquals(List.of("Book18 Outside"), values(r.getJSONArray("outsideBooks"), "lessonName"));
	}

	@Test
	void univExamDisplay3007() throws Exception {
		JSONObject r = ok(3007, "\"studentId\":" + UNIV_STUDENT);
		List<Object> simulated = values(r.getJSONArray("simulateds"), "title");
		// UE18-Off is listed under officials and recommends but not among the simulated exams.
		assertTrue(simulated.contains("UE18-Sim") && !simulated.contains("UE18-Off"), simulated.toString());
		assertEquals(List.of("UE18-Off"), values(r.getJSONArray("officials"), "title"));
		assertEquals(List.of("UE18-Off"), values(r.getJSONArray("recommends"), "title"));
		// An empty body fails with UNIVEXAMDISPLAYREQUEST_ERROR.
		call(3007, ErrorCode.UNIVEXAMDISPLAYREQUEST_ERROR, "");
	}

	@Test
	void univRaceDisplay3009() throws Exception {
		JSONObject r = ok(3009, "");
		List<Object> net = values(r.getJSONArray("netRaces"), "raceName");
		// Net races include both URace18 Net and URace18 QT; area races come back under areaRaces.
		assertTrue(net.contains("URace18 Net") && net.contains("URace18 QT"), net.toString());
		assertTrue(values(r.getJSONArray("areaRaces"), "raceName").contains("URace18 Area"));
	}

	@Test
	void univHearDisplay3011() throws Exception {
		JSONObject r = ok(3011, "\"studentId\":" + UNIV_STUDENT);
		// Only UH18 titles are kept from the simulated list, because rows from other seed scripts
		// may also show up there.
		assertEquals(List.of("UH18-Sim"), values(r.getJSONArray("simulateds"), "title").stream()
				.filter(t -> String.valueOf(t).startsWith("UH18")).toList());
		assertEquals(List.of("UH18-Off"), values(r.getJSONArray("officials"), "title"));
		assertTrue(values(r.getJSONArray("recommends"), "title").contains("UH18-Off"));
		call(3011, ErrorCode.UNIVHEARDISPLAYREQUEST_ERROR, "");
	}

	@Test
	void univMessageQuery3079() throws Exception {
		// Messages of different types can share an id, so each is keyed as type/id.
		JSONObject r = ok(3079, "\"studentId\":" + UNIV_STUDENT + ",\"pageNum\":1,\"pageSize\":1000");
		List<String> keys = new ArrayList<>();
		JSONArray items = r.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject m = items.getJSONObject(i);
			keys.add(m.getInt("messageType") + "/" + m.getInt("messageId"));
		}
		assertTrue(keys.containsAll(List.of("1/18001", "1/18002", "2/18001", "2/18002")), keys.toString());
		// Message 18003 of type 1 must not reach the university student.
		assertFalse(keys.contains("1/18003"));
		// total matches the number of items, which all fit in the 1000-row page.
		assertEquals(keys.size(), r.getInt("total"));
		// pageNum is required even when pageSize is given.
		call(3079, ErrorCode.UnivMessageQuery_ERROR, "\"studentId\":" + UNIV_STUDENT + ",\"pageSize\":10");
	}
}
