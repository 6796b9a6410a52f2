package com.zenvafen.api.jobs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.*;

import org.apache.ibatis.session.SqlSession;
import org.junit.jupiter.api.Test;

import com.zenvafen.api.ServerHarness;
import com.zenvafen.api.common.BaseDao;

/** Temporary: runs every issue 13 statement once with plausible values (removed before hand-off). */
class Issue13ScratchTest {
	@Test
	void runAll() throws Exception {
		ServerHarness.port();
		ServerHarness.seed("issue13.sql");
		String[] files = {"AccountCount", "AreaAccount", "ClassAccount", "SchoolAccount", "UnivSchoolAccount", "UnivAccountCount",
				"StudyStatistics", "UnivStudyStatistics"};
		List<String> bad = new ArrayList<>();
		int ok = 0;
		for (String f : files) {
			String xml = Files.readString(Path.of("src/main/resources/mapper/" + f + ".xml"));
			Matcher m = Pattern.compile("<select id=\"(\\w+)\"").matcher(xml);
			while (m.find()) {
				String id = m.group(1);
				for (int variant = 0; variant < 2; variant++) {
					Object param = params(id, variant);
					try (SqlSession s = BaseDao.getSqlSession()) {
						List<?> rows = s.selectList(id, param);
						ok++;
						if (variant == 0) System.out.println("OK " + id + " rows=" + rows.size() + " first=" + (rows.isEmpty() ? null : rows.get(0)));
					} catch (Exception e) {
						Throwable c = e;
						while (c.getCause() != null) c = c.getCause();
						bad.add(id + "/" + variant + ": " + c.getMessage().split("\n")[0]);
					}
				}
			}
		}
		System.out.println("SCRATCH ok=" + ok);
		bad.forEach(b -> System.out.println("BAD " + b));
	}

	private static Object params(String id, int v) {
		if (id.contains("LessonIdByMulti")) return List.of(13001, 13002);
		if (id.equals("getWordCountOfAssignment")) return 13001;
		if (id.startsWith("getAreaAccountCountBy") && !id.endsWith("All")) return v == 0 ? 13 : 0;
		if (id.equals("getSchoolAccountCountBySchoolId")) return 13000001L;
		Map<String, Object> p = new HashMap<>();
		Calendar c = Calendar.getInstance();
		c.set(2026, 2, 1, 0, 0, 0);
		Date start = c.getTime();
		c.set(2026, 2, 31, 23, 59, 59);
		if (v == 0) {
			p.put("startTime", start);
			p.put("endTime", c.getTime());
			p.put("pageSize", 10);
			p.put("offset", 0);
			p.put("order", "2");
			p.put("orderWay", "asc");
			p.put("recentuser", true);
			p.put("username", "I13");
			p.put("recognizeCode", "I13");
			p.put("amount", 0);
		} else {
			p.put("order", "13");
			p.put("orderWay", "desc");
		}
		p.put("areaId", v == 0 ? 13001 : 0);
		p.put("parentId", 13);
		p.put("schoolId", id.startsWith("getUniv") || id.contains("Univ") ? 13000050L : 13000001L);
		p.put("classesId", id.startsWith("getUniv") || id.startsWith("Univ") || id.startsWith("univ") ? 13000050L : 13000001L);
		p.put("uid", id.startsWith("Univ") ? 130400000001L : 130100000001L);
		p.put("librarianId", 13000050L);
		p.put("operation", v);
		p.put("expire", v);
		p.put("startArea", 13000);
		p.put("endArea", v == 0 ? 13100 : 23000);
		p.put("lessonIds", v == 0 ? List.of(13003, 13004) : List.of());
		p.put("assignmentId", 13001);
		p.put("wordsCount", 5);
		p.put("lessonCount", 2);
		p.put("pointCaseType", v == 0 ? 1 : null);
		p.put("factor", 1000);
		p.put("startId", 13000);
		p.put("endId", 13999);
		p.put("term", 1.0);
		p.put("assignType", "L");
		p.put("schoolYear", v == 0 ? null : 2025);
		p.put("classLevel", v == 0 ? null : 2);
		return p;
	}
}
