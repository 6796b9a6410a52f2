package com.zenvafen.api.jobs;

import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import org.apache.ibatis.session.SqlSession;
import org.junit.jupiter.api.Test;
import com.zenvafen.api.common.BaseDao;

class Issue15ScratchTest {
	@Test
	void all() throws Exception {
		String[] files = {"Exam","ExamAnswer","ExamAnswerAnaly","ExamPaper","ExamPaperAuth","exampapertag","ClassOwnExam","TeacherOwnExam","ModelExam","ModelAnswer","UnivExam","UnivExamAnswer","UnivExamPaper","UnivExamPaperAuth","UnivClassOwnExam","UnivTeacherOwnExam","ExaminationPlaceExport","WrongBook","WrongBookReco","ClassOwnModel"};
		Date now = new Date(); Date start = new Date(now.getTime() - 30L*86400000); Date end = new Date(now.getTime() + 30L*86400000);
		Map<String,Object> m = new HashMap<>();
		Object[][] kv = {{"classesId",15000001L},{"examId",15001},{"teacherId",150200000001L},{"studentId",150100000001L},{"userId",150100000001L},
			{"schoolId",15000001L},{"areaid",15},{"areaId",15},{"startTime",start},{"endTime",end},{"nowTime",start},{"examType","S"},{"isOral",1},{"type",1},
			{"pageSize",10},{"offset",0},{"title","P"},{"isAll",0},{"isNeedAssigntime",true},{"paperIds",List.of(15001,15002)},{"name","P"},{"examLevel",7},
			{"examPaperId",15001},{"lowerScore",50},{"upperScore",95},{"paraId",15001},{"paraType",5},{"cityParaInt",-2},{"editionParaInt",-3},{"goodsId",3},
			{"cityAreaId",15},{"defaultCityAreaId",15},{"examPaperIds",List.of(15001)},{"batchCode","20261201000015"},{"batchCodes",List.of("20261201000015")},
			{"roleType",2},{"guid","g15a"},{"uid",150100000001L},{"partTypes",List.of(1,20001)},{"quesTypes",List.of(3,4)},{"isCorrect","0"},{"questionType","read"},
			{"objectId",150500000001L},{"objectType",1},{"limit",0},{"examlevels",List.of(7)},{"tagId",15001},{"key","Stu"},{"loginNo","t15"},{"recognizecode","s15a"},
			{"examGuid","i15-mg1"},{"teacherName","Teach"},{"isThree",false},{"paraInt",-1},{"partType",1},{"status",1},{"memo","m"},{"examAnswerId",15999},
			{"multiQues",new org.json.JSONObject("{\"a\":1}")},{"trueScore",5.0},{"score",5.0},{"origiScore",10.0},{"machineScore",1.0},{"humanScore",1.0},{"totalScore",10.0},{"wrongBookRecoId",15999L},{"classesids",List.of(15000001)}};
		for (Object[] p : kv) m.put((String)p[0], p[1]);
		Map<String,Object> special = new HashMap<>();
		for (String s : new String[]{"getExamPaperNameByExamPaperIds","getHearPaperNameByHearPaperIds","getExamPapersByKey","examPaperBatchUpdateByExamPaperId","univExamPaperBatchUpdateByExamPaperId"}) special.put(s, List.of(15001,15002));
		special.put("getNewUnivHearExamsCountByClassesId", 15000002L);
		Map<String,Object> m2 = new HashMap<>(m); m2.put("isCorrect", 1); special.put("updateWrongBookIsCorrect", m2);
		Map<String,Object> m3 = new HashMap<>(m); for (String k : new String[]{"examId","examPaperId"}) m3.put(k, 15999); m3.put("examAnswerId", 15999L); for (String s2 : new String[]{"insertExam","insertExamPaper","insertModelExam","insertUnivExam","insertUnivExamPaper","insertExamAnswer","insertModelAnswer"}) special.put(s2, m3);
		special.put("getModelExamsByBatchCodes", List.of("20261201000015"));
		for (String s : new String[]{"getSeqExam","getSeqExamAnswer","getSeqExamPaper","getSeqModelAnswer","getSeqModelExam","getSeqUnivExam","getSeqUnivExamAnswer","getSeqUnivExamPaper","getWrongBookRecoSeqId"}) special.put(s, null);
		List<String> bad = new ArrayList<>();
		int n = 0;
		for (String f : files) {
			String x = Files.readString(Path.of("src/main/resources/mapper/" + f + ".xml"));
			Matcher mt = Pattern.compile("<(select|insert|update|delete) id=\"(\\w+)\"").matcher(x);
			while (mt.find()) {
				String kind = mt.group(1), id = mt.group(2);
				if (id.startsWith("insert") && id.endsWith("Batch") || id.equals("inserts") || id.equals("deletes")) continue;
				Object param = special.containsKey(id) ? special.get(id) : m;
				try (SqlSession ss = BaseDao.getSqlSession()) {
					if (kind.equals("select")) ss.selectList(id, param); else ss.update(id, param);
					ss.rollback(); n++;
				} catch (Exception e) {
					bad.add(id + ": " + e.getMessage().split("\n### The error may")[0].replace("\n", " | "));
				}
			}
		}
		System.out.println("SCRATCH ok=" + n);
		for (String b : bad) System.out.println("SCRATCH BAD " + b);
	}
}
