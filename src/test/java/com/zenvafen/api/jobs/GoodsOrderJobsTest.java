/*
 * Runs the server's jobs on goods, categories, school prices, orders, refunds, proxyer fees and
 * bills, and goods grants end to end against rows loaded from a seed script. seed() calls
 * ServerHarness.port() and loads the seed once. Each test then sends JSON through call, which
 * asserts both the reply's apiCode (request + 1) and the expected errorCode, and often reads the
 * written rows back with q. Failing cases pass their expected nonzero errorCode to call, mostly
 * after dropping a required field. raw skips all checks for the jobs whose reply keys or error
 * placement differ.
 */
package com.zenvafen.api.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;

/** The jobs on the goods, orders and payments DAOs, over the rows of seed/goods-orders.sql. */
class GoodsOrderJobsTest {
	private static final long S1 = 120100000001L, S4 = 120100000004L, S5 = 120100000005L;
	private static final long A1 = 120300000001L, A2 = 120300000002L;
	private static final long SCHOOL = 12000001L, DISTRICT = 12010101L;

	@BeforeAll
	static void seed() throws Exception {
		ServerHarness.port();
		ServerHarness.seed("goods-orders.sql");
	}

	/** Sends the request and checks the reply's apiCode (request + 1) and errorCode. */
	private static JSONObject call(int apiCode, int errorCode, String fields) throws Exception {
		// Same concatenation as in the other job tests: the comma is dropped when fields is empty,
		// so call(1189, 118900, "") sends only the apiCode.
		JSONObject reply = ServerHarness.call("{\"apiCode\":" + apiCode + (fields.isEmpty() ? "" : "," + fields) + "}");
		assertEquals(apiCode + 1, reply.getInt("apiCode"), reply.toString());
		// The expected code is part of every call, so a success is checked with 0 and a failure
		// with its number in the same way.
		assertEquals(errorCode, reply.getInt("errorCode"), reply.toString());
		return reply;
	}

	/** Sends the request and returns the reply unchecked, for the jobs whose reply differs from the rule. */
	private static JSONObject raw(int apiCode, String fields) throws Exception {
		return ServerHarness.call("{\"apiCode\":" + apiCode + (fields.isEmpty() ? "" : "," + fields) + "}");
	}

	/**
	 * Returns the raw value, so each expected literal must match the Java type the column gives:
	 * counts are compared with a long (2L), fees with a double (10.0), amounts with an int (380).
	 */
	private static Object q(String sql) throws Exception {
		return ServerHarness.query(sql);
	}

	@Test
	void userOwnLesson35() throws Exception {
		// Goods 12001 can be taken without payment; the owned row's end date is read back on the
		// next line.
		call(35, 0, "\"goodsId\":12001,\"userId\":" + S1);
		assertEquals("2030-01-01", q("select to_char(endtime, 'YYYY-MM-DD') from userownlesson where uid = " + S1 + " and goodsid = 12001"));
		// Goods 12002 has a price, so the same job refuses it with 3500.
		call(35, 3500, "\"goodsId\":12002,\"userId\":" + S1); // not free
	}

	@Test
	void univCateOwnGoods181() throws Exception {
		// Checked by hand through raw; the reply still has apiCode 182 and errorCode 0.
		JSONObject reply = raw(181, "\"cateId\":12002,\"goodsId\":12003,\"isHot\":1");
		assertEquals(182, reply.getInt("apiCode"));
		assertEquals(0, reply.getInt("errorCode"));
		assertEquals(1, q("select ishot from univcateowngoods where cateid = 12002 and goodsid = 12003"));
		// A second request for the same pair, this time without isHot, is refused with 18100.
		assertEquals(18100, raw(181, "\"cateId\":12002,\"goodsId\":12003").getInt("errorCode"));
	}

