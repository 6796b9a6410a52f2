/*
 * Builds MyBatis parameter maps from filter arguments and runs named mapped statements through the
 * inherited sqlSession, returning student and teacher statistics rows, per-class assignment detail
 * rows, and matching totals. Nearly every public method follows one path: put each filter into a
 * fresh HashMap under a fixed key, derive an offset when paging is asked for, then call selectList
 * for a page or selectOne for a count. Page and count methods mostly come in pairs with the same
 * filter keys, so a caller can fetch a page and then the total for the same filters. One private
 * routine instead fans eight statements out onto a shared static thread pool and joins their rows
 * back together by position.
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
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.ibatis.session.SqlSession;

/**
 * Holds no per-call state: each method builds its own parameter map, so the only shared pieces are
 * the sqlSession field inherited from BaseDao and the static pool below, which every instance
 * uses.
 */
public class AccountCountDaoImpl extends BaseDao implements AccountCountDao {

    /**
     * One pool for the whole class: 10 core threads, then up to 20 queued tasks, then growth to 30
     * threads, after which ThreadPoolExecutor's default abort policy rejects new tasks. For
     * example, four overlapping merges submit 32 tasks: 10 run, 20 wait in the queue and 2 extra
     * threads start. The keep-alive is 50*60 minutes, 3000 minutes, and applies only to threads
     * above the core 10. Threads are non-daemon, named with the given prefix, and hand uncaught
     * exceptions to GloableUncaughtExceptionHandler.
     */
    private final static ThreadPoolExecutor executor = new ThreadPoolExecutor(10, 30, 50 * 60, TimeUnit.MINUTES, new ArrayBlockingQueue<>(20), new NamedThreadFactory("data_stistics_thread", null, false, new GloableUncaughtExceptionHandler()));

