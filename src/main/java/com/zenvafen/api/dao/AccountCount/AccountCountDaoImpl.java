/*
 * Builds MyBatis parameter maps for student and teacher account statistics, scoped by parent area,
 * area, school or class, and runs named mapped statements through the inherited sqlSession. List
 * methods turn a 1-based page number and a page size into the pageSize and offset keys. The
 * matching count methods send the same filters without paging, so a caller can work out the number
 * of pages. The richer queries store several arguments under different mapper keys (examCount as
 * classLevel, year as schoolYear, userName as username) and pass the numeric order as a String.
 * One private helper runs eight statistic queries on a shared static thread pool and merges their
 * rows, by position, into one DTO per student.
 */
package com.zenvafen.api.dao.AccountCount;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.thread.NamedThreadFactory;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.dto.AccountCountStudentDto;
import com.zenvafen.api.dto.AccountCountStudentTitleDto;
import com.zenvafen.api.dto.AccountCountTeacherDto;
import com.zenvafen.api.threads.CountDownLatchThreadPoolTaskExecutor;
import com.zenvafen.api.threads.DataStisticsThread;
import com.zenvafen.api.threads.GloableUncaughtExceptionHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.ibatis.session.SqlSession;

public class AccountCountDaoImpl extends BaseDao implements AccountCountDao {