	@Test
	void univGoodsCate189() throws Exception {
		// cateId 0 adds a new category, which is then found by its name.
		call(189, 0, "\"cateId\":0,\"cateName\":\"i12 new cate\",\"description\":\"new\",\"status\":1");
		assertEquals("new", q("select description from univgoodscate where catename = 'i12 new cate'"));
		// Without cateName the add is refused with 18900.
		call(189, 18900, "\"cateId\":0,\"description\":\"new\",\"status\":1");
	}

	@Test
	void goodsPriceDefi215() throws Exception {
		// A two-year price row whose amount 380 is 2 × the yearly price 190.
		call(215, 0, "\"schoolId\":" + SCHOOL + ",\"goodsId\":12003,\"years\":2,\"startTime\":\"2026-01-01 00:00:00\","
				+ "\"endTime\":\"2027-01-01 00:00:00\",\"amount\":380,\"description\":\"i12 new\",\"price\":190");
		assertEquals(380, q("select amount from goodspricedefi where schoolid = " + SCHOOL + " and goodsid = 12003 and years = 2"));
		// Only the key fields, no times or amounts, gives 21500.
		call(215, 21500, "\"schoolId\":" + SCHOOL + ",\"goodsId\":12003,\"years\":2");
	}

	@Test
	void refundLog277() throws Exception {
		String add = "\"type\":0,\"paytype\":2,\"orderNo\":\"I12-NEW-1\",\"truename\":\"I12 Student One\",\"refundYear\":1,"
				+ "\"amount\":30,\"payWayDesc\":\"bank\",\"description\":\"i12\",\"importer\":\"x\",\"importerid\":120300000003";
		// The new refund log row is stored with status 1.
		call(277, 0, add);
		assertEquals(1, q("select status from refundlog where orderno = 'I12-NEW-1'"));
		call(277, 27702, add); // order number already logged
	}

	@Test
	void parameter287() throws Exception {
		// area price from February 2026: the district's order paid in January keeps its fees
		String memo = "{\\\"oneYear\\\":15,\\\"twoYear\\\":28,\\\"threeYear\\\":40,\\\"fourYear\\\":50,\\\"fiveYear\\\":60,\\\"sixYear\\\":70}";
		// The Java literal \\\" becomes \" in the request, so memo arrives as a JSON object text
		// carried inside a string value.
		call(287, 0, "\"paraType\":1,\"areaId\":" + DISTRICT + ",\"uid\":" + A1 + ",\"memo\":\"" + memo
				+ "\",\"startTime\":\"2026-02-01 00:00:00\"");
		// count(*) comes back as a long, hence 1L: exactly one area price row with the yearly fees
		// exists for the district.
		assertEquals(1L, q("select count(*) from parameter where paratype = 1 and paraint = " + DISTRICT + " and memo like '%oneYear%'"));
		assertEquals(10.0, q("select fees from orderinfo where orderinfoid = 12001"));
		// Without memo and startTime the parameter job answers 28700.
		call(287, 28700, "\"paraType\":1,\"areaId\":" + DISTRICT + ",\"uid\":" + A1);
	}

	@Test
	void proxyerFee289() throws Exception {
		String fee = "\"proxyerFeeId\":0,\"status\":1,\"proxyerId\":" + A2 + ",\"importerId\":" + A1 + ",\"annex\":\"\","
				+ "\"cashAmount\":0,\"cashFee\":0,\"netAmount\":100,\"netFee\":10,\"firstFee\":0,\"otherFee\":0,\"memo\":\"i12 new fee\",";
		// The first fee period is stored, and its netFee of 10 is read back.
		call(289, 0, fee + "\"startTime\":\"2027-01-01 00:00:00\",\"endTime\":\"2027-12-31 00:00:00\"");
		assertEquals(10.0, q("select netfee from proxyerfee where proxyer = " + A2 + " and memo = 'i12 new fee'"));
		call(289, 28901, fee + "\"startTime\":\"2027-06-01 00:00:00\",\"endTime\":\"2027-07-01 00:00:00\""); // overlaps
	}