    // Runs each statistics query in parallel and merges the rows at the same index into one DTO
    private List getAccountCountByAreaIdByStudentOrderByRuleOneCurrent(Map parm) throws IOException {
        // Eight tasks, one per mapped statement, all reading the same parm map. The merge below
        // takes its row count from the first future, so the getStudentIds task must stay first in
        // this list.
        List<Callable> callables = new ArrayList<>();
        // Each task gets the session returned by getSqlSession(), a statement id and the shared
        // parameters; its result is later read back as a list of row maps.
        DataStisticsThread getStudentIdsThread = new DataStisticsThread();
        getStudentIdsThread.config(getSqlSession(),"getStudentIds",parm);
        callables.add(getStudentIdsThread);
        DataStisticsThread getassignmentThread = new DataStisticsThread();
        getassignmentThread.config(getSqlSession(),"getassignment",parm);
        callables.add(getassignmentThread);
        DataStisticsThread getAchivementsThread = new DataStisticsThread();
        getAchivementsThread.config(getSqlSession(),"getAchivements",parm);
        callables.add(getAchivementsThread);
        DataStisticsThread getUserstatusThread = new DataStisticsThread();
        getUserstatusThread.config(getSqlSession(),"getUserstatus",parm);
        callables.add(getUserstatusThread);
        DataStisticsThread getexamsThread = new DataStisticsThread();
        getexamsThread.config(getSqlSession(),"getexams",parm);
        callables.add(getexamsThread);
        DataStisticsThread getmedalsThread = new DataStisticsThread();
        getmedalsThread.config(getSqlSession(),"getmedals",parm);
        callables.add(getmedalsThread);
        DataStisticsThread getdubsThread = new DataStisticsThread();
        getdubsThread.config(getSqlSession(),"getdubs",parm);
        callables.add(getdubsThread);
        DataStisticsThread getracesThread = new DataStisticsThread();
        getracesThread.config(getSqlSession(),"getraces",parm);
        callables.add(getracesThread);

        CountDownLatchThreadPoolTaskExecutor countDownLatchThreadPoolTaskExecutor = new CountDownLatchThreadPoolTaskExecutor();
        // The latch is sized to the number of callables, eight here, and is set on the wrapper
        // before runList submits them to the shared pool; adding or removing a task above changes
        // the count automatically.
        countDownLatchThreadPoolTaskExecutor.setCountDownLatch(new CountDownLatch(callables.size()));
        List<Future> futures = countDownLatchThreadPoolTaskExecutor.runList(callables, executor);
        try {
            // Blocks until the first query finishes and uses its row count as the result size.
            // Every other query must return at least that many rows in matching order, because row
            // i of each list is merged into result i. An empty first list gives an empty result
            // and the loop never waits on the other futures.
            int size = ((List<AccountCountStudentDto>)futures.get(0).get()).size();
            List<AccountCountStudentDto> accountCountStudentDtosRes = new ArrayList<>();
            for (int i =0;i<size;i++){
                AccountCountStudentDto accountCountStudentDto = new AccountCountStudentDto();
                // Calling get() on a finished future returns its stored list, so reading each
                // future again for every row does not rerun its query. Rows are copied in future
                // order, so when several queries supply the same property, the later query's copy
                // is applied last.
                for (Future future: futures) {
                    List<Map> accountCountStudentDtos = (List<Map>) future.get();
                    // Row i from each of the eight lists is copied into the same DTO, so one
                    // result entry ends up holding the properties of all queries for that
                    // position.
                    BeanUtil.copyProperties(accountCountStudentDtos.get(i),accountCountStudentDto,true);
                }
                // Only one DTO is added per index, so the result length always equals the first
                // query's row count.
                accountCountStudentDtosRes.add(accountCountStudentDto);
            }
            return accountCountStudentDtosRes;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Leaves setup to BaseDao's constructor; nothing in this constructor assigns sqlSession, yet
     * every method below reads it.
     */
    public AccountCountDaoImpl() throws Exception {
        super();
    }

    /**
     * Uses the given session for every statement; nothing in this class closes, commits or
     * replaces it.
     */
    public AccountCountDaoImpl(SqlSession sqlSession) throws Exception {
        this.sqlSession = sqlSession;
    }

    /**
     * Sends the time window and areaId as the only filters; the statement id alone selects the
     * ParentId student view.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByParentIdByStudent(Date startTime,Date endTime, Integer areaId,Integer pageNum,Integer pageSize) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        // Paging rule shared by every paged method: with no pageSize neither key is set; with
        // pageSize but no pageNum only pageSize is set; with both, offset = (pageNum-1)*pageSize.
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                // Integer arithmetic after unboxing: pageNum 3 with pageSize 20 gives offset 40,
                // pageNum 1 gives 0, pageNum 0 gives -20, and very large products wrap; no value
                // is clamped here.
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByParentIdByStudent",map);
    }

    /**
     * Same keys and paging as the ParentId student page; only the statement id and the row type,
     * AccountCountTeacherDto, differ.
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountByParentIdByTeacher(Date startTime,Date endTime, Integer areaId,Integer pageNum,Integer pageSize) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByParentIdByTeacher",map);
    }

    /**
     * Same filter keys as the ParentId pages, with the time window and areaId, but runs the AreaId
     * student statement.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudent(Date startTime,Date endTime, Integer areaId,Integer pageNum,Integer pageSize) throws Exception {


        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByAreaIdByStudent",map);
    }

    /**
     * Teacher counterpart of the AreaId student page with identical keys; with pageSize 10 and
     * pageNum 2 the statement receives offset 10.
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacher(Date startTime,Date endTime, Integer areaId,Integer pageNum,Integer pageSize) throws Exception {


        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByAreaIdByTeacher",map);
    }

    /**
     * Filters by a Long schoolId under the schoolId key instead of areaId; the areaId key is never
     * set on this path.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountBySchoolIdByStudent(Date startTime,Date endTime, Long schoolId,Integer pageNum,Integer pageSize) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("schoolId",schoolId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailBySchoolIdByStudent",map);
    }

    /**
     * Teacher rows for one school; paging keys follow the shared rule, so pageNum without pageSize
     * sends neither.
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountBySchoolIdByTeacher(Date startTime,Date endTime, Long schoolId,Integer pageNum,Integer pageSize) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("schoolId",schoolId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailBySchoolIdByTeacher",map);
    }

    /**
     * Narrowest student page: only the classesId key locates the rows, alongside the time window.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByClassesIdByStudent(Date startTime,Date endTime, Long classesId,Integer pageNum,Integer pageSize) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByClassesIdByStudent",map);
    }

    /**
     * Teacher rows for one class; pageNum 5 with pageSize 15 sends offset 60.
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountByClassesIdByTeacher(Date startTime,Date endTime, Long classesId,Integer pageNum,Integer pageSize) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountDetailByClassesIdByTeacher",map);
    }

    /**
     * Total for the ParentId student page: same time window and areaId, no paging keys, so it
     * covers every page. selectOne returns null when the statement yields no row and throws when
     * it yields more than one.
     */
    @Override
    public Integer getAccountCountCountByParentIdByStudent(Date startTime, Date endTime, Integer areaId) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        return this.sqlSession.selectOne("getAccountCountDetailCountByParentIdByStudent",map);
    }

    /**
     * Total for the ParentId teacher page, built from the same three keys as its paged partner.
     */
    @Override
    public Integer getAccountCountCountByParentIdByTeacher(Date startTime, Date endTime, Integer areaId) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        return this.sqlSession.selectOne("getAccountCountDetailCountByParentIdByTeacher",map);
    }