    /**
     * One pool serves every instance because the field is static: 10 core threads, at most 30,
     * idle extra threads kept for 3000 minutes, and a queue bounded at 20. Threads beyond the core
     * 10 are only created once the queue is full. When 30 threads are busy and 20 tasks are
     * queued, the default AbortPolicy makes the next submission throw RejectedExecutionException.
     * Each fan-out below submits eight tasks, so about six overlapping calls fill it. Threads are
     * named from the given prefix, are non-daemon, and hand uncaught exceptions to
     * GloableUncaughtExceptionHandler.
     */
    private static  final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            10,
            30,
            3000,
            TimeUnit.MINUTES,
            new ArrayBlockingQueue<Runnable>(20),
            new NamedThreadFactory("data_stistics_thread", null, false, new GloableUncaughtExceptionHandler())
    );

    /**
     * Sets no session itself, so sqlSession keeps whatever BaseDao gives it. Every query method
     * below dereferences this.sqlSession, so it must be non-null before any of them is called.
     */
    public AccountCountDaoImpl() throws Exception {

    }

    public AccountCountDaoImpl(SqlSession sqlSession) throws Exception {

        // Stores the caller's session in the inherited field. From then on every statement in this
        // class runs on that one session, so the caller owns its lifetime and closing.
        this.sqlSession = sqlSession;
    }



    /**
     * Raw, untyped map: every argument is stored under a key, even when its value is null, and
     * those keys must match the placeholders of the mapped statement. The statement id alone
     * decides which SQL runs and how rows become AccountCountStudentDto.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByParentIdByStudent(Date startTime, Date endTime, Integer areaId, Integer offset, Integer limit) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);

        // Paging is applied only when limit is non-null. Without a limit neither pageSize nor
        // offset is set, and the offset argument is ignored entirely.
        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                // offset is a 1-based page number converted to a row offset. For example, page 3
                // with limit 20 gives offset (3 - 1) * 20 = 40, and page 1 gives 0. If limit is
                // set but offset is null, only pageSize is sent.
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByParentIdByStudent", params);
    }


    /**
     * Teacher counterpart of the parent-area student listing. It has the same three filter keys
     * and the same paging rule, and the statement maps rows to AccountCountTeacherDto.
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountByParentIdByTeacher(Date startTime, Date endTime, Integer areaId, Integer offset, Integer limit) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByParentIdByTeacher", params);
    }


    /**
     * Uses the same areaId key as the parent-area listing. Only the statement id separates an
     * area-scoped query from a parent-area one, so the two must not be swapped.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudent(Date startTime, Date endTime, Integer areaId, Integer offset, Integer limit) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByAreaIdByStudent", params);
    }


    // 从大区域 返回老师
    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacher(Date startTime, Date endTime, Integer areaId, Integer offset, Integer limit) throws Exception {
        // Same keys and paging as the area student listing; only the statement id and the row type
        // differ.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }


        return this.sqlSession.selectList("getAccountCountDetailByAreaIdByTeacher", params);
    }


    // 从学校返回学生
    @Override
    public List<AccountCountStudentDto> getAccountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId, Integer offset, Integer limit) throws Exception {
        // School scope changes the filter key to schoolId and its type to Long. The statement has
        // to read schoolId; there is no areaId key in this map.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("schoolId", schoolId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailBySchoolIdByStudent", params);
    }


    // 从学校返回老师
    @Override
    public List<AccountCountTeacherDto> getAccountCountBySchoolIdByTeacher(Date startTime, Date endTime, Long schoolId, Integer offset, Integer limit) throws Exception {
        // Teacher listing for one school, built the same way as the student version: dates,
        // schoolId, then optional paging.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("schoolId", schoolId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailBySchoolIdByTeacher", params);
    }


    // 从班级返回学生
    @Override
    public List<AccountCountStudentDto> getAccountCountByClassesIdByStudent(Date startTime, Date endTime, Long classesId, Integer offset, Integer limit) throws Exception {
        // Class scope uses the classesId key. Later methods use this same key, while a separate
        // filtClassesId key carries an extra class filter.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classesId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByClassesIdByStudent", params);
    }


    // 从班级返回老师
    @Override
    public List<AccountCountTeacherDto> getAccountCountByClassesIdByTeacher(Date startTime, Date endTime, Long classesId, Integer offset, Integer limit) throws Exception {
        // Teachers of one class, with the same keys and page arithmetic as the class student
        // listing.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classesId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByClassesIdByTeacher", params);
    }


    /**
     * Sends the same filters as the parent-area student listing but never pageSize or offset, so
     * it counts all matching rows. For example, 45 rows with limit 20 means pages 1 to 3. MyBatis
     * selectOne returns null when no row comes back and throws TooManyResultsException on more
     * than one. The cast expects the statement to produce an Integer.
     */
    @Override
    public Integer getAccountCountCountByParentIdByStudent(Date startTime, Date endTime, Integer areaId) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountByParentIdByStudent", params);
    }


    /**
     * Total for the parent-area teacher listing. Pair it with that method using identical dates
     * and areaId so the page count matches the rows.
     */
    @Override
    public Integer getAccountCountCountByParentIdByTeacher(Date startTime, Date endTime, Integer areaId) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);

        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountByParentIdByTeacher", params);
    }


    /**
     * Unpaged total for the area student listing; the three keys are identical to that listing's.
     */
    @Override
    public Integer getAccountCountCountByAreaIdByStudent(Date startTime, Date endTime, Integer areaId) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);


        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdByStudent", params);
    }


    /**
     * Unpaged total for the area teacher listing.
     */
    @Override
    public Integer getAccountCountCountByAreaIdByTeacher(Date startTime, Date endTime, Integer areaId) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);


        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdByTeacher", params);
    }


    /**
     * Count by school for students, keyed by schoolId as in the school listing.
     */
    @Override
    public Integer getAccountCountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("schoolId", schoolId);


        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountBySchoolIdByStudent", params);
    }


    /**
     * Count by school for teachers; same keys as the school teacher listing, without paging.
     */
    @Override
    public Integer getAccountCountCountBySchoolIdByTeacher(Date startTime, Date endTime, Long schoolId) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("schoolId", schoolId);


        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountBySchoolIdByTeacher", params);
    }


    /**
     * Class-scoped student total. Its classesId key must carry the same value as the listing it is
     * paired with.
     */
    @Override
    public Integer getAccountCountCountByClassesIdByStudent(Date startTime, Date endTime, Long classesId) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classesId);


        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountByClassesIdByStudent", params);
    }


    /**
     * Class-scoped teacher total, with no paging keys.
     */
    @Override
    public Integer getAccountCountCountByClassesIdByTeacher(Date startTime, Date endTime, Long classesId) throws Exception {
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classesId);


        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountByClassesIdByTeacher", params);
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByAssignCount(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer offset, Integer limit, String orderWay, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // Filters for the assignment-count student listing. Unlike the RuleOne queries, this sends
        // no order or recentuser key; sorting is controlled only by orderWay.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("filtClassesId", filtClassesId);
        // The key is spelled username although the argument is userName. The statement reads the
        // key, so renaming the key breaks the filter.
        params.put("username", userName);
        // examCount is stored under classLevel, not under its own name. Callers who fill examCount
        // are therefore filtering by classLevel.
        params.put("classLevel", examCount);
        // year reaches the statement as schoolYear.
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);
        // Same 1-based paging as above. For example, page 2 with limit 50 sends offset 50.
        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByAssignCount", params);
    }

    @Override
    public Integer getAccountCountCountByAreaIdByStudentTwo(Date startTime, Date endTime, Boolean recentuser,Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // Unpaged count over the full student filter set, including the recentuser Boolean. It
        // sends no order or orderWay, because ordering does not change a count.
        Map params = new HashMap();
        params.put("areaId", areaId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("recentuser", recentuser);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);


        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdByStudentTwo", params);
    }

    @Override
    public Integer getAccountCountDetailCountByAreaIdTitle(Date startTime, Date endTime, Boolean recentuser, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // Fills exactly the same thirteen keys as the previous count but runs
        // getAccountCountDetailCountByAreaIdTitle. The teacher title count further down runs that
        // same statement id with only six of these keys.
        Map params = new HashMap();
        params.put("areaId", areaId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("recentuser", recentuser);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);


        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdTitle", params);
    }

    // 并行执行各项统计查询，再按下标把每个学生的各项结果合并到同一个对象
    private List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleOneCurrent(Map params) throws IOException {
        // The tasks are kept in a fixed order, and the merge below relies on that order. Position
        // 0 must be the student-id query, because the length of its result decides how many DTOs
        // are built.
        List tasks = new ArrayList<>();

        DataStisticsThread getStudentIds = new DataStisticsThread();
        // Each task gets the session returned by getSqlSession(), a statement id and the very same
        // params map. Nothing here copies or changes the map after it is handed over.
        getStudentIds.config(getSqlSession(), "getStudentIds", params);
        tasks.add(getStudentIds);


        DataStisticsThread getassignment = new DataStisticsThread();
        getassignment.config(getSqlSession(), "getassignment", params);
        tasks.add(getassignment);

        DataStisticsThread getAchivements = new DataStisticsThread();
        getAchivements.config(getSqlSession(), "getAchivements", params);
        tasks.add(getAchivements);

        DataStisticsThread getUserstatus = new DataStisticsThread();
        getUserstatus.config(getSqlSession(), "getUserstatus", params);
        tasks.add(getUserstatus);

        DataStisticsThread getexams = new DataStisticsThread();
        getexams.config(getSqlSession(), "getexams", params);
        tasks.add(getexams);

        DataStisticsThread getmedals = new DataStisticsThread();
        getmedals.config(getSqlSession(), "getmedals", params);
        tasks.add(getmedals);

        DataStisticsThread getDubs = new DataStisticsThread();
        // The statement id is the lower-case getdubs. The task is found by this string, not by the
        // variable name.
        getDubs.config(getSqlSession(), "getdubs", params);
        tasks.add(getDubs);

        DataStisticsThread getraces = new DataStisticsThread();
        getraces.config(getSqlSession(), "getraces", params);
        tasks.add(getraces);

        // The latch is sized to tasks.size(), which is eight here, so every task must count down
        // once. The static executor supplies the threads.
        CountDownLatchThreadPoolTaskExecutor countDownLatchThreadPoolTaskExecutor = new CountDownLatchThreadPoolTaskExecutor();
        countDownLatchThreadPoolTaskExecutor.setCountDownLatch(new CountDownLatch(tasks.size()));
        // The returned list is treated as one Future per task, in the same order as tasks. Index k
        // of result therefore holds the rows of task k.
        List result = countDownLatchThreadPoolTaskExecutor.runList(tasks, executor);
        try {

            // get() blocks until the student-id query finishes. That list's size, for example 25,
            // sets the number of merged rows.
            List students = (List) ((Future) result.get(0)).get();

            int size = students.size();

            List<AccountCountStudentDto> studentAccountCounts = new ArrayList<>();

            // Builds one DTO per index i from element i of every result list, including the id
            // list itself. All eight lists must be in the same student order and at least as long
            // as the id list. A shorter list throws IndexOutOfBoundsException, which neither catch
            // handles, so it escapes to the caller.
            for (int i = 0; i < size; i++) {
                AccountCountStudentDto studentAccountCount = new AccountCountStudentDto();

                // A finished Future returns its stored result on every later get(), so re-reading
                // it each iteration costs a lookup rather than a query. For 25 students that is 25
                // × 8 = 200 get calls.
                for (Future listFuture : (List<Future>) result) {

                    // The third argument of Hutool's copyProperties is ignoreCase, so property
                    // names are matched without regard to case. Lists are copied in task order, so
                    // when two queries share a property name the later task's value wins. For
                    // example, getraces overwrites getexams.
                    BeanUtil.copyProperties(((List) listFuture.get()).get(i), studentAccountCount, true);

                }
                studentAccountCounts.add(studentAccountCount);
            }

            return studentAccountCounts;
        } catch (InterruptedException e) {
            // Interruption while waiting, and any exception raised inside a query (wrapped by the
            // Future as ExecutionException), both reach callers as an unchecked RuntimeException
            // whose cause is the original exception.
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleOne(Boolean recentUser, Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer offset, Integer limit, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // Full student filter set plus recentuser and a numeric order code. All of it goes to
        // getAccountCountByAreaIdByStudentOrderByRuleOne with optional paging.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);
        params.put("recentuser", recentUser);
        // Unboxing order throws NullPointerException when order is null. When order is 2, calling
        // equals on a null orderWay does the same. Traced: order 2 with "desc" stays 2, order 2
        // with "asc" becomes 8, and order 5 with "asc" stays 5.
        if (order == 2 && orderWay.equals("asc")) {
            order = 8;
        }
        // The statement receives the code as text, for example "8". Because the check above runs
        // first, the remapped value is what gets sent.
        params.put("order", order + "");

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }


        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByRuleOne", params);
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleOneForOnline(Boolean recentUser, Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer offset, Integer limit, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // Same keys as the RuleOne listing, but without the 2 to 8 remap: order 2 with "asc"
        // arrives as "2". A null order is not unboxed here, so string concatenation sends the text
        // "null" instead of throwing. The statement run is
        // getAccountCountByAreaIdByStudentOrderByRuleOneForOnline.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);
        params.put("recentuser", recentUser);
        params.put("order", order + "");

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }


        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByRuleOneForOnline", params);
    }

    @Override
    public Integer getAccountCountByAreaIdByStudentOrderByRuleOneForOnlineCount(Boolean recentUser, Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer offset, Integer limit, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // offset and limit are accepted but never put in the map, so the count covers every
        // matching row. The order and orderWay keys are still sent, exactly as in the online
        // listing.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);
        params.put("recentuser", recentUser);
        params.put("order", order + "");

        return (Integer) this.sqlSession.selectOne("getAccountCountByAreaIdByStudentOrderByRuleOneForOnlineCount", params);
    }

    @Override
    public List<AccountCountStudentTitleDto> getAccountCountByAreaIdByStudentOrderForTitle(Boolean recentUser, Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer offset, Integer limit, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // Same filters, the same 2 to 8 remap and the same paging as RuleOne, but rows are mapped
        // to AccountCountStudentTitleDto by getAccountCountByAreaIdByStudentOrderForTitle.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);
        params.put("recentuser", recentUser);
        if (order == 2 && orderWay.equals("asc")) {
            order = 8;
        }
        params.put("order", order + "");

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }


        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderForTitle", params);
    }

    @Override
    public List<AccountCountStudentTitleDto> getAccountCountByAreaIdByStudentFortitleFromSchoolStat(Boolean recentUser, Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer offset, Integer limit, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception  {
        // Same map-building as the title listing, including the order remap, with a different
        // statement id. Keep the two in step if a key is added to one of them.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);
        params.put("recentuser", recentUser);
        // Same remap and the same null rules as in RuleOne: a null order, or a null orderWay with
        // order 2, throws NullPointerException.
        if (order == 2 && orderWay.equals("asc")) {
            order = 8;
        }
        params.put("order", order + "");

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }


        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentFortitleFromSchoolStat", params);
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleTwo(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer offset, Integer limit, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // Has no recentuser key and no remap, so order is sent exactly as given, and a null order
        // becomes "null".
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("order", order + "");
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);


        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByRuleTwo", params);
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByExamCount(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer offset, Integer limit, String orderWay, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // Takes no order argument; only orderWay is sent. examCount still acts as the classLevel
        // filter, as it does everywhere in this class.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByExamCount", params);
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByFinishRate(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Integer offset, Integer limit, String orderWay, String recognizeCode, String userName) throws Exception {
        // The teacher filter set drops classesId, filtClassesId, classLevel and schoolYear:
        // teachers are narrowed by region, school, recognizeCode and name only.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);

        params.put("orderWay", orderWay);
        params.put("username", userName);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }


        return this.sqlSession.selectList("getAccountCountByAreaIdByTeacherOrderByFinishRate", params);
    }

    @Override
    public Integer getAccountCountCountByAreaIdByTeacherTwo(Integer areaId, Integer parentId, Integer provinceId, Long schoolId, String recognizeCode, String userName) throws Exception {
        // This teacher count has no startTime or endTime keys, so it ignores any date range the
        // paired listing used.
        Map params = new HashMap();
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("username", userName);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);


        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdByTeacherTwo", params);
    }

    @Override
    public Integer getAccountCountDetailCountByTeacherTitle(Integer areaId, Integer parentId, Integer provinceId, Long schoolId, String recognizeCode, String userName) throws Exception {
        // Runs the same statement id as getAccountCountDetailCountByAreaIdTitle but fills only six
        // keys. Dates, recentuser, classesId, filtClassesId, classLevel and schoolYear are absent
        // from this map.
        Map params = new HashMap();
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("username", userName);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);


        return (Integer) this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdTitle", params);
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByRuleOne(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Integer offset, Integer limit, Integer order, String orderWay, String recognizeCode, String userName) throws Exception {
        // Teacher RuleOne listing. order is sent as text with no remap, so a null order becomes
        // "null" rather than throwing.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("username", userName);
        params.put("recognizeCode", recognizeCode);
        params.put("order", order + "");
        params.put("schoolId", schoolId);


        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdByTeacherOrderByRuleOne", params);
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderTitle(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Integer offset, Integer limit, Integer order, String orderWay, String recognizeCode, String userName) throws Exception {
        // Key set identical to the teacher RuleOne listing; only the statement id differs.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("username", userName);
        params.put("recognizeCode", recognizeCode);
        params.put("order", order + "");
        params.put("schoolId", schoolId);


        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdByTeacherOrderTitle", params);
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdForTeacherTatalDetail(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Integer offset, Integer limit, Integer order, String orderWay, String recognizeCode, String userName) throws Exception {
        // Same keys and paging as the two teacher listings above;
        // getAccountCountByAreaIdForTeacherTatalDetail is the statement run.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("username", userName);
        params.put("recognizeCode", recognizeCode);
        params.put("order", order + "");
        params.put("schoolId", schoolId);


        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdForTeacherTatalDetail", params);
    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByAvgScore(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Integer offset, Integer limit, String orderWay, String recognizeCode, String userName) throws Exception {
        // Has no order key: the statement is chosen by id, and orderWay is the only sort parameter
        // sent.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("username", userName);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdByTeacherOrderByAvgScore", params);

    }

    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByExamCount(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Integer offset, Integer limit, String orderWay, String recognizeCode, String userName) throws Exception {
        // Same keys as the average-score teacher listing, run against
        // getAccountCountByAreaIdByTeacherOrderByExamCount.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("username", userName);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);

        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByTeacherOrderByExamCount", params);
    }


    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleThree(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer offset, Integer limit, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // Student filter set with order sent as text and no remap or recentuser key, matching
        // RuleTwo apart from the statement id.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("order", order + "");
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);


        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByRuleThree", params);
    }

    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByMedalCount(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer offset, Integer limit, String orderWay, Long filtClassesId, String recognizeCode, String userName, Integer examCount, Integer year) throws Exception {
        // No order key. filtClassesId, classLevel and schoolYear are sent alongside schoolId and
        // classesId.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("areaId", areaId);
        params.put("parentId", parentId);
        params.put("provinceId", provinceId);
        params.put("orderWay", orderWay);
        params.put("filtClassesId", filtClassesId);
        params.put("username", userName);
        params.put("classLevel", examCount);
        params.put("schoolYear", year);
        params.put("recognizeCode", recognizeCode);
        params.put("schoolId", schoolId);
        params.put("classesId", classesId);


        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByMedalCount", params);
    }


    /**
     * 获取学校下的老师，一段时间内的老师分配情况情况。
     */
    @Override
    public List<Map<String, Object>> getAssignStatistics(Long schoolId, Date startTime, Date endTime) throws Exception {

        // Has no paging keys, so every row the statement returns for that school and date range
        // comes back at once, as generic column maps.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("schoolId", schoolId);

        return this.sqlSession.selectList("getAssignStatistics", params);
    }

    @Override
    public List<Map<String, Object>> getStudyAssignDetail(Long classid, Date startTime, Date endTime, String exData, Integer offset, Integer limit) throws Exception {
        // Per-class detail rows as generic maps. The class id goes under classesId, shared with
        // the statistics queries above.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classid);
        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }
        // exData is stored as assignType. Being put after the paging keys changes nothing, because
        // the statement reads the map by key.
        params.put("assignType", exData);

        return this.sqlSession.selectList("getStudyAssignDetail", params);
    }

    /**
     * 获取自主练习详情
     */
    @Override
    public List<Map<String, Object>> getPersonalAssignDetail(Long classid, Date startTime, Date endTime, String exData, Integer offset, Integer limit) throws Exception {
        // Same keys and 1-based paging as the study detail, with a different statement.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classid);
        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }
        params.put("assignType", exData);

        return this.sqlSession.selectList("getPersonalAssignDetail", params);
    }

    @Override
    public List<Map<String, Object>> getXkwPersonalAssignDetail(Long classid, Date startTime, Date endTime, String exData, Integer offset, Integer limit) throws Exception {
        // Built exactly like the personal detail map. getXkwPersonalAssignDetail is the statement
        // run.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classid);
        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }
        params.put("assignType", exData);

        return this.sqlSession.selectList("getXkwPersonalAssignDetail", params);
    }

    /**
     * 获取自主练习详情
     */
    @Override
    public List<Map<String, Object>> getEssayPersonalAssignDetail(Long classId, Date startTime, Date endTime, String exData, Integer offset, Integer limit) throws Exception {
        // The parameter is named classId here, but it still goes under the classesId key.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classId);
        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }
        params.put("assignType", exData);

        return this.sqlSession.selectList("getEssayPersonalAssignDetail", params);
    }

    @Override
    public Integer getStudyAssignDetailCount(Long classid, Date startTime, Date endTime, String exData) throws Exception {
        // Unpaged total for the study detail, with the same classesId and assignType keys. For
        // example, 95 rows with limit 10 means 10 pages.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classid);
        params.put("assignType", exData);

        return (Integer) this.sqlSession.selectOne("getStudyAssignDetailCount", params);
    }


    @Override
    public Integer getXkwStudyAssignDetailCount(Long classid, Date startTime, Date endTime, String exData) throws Exception {
        // Count paired with the Xkw detail listing; same four keys.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classid);
        params.put("assignType", exData);

        return (Integer) this.sqlSession.selectOne("getXkwStudyAssignDetailCount", params);
    }


    @Override
    public Integer getEssayStudyAssignDetailCount(Long classid, Date startTime, Date endTime, String exData) throws Exception {
        // Count paired with the essay detail listing; no paging keys.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classid);
        params.put("assignType", exData);

        return (Integer) this.sqlSession.selectOne("getEssayStudyAssignDetailCount", params);
    }

    /**
     * 获取配音详情
     */
    @Override
    public List<Map<String, Object>> getDubAssignDetail(Long classesid, Date startTime, Date endTime, String exData, Integer offset, Integer limit) throws Exception {
        // Same shape as the other detail listings: dates, classesId, optional paging, then
        // assignType.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classesid);
        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }
        params.put("assignType", exData);

        return this.sqlSession.selectList("getDubAssignDetail", params);
    }

    /**
     * 获取考试详情
     */
    @Override
    public List<Map<String, Object>> getExamAssignDetail(Long classesid, Date startTime, Date endTime, Integer offset, Integer limit) {
        // Unlike the other detail listings this sends no assignType key and declares no checked
        // exception, so failures surface only as MyBatis runtime exceptions.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classesid);
        if (limit != null) {
            params.put("pageSize", limit);

            if (offset != null) {
                params.put("offset", (offset - 1) * limit);
            }
        }

        return this.sqlSession.selectList("getExamAssignDetail", params);
    }

    /**
     * 获取考试详情数量
     */
    @Override
    public Integer getExamAssignDetailCount(Long classid, Date startTime, Date endTime) throws Exception {
        // Total paired with the exam detail listing. It likewise sends no assignType, so both use
        // the same three filter keys.
        Map params = new HashMap();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("classesId", classid);

        return (Integer) this.sqlSession.selectOne("getExamAssignDetailCount", params);
    }


}