	@Test
	void proxyerBill291() throws Exception {
		String bill = "\"proxyerBillId\":0,\"status\":2,\"memo\":\"i12 new bill\",\"payedFee\":20,"
				+ "\"payedTime\":\"2026-03-01 00:00:00\",\"payedMethod\":\"bank\",\"finanPic\":\"\"";
		call(291, 0, bill + ",\"proxyerId\":" + A2);
		assertEquals(20.0, q("select payedfee from proxyerbill where proxyer = " + A2 + " and memo = 'i12 new bill'"));
		call(291, 29100, bill);
	}

	@Test
	void goodsAndPackageBatch1041() throws Exception {
		// The string ends with "rebate": so each call appends the value: 90 is taken, 0 is refused
		// with 104101.
		String goods = "\"goodsId\":12003,\"goodsName\":\"I12 Third Goods\",\"lessonId\":12002,\"goodsLevel\":2,\"wordCount\":0,"
				+ "\"price\":200,\"description\":\"third\",\"isRecomm\":0,\"isOut\":0,\"goodsPic\":\"\",\"memo\":\"i12 edited\","
				+ "\"tradePrice\":150,\"tryMonths\":1,\"gPackages\":[{\"lessonId\":12001,\"courseType\":\"L\"},"
				+ "{\"lessonId\":12002,\"courseType\":\"W\"}],\"rebate\":";
		// The reply echoes the edited goodsId, and the two gPackages entries become two package
		// rows.
		assertEquals(12003, call(1041, 0, goods + "90").getInt("goodsId"));
		assertEquals("i12 edited", q("select memo from goods where goodsid = 12003"));
		assertEquals(2L, q("select count(*) from goodsownpackage where goodsid = 12003"));
		call(1041, 104101, goods + "0"); // rebate out of range
	}

	@Test
	void orderAndGoodsBatch1045() throws Exception {
		// The caller's price of 100 per line is not used: the amount 230 is the school's one-year
		// 80 plus two-year 150, as listed by job2215.
		JSONObject reply = call(1045, 0, "\"userId\":" + S1 + ",\"gains\":0,\"fees\":0,\"channel\":0,"
				+ "\"orderOwnGoods\":[{\"goodsId\":12002,\"years\":1,\"price\":100},{\"goodsId\":12002,\"years\":2,\"price\":100}]");
		assertEquals(230, reply.getInt("amount")); // the school's one- and two-year prices
		int id = reply.getInt("orderinfoid");
		// The new order is stored unpaid (ispayed 0), and its two-year line carries the school's
		// 150.
		assertEquals(0, q("select ispayed from orderinfo where orderinfoid = " + id));
		assertEquals(150, q("select amount from orderowngoods where orderinfoid = " + id + " and years = 2"));
		// An empty orderOwnGoods list is refused with 104500.
		call(1045, 104500, "\"userId\":" + S1 + ",\"gains\":0,\"fees\":0,\"channel\":0,\"orderOwnGoods\":[]");
		// a teacher's order of goods without a school price, with the caller's description
		reply = call(1045, 0, "\"userId\":120200000001,\"gains\":0,\"fees\":0,\"channel\":0,\"description\":\"i12 mine\","
				+ "\"orderOwnGoods\":[{\"goodsId\":12003,\"years\":1,\"price\":200}]");
		assertEquals(200, reply.getInt("amount")); // the goods' own price
		assertEquals("i12 mine", q("select description from orderinfo where orderinfoid = " + reply.getInt("orderinfoid")));
	}