    /**
     * Total matching getAccountCountByAreaIdByStudent's filters without paging.
     */
    @Override
    public Integer getAccountCountCountByAreaIdByStudent(Date startTime, Date endTime, Integer areaId) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        return this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdByStudent",map);
    }

    /**
     * Total matching getAccountCountByAreaIdByTeacher's filters without paging.
     */
    @Override
    public Integer getAccountCountCountByAreaIdByTeacher(Date startTime, Date endTime, Integer areaId) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        return this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdByTeacher",map);
    }

    /**
     * School-level student total; keyed on schoolId, so an areaId filter never reaches this
     * statement.
     */
    @Override
    public Integer getAccountCountCountBySchoolIdByStudent(Date startTime, Date endTime, Long schoolId) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("schoolId",schoolId);
        return this.sqlSession.selectOne("getAccountCountDetailCountBySchoolIdByStudent",map);
    }

    /**
     * School-level teacher total with the same keys as getAccountCountBySchoolIdByTeacher minus
     * paging.
     */
    @Override
    public Integer getAccountCountCountBySchoolIdByTeacher(Date startTime, Date endTime, Long schoolId) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("schoolId",schoolId);
        return this.sqlSession.selectOne("getAccountCountDetailCountBySchoolIdByTeacher",map);
    }

    /**
     * Class-level student total; the Integer may be null if the statement returns no row.
     */
    @Override
    public Integer getAccountCountCountByClassesIdByStudent(Date startTime, Date endTime, Long classesId) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);
        return this.sqlSession.selectOne("getAccountCountDetailCountByClassesIdByStudent",map);
    }

    /**
     * Class-level teacher total keyed on classesId and the time window.
     */
    @Override
    public Integer getAccountCountCountByClassesIdByTeacher(Date startTime, Date endTime, Long classesId) throws Exception {

        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);
        return this.sqlSession.selectOne("getAccountCountDetailCountByClassesIdByTeacher",map);
    }

    /**
     * Widest student filter set. Every filter is put even when null, leaving the statement to
     * decide which ones apply; only pageSize and offset are conditional. Sort direction comes from
     * orderWay alone, as this method takes no order argument.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByAssignCount(Date startTime, Date endTime, Integer areaId,Integer parentId,Integer provinceId,Long schoolId,Long classesId, Integer pageNum, Integer pageSize, String orderWay, Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }


        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByAssignCount",map);
    }

    /**
     * Total for the ordered student pages: adds the recentuser flag to their filters but sends no
     * order, orderWay or paging keys, so it spans every page.
     */
    @Override
    public Integer getAccountCountCountByAreaIdByStudentTwo(Date startTime, Date endTime,Boolean recentuser, Integer areaId,Integer parentId,Integer provinceId,Long schoolId,Long classesId,Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("areaId",areaId);
        map.put("startTime",startTime);
        map.put("endTime",endTime);

        map.put("recentuser",recentuser);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);
        return this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdByStudentTwo",map);
    }
    /**
     * Same keys as getAccountCountCountByAreaIdByStudentTwo but runs the Title count statement;
     * getAccountCountDetailCountByTeacherTitle also runs this statement id with fewer keys.
     */
    @Override
    public Integer getAccountCountDetailCountByAreaIdTitle(Date startTime, Date endTime,Boolean recentuser, Integer areaId,Integer parentId,Integer provinceId,Long schoolId,Long classesId,Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("areaId",areaId);
        map.put("startTime",startTime);
        map.put("endTime",endTime);

        map.put("recentuser",recentuser);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);
        return this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdTitle",map);
    }
    /**
     * Student page ordered by a numeric order code plus orderWay, with recentuser among the
     * filters.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleOne(Boolean recentuser, Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer pageNum, Integer pageSize, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);
        map.put("recentuser",recentuser);
        // Remaps order 2 with orderWay exactly "asc" to 8 before sending; other pairs pass
        // through, so order 2 with "desc" or "ASC" stays 2. order is unboxed in this test and must
        // be non-null; orderWay is dereferenced only when order is 2, and must then be non-null.
        if(order==2&&orderWay.equals("asc")){
            order = 8;
        }
        // Sent as text, so the statement receives "8" rather than the number 8.
        map.put("order",order+"");

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByRuleOne",map);
    }

    /**
     * Same keys as the RuleOne page but runs the statement ending in ForOnline, and does not
     * remap order 2 with "asc", so order 2 always reaches the statement as "2".
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleOneForOnline(Boolean recentuser, Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer pageNum, Integer pageSize, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);
        map.put("recentuser",recentuser);
        // With no unboxing on this path, a null order does not throw; string concatenation turns
        // it into the text "null".
        map.put("order",order+"");
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByRuleOneForOnline",map);
    }

    /**
     * Takes pageNum and pageSize but never puts them, so the count covers the whole filtered set;
     * order and orderWay are still sent as in the page query.
     */
    @Override
    public Integer getAccountCountByAreaIdByStudentOrderByRuleOneForOnlineCount(Boolean recentuser, Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer pageNum, Integer pageSize, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);
        map.put("recentuser",recentuser);
        map.put("order",order+"");
        return this.sqlSession.selectOne("getAccountCountByAreaIdByStudentOrderByRuleOneForOnlineCount",map);
    }

    /**
     * Same keys, order remap and paging as the RuleOne page, but rows map to
     * AccountCountStudentTitleDto.
     */
    @Override
    public List<AccountCountStudentTitleDto> getAccountCountByAreaIdByStudentOrderForTitle(Boolean recentuser, Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer pageNum, Integer pageSize, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);
        map.put("recentuser",recentuser);
        // Same remap as the RuleOne page: order 2 with "asc" becomes 8, and a null order fails at
        // unboxing before any query runs.
        if(order==2&&orderWay.equals("asc")){
            order = 8;
        }
        map.put("order",order+"");

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderForTitle",map);
    }

    /**
     * Builds exactly the same parameter map as getAccountCountByAreaIdByStudentOrderForTitle; only
     * the statement id differs.
     */
    @Override
    public List<AccountCountStudentTitleDto> getAccountCountByAreaIdByStudentFortitleFromSchoolStat(Boolean recentuser, Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Long classesId, Integer pageNum, Integer pageSize, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);
        map.put("recentuser",recentuser);
        // Shares the order 2 "asc" to 8 remap, so both title queries send the same order code for
        // the same arguments.
        if(order==2&&orderWay.equals("asc")){
            order = 8;
        }
        map.put("order",order+"");

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentFortitleFromSchoolStat",map);
    }

    /**
     * Has no recentuser argument, and order is sent without the remap, so order 2 with "asc"
     * reaches this statement as "2" and a null order as "null".
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleTwo(Date startTime, Date endTime, Integer areaId,Integer parentId,Integer provinceId,Long schoolId,Long classesId, Integer pageNum, Integer pageSize, Integer order, String orderWay, Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("order",order+"");
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);


        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }

        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByRuleTwo",map);
    }


    /**
     * No order argument, so only orderWay carries the sort choice to the statement.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByExamCount(Date startTime, Date endTime, Integer areaId,Integer parentId,Integer provinceId,Long schoolId,Long classesId, Integer pageNum, Integer pageSize, String orderWay, Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }


        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByExamCount",map);
    }

    /**
     * Teacher filters omit classesId, filtClassesId, classLevel and schoolYear; schoolId is the
     * narrowest location filter, and sorting is driven by orderWay alone.
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByFinishRate(Date startTime,Date endTime, Integer areaId,Integer parentId,Integer provinceId,Long schoolId, Integer pageNum, Integer pageSize, String orderWay, String recognizeCode, String username) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("username",username);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdByTeacherOrderByFinishRate",map);
    }


    /**
     * Takes no time window, so startTime and endTime are never set; the total depends only on the
     * location, recognizeCode and username filters.
     */
    @Override
    public Integer getAccountCountCountByAreaIdByTeacherTwo(Integer areaId,Integer parentId,Integer provinceId, Long schoolId, String recognizeCode, String username) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("username",username);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);

        return this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdByTeacherTwo",map);
    }

    /**
     * Sends only the six teacher filters to the statement shared with the student title count;
     * student-only keys such as startTime, recentuser and classesId are absent from this map.
     */
    @Override
    public Integer getAccountCountDetailCountByTeacherTitle(Integer areaId,Integer parentId,Integer provinceId, Long schoolId, String recognizeCode, String username) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("username",username);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);

        return this.sqlSession.selectOne("getAccountCountDetailCountByAreaIdTitle",map);
    }



    /**
     * Teacher page ordered by an order code sent as text without remapping; order 2 with "asc"
     * stays "2", and a null order becomes "null".
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByRuleOne(Date startTime, Date endTime, Integer areaId,Integer parentId,Integer provinceId,Long schoolId, Integer pageNum, Integer pageSize, Integer order, String orderWay, String recognizeCode, String username) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("username",username);
        map.put("recognizeCode",recognizeCode);
        map.put("order",order+"");
        map.put("schoolId",schoolId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdByTeacherOrderByRuleOne",map);
    }

    /**
     * Same keys as the teacher RuleOne page, including the unremapped order text; only the
     * statement id differs.
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderTitle(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Integer pageNum, Integer pageSize, Integer order, String orderWay, String recognizeCode, String username) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("username",username);
        map.put("recognizeCode",recognizeCode);
        map.put("order",order+"");
        map.put("schoolId",schoolId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdByTeacherOrderTitle",map);
    }

    /**
     * Again the teacher RuleOne parameter map unchanged, sent to the TatalDetail statement;
     * pageNum 2 with pageSize 50 gives offset 50.
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdForTeacherTatalDetail(Date startTime, Date endTime, Integer areaId, Integer parentId, Integer provinceId, Long schoolId, Integer pageNum, Integer pageSize, Integer order, String orderWay, String recognizeCode, String username) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("username",username);
        map.put("recognizeCode",recognizeCode);
        map.put("order",order+"");
        map.put("schoolId",schoolId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdForTeacherTatalDetail",map);
    }


    /**
     * Teacher page without an order code; the statement id selects the sort column and orderWay
     * its direction.
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByAvgScore(Date startTime,Date endTime, Integer areaId,Integer parentId,Integer provinceId, Long schoolId, Integer pageNum, Integer pageSize, String orderWay, String recognizeCode, String username) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("username",username);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdByTeacherOrderByAvgScore",map);
    }

    /**
     * Same keys as the AvgScore teacher page, run against the ExamCount statement.
     */
    @Override
    public List<AccountCountTeacherDto> getAccountCountByAreaIdByTeacherOrderByExamCount(Date startTime,Date endTime, Integer areaId,Integer parentId,Integer provinceId, Long schoolId, Integer pageNum, Integer pageSize, String orderWay, String recognizeCode, String username) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("username",username);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdByTeacherOrderByExamCount",map);
    }



    /**
     * Student filters without recentuser; order goes through as text with no remap, so a null
     * order is sent as "null" and order 2 with "asc" stays "2".
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByRuleThree(Date startTime, Date endTime, Integer areaId,Integer parentId,Integer provinceId,Long schoolId,Long classesId, Integer pageNum, Integer pageSize,  Integer order,String orderWay, Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("order",order+"");
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByRuleThree",map);
    }

    /**
     * Same keys as the ExamCount student page; the statement id chooses the medal-based ordering
     * and orderWay its direction.
     */
    @Override
    public List<AccountCountStudentDto> getAccountCountByAreaIdByStudentOrderByMedalCount(Date startTime, Date endTime, Integer areaId,Integer parentId,Integer provinceId,Long schoolId,Long classesId, Integer pageNum, Integer pageSize,String orderWay, Long filtClassesId, String recognizeCode, String username, Integer classLevel, Integer schoolYear) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("areaId",areaId);
        map.put("parentId",parentId);
        map.put("provinceId",provinceId);

        map.put("orderWay",orderWay);
        map.put("filtClassesId",filtClassesId);
        map.put("username",username);

        map.put("classLevel",classLevel);
        map.put("schoolYear",schoolYear);
        map.put("recognizeCode",recognizeCode);
        map.put("schoolId",schoolId);
        map.put("classesId",classesId);

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        return this.sqlSession.selectList("getAccountCountByAreaIdByStudentOrderByMedalCount",map);
    }

    /**
     * Not paged: returns every row for the school and time window as column-to-value maps.
     */
    @Override
    public List<Map<String, Object>> getAssignStatistics(Long schoolId, Date startTime, Date endTime) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("schoolId",schoolId);
        return this.sqlSession.selectList("getAssignStatistics",map);
    }

    /**
     * Detail rows for one class as raw column maps, narrowed by assignType; assignType is set
     * whether or not paging keys are.
     */
    @Override
    public List<Map<String, Object>> getStudyAssignDetail(Long classesId, Date startTime, Date endTime, String assignType, Integer pageNum, Integer pageSize) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        map.put("assignType",assignType);
        return this.sqlSession.selectList("getStudyAssignDetail",map);
    }

    /**
     * Same keys as getStudyAssignDetail, including assignType and the shared paging rule, run
     * against the personal detail statement.
     */
    @Override
    public List<Map<String, Object>> getPersonalAssignDetail(Long classesId, Date startTime, Date endTime, String assignType, Integer pageNum, Integer pageSize) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        map.put("assignType",assignType);
        return this.sqlSession.selectList("getPersonalAssignDetail",map);
    }

    /**
     * Same parameter map as the personal detail page; only the statement id differs.
     */
    @Override
    public List<Map<String, Object>> getXkwPersonalAssignDetail(Long classesId, Date startTime, Date endTime, String assignType, Integer pageNum, Integer pageSize) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        map.put("assignType",assignType);
        return this.sqlSession.selectList("getXkwPersonalAssignDetail",map);
    }

    /**
     * Same keys again; getEssayStudyAssignDetailCount takes the same filters minus paging.
     */
    @Override
    public List<Map<String, Object>> getEssayPersonalAssignDetail(Long classesId, Date startTime, Date endTime, String assignType, Integer pageNum, Integer pageSize) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        map.put("assignType",assignType);
        return this.sqlSession.selectList("getEssayPersonalAssignDetail",map);
    }

    /**
     * Total for getStudyAssignDetail's filters without paging; null when the statement returns no
     * row.
     */
    @Override
    public Integer getStudyAssignDetailCount(Long classesId, Date startTime, Date endTime, String assignType) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);
        map.put("assignType",assignType);
        return this.sqlSession.selectOne("getStudyAssignDetailCount",map);
    }

    /**
     * Count built from class, time window and assignType only; the statement id selects which rows
     * are counted.
     */
    @Override
    public Integer getXkwStudyAssignDetailCount(Long classesId, Date startTime, Date endTime, String assignType) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);
        map.put("assignType",assignType);
        return this.sqlSession.selectOne("getXkwStudyAssignDetailCount",map);
    }

    /**
     * Same four keys as the other detail counts, run against the essay count statement.
     */
    @Override
    public Integer getEssayStudyAssignDetailCount(Long classesId, Date startTime, Date endTime, String assignType) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);
        map.put("assignType",assignType);
        return this.sqlSession.selectOne("getEssayStudyAssignDetailCount",map);
    }

    /**
     * Dub detail page with the same keys and paging rule as the other assignment detail pages.
     */
    @Override
    public List<Map<String, Object>> getDubAssignDetail(Long classesId, Date startTime, Date endTime, String assignType, Integer pageNum, Integer pageSize) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);

        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        map.put("assignType",assignType);
        return this.sqlSession.selectList("getDubAssignDetail",map);
    }

    /**
     * Takes no assignType and declares no checked exception; its keys are the class, the time
     * window and the paging pair.
     */
    @Override
    public List<Map<String, Object>> getExamAssignDetail(Long classesId, Date startTime, Date endTime, Integer pageNum, Integer pageSize) {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);
        if(pageSize!=null){
            map.put("pageSize",pageSize);
            if(pageNum!=null) {
                int offset = (pageNum-1)*pageSize;
                map.put("offset",offset);
            }
        }
        return this.sqlSession.selectList("getExamAssignDetail",map);
    }

    /**
     * Total for getExamAssignDetail's filters: class and time window, with no paging keys.
     */
    @Override
    public Integer getExamAssignDetailCount(Long classesId, Date startTime, Date endTime) throws Exception {
        Map<String,Object> map = new HashMap<>();
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("classesId",classesId);
        return this.sqlSession.selectOne("getExamAssignDetailCount",map);
    }

}
