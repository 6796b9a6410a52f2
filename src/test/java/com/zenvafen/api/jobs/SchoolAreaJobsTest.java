/*
 * Covers the jobs on schools, universities, areas, classes, class membership, transfers, admins'
 * ownership, parameters and tags, plus many reporting queries, all against area 11 rows from the
 * two seed scripts. ok and expect splice the apiCode onto the front of a full JSON body and assert
 * both the reply's apiCode, which must be the request's plus one, and its errorCode. q unwraps
 * numbers to long so row values compare with long constants, and keys joins one field over an
 * array for order checks. Tests share the seeded rows without resets, and several move students or
 * rewrite rows.
 */
package com.zenvafen.api.jobs;

import static com.zenvafen.api.ServerHarness.call;
import static com.zenvafen.api.ServerHarness.query;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.constant.ErrorCode;

/**
 * Jobs on the schools, areas, classes and parameters DAOs. Rows of area 11 come from
 * seed/schools-areas.sql: schools/classes/universities 11990901.., users 11*10^10 + type*10^8 + 99000901..
 */
class SchoolAreaJobsTest {
	/**
	 * Ids follow the seed's pattern, e.g. TEACHER 110299000901 = 11*10^10 + 2*10^8 + 99000901;
	 * type digit 1 marks students, 2 teachers, 3 admins, 4 university students and 5 university
	 * teachers.
	 */
	static final long TEACHER = 110299000901L, PRINCIPAL = 110299000902L, ADMIN = 110399000901L;
	static final long STU1 = 110199000901L, STU2 = 110199000902L, STU3 = 110199000903L, STU4 = 110199000904L,
			STU5 = 110199000905L, STU6 = 110199000906L, STU7 = 110199000907L, STU8 = 110199000908L, STU9 = 110199000909L,
			STU10 = 110199000910L, STU11 = 110199000911L, STU12 = 110199000912L;
	static final long USTU1 = 110499000901L, USTU2 = 110499000902L, USTU3 = 110499000903L, USTU4 = 110499000904L,
			USTU5 = 110499000905L, UTEACHER = 110599000901L;
	/**
	 * A school and a class share 11990901: the numbers name rows in different tables, and the
	 * university tests reuse SCHOOL1 and CLASS1 for university and univclasses rows.
	 */
	static final long SCHOOL1 = 11990901L, SCHOOL2 = 11990902L, CLASS1 = 11990901L, CLASS2 = 11990902L, GROUP = 11990903L,
			CLASS4 = 11990904L, VIRTUAL = 11990906L;

	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.port();
		ServerHarness.seed("schools-areas.sql");
		ServerHarness.seed("schools-areas.word.sql");
	}

	/** Sends the request, checks the reply's apiCode and errorCode and returns the reply. */
	static JSONObject ok(int apiCode, String json) throws Exception {
		return expect(apiCode, 0, json);
	}

	static JSONObject expect(int apiCode, int errorCode, String json) throws Exception {
		// substring(1) drops the body's opening brace so apiCode becomes its first member: {"a":1}
		// becomes {"apiCode":N,"a":1}. Every body must therefore start with a brace.
		JSONObject reply = call("{\"apiCode\":" + apiCode + "," + json.substring(1));
		// The reply text is the failure message, so a wrong code shows the whole reply.
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		assertEquals(errorCode, reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	static Object q(String sql) throws Exception {
		Object v = query(sql);
		// Numbers arrive as whatever Number subclass the driver gives; longValue makes them equal
		// to 3L and the like. It drops fractions, which is why editFeesByArea1163 reads fees
		// through query directly.
		return v instanceof Number ? ((Number) v).longValue() : v;
	}

	/** Values of one key over the items of a reply array, in order. */
	static String keys(JSONArray items, String key) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < items.length(); i++) {
			// No separator before the first item; an empty array gives "", and JSONObject.get
			// throws when an item lacks the key.
			b.append(i == 0 ? "" : ",").append(items.getJSONObject(i).get(key));
		}
		return b.toString();
	}

	@Test
	void school23() throws Exception {
		JSONObject r = ok(23, "{\"schoolId\":0,\"schoolName\":\"S11 New\",\"address\":\"Road 3\",\"areaId\":11,"
				+ "\"telephone\":\"1\",\"url\":\"u\",\"contactor\":\"c\",\"cellphone\":\"2\",\"description\":\"d\","
				+ "\"status\":1,\"serviceFee\":30}");
		long id = r.getLong("schoolId");
		// New school ids start with the area: integer division by a million leaves 11, e.g.
		// 11990901 / 1000000 = 11.
		assertEquals(11L, id / 1000000);
		assertEquals("S11 New", q("select schoolname from school where schoolid = " + id));
		// Saving with the returned id renames the same row instead of adding one.
		ok(23, "{\"schoolId\":" + id + ",\"schoolName\":\"S11 Renamed\",\"address\":\"Road 3\",\"areaId\":11,"
				+ "\"telephone\":\"1\",\"url\":\"u\",\"contactor\":\"c\",\"cellphone\":\"2\",\"description\":\"d\","
				+ "\"status\":1,\"serviceFee\":30}");
		assertEquals("S11 Renamed", q("select schoolname from school where schoolid = " + id));
		// An unknown non-zero id is refused with 2301.
		expect(23, 2301, "{\"schoolId\":11999999,\"schoolName\":\"x\"}");
	}

	@Test
	void schoolQuery2023() throws Exception {
		JSONObject r = ok(2023, "{\"queryType\":\"single\",\"schoolId\":" + SCHOOL1 + "}");
		assertEquals("S11 School One", r.getJSONArray("items").getJSONObject(0).getString("schoolName"));
		// Page size 2 with two schools in the area, listed in id order.
		r = ok(2023, "{\"queryType\":\"list\",\"areaId\":11001,\"pageNum\":1,\"pageSize\":2}");
		JSONArray items = r.getJSONArray("items");
		assertEquals(SCHOOL1, items.getJSONObject(0).getLong("schoolId"));
		assertEquals(SCHOOL2, items.getJSONObject(1).getLong("schoolId"));
		assertEquals(2, r.getInt("total"));
		// An unknown school in a single query gives 2301 too, the same code as the save.
		expect(2023, 2301, "{\"queryType\":\"single\",\"schoolId\":11999999}");
	}

	@Test
	void classes19() throws Exception {
		JSONObject r = ok(19, "{\"classesId\":0,\"teacherId\":" + TEACHER + ",\"areaId\":11,\"className\":\"S11 New Class\","
				+ "\"description\":\"n\",\"classType\":1,\"classLevel\":3,\"schoolYear\":2026,\"classOrder\":3,"
				+ "\"schoolId\":" + SCHOOL1 + ",\"status\":1,\"source\":1}");
		long id = r.getLong("classesId");
		assertEquals("S11 New Class", q("select classname from classes where classesid = " + id));
		assertEquals(3L, q("select classlevel from classes where classesid = " + id));
		// A class without a name and the other fields is refused with 1900.
		expect(19, 1900, "{\"classesId\":0,\"teacherId\":" + TEACHER + ",\"areaId\":11}");
	}

	@Test
	void classesQuery2019() throws Exception {
		JSONObject r = ok(2019, "{\"queryType\":\"single\",\"classesId\":" + CLASS1 + "}");
		assertEquals("S11 Class One", r.getJSONArray("items").getJSONObject(0).getString("className"));
		r = ok(2019, "{\"queryType\":\"list\",\"schoolId\":" + SCHOOL1 + ",\"className\":\"S11 Class\",\"pageNum\":1,"
				+ "\"pageSize\":10,\"withTeacher\":1}");
		JSONArray items = r.getJSONArray("items");
		assertEquals(2, r.getInt("total"));
		assertEquals("S11 Class One", items.getJSONObject(0).getString("className"));
		assertEquals("S11 Class Two", items.getJSONObject(1).getString("className"));
		assertEquals("T11 Teacher", items.getJSONObject(0).getString("teacherName"));
		r = ok(2019, "{\"queryType\":\"list\",\"teacherId\":" + TEACHER + "}");
		String mine = r.getJSONArray("items").toString();
		// By teacher, the list holds the teacher's class and group but not class two, which
		// another teacher holds.
		assertTrue(mine.contains("S11 Class One") && mine.contains("S11 Group") && !mine.contains("S11 Class Two"));
		// Given 990901, CLASS1's id without the leading area digits, the register query answers
		// with CLASS1 and its school name.
		r = ok(2019, "{\"queryType\":\"register\",\"classesId\":990901}");
		assertEquals("S11 School One", r.getString("schoolName"));
		assertEquals(CLASS1, r.getJSONObject("classes").getLong("classesId"));
		expect(2019, 201900, "{\"queryType\":\"single\",\"classesId\":11999999}");
	}

	@Test
	void studentOwnClass27() throws Exception {
		ok(27, "{\"classesId\":" + CLASS2 + ",\"userId\":" + STU3 + "}");
		// A new membership starts at status 0, with the area copied as 11.
		assertEquals(0L, q("select status from studentownclass where studentid = " + STU3 + " and classesid = " + CLASS2));
		assertEquals(11L, q("select areaid from studentownclass where studentid = " + STU3 + " and classesid = " + CLASS2));
		// Without userId the membership is refused.
		expect(27, 2700, "{\"classesId\":" + CLASS2 + "}");
	}

	@Test
	void studentOwnClassQuery2027() throws Exception {
		JSONObject r = ok(2027, "{\"queryType\":\"list\",\"classesId\":" + CLASS1 + ",\"pageNum\":1,\"pageSize\":2}");
		// total counts the class's four members while the page holds two, in id order.
		assertEquals(4, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals(STU1, items.getJSONObject(0).getLong("studentId"));
		assertEquals(STU2, items.getJSONObject(1).getLong("studentId"));
		r = ok(2027, "{\"queryType\":\"single\",\"uid\":" + STU1 + "}");
		items = r.getJSONArray("items");
		assertEquals(CLASS1, items.getJSONObject(0).getLong("classesId"));
		// A single query by uid lists every class of the student, the group included.
		assertTrue(items.toString().contains("\"classesId\":" + GROUP));
		expect(2027, 202700, "{\"queryType\":\"list\",\"classesId\":" + CLASS1 + "}");
	}

	@Test
	void university159() throws Exception {
		ok(159, "{\"schoolId\":0,\"schoolName\":\"U11 New\",\"address\":\"a\",\"areaId\":11,\"telephone\":\"t\","
				+ "\"url\":\"u\",\"contactor\":\"c\",\"cellphone\":\"p\",\"description\":\"d\",\"status\":1,\"port\":1,"
				+ "\"server\":\"s\"}");
		// The new university is stored under area 11.
		assertEquals(11L, q("select areaid from university where schoolname = 'U11 New'"));
		expect(159, 15900, "{\"schoolId\":0}");
	}

	@Test
	void universityQuery2159() throws Exception {
		JSONObject r = ok(2159, "{\"queryType\":\"single\",\"schoolId\":" + SCHOOL1 + "}");
		assertEquals("U11 One", r.getJSONArray("items").getJSONObject(0).getString("schoolName"));
		r = ok(2159, "{\"queryType\":\"list\",\"areaId\":11001,\"pageNum\":1,\"pageSize\":2}");
		assertEquals(2, r.getInt("total"));
		assertEquals("U11 One", r.getJSONArray("items").getJSONObject(0).getString("schoolName"));
		assertEquals("U11 Two", r.getJSONArray("items").getJSONObject(1).getString("schoolName"));
		// A list query without areaId is refused.
		expect(2159, 215900, "{\"queryType\":\"list\"}");
	}

	@Test
	void adminOwnSchool217() throws Exception {
		ok(217, "{\"adminId\":" + ADMIN + ",\"schoolId\":11990903,\"areaId\":11001}");
		assertEquals(11001L, q("select areaid from adminownschool where adminid = " + ADMIN + " and schoolid = 11990903"));
		// Saving again for the same admin and school must leave the newer area, 11002, as the one
		// read back.
		ok(217, "{\"adminId\":" + ADMIN + ",\"schoolId\":11990903,\"areaId\":11002}");
		assertEquals(11002L, q("select areaid from adminownschool where adminid = " + ADMIN + " and schoolid = 11990903"));
		expect(217, 21700, "{\"adminId\":" + ADMIN + "}");
	}

	@Test
	void adminOwnSchoolQuery2217() throws Exception {
		JSONObject r = ok(2217, "{\"queryType\":\"list\",\"adminId\":" + ADMIN + ",\"actionType\":2,\"areaId\":11}");
		JSONArray items = r.getJSONArray("items");
		assertEquals("S11 School One", items.getJSONObject(0).getString("schoolName"));
		assertEquals("S11 School Two", items.getJSONObject(1).getString("schoolName"));
		// Schools come back in name order for the admin's area.
		expect(2217, 221700, "{\"queryType\":\"list\"}");
	}

	@Test
	void univClasses229() throws Exception {
		ok(229, "{\"classesId\":0,\"teacherId\":" + UTEACHER + ",\"areaId\":11,\"className\":\"U11 New Class\","
				+ "\"description\":\"d\",\"classType\":1,\"classLevel\":1,\"schoolYear\":2026,\"classOrder\":3,"
				+ "\"schoolId\":" + SCHOOL2 + ",\"status\":1,\"source\":1}");
		assertEquals(UTEACHER, q("select teacherid from univclasses where classname = 'U11 New Class'"));
		expect(229, 22900, "{\"classesId\":0,\"teacherId\":" + UTEACHER + ",\"areaId\":11}");
	}

	@Test
	void univClassesQuery2229() throws Exception {
		JSONObject r = ok(2229, "{\"queryType\":\"list\",\"schoolId\":" + SCHOOL1 + ",\"pageNum\":1,\"pageSize\":10}");
		JSONArray items = r.getJSONArray("items");
		assertEquals("U11 Class One", items.getJSONObject(0).getString("className"));
		assertEquals("U11 Class Two", items.getJSONObject(1).getString("className"));
		// An unknown university class gives 1901.
		expect(2229, 1901, "{\"queryType\":\"single\",\"classesId\":11999999}");
	}

	@Test
	void univStudentOwnClassQuery2233() throws Exception {
		JSONObject r = ok(2233, "{\"queryType\":\"list\",\"classesId\":" + CLASS1 + ",\"pageNum\":1,\"pageSize\":10}");
		assertEquals(3, r.getInt("total"));
		assertEquals(USTU2, r.getJSONArray("items").getJSONObject(1).getLong("studentId"));
		// updateClass moves the listed students out of outClassesId and into inClassesId.
		ok(2233, "{\"queryType\":\"updateClass\",\"studentIds\":[" + USTU4 + "],\"inClassesId\":11990903"
				+ ",\"outClassesId\":" + CLASS2 + "}");
		assertEquals(11990903L, q("select classesid from univstudentownclass where studentid = " + USTU4));
		// University memberships share error code 202700 with school memberships.
		expect(2233, 202700, "{\"queryType\":\"list\"}");
	}

	@Test
	void areaQuery2057() throws Exception {
		JSONObject r = ok(2057, "{\"queryType\":\"list\",\"parentId\":11}");
		JSONArray items = r.getJSONArray("items");
		assertEquals("District A", items.getJSONObject(0).getString("areaName"));
		assertEquals("District B", items.getJSONObject(1).getString("areaName"));
		r = ok(2057, "{\"queryType\":\"single\",\"areaId\":11}");
		assertEquals("Area Eleven", r.getJSONArray("items").getJSONObject(0).getString("areaName"));
		// A list without parentId is refused with 4.
		expect(2057, 4, "{\"queryType\":\"list\"}");
	}

	@Test
	void adminOwnAreaQuery2071() throws Exception {
		JSONObject r = ok(2071, "{\"queryType\":\"list\",\"adminId\":" + ADMIN + ",\"parentId\":11}");
		JSONArray items = r.getJSONArray("items");
		assertEquals(11001, items.getJSONObject(0).getInt("areaId"));
		assertEquals("District B", items.getJSONObject(1).getString("areaName"));
		expect(2071, 207100, "{\"queryType\":\"list\"}");
	}

	@Test
	void levelQuery2089() throws Exception {
		JSONObject r = ok(2089, "{\"queryType\":\"single\",\"level\":\"LV2\"}");
		assertEquals("口语下士", r.getJSONArray("items").getJSONObject(0).getString("levelName"));
		r = ok(2089, "{\"queryType\":\"list\"}");
		String all = r.getJSONArray("items").toString();
		assertTrue(all.contains("口语列兵") && all.contains("口语中士"));
		// An unknown queryType gives 3.
		expect(2089, 3, "{\"queryType\":\"other\"}");
	}

	@Test
	void classesBatch1003() throws Exception {
		ok(1003, "{\"areaId\":11,\"schoolId\":" + SCHOOL2 + ",\"classess\":[{\"classLevel\":1,\"className\":\"S11 Batch A\","
				+ "\"description\":\"a\",\"schoolYear\":2026,\"classOrder\":1,\"teacherId\":" + TEACHER + "},"
				+ "{\"classLevel\":1,\"className\":\"S11 Batch B\",\"description\":\"b\",\"schoolYear\":2026,"
				+ "\"classOrder\":2,\"teacherId\":" + TEACHER + "}]}");
		assertEquals(2L, q("select count(*) from classes where schoolid = " + SCHOOL2 + " and classname like 'S11 Batch %'"));
		// The batch fails with 100300 when an entry lacks the class fields.
		expect(1003, 100300, "{\"areaId\":11,\"schoolId\":" + SCHOOL2 + ",\"classess\":[{\"className\":\"x\"}]}");
	}

	@Test
	void studentOwnClassBatchUpdate1015() throws Exception {
		ok(1015, "{\"methodName\":\"delegate\",\"classesId\":" + CLASS2 + ",\"students\":[{\"id\":" + STU4 + "}]}");
		// delegate marks the listed students as class delegates.
		assertEquals(1L, q("select isdelegate from studentownclass where studentid = " + STU4 + " and classesid = " + CLASS2));
		ok(1015, "{\"methodName\":\"delete\",\"classesId\":" + GROUP + ",\"students\":[{\"id\":" + STU8 + "}]}");
		// Counted over all classes: after the delete STU8 has no membership left.
		assertEquals(0L, q("select count(*) from studentownclass where studentid = " + STU8));
		expect(1015, 101501, "{\"methodName\":\"other\",\"classesId\":" + CLASS2 + "}");
	}

	@Test
	void materialBatch1021() throws Exception {
		ok(1021, "{\"teacherId\":" + TEACHER + ",\"title\":\"S11 Mate\",\"content\":\"c\",\"picture\":\"p\","
				+ "\"origiVoice\":\"v\",\"isNetMate\":0,\"classess\":[{\"classesId\":" + CLASS1 + "},{\"classesId\":"
				+ GROUP + "}]}");
		Object mate = q("select max(materialid) from material where title = 'S11 Mate'");
		// One classownmate row is written for each listed class, here two.
		assertEquals(2L, q("select count(*) from classownmate where materialid = " + mate));
		expect(1021, 2100, "{\"teacherId\":" + TEACHER + "}");
	}

	@Test
	void transOutAndIn1029And1031() throws Exception {
		ok(1029, "{\"classesId\":" + CLASS2 + ",\"studentIds\":[{\"studentId\":" + STU5 + "}]}");
		// Transferring out parks the membership at status 0 and opens a transfer row at status 0.
		assertEquals(0L, q("select status from studentownclass where studentid = " + STU5 + " and classesid = " + CLASS2));
		assertEquals(0L, q("select status from transfer where studentid = " + STU5 + " and sourceclassid = " + CLASS2));
		// Transferring in relies on the open transfer from 1029: the new membership is active and
		// the transfer closes at status 1 with its target.
		ok(1031, "{\"classesId\":" + CLASS4 + ",\"studentIds\":[{\"studentId\":" + STU5 + "}]}");
		assertEquals(1L, q("select status from studentownclass where studentid = " + STU5 + " and classesid = " + CLASS4));
		assertEquals(CLASS4, q("select targetclassid from transfer where studentid = " + STU5 + " and status = 1"));
		// Both jobs refuse a request without studentIds.
		expect(1029, 102900, "{\"classesId\":" + CLASS2 + "}");
		expect(1031, 103100, "{\"classesId\":" + CLASS1 + "}");
	}

	@Test
	void transferSchool1191() throws Exception {
		ok(1191, "{\"studentId\":" + STU6 + ",\"inClassesId\":" + CLASS4 + ",\"outClassesId\":" + CLASS2 + "}");
		assertEquals(CLASS4, q("select classesid from studentownclass where studentid = " + STU6));
		// Both the student row and the transfer row end with area 11001.
		assertEquals(11001L, q("select areaid from student where studentid = " + STU6));
		assertEquals(11001L, q("select areaid from transfer where studentid = " + STU6));
		expect(1191, 119100, "{\"studentId\":" + STU6 + "}");
	}

	@Test
	void transferBatch1715() throws Exception {
		ok(1715, "{\"inClassesId\":" + CLASS4 + ",\"outClassesId\":" + CLASS2 + ",\"studentIds\":[{\"studentId\":" + STU7
				+ "}]}");
		assertEquals(CLASS4, q("select classesid from studentownclass where studentid = " + STU7));
		// The transfer row records the class the student left.
		assertEquals(CLASS2, q("select sourceclassid from transfer where studentid = " + STU7));
		expect(1715, 171500, "{\"inClassesId\":" + CLASS4 + "}");
	}

	@Test
	void adminOwnSchoolBatch1713() throws Exception {
		ok(1713, "{\"adminId\":110399000902,\"adminOwnSchools\":[{\"areaId\":11,\"schoolId\":" + SCHOOL1 + "},"
				+ "{\"areaId\":11,\"schoolId\":" + SCHOOL2 + "}]}");
		// The first batch gives the admin two schools.
		assertEquals(2L, q("select count(*) from adminownschool where adminid = 110399000902"));
		ok(1713, "{\"adminId\":110399000902,\"adminOwnSchools\":[{\"areaId\":11,\"schoolId\":" + SCHOOL2 + "}]}");
		// The second batch is expected to leave only SCHOOL2, so the list replaces what was held.
		assertEquals(SCHOOL2, q("select schoolid from adminownschool where adminid = 110399000902"));
		expect(1713, 171300, "{\"adminId\":110399000902}");
	}

	@Test
	void adminOwnAreaBatch1759() throws Exception {
		JSONObject r = ok(1759, "{\"adminId\":110399000903,\"type\":1,\"areaIds\":[{\"areaId\":11001},{\"areaId\":11}]}");
		assertEquals(2L, q("select count(*) from adminownarea where adminid = 110399000903"));
		// The reply also lists the admins of the areas, with ADMIN first.
		assertEquals(ADMIN, r.getJSONArray("admins").getJSONObject(0).getLong("adminId"));
		// an entry with its own type, sent twice, is held once
		for (int i = 0; i < 2; i++) {
			ok(1759, "{\"adminId\":110399000903,\"type\":1,\"areaIds\":[{\"areaId\":11001},{\"areaId\":11002,\"type\":2}]}");
		}
		assertEquals(1L, q("select count(*) from adminownarea where adminid = 110399000903 and areaid = 11002"));
		// Without areaIds the batch is refused with 7100.
		expect(1759, 7100, "{\"adminId\":110399000903}");
	}

	@Test
	void univClassesBatch1723() throws Exception {
		ok(1723, "{\"areaId\":11,\"schoolId\":" + SCHOOL2 + ",\"classess\":[{\"classLevel\":1,\"className\":\"U11 Batch A\","
				+ "\"description\":\"a\",\"schoolYear\":2026,\"classOrder\":1,\"teacherId\":" + UTEACHER + "},"
				+ "{\"classLevel\":1,\"className\":\"U11 Batch B\",\"description\":\"b\",\"schoolYear\":2026,"
				+ "\"classOrder\":2,\"teacherId\":" + UTEACHER + "}]}");
		assertEquals(2L, q("select count(*) from univclasses where classname like 'U11 Batch %'"));
		expect(1723, 172300, "{\"areaId\":11,\"schoolId\":" + SCHOOL2 + "}");
	}

	@Test
	void univStudentOwnClassBatchUpdate1735() throws Exception {
		ok(1735, "{\"methodName\":\"delegate\",\"classesId\":" + CLASS1 + ",\"students\":[{\"id\":" + USTU1 + "}]}");
		assertEquals(1L, q("select isdelegate from univstudentownclass where studentid = " + USTU1));
		// An unknown methodName gives 173501.
		expect(1735, 173501, "{\"methodName\":\"other\"}");
	}

	@Test
	void universityBatch1773() throws Exception {
		ok(1773, "{\"areaId\":11,\"schools\":[{\"schoolName\":\"U11 Batch One\"},{\"schoolName\":\"U11 Batch Two\"}]}");
		assertEquals(2L, q("select count(*) from university where schoolname like 'U11 Batch %' and areaid = 11"));
		// Without schools the batch gives 15900, the code of the single university save.
		expect(1773, 15900, "{\"areaId\":11}");
	}

	@Test
	void auditInfo1117() throws Exception {
		JSONObject r = ok(1117, "{\"teacherId\":" + TEACHER + ",\"pageNum\":1,\"pageSize\":10}");
		assertEquals(2, r.getInt("total"));
		// This reply names its array item, not items.
		JSONArray items = r.getJSONArray("item");
		assertEquals(STU3, items.getJSONObject(0).getLong("studentId"));
		assertEquals(STU9, items.getJSONObject(1).getLong("studentId"));
		assertEquals("S11 Class One", items.getJSONObject(1).getString("className"));
		expect(1117, 111700, "{\"teacherId\":" + TEACHER + "}");
	}

	@Test
	void univAuditInfo3057() throws Exception {
		JSONObject r = ok(3057, "{\"teacherId\":" + UTEACHER + ",\"pageNum\":1,\"pageSize\":10}");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("item");
		assertEquals(USTU3, items.getJSONObject(0).getLong("studentId"));
		assertEquals(USTU5, items.getJSONObject(1).getLong("studentId"));
		expect(3057, 305700, "{\"teacherId\":" + UTEACHER + "}");
	}

	@Test
	void studyClass1123() throws Exception {
		JSONObject r = ok(1123, "{\"uid\":" + STU1 + ",\"classname\":\"S11 Class\",\"pageNum\":1,\"pageSize\":10}");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals("S11 Class One", items.getJSONObject(0).getString("className"));
		// isJoin is 1 for a class the asking student already belongs to.
		assertEquals(1, items.getJSONObject(0).getInt("isJoin"));
		assertEquals("S11 Class Two", items.getJSONObject(1).getString("className"));
		expect(1123, 112300, "{\"uid\":" + STU1 + "}");
	}

	@Test
	void univStudyClass3065() throws Exception {
		JSONObject r = ok(3065, "{\"uid\":" + USTU1 + ",\"classname\":\"U11 Class T\",\"pageNum\":1,\"pageSize\":10}");
		assertEquals(2, r.getInt("total"));
		JSONArray items = r.getJSONArray("items");
		assertEquals("U11 Class Two", items.getJSONObject(0).getString("className"));
		assertEquals("U11 Class Three", items.getJSONObject(1).getString("className"));
		// Items carry the teacher's name.
		assertEquals("UT11 Teacher", items.getJSONObject(1).getString("teacherName"));
		expect(3065, 306500, "{\"uid\":" + USTU1 + "}");
	}

	@Test
	void editFeesByArea1163() throws Exception {
		// child 1 carries the fee down to child areas, so district 11002 gets 9.5 as well.
		ok(1163, "{\"areaId\":11,\"fees\":9.5,\"child\":1}");
		// Read through query, not q, since q's longValue would turn 9.5 into 9.
		assertEquals(9.5, ((Number) query("select fees from area where areaid = 11")).doubleValue());
		assertEquals(9.5, ((Number) query("select fees from area where areaid = 11002")).doubleValue());
		// Without fees the edit is refused.
		expect(1163, 116300, "{\"areaId\":11}");
	}

	@Test
	void schoolIncrease1207() throws Exception {
		JSONObject r = ok(1207, "{\"areaId\":11001,\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-02-28 00:00:00\","
				+ "\"pageNum\":1,\"pageSize\":10}");
		assertEquals(2, r.getInt("total"));
		assertEquals(SCHOOL1, r.getJSONArray("items").getJSONObject(0).getLong("schoolId"));
		assertEquals(SCHOOL2, r.getJSONArray("items").getJSONObject(1).getLong("schoolId"));
		expect(1207, 120700, "{\"areaId\":11001}");
	}

	@Test
	void classesIncrease1209() throws Exception {
		JSONObject r = ok(1209, "{\"schoolId\":" + SCHOOL1 + ",\"startTime\":\"2026-01-01 00:00:00\","
				+ "\"endTime\":\"2026-03-31 00:00:00\"}");
		assertEquals(2, r.getInt("total"));
		assertEquals(CLASS1, r.getJSONArray("items").getJSONObject(0).getLong("classesId"));
		assertEquals(CLASS2, r.getJSONArray("items").getJSONObject(1).getLong("classesId"));
		expect(1209, 120900, "{\"schoolId\":" + SCHOOL1 + "}");
	}

	@Test
	void classmatesInfo2307() throws Exception {
		JSONObject r = ok(2307, "{\"classesId\":" + CLASS1 + ",\"uid\":" + TEACHER + "}");
		// total counts one student, while allLogoutStudents and allRegisters list others.
		assertEquals(1, r.getInt("total"));
		assertEquals(STU1, r.getJSONArray("items").getJSONObject(0).getLong("studentId"));
		assertEquals(STU2, r.getJSONArray("allLogoutStudents").getJSONObject(0).getLong("studentId"));
		assertTrue(r.getJSONArray("allRegisters").toString().contains("\"studentId\":" + STU1));
		expect(2307, 230700, "{\"classesId\":" + CLASS1 + "}");
	}

	@Test
	void univClassmatesInfo3085() throws Exception {
		JSONObject r = ok(3085, "{\"classesId\":" + CLASS1 + ",\"pageNum\":1,\"pageSize\":10}");
		assertEquals(2, r.getInt("total"));
		assertEquals(USTU1, r.getJSONArray("items").getJSONObject(0).getLong("studentId"));
		assertEquals("US11 Two", r.getJSONArray("items").getJSONObject(1).getString("truename"));
		expect(3085, 230700, "{\"pageNum\":1}");
	}

	@Test
	void studentOwnClassesQuery2445() throws Exception {
		JSONObject r = ok(2445, "{\"studentId\":" + STU2 + "}");
		// items is JSON text inside the reply and is parsed again.
		assertEquals(CLASS1, new JSONObject(r.getString("items")).getLong("classesId"));
		expect(2445, 201900, "{}");
	}

	@Test
	void raceInspectQual3089() throws Exception {
		assertTrue(ok(3089, "{\"stuId\":" + STU1 + ",\"raceId\":11001}").getBoolean("isQt"));
		// assertEquals with false rather than assertFalse; both fail unless isQt is false.
		assertEquals(false, ok(3089, "{\"stuId\":" + STU2 + ",\"raceId\":11001}").getBoolean("isQt"));
	}

	@Test
	void qtUnivCheckUser3099() throws Exception {
		// Lower-case us11a still matches the code stored as US11A; US11B gives 0.
		assertEquals(1, ok(3099, "{\"recognizeCode\":\"us11a\",\"raceId\":11001}").getInt("content"));
		assertEquals(0, ok(3099, "{\"recognizeCode\":\"US11B\",\"raceId\":11001}").getInt("content"));
	}

	@Test
	void parameterQuery2287() throws Exception {
		JSONObject r = ok(2287, "{\"queryType\":\"list\",\"type\":\"int\",\"paraInt\":11001,\"paraType\":37,"
				+ "\"pageNum\":1,\"pageSize\":2}");
		// total counts three parameters while the page of two holds the first two.
		assertEquals(3, r.getInt("total"));
		assertEquals(2, r.getJSONArray("items").length());
		assertEquals(11001, r.getJSONArray("items").getJSONObject(0).getInt("paraId"));
		assertEquals("US11A", r.getJSONArray("items").getJSONObject(1).getString("valueStr"));
		r = ok(2287, "{\"queryType\":\"single\",\"paraId\":11004}");
		assertEquals(CLASS1, r.getJSONArray("items").getJSONObject(0).getLong("valueLong"));
		// A list without paraInt is refused with 228700.
		expect(2287, 228700, "{\"queryType\":\"list\",\"type\":\"int\",\"pageSize\":10}");
	}

	@Test
	void tagsQuery2303() throws Exception {
		JSONObject r = ok(2303, "{\"queryType\":\"single\",\"tagId\":11010}");
		assertEquals("S11 Exam Tag A", r.getJSONArray("items").getJSONObject(0).getString("tagTitle"));
		r = ok(2303, "{\"queryType\":\"list\"}");
		String all = r.getJSONArray("items").toString();
		assertTrue(all.contains("S11 Exam Tag B") && all.contains("S11 Area Tag A"));
		// A lower bound, since other tests may add tags to the same table.
		assertTrue(r.getInt("total") >= 4);
		expect(2303, 230300, "{}");
	}

	@Test
	void examPaperTag2403() throws Exception {
		ok(2403, "{\"paraInt\":11,\"valueStr\":\"S11 New Tag\",\"valueInt\":0,\"memo\":\"m\"}");
		Object id = q("select paraid from parameter where valuestr = 'S11 New Tag' and paratype = 5 and paraint = 11");
		// Deleting by the id found above leaves no row with that text.
		ok(2403, "{\"paraInt\":11,\"isDelete\":1,\"paraIds\":[{\"id\":" + id + "}]}");
		assertEquals(0L, q("select count(*) from parameter where valuestr = 'S11 New Tag'"));
		// A request with neither a tag nor a delete is refused with 313145.
		expect(2403, 313145, "{\"paraInt\":11}");
		// version tags come as a list; a memo whose exam level is not 0 is kept as its JSON text
		ok(2403, "{\"paraInt\":-3,\"tags\":[{\"valueInt\":11901,\"valueStr\":\"S11 Version\",\"memo\":{\"examlevel\":2}}]}");
		assertEquals("{\"examlevel\":2}", q("select memo from parameter where paratype = 5 and paraint = -3 and valueint = 11901"));
		// Removes the version tag so later runs start without it.
		ok(2403, "{\"paraInt\":-3,\"isDelete\":1,\"paraIds\":[{\"id\":" + q("select paraid from parameter where valueint = 11901") + "}]}");
	}

	@Test
	void examPaperTagDirectory2405() throws Exception {
		JSONObject r = ok(2405, "{\"paraInt\":-2,\"parentId\":11}");
		JSONObject item = r.getJSONObject("item");
		assertEquals("District A", item.getJSONArray("items").getJSONObject(0).getString("areaName"));
		assertEquals("S11 Area Tag A", item.getJSONArray("areaTags").getJSONObject(0).getString("valueStr"));
		assertEquals("S11 Area Tag B", item.getJSONArray("areaTags").getJSONObject(1).getString("valueStr"));
		// A non-numeric paraInt is refused.
		expect(2405, 313146, "{\"paraInt\":\"x\"}");
	}

	@Test
	void examPaperTagSelects2407() throws Exception {
		JSONObject r = ok(2407, "{\"paraInt\":-2}");
		JSONObject area = null;
		JSONArray items = r.getJSONArray("items");
		// Scans every area for area 11, since the list covers all of them.
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getInt("areaId") == 11) {
				area = items.getJSONObject(i);
			}
		}
		assertEquals("Area Eleven", area.getString("areaName"));
		assertEquals(2, area.getJSONArray("tags").length());
		expect(2407, 313147, "{\"paraInt\":-1}");
	}

	@Test
	void examPaperTagsForType2413() throws Exception {
		JSONObject r = ok(2413, "{\"paraInt\":-1,\"examLevel\":1}");
		String all = r.getJSONArray("items").toString();
		assertTrue(all.contains("S11 Exam Tag A") && all.contains("S11 Exam Tag B"));
		expect(2413, 313152, "{\"paraInt\":-1}");
	}

	@Test
	void editorResPackage317() throws Exception {
		String pkg = "\"courseCode\":\"c11\",\"version\":\"v\",\"versionNo\":\"2\",\"packagePic\":\"p\","
				+ "\"packageName\":\"s11.zip\",\"packageTitle\":\"S11 Title\"}";
		// The package text is kept in a type-11 parameter for the lesson.
		ok(317, "{\"lessonId\":11003,\"courseType\":\"W\"," + pkg);
		assertTrue(((String) q("select description from parameter where paratype = 11 and paraint = 11003")).contains("s11.zip"));
		ok(317, "{\"lessonId\":11003,\"courseType\":\"W\"," + pkg.replace("s11.zip", "s11b.zip"));
		// Saving again for the same lesson and type leaves one row holding the new package name.
		assertEquals(1L, q("select count(*) from parameter where paratype = 11 and paraint = 11003"));
		assertTrue(((String) q("select description from parameter where paratype = 11 and paraint = 11003")).contains("s11b.zip"));
		expect(317, 10100, "{\"lessonId\":11003}");
	}

	@Test
	void editorResPackageQuery2325() throws Exception {
		JSONObject r = ok(2325, "{\"queryType\":\"single\",\"lessonId\":11001,\"courseType\":\"L\"}");
		assertEquals("S11 Package", r.getJSONArray("items").getJSONObject(0).getString("packageName"));
		// The lesson has an L package but none of type W.
		assertEquals(0, ok(2325, "{\"queryType\":\"single\",\"lessonId\":11001,\"courseType\":\"W\"}")
				.getJSONArray("items").length());
		expect(2325, 210100, "{\"queryType\":\"single\"}");
	}

	@Test
	void editorLesson329() throws Exception {
		ok(329, "{\"lessonId\":11001,\"courseCode\":\"c11new\",\"status\":1,\"lessonType\":\"L\",\"lessonName\":\"S11 Lesson\","
				+ "\"parentId\":0,\"description\":\"d\",\"orderId\":1,\"isCN\":1}");
		// Saving the lesson rewrites the stored package text with its new course code.
		String pkg = (String) q("select description from parameter where paraid = 11020");
		assertTrue(pkg.contains("c11new") && pkg.contains("S11 Package"), pkg);
		expect(329, 2900, "{\"lessonId\":11001}");
	}

	@Test
	void teamWithUserBatch1751() throws Exception {
		ok(1751, "{\"teacherId\":" + TEACHER + ",\"areaId\":11,\"className\":\"S11 Team\",\"description\":\"t\","
				+ "\"studentIds\":[{\"studentId\":" + STU1 + "},{\"studentId\":" + STU2 + "}]}");
		Object team = q("select classesid from classes where classname = 'S11 Team'");
		// A team is stored as a class of type 2, with its students active at status 1.
		assertEquals(2L, q("select classtype from classes where classesid = " + team));
		assertEquals(2L, q("select count(*) from studentownclass where status = 1 and classesid = " + team));
		expect(1751, 175100, "{\"teacherId\":" + TEACHER + ",\"areaId\":11}");
	}

	@Test
	void univTeamWithUserBatch1771() throws Exception {
		ok(1771, "{\"teacherId\":" + UTEACHER + ",\"areaId\":11,\"className\":\"U11 Team\",\"description\":\"t\","
				+ "\"studentIds\":[{\"studentId\":" + USTU1 + "},{\"studentId\":" + USTU2 + "}]}");
		Object team = q("select classesid from univclasses where classname = 'U11 Team'");
		assertEquals(2L, q("select count(*) from univstudentownclass where classesid = " + team));
		expect(1771, 175100, "{\"teacherId\":" + UTEACHER + ",\"areaId\":11}");
	}

	@Test
	void univMaterialBatch1737() throws Exception {
		ok(1737, "{\"teacherId\":" + UTEACHER + ",\"title\":\"U11 Mate\",\"content\":\"c\",\"picture\":\"p\","
				+ "\"origiVoice\":\"v\",\"isNetMate\":0,\"classess\":[{\"classesId\":" + CLASS1 + "},{\"classesId\":"
				+ CLASS2 + "}]}");
		Object mate = q("select max(materialid) from univmaterial where title = 'U11 Mate'");
		assertEquals(2L, q("select count(*) from univclassownmate where materialid = " + mate));
		expect(1737, 173700, "{\"teacherId\":" + UTEACHER + "}");
	}

	@Test
	void raceMaxScoreQuery2133() throws Exception {
		JSONObject r = ok(2133, "{\"uid\":" + STU1 + ",\"raceId\":11001}");
		// A rank of -1 comes back together with five joins.
		assertEquals(-1, r.getInt("rank"));
		assertEquals(5, r.getInt("joinCount"));
		expect(2133, 213300, "{\"uid\":" + STU1 + "}");
	}

	@Test
	void univRaceMaxScoreQuery2211() throws Exception {
		JSONObject r = ok(2211, "{\"uid\":" + USTU1 + ",\"raceId\":11001}");
		assertEquals(88, r.getInt("maxScore"));
		assertEquals(8, r.getInt("joinCount"));
		expect(2211, 221100, "{\"uid\":" + USTU1 + "}");
	}

	@Test
	void examPaperDetailsQuery2299() throws Exception {
		JSONObject r = ok(2299, "{\"title\":\"S11 Paper\",\"examLevel\":1,\"tags\":[{\"tag\":\"grammar\"}],\"connectorType\":1,"
				+ "\"pageNum\":1,\"pageSize\":10}");
		assertEquals(2, r.getInt("total"));
		assertEquals("S11 Question One", r.getJSONArray("items").getJSONObject(0).getString("questionTitle"));
		assertEquals("S11 Question Two", r.getJSONArray("items").getJSONObject(1).getString("questionTitle"));
		// With connectorType 0 the two tags narrow the result to one question.
		r = ok(2299, "{\"title\":\"S11 Paper\",\"tags\":[{\"tag\":\"grammar\"},{\"tag\":\"verb\"}],\"connectorType\":0}");
		assertEquals(1, r.getInt("total"));
		expect(2299, 229900, "{\"tags\":[{\"tag\":\"grammar\"}]}");
	}

	@Test
	void logoutState2395() throws Exception {
		ok(2395, "{\"studentId\":" + STU9 + ",\"classesId\":" + CLASS1 + ",\"teacherId\":" + TEACHER + ",\"isPass\":false}");
		// Refusing the student moves registration parameter 11005 to 2.
		assertEquals(2L, q("select paraint from parameter where paraid = 11005"));
		// After that refusal, passing the same student gives 313139.
		expect(2395, 313139, "{\"studentId\":" + STU9 + ",\"classesId\":" + CLASS1 + ",\"teacherId\":" + TEACHER
				+ ",\"isPass\":true}");
	}

	@Test
	void dubbingSearchTag2463() throws Exception {
		JSONObject r = ok(2463, "{\"isTeachRegion\":true}");
		JSONArray grades = r.getJSONArray("DubSearchTags").getJSONObject(0).getJSONArray("tagList");
		String all = grades.toString();
		assertTrue(all.contains("S11 Grade Tag A") && all.contains("S11 Grade Tag B"), all);
		// Each tag carries its difficulty id.
		assertTrue(all.contains("\"difficulty\":11040"), all);
		expect(2463, 313204, "{\"isTeachRegion\":\"x\"}");
	}

	@Test
	void studyStatByClass1057() throws Exception {
		JSONObject r = ok(1057, "{\"classesId\":" + CLASS1 + ",\"startTime\":\"2026-01-01 00:00:00\","
				+ "\"endTime\":\"2026-12-31 00:00:00\",\"pageNum\":1,\"pageSize\":10}");
		assertEquals(4, r.getInt("total"));
		String items = r.getJSONArray("items").toString();
		assertTrue(items.contains("S11 Stu One") && items.contains("S11 Stu Two"), items);
		expect(1057, 105700, "{\"classesId\":" + CLASS1 + "}");
	}

	@Test
	void combo1051() throws Exception {
		JSONObject r = ok(1051, "{\"comboName\":\"OwnArea\",\"parameter\":11}");
		// Combo items carry their text as label.
		assertEquals("Area Eleven", r.getJSONArray("items").getJSONObject(0).getString("label"));
		r = ok(1051, "{\"comboName\":\"adminOwnArea\",\"parameter\":" + ADMIN + ",\"type\":2,\"areaId\":11}");
		JSONArray items = r.getJSONArray("items");
		assertEquals("District A", items.getJSONObject(0).getString("label"));
		assertEquals("District B", items.getJSONObject(1).getString("label"));
		// An area id with no rows gives 105100.
		expect(1051, 105100, "{\"comboName\":\"OwnArea\",\"parameter\":11999}");
	}

	@Test
	void checkRaceValid1087() throws Exception {
		// The reply key is spelled isVaild; the teacher is valid and the principal is not.
		assertEquals(1, ok(1087, "{\"uid\":" + TEACHER + ",\"raceId\":11001,\"raceType\":4}").getInt("isVaild"));
		assertEquals(0, ok(1087, "{\"uid\":" + PRINCIPAL + ",\"raceId\":11001,\"raceType\":4}").getInt("isVaild"));
		expect(1087, 108700, "{\"uid\":" + TEACHER + ",\"raceId\":11001}");
	}

	@Test
	void checkUnivRaceValid3047() throws Exception {
		assertEquals(1, ok(3047, "{\"uid\":" + USTU1 + ",\"raceId\":11001,\"raceType\":4}").getInt("isVaild"));
		assertEquals(0, ok(3047, "{\"uid\":" + USTU2 + ",\"raceId\":11001,\"raceType\":4}").getInt("isVaild"));
		expect(3047, 304700, "{\"uid\":" + USTU1 + ",\"raceId\":11001}");
	}

	@Test
	void signupaddtionalinfoUpdate2347() throws Exception {
		ok(2347, "{\"uid\":" + STU10 + ",\"classLevel\":3,\"schoolName\":\"New School\"}");
		// classLevel 3 moves STU10 into class 11990905 and stores the school name in
		// signupadditionalinfo.
		assertEquals(11990905L, q("select classesid from studentownclass where studentid = " + STU10));
		assertEquals("New School", q("select schoolname from signupadditionalinfo where studentid = " + STU10));
		expect(2347, 312100, "{\"uid\":" + STU10 + ",\"classLevel\":3}");
	}

	@Test
	void registerAddClass2391() throws Exception {
		JSONObject r = ok(2391, "{\"classesId\":" + CLASS1 + ",\"recognizecode\":\"S11R1\"}");
		long uid = r.getLong("uid");
		assertEquals("S11 Class One", r.getString("className"));
		// The registrant waits in the virtual class, and a type-20 parameter remembers the class
		// asked for.
		assertEquals(VIRTUAL, q("select classesid from studentownclass where studentid = " + uid));
		assertEquals(CLASS1, q("select valuelong from parameter where paratype = 20 and paralong = " + uid));
		// Both results are states of rows from the seed.
		assertEquals(-1L, q("select status from studentownclass where studentid = " + STU12));
		assertEquals(0L, q("select count(*) from parameter where paraid = 11008"));
		// a registrant who is not yet a student becomes an active one in the school's virtual class
		long newcomer = ok(2391, "{\"classesId\":" + CLASS1 + ",\"recognizecode\":\"S11R3\"}").getLong("uid");
		assertEquals("S11 Newcomer 1", q("select truename || ' ' || status from student where studentid = " + newcomer));
		assertEquals(VIRTUAL, q("select classesid from studentownclass where studentid = " + newcomer));
		expect(2391, 313137, "{\"classesId\":" + CLASS1 + ",\"recognizecode\":\"S11R9\"}");
		// school two has no virtual class yet: one is added, and passing the check moves the student on
		long far = ok(2391, "{\"classesId\":11990905,\"recognizecode\":\"S11R4\"}").getLong("uid");
		// Teacher, source and school are joined into one string; the new virtual class has teacher
		// 0, source 9 and SCHOOL2.
		assertEquals("0 9 " + SCHOOL2, q("select c.teacherid || ' ' || c.source || ' ' || c.schoolid from studentownclass s"
				+ " join classes c on c.classesid = s.classesid where s.studentid = " + far));
		// recognizecodes is JSON text inside the JSON body, hence the doubled escaping.
		ok(2393, "{\"isPass\":true,\"classesId\":11990905,\"recognizecodes\":\"[{\\\"id\\\":\\\"S11R4\\\"}]\"}");
		assertEquals(11990905L, q("select classesid from studentownclass where studentid = " + far));
	}

	@Test
	void dubbingAssignmentDetail2387() throws Exception {
		String req = "{\"classId\":" + CLASS1 + ",\"areaId\":11,\"assignType\":\"D\",\"assignmentId\":\"11901\"";
		JSONObject result = new JSONObject(ok(2387, req + ",\"status\":\"1\"}").getString("result"));
		JSONObject voice = result.getJSONArray("uservoice").getJSONObject(0);
		assertEquals(STU1, voice.getLong("studentid"));
		// created comes back as text to the second.
		assertEquals("2026-03-08 10:00:00", voice.getString("created"));
		JSONArray waiting = result.getJSONArray("classStudentDtos");
		// classStudentDtos lists the students who have not handed in, here STU2 alone.
		assertEquals(1, waiting.length());
		assertEquals(STU2, waiting.getJSONObject(0).getLong("studentid"));
		// Status 3 is refused.
		expect(2387, 313131, req + ",\"status\":\"3\"}");
	}

	@Test
	void registerStateEdit2393() throws Exception {
		ok(2393, "{\"isPass\":true,\"classesId\":" + CLASS2 + ",\"recognizecodes\":\"[{\\\"id\\\":\\\"S11R2\\\"}]\"}");
		assertEquals(CLASS2, q("select classesid from studentownclass where studentid = " + STU11));
		// Passing clears registration parameter 11007 to 0.
		assertEquals(0L, q("select paraint from parameter where paraid = 11007"));
		expect(2393, 313138, "{\"isPass\":false,\"recognizecodes\":\"[{\\\"id\\\":\\\"S11R9\\\"}]\"}");
	}

	@Test
	void deleteGoodsAuth1765() throws Exception {
		ok(1765, "{\"goodsIds\":[{\"goodsId\":11001}],\"classesIds\":[{\"classesId\":11990907}]}");
		// Goods 11001 is taken from the class's two students and goods 11002 is kept.
		assertEquals(0L, q("select count(*) from userownlesson where goodsid = 11001 and uid in (110199000913, 110199000914)"));
		assertEquals(2L, q("select count(*) from userownlesson where goodsid = 11002 and uid in (110199000913, 110199000914)"));
		// An unknown class gives 176503.
		expect(1765, 176503, "{\"goodsIds\":[{\"goodsId\":11001}],\"classesIds\":[{\"classesId\":11999999}]}");
	}

	@Test
	void wordAssignment2449() throws Exception {
		JSONObject r = ok(2449, "{\"type\":1,\"startTime\":\"2026-01-01\",\"endTime\":\"2026-12-31\",\"classesId\":" + CLASS1
				+ ",\"homeworkType\":1,\"pageNum\":1,\"pageSize\":10}");
		assertEquals(2, r.getJSONObject("items").getInt("total"));
		// each word homework with how many of the class's two students finished it (in no set order)
		TreeMap<String, String> done = new TreeMap<>();
		JSONArray rows = r.getJSONObject("items").getJSONArray("rows");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			done.put(row.getString("homeworkDescription"), row.getInt("completeCount") + " " + row.getString("completeRate"));
		}
		assertEquals("{S11 Words A=2 100.0%, S11 Words B=1 50.0%}", done.toString());
		// a homework nobody finished lists both students at grade E
		r = ok(2449, "{\"type\":2,\"assignmentId\":11003,\"classesId\":" + CLASS1
				+ ",\"startTime\":\"2026-01-01\",\"endTime\":\"2026-12-31\"}");
		assertEquals(2, r.getJSONArray("items").length());
		// grades counts students per grade; both are at E.
		assertEquals(2, r.getJSONObject("grades").getInt("E"));
	}

	@Test
	void dubbingAllNetRankList2355() throws Exception {
		// page is JSON text inside the body.
		JSONObject r = ok(2355, "{\"allNet\":0,\"sameSchool\":1,\"studentId\":" + STU1 + ",\"page\":\"{\\\"offset\\\":0,"
				+ "\\\"limit\\\":10}\"}");
		assertEquals("school", r.getString("type"));
		// the voices of students of the asking student's school, most liked first
		assertEquals(2, r.getInt("count"));
		JSONArray result = r.getJSONArray("result");
		assertEquals("11902,11903", keys(result, "voiceID"));
		assertEquals("one,four", keys(result, "authorName"));
		// isLike is 1 only for a voice the asking student has liked.
		assertEquals("0,1", keys(result, "isLike"));
	}

	@Test
	void studyDisplay2003() throws Exception {
		JSONArray books = ok(2003, "{\"actionType\":3,\"uid\":" + STU1 + "}").getJSONArray("userBooks");
		JSONObject book = null;
		// Scans the books for lesson 11002, since the list may hold others.
		for (int i = 0; i < books.length(); i++) {
			if (books.getJSONObject(i).getInt("lessonId") == 11002) {
				book = books.getJSONObject(i);
			}
		}
		assertEquals("S11 Book Package", book.getString("lessonName"));
		assertEquals(3, book.getInt("orderId"));
		expect(2003, 200300, "{\"actionType\":3}");
	}

	@Test
	void univStudentStudyState2421() throws Exception {
		JSONObject r = ok(2421, "{\"classesId\":" + CLASS1 + ",\"schoolId\":" + SCHOOL1 + ",\"checked\":\"1\",\"areaId\":11,"
				+ "\"pageSize\":10,\"pageNum\":1,\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-12-31 00:00:00\"}");
		assertEquals("U11 Class One", r.getString("classesName"));
		assertEquals("U11 One", r.getString("schoolName"));
		// Without paging and dates the request is refused with 305101.
		expect(2421, 305101, "{\"classesId\":" + CLASS1 + "}");
	}

	@Test
	void southExampaperAssign2427() throws Exception {
		ok(2427, "{\"classess\":[],\"bookId\":11005,\"teacherId\":" + TEACHER + "}");
		assertEquals(11005L, q("select valueint from parameter where paratype = 29 and paralong = " + TEACHER));
		ok(2427, "{\"classess\":[],\"bookId\":11006,\"teacherId\":" + TEACHER + "}");
		// A second assignment for the same teacher replaces the first: one row, holding 11006.
		assertEquals(1L, q("select count(*) from parameter where paratype = 29 and paralong = " + TEACHER));
		assertEquals(11006L, q("select valueint from parameter where paratype = 29 and paralong = " + TEACHER));
		expect(2427, 313158, "{\"classess\":[],\"teacherId\":" + TEACHER + "}");
	}

	@Test
	void synchronizedPractice2455() throws Exception {
		JSONObject r = ok(2455, "{\"type\":1,\"startTime\":\"2026-01-01\",\"endTime\":\"2026-12-31\",\"classesId\":" + CLASS1
				+ ",\"pageNum\":1,\"pageSize\":10}");
		assertEquals(2, r.getJSONObject("items").getInt("total"));
		// class one's practices, newest first, with how many of its two students finished them
		JSONArray rows = r.getJSONObject("items").getJSONArray("rows");
		assertEquals("11002,11001", keys(rows, "assignmentId"));
		// Here completeRate is a whole number, 100 and 50, with no percent sign as in 2449.
		assertEquals("2,1", keys(rows, "completeCount"));
		assertEquals("100,50", keys(rows, "completeRate"));
		// The first practice has an empty chapter.
		assertEquals(",B11 U1 L1 ", keys(rows, "trainingChapter"));
		assertEquals("1,3", keys(rows, "assignTime"));
		// requests for an unknown class fail without keeping a database connection each
		for (int i = 0; i < 9; i++) {
			call("{\"apiCode\":2455,\"type\":1,\"startTime\":\"2026-01-01\",\"endTime\":\"2026-12-31\",\"classesId\":11999999}");
		}
		// The normal request after nine failures must still succeed, which shows the failures left
		// the server able to answer.
		assertEquals(2, ok(2455, "{\"type\":1,\"startTime\":\"2026-01-01\",\"endTime\":\"2026-12-31\",\"classesId\":" + CLASS1
				+ "}").getJSONObject("items").getInt("total"));
	}

	@Test
	void userInfo2015() throws Exception {
		JSONObject item = ok(2015, "{\"userId\":" + STU1 + "}").getJSONArray("items").getJSONObject(0);
		assertEquals(CLASS1, item.getLong("classesId"));
		assertEquals("T11 Teacher", item.getString("teacherName"));
		assertEquals("S11 School One", item.getString("schoolName"));
		// An admin id gives 9101.
		expect(2015, 9101, "{\"userId\":" + ADMIN + "}");
	}

	@Test
	void univUserInfo3015() throws Exception {
		JSONObject item = ok(3015, "{\"userId\":" + USTU1 + "}").getJSONArray("items").getJSONObject(0);
		assertEquals(CLASS1, item.getLong("classesId"));
		assertEquals("U11 Class One", item.getString("className"));
		assertEquals("U11 One", item.getString("schoolName"));
		expect(3015, 301500, "{\"userId\":" + ADMIN + "}");
	}

	@Test
	void listHelp1055() throws Exception {
		JSONObject r = ok(1055, "{\"listName\":\"CIncS\",\"teacherId\":" + TEACHER + ",\"classesId\":" + CLASS1
				+ ",\"pageNum\":1,\"pageSize\":10}");
		assertEquals("S11 School One", r.getString("schoolName"));
		assertEquals(4, r.getInt("total"));
		assertEquals(STU1, r.getJSONArray("items").getJSONObject(0).getLong("studentId"));
		assertEquals("S11 Stu Two", r.getJSONArray("items").getJSONObject(1).getString("trueName"));
		// An unknown listName gives 4.
		expect(1055, 4, "{\"listName\":\"other\"}");
	}

	@Test
	void univListHelp3055() throws Exception {
		JSONObject r = ok(3055, "{\"listName\":\"CIncS\",\"teacherId\":" + UTEACHER + ",\"classesId\":" + CLASS1
				+ ",\"pageNum\":1,\"pageSize\":10}");
		assertEquals("U11 One", r.getString("schoolName"));
		assertEquals(3, r.getInt("total"));
		assertEquals(USTU1, r.getJSONArray("items").getJSONObject(0).getLong("studentId"));
		assertEquals("US11 Two", r.getJSONArray("items").getJSONObject(1).getString("trueName"));
		expect(3055, 4, "{\"listName\":\"other\"}");
	}

	@Test
	void univStudyStatByClass3053() throws Exception {
		JSONObject r = ok(3053, "{\"classesId\":" + CLASS1 + ",\"startTime\":\"2026-01-01 00:00:00\","
				+ "\"endTime\":\"2026-12-31 00:00:00\",\"pageNum\":1,\"pageSize\":10}");
		assertEquals(3, r.getInt("total"));
		assertEquals(USTU1, r.getJSONArray("items").getJSONObject(0).getLong("uid"));
		assertEquals("US11 Two", r.getJSONArray("items").getJSONObject(1).getString("trueName"));
		expect(3053, 305300, "{\"classesId\":" + CLASS1 + "}");
	}

	@Test
	void schoolAccount1097() throws Exception {
		JSONArray items = ok(1097, "{\"queryType\":3,\"schoolId\":" + SCHOOL1 + ",\"expire\":1,\"pageNum\":1,"
				+ "\"pageSize\":10}").getJSONArray("item");
		JSONObject one = null;
		// Scans the class rows for CLASS1.
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getLong("classesId") == CLASS1) {
				one = items.getJSONObject(i);
			}
		}
		assertEquals(2, one.getInt("studentCount"));
		expect(1097, 109700, "{\"queryType\":3,\"schoolId\":11999999,\"expire\":1,\"pageNum\":1,\"pageSize\":10}");
	}

	@Test
	void synchronousPracticeShare2457() throws Exception {
		JSONObject r = ok(2457, "{\"classesId\":" + CLASS1 + ",\"assignmentId\":11999}");
		JSONArray items = r.getJSONArray("items");
		assertEquals(STU1, items.getJSONObject(0).getLong("userId"));
		assertEquals("S11 Stu Two", items.getJSONObject(1).getString("studentName"));
		assertEquals(0, r.getInt("questionCount"));
		// an unknown class is answered with the share's error, not a success
		expect(2457, ErrorCode.SYNCHRONIZEDPRACTICESHARE_ERROR, "{\"classesId\":11999999,\"assignmentId\":11999}");
	}

	@Test
	void essayBaseShare2459() throws Exception {
		JSONArray items = ok(2459, "{\"classesId\":" + CLASS1 + ",\"assignmentId\":11999}").getJSONArray("items");
		assertEquals(STU1, items.getJSONObject(0).getLong("userId"));
		assertEquals("S11 Stu Two", items.getJSONObject(1).getString("truename"));
		expect(2459, ErrorCode.SYNCHRONIZEDPRACTICESHARE_ERROR, "{\"classesId\":11999999,\"assignmentId\":11999}");
	}

	@Test
	void dataAccount1105() throws Exception {
		JSONArray items = ok(1105, "{\"queryType\":5,\"queryString\":\"use\",\"pageNum\":1,\"pageSize\":10}")
				.getJSONArray("item");
		// Matches on text, since item order is not checked.
		assertTrue(items.toString().contains("\"objectname\":\"Area Eleven\""), items.toString());
		expect(1105, 110500, "{\"queryType\":1}");
	}

	@Test
	void wechatStudyCheckByClass2473() throws Exception {
		JSONObject r = ok(2473, "{\"classesId\":" + CLASS1 + ",\"queryType\":\"lesson\",\"ids\":[{\"id\":1}]}");
		assertEquals(4, r.getInt("total"));
		assertEquals("L", r.getString("assignType"));
		// An empty ids array gives 106301.
		expect(2473, 106301, "{\"classesId\":" + CLASS1 + ",\"queryType\":\"lesson\",\"ids\":[]}");
	}

	@Test
	void modelAnswerQuery2313() throws Exception {
		JSONObject r = ok(2313, "{\"queryType\":\"list\",\"roleType\":1,\"userId\":" + TEACHER + ",\"requestType\":3,"
				+ "\"classesId\":" + CLASS1 + ",\"examId\":11001}");
		// res is JSON text; allGradeDetail maps each grade to its classes.
		JSONObject res = new JSONObject(r.getString("res"));
		assertEquals("S11 School One", res.getString("schoolName"));
		JSONObject grades = res.getJSONObject("allGradeDetail");
		// Takes the first grade's array; keys().next() throws if the map is empty.
		JSONObject classOne = grades.getJSONArray(grades.keys().next()).getJSONObject(0);
		assertEquals("S11 Class One", classOne.getString("name"));
		assertEquals(1, classOne.getInt("count"));
		assertEquals(2, classOne.getInt("allCount"));
		// a class chosen in batchCodeForClassess stays in the export
		r = ok(2313, "{\"queryType\":\"list\",\"roleType\":1,\"userId\":" + TEACHER + ",\"requestType\":3,"
				+ "\"classesId\":" + CLASS1 + ",\"examId\":11001,\"batchCodeForClassess\":\"{\\\"S11B1\\\":[" + CLASS1 + "]}\"}");
		grades = new JSONObject(r.getString("res")).getJSONObject("allGradeDetail");
		assertEquals("S11 Class One", grades.getJSONArray(grades.keys().next()).getJSONObject(0).getString("name"));
		// an exam without answers exports nothing
		r = ok(2313, "{\"queryType\":\"list\",\"roleType\":1,\"userId\":" + TEACHER + ",\"requestType\":3,"
				+ "\"classesId\":" + CLASS1 + ",\"examId\":11999}");
		// The export for an exam with no answers has an empty allGradeDetail.
		assertTrue(new JSONObject(r.getString("res")).getJSONObject("allGradeDetail").isEmpty());
	}
}