	@Test
	void accountCountDetail1103() throws Exception {
		// the school's teachers, each with the count of its mock-exam grants
		String school = "\"queryType\":2,\"queryString\":\"T\",\"schoolId\":" + SCHOOL + ",\"orderWay\":\"desc\","
				+ "\"recognizeCode\":\"\",\"userName\":\"\",\"pageNum\":1,\"pageSize\":10";
		// queryType 2 lists the school's teachers; one teacher is returned, with mockCount 2.
		JSONObject reply = call(1103, 0, school + ",\"order\":0");
		assertEquals(1, reply.getInt("total"));
		JSONObject teacher = reply.getJSONArray("item").getJSONObject(0);
		assertEquals(120200000001L, teacher.getLong("teacherId"));
		assertEquals(2, teacher.getInt("mockCount"));
		// Without the school and paging fields the job answers 110300.
		call(1103, 110300, "\"queryType\":2,\"queryString\":\"T\"");
		// order 16 lists the class's students who connected, as many as it counts
		String ledger = "\"queryType\":3,\"queryString\":\"S\",\"classesId\":12000001,\"recognizeCode\":\"\",\"userName\":\"\","
				+ "\"areaId\":12010101,\"pageNum\":1,\"pageSize\":10";
		// order 16 returns one student, and total matches the one item returned.
		reply = call(1103, 0, ledger + ",\"order\":16,\"orderWay\":\"desc\"");
		assertEquals(1, reply.getInt("total"));
		assertEquals(1, reply.getJSONArray("item").length());
		assertEquals(120100000001L, reply.getJSONArray("item").getJSONObject(0).getLong("studentId"));
		// order 2 ascending puts the one score last
		reply = call(1103, 0, ledger + ",\"order\":2,\"orderWay\":\"asc\"");
		// In ascending order 2, S1 is at index 4, the fifth item.
		assertEquals(120100000001L, reply.getJSONArray("item").getJSONObject(4).getLong("studentId"));
	}

	@Test
	void isUserOwnFree1131() throws Exception {
		// S1 owns goods 12002 (hasGoods 1), and its two package items come back in seed order.
		JSONObject reply = call(1131, 0, "\"userId\":" + S1 + ",\"goodsId\":12002");
		assertEquals(1, reply.getInt("hasGoods"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("i12book.zip", items.getJSONObject(0).getString("packageName"));
		assertEquals("W", items.getJSONObject(1).getString("courseType"));
		// Without goodsId the job answers 113100.
		call(1131, 113100, "\"userId\":" + S1);
	}

	@Test
	void userAuthAndPayCount1175() throws Exception {
		// Both arrays come back from one request, and their entries are checked by position, each
		// with its howmuch count.
		JSONObject reply = call(1175, 0, "\"year\":2001,\"type\":\"auth\"");
		JSONArray auths = reply.getJSONArray("auths"), pays = reply.getJSONArray("pays");
		assertEquals(0, auths.getJSONObject(1).getInt("howmuch")); // grant ends 2001-03-10
		assertEquals(1, auths.getJSONObject(2).getInt("howmuch"));
		assertEquals(0, pays.getJSONObject(4).getInt("howmuch")); // paid goods end 2001-06-01
		assertEquals(1, pays.getJSONObject(5).getInt("howmuch"));
		// Without type the job answers 117500.
		call(1175, 117500, "\"year\":2001");
	}

	@Test
	void orderInfoAndSchoolUserCount1187() throws Exception {
		// queryType 4 groups the district's paid orders in the January window by school; one
		// school is returned.
		JSONArray items = call(1187, 0, "\"queryType\":4,\"areaId\":" + DISTRICT
				+ ",\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-02-01 00:00:00\"").getJSONArray("items");
		assertEquals(1, items.length());
		JSONObject school = items.getJSONObject(0);
		assertEquals(SCHOOL, school.getLong("schoolId"));
		assertEquals(1, school.getInt("payUserCount"));
		// One paying user and amount 80, out of the school's 5 users.
		assertEquals(80, school.getInt("amount"));
		assertEquals(5, school.getInt("schoolUserCount"));
		// Without the time window the job answers 118700.
		call(1187, 118700, "\"queryType\":4,\"areaId\":" + DISTRICT);
	}

	@Test
	void proxyerFeeCount1189() throws Exception {
		// totalFee and payedFee are both summed by the job for A1.
		JSONObject reply = call(1189, 0, "\"proxyerId\":" + A1);
		assertEquals(160.0, reply.getDouble("totalFee")); // confirmed 2025 record
		assertEquals(60.0, reply.getDouble("payedFee")); // the rejected bill does not count
		// An empty field list carries no proxyerId and gets 118900.
		call(1189, 118900, "");
	}

	@Test
	void getProxyerFeeLastFee1193() throws Exception {
		// The seeded fee 12001 has a lastFee of 100; id 12999 gets 119300.
		assertEquals(100.0, call(1193, 0, "\"proxyerFeeId\":12001").getDouble("lastFee"));
		call(1193, 119300, "\"proxyerFeeId\":12999");
	}

	@Test
	void univCateOwnGoodsBatch1705() throws Exception {
		// One request edits category 12002 and sets its goods; two goods rows result.
		call(1705, 0, "\"cateId\":12002,\"cateName\":\"I12 Cate Two\",\"description\":\"batch\",\"status\":1,"
				+ "\"goodsIds\":[{\"goodsId\":12003,\"isHot\":1},{\"goodsId\":12001,\"isHot\":0}]");
		assertEquals("batch", q("select description from univgoodscate where cateid = 12002"));
		assertEquals(2L, q("select count(*) from univcateowngoods where cateid = 12002"));
		// Without cateName and with an empty goodsIds list the batch answers 170500.
		call(1705, 170500, "\"cateId\":12002,\"description\":\"batch\",\"status\":1,\"goodsIds\":[]");
	}

	@Test
	void goodsPriceDefiBatch1711() throws Exception {
		String times = "\"startTime\":\"2020-01-01 00:00:00\",\"endTime\":\"2035-01-01 00:00:00\"";
		// One batch edits the existing one-year row for 12002 and adds a three-year row for 12003,
		// whose amount 540 is 3 × 180.
		call(1711, 0, "\"goodsPriceDefis\":[{\"schoolId\":" + SCHOOL + ",\"goodsId\":12002,\"years\":1,\"amount\":80,\"price\":80,"
				+ "\"description\":\"i12 one year edited\"," + times + "},{\"schoolId\":" + SCHOOL + ",\"goodsId\":12003,"
				+ "\"years\":3,\"amount\":540,\"price\":180,\"description\":\"i12 three years\"," + times + "}]");
		assertEquals("i12 one year edited", q("select description from goodspricedefi where schoolid = " + SCHOOL
				+ " and goodsid = 12002 and years = 1"));
		assertEquals(540, q("select amount from goodspricedefi where schoolid = " + SCHOOL + " and goodsid = 12003 and years = 3"));
		// An entry without years, amount or times fails the whole batch with 171100.
		call(1711, 171100, "\"goodsPriceDefis\":[{\"schoolId\":" + SCHOOL + ",\"goodsId\":12002}]");
	}

	@Test
	void otherPayWayBatch1719() throws Exception {
		// Paid through this job, the order is stored paid with payway 4, and its amount is the
		// school's one-year 80, not the 100 sent.
		String order = "\"userIds\":[{\"userId\":" + S4 + "}],\"gains\":0,\"fees\":0,\"channel\":0,\"payTime\":\"2026-03-01 00:00:00\",";
		call(1719, 0, order + "\"orderOwnGoods\":[{\"goodsId\":12002,\"years\":1,\"price\":100}]");
		assertEquals(80, q("select amount from orderinfo where uid = " + S4 + " and ispayed = 1 and payway = 4"));
		// the goods run one year from the later of the pay time and now, and the user owns them as long
		Object end = q("select to_char(g.endtime, 'YYYY-MM-DD') from orderowngoods g join orderinfo o on o.orderinfoid = g.orderinfoid"
				+ " where o.uid = " + S4 + " and g.starttime + interval '1 year' = g.endtime and g.starttime >= '2026-03-01'");
		assertEquals(end, q("select to_char(endtime, 'YYYY-MM-DD') from userownlesson where uid = " + S4 + " and goodsid = 12002"));
		// An empty goods list answers 171900.
		call(1719, 171900, order + "\"orderOwnGoods\":[]");
	}

	@Test
	void goodsAuth1749() throws Exception {
		// The string ends inside the student list, so each call appends a student id and closes it
		// with }].
		String grant = "\"uid\":" + A1 + ",\"authType\":1,\"goodsIds\":[{\"goodsId\":12002}],"
				+ "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-03-01 00:00:00\",\"studentIds\":[{\"studentId\":";
		call(1749, 0, grant + S5 + "}]");
		assertEquals("2026-03-01", q("select to_char(endtime, 'YYYY-MM-DD') from userownlesson where uid = " + S5 + " and goodsid = 12002"));
		// The grant also writes a log row naming the goods.
		assertEquals("I12 Paid Goods", q("select goods from goodsauthlog where uid = " + S5 + " and authtype = 1"));
		call(1749, 174905, grant + S1 + "}]"); // already has goods: not a first grant
		// a new period (type 2), then 5 more days (type 4): one row for the goods, with the period just written
		call(1749, 0, "\"uid\":" + A1 + ",\"authType\":2,\"startTime\":\"2026-12-20 00:00:00\",\"endTime\":\"2027-01-10 00:00:00\","
				+ "\"studentIds\":[{\"studentId\":" + S5 + "}]");
		call(1749, 0, "\"uid\":" + A1 + ",\"authType\":4,\"days\":5,\"studentIds\":[{\"studentId\":" + S5 + "}]");
		String owned = "select count(*) || ' ' || to_char(min(starttime), 'YYYY-MM-DD') || ' ' || to_char(max(endtime), 'YYYY-MM-DD')"
				+ " from userownlesson where uid = " + S5 + " and goodsid = ";
		assertEquals("1 2026-12-20 2027-01-15", q(owned + "12002"));
		// Taking the free goods afterwards gives them the same end date as the paid goods.
		call(35, 0, "\"goodsId\":12001,\"userId\":" + S5); // the free goods, up to the same end
		assertEquals("2027-01-15", q("select to_char(endtime, 'YYYY-MM-DD') from userownlesson where uid = " + S5 + " and goodsid = 12001"));
	}

	@Test
	void univGoodsAuth1753() throws Exception {
		String grant = "\"uid\":" + A1 + ",\"authType\":1,\"goodsIds\":[{\"goodsId\":12003}],"
				+ "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2027-01-01 00:00:00\",\"schoolId\":";
		// Granting to a school writes univownlesson and a university grant log for that school id.
		call(1753, 0, grant + "12000051");
		assertEquals("2027-01-01", q("select to_char(endtime, 'YYYY-MM-DD') from univownlesson where schoolid = 12000051 and goodsid = 12003"));
		assertEquals("I12 Third Goods", q("select goods from univgoodsauthlog where uid = 12000051"));
		call(1753, 174905, grant + "12000050"); // already owns goods
	}

	@Test
	void goodsAuthLogQuery2045() throws Exception {
		// S1 has three grant log rows, the newest in the first item.
		JSONObject reply = call(2045, 0, "\"queryType\":\"list\",\"uid\":" + S1 + ",\"pageSize\":10,\"pageNum\":1");
		assertEquals(3, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(3, items.length());
		assertEquals("i12 mock two", items.getJSONObject(0).getString("description")); // newest first
		assertEquals("i12 first", items.getJSONObject(2).getString("description"));
		// A single query by id returns that one log row.
		assertEquals("i12 mock one", call(2045, 0, "\"queryType\":\"single\",\"goodsAuthLogId\":12001").getJSONArray("items")
				.getJSONObject(0).getString("description"));
		call(2045, 204500, "\"queryType\":\"single\"");
	}

	@Test
	void goodsOwnPackageQuery2119() throws Exception {
		// Goods 12002's two package rows, lesson 12001 in the first.
		JSONArray items = call(2119, 0, "\"queryType\":\"list\",\"goodsId\":12002").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals(12001, items.getJSONObject(0).getInt("lessonId"));
		assertEquals("i12words.zip", items.getJSONObject(1).getString("packageName"));
		call(2119, 211900, "\"queryType\":\"list\"");
	}

	@Test
	void univCateOwnGoodsQuery2181() throws Exception {
		// Category 12001 lists goods 12002 (hot) then 12003.
		JSONArray items = call(2181, 0, "\"queryType\":\"list\",\"cateId\":12001").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals(12002, items.getJSONObject(0).getInt("goodsId"));
		assertEquals(1, items.getJSONObject(0).getInt("isHot"));
		assertEquals(12003, items.getJSONObject(1).getInt("goodsId"));
		// Without cateId the query answers 18100, the same code job181 uses.
		call(2181, 18100, "\"queryType\":\"list\"");
	}

	@Test
	void univGoodsCateQuery2189() throws Exception {
		// The single query for a seeded category returns its name and status.
		JSONObject cate = call(2189, 0, "\"queryType\":\"single\",\"cateId\":12001").getJSONArray("items").getJSONObject(0);
		assertEquals("I12 Cate One", cate.getString("cateName"));
		assertEquals(1, cate.getInt("status"));
		// Without queryType the job answers 218900.
		call(2189, 218900, "\"cateId\":12001");
	}

	@Test
	void goodsPriceDefiQuery2215() throws Exception {
		// The school's two price rows for goods 12002: 80 in the first, 150 in the second, which
		// also carries the goods name.
		JSONArray items = call(2215, 0, "\"queryType\":\"list\",\"schoolId\":" + SCHOOL + ",\"goodsId\":12002").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals(80, items.getJSONObject(0).getInt("amount"));
		assertEquals(150, items.getJSONObject(1).getInt("amount"));
		assertEquals("I12 Paid Goods", items.getJSONObject(1).getString("goodsname"));
		// An unknown queryType answers the plain code 3.
		call(2215, 3, "\"queryType\":\"other\",\"schoolId\":" + SCHOOL);
	}

	@Test
	void compPayInfoQuery2221() throws Exception {
		// The seeded payment record 12001 returns its batch code and total fees.
		JSONObject info = call(2221, 0, "\"queryType\":\"single\",\"compPayInfoId\":12001").getJSONArray("items").getJSONObject(0);
		assertEquals("I12BATCH", info.getString("batchCode"));
		assertEquals(200.0, info.getDouble("totalfees"));
		call(2221, 222100, "\"queryType\":\"single\"");
	}

	@Test
	void refundLogQuery2277() throws Exception {
		// statuss lists the statuses to keep; two refund rows for A2 match.
		JSONObject reply = call(2277, 0, "\"queryType\":\"list\",\"roletype\":9,\"importerId\":" + A2
				+ ",\"statuss\":[{\"status\":1},{\"status\":2}],\"pageNum\":1,\"pageSize\":10");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals("I12-REFUND-2", items.getJSONObject(0).getString("orderNo")); // newest first
		assertEquals(50, items.getJSONObject(1).getInt("amount"));
		// Without statuss the list answers 227700.
		call(2277, 227700, "\"queryType\":\"list\",\"roletype\":9,\"importerId\":" + A2);
	}

	@Test
	void proxyerFeeQuery2295() throws Exception {
		// A1's two fee periods, 12002 in the first item.
		JSONObject reply = call(2295, 0, "\"queryType\":\"list\",\"proxyerId\":" + A1 + ",\"pageSize\":10,\"pageNum\":1");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(12002, items.getJSONObject(0).getInt("proxyerFeeId")); // latest period first
		assertEquals("I12 Proxyer", items.getJSONObject(1).getString("proxyerName"));
		call(2295, 229500, "\"queryType\":\"single\"");
	}

	@Test
	void proxyerBillQuery2297() throws Exception {
		// The bill list is filtered to statuses 2 and -1, giving 30 then 60.
		JSONObject reply = call(2297, 0, "\"queryType\":\"list\",\"proxyerId\":" + A1 + ",\"statuss\":[{\"status\":2},{\"status\":-1}]");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(30.0, items.getJSONObject(0).getDouble("payedFee"));
		assertEquals(60.0, items.getJSONObject(1).getDouble("payedFee"));
		// The single query without an id answers 229500, the same code as job2295.
		call(2297, 229500, "\"queryType\":\"single\"");
	}

	@Test
	void areaOwnGoodsQuery2311() throws Exception {
		// The district owns goods 12002 and 12003 in that order.
		JSONObject reply = call(2311, 0, "\"areaId\":" + DISTRICT + ",\"pageSize\":10,\"pageNum\":1");
		assertEquals(2, reply.getInt("total"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(12002, items.getJSONObject(0).getInt("goodsId"));
		assertEquals(12003, items.getJSONObject(1).getInt("goodsId"));
		call(2311, 231100, "\"areaId\":12"); // too short for an area code
	}

	@Test
	void mocksLogDetail2335() throws Exception {
		// this job answers under the keys apicode and error
		JSONObject reply = raw(2335, "\"uid\":" + S1 + ",\"pageSize\":10,\"pageNum\":1");
		// The reply keys are apicode and error here, so raw is used and they are read by hand.
		assertEquals(2336, reply.getInt("apicode"));
		assertEquals(0, reply.getInt("error"));
		// S1's two mock grants, the second one in the first item.
		assertEquals(2, reply.getInt("total"));
		assertEquals("i12 mock two", reply.getJSONArray("item").getJSONObject(0).getString("description"));
		assertEquals("i12 mock one", reply.getJSONArray("item").getJSONObject(1).getString("description"));
	}

	@Test
	void areaAmount2419() throws Exception {
		// The district's amount for the January window is 80, the same as job1187's one school
		// over that window.
		JSONArray items = call(2419, 0, "\"areaId\":" + DISTRICT
				+ ",\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-02-01 00:00:00\"").getJSONArray("items");
		assertEquals(1, items.length());
		assertEquals(80, items.getJSONObject(0).getInt("amount"));
		assertEquals(DISTRICT, items.getJSONObject(0).getLong("areaid"));
	}

	@Test
	void univOwnCate3017() throws Exception {
		// this job puts no errorCode on success
		JSONObject reply = raw(3017, "\"schoolId\":12000050");
		assertEquals(3018, reply.getInt("apiCode"));
		// A success reply has no errorCode key at all; the school has two categories.
		assertEquals(false, reply.has("errorCode"));
		JSONArray items = reply.getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("I12 Cate One", items.getJSONObject(0).getString("cateName"));
		assertEquals("I12 Cate Three", items.getJSONObject(1).getString("cateName"));
		// Without schoolId the job does answer an errorCode, 302100, so call can be used.
		call(3017, 302100, "");
	}

	@Test
	void univGoodsByCate3035() throws Exception {
		JSONArray items = call(3035, 0, "\"cateId\":12001").getJSONArray("items");
		assertEquals(2, items.length());
		assertEquals("I12 Paid Goods", items.getJSONObject(0).getString("goodsName")); // hot first
		assertEquals(12003, items.getJSONObject(1).getInt("goodsId"));
		// Without cateId the job answers 303500.
		call(3035, 303500, "");
	}
}
