/*
 * Declares queries over class messages, seen from a teacher, a student or a class. Counts and
 * paged lists come in pairs that take the same filters: a teacher or student id, a list of
 * classesIds, message types, and offset and limit for the page. Callers take the total from the
 * count method and then fetch a page with the matching list method. Some methods return rows as
 * maps rather than entities. Unread counts are reported per student, per teacher, or for system
 * messages within given classes. batchUpdateByClassMessageId marks messages read by id.
 * putLastMessageInCache and getLastMessage store and read a class's latest message outside the
 * database, so a reader sees only what a writer has put there.
 */
package com.zenvafen.api.dao.UnivClassMessage;

import com.zenvafen.api.entity.UnivClassMessage;

import java.util.List;
import java.util.Map;

/**
 * Ids are mixed: teacher, student and class ids are Long, while classesIds lists and
 * classMessageIds are Integer, so callers may need to convert between them. The type parameters
 * are boxed and can be null, which leaves it to the mapping whether a null type filters at all.
 */
public interface UnivClassMessageDao {
    //添加
    public void add(UnivClassMessage univClassMessage) throws Exception;
    //编辑
    public void edit(UnivClassMessage univClassMessage) throws Exception;
    //根据id查询
    public UnivClassMessage get(Integer classMessageId) throws Exception;
    //获取id
    public Integer getSeqId() throws Exception;

    /**
     * 根据 teacherId 获取 teacher收到的 消息记录数量
     * @param teacherId
     * @param type
     * @return
     * @throws Exception
     */
    Integer getCountByTeacherId(Long teacherId, Integer type) throws Exception;

    /**
     * 根据 teacherId 获取 teacher收到的 消息记录
     * @param teacherId
     * @return
     * @throws Exception
     */
    List<UnivClassMessage> getsByTeacherId(Long teacherId, int offset, int limit, Integer type) throws Exception;


    /**
     * 批量 更新 消息记录 已读 为 已读状态 根据id
     * @param classMessageIds
     * @throws Exception
     */
    void batchUpdateByClassMessageId(List<Integer> classMessageIds) throws Exception;


    /**
     * 某个班级下的 消息数量
     * @param classesId
     * @return
     * @throws Exception
     */
    Integer getCountByClassesId(Long classesId) throws Exception;

    /**
     * 把classesId下的信息找出来
     * @param classesId
     * @return
     * @throws Exception
     */
    List<UnivClassMessage> getsByClassesId(Long classesId, int offset, int limit) throws Exception;


    /**
     * 把classesId下的 最后一条消息 存入 cache
     * @param classesId
     * @param univClassMessage
     * @throws Exception
     */
    void putLastMessageInCache(Long classesId, UnivClassMessage univClassMessage) throws Exception;


    /**
     * 把classesId下的 最后一条消息 读取 cache
     * @param classesId
     * @return
     * @throws Exception
     */
    UnivClassMessage getLastMessage(Long classesId) throws Exception;

    /**
     * Unlike getLastMessage, this takes a student id rather than a class id.
     */
    UnivClassMessage getLastMessageByStudentId(Long studentId) throws Exception;

    /**
     * 某个学生下的 消息数量
     * @param studentId
     * @return
     * @throws Exception
     */
    Integer getCountByStudentId(Long studentId, Integer type) throws Exception;

    /**
     * 把studentId下的信息找出来
     * @param studentId
     * @return
     * @throws Exception
     */
    List<UnivClassMessage> getsByStudentId(Long studentId, int offset, int limit, Integer type) throws Exception;

    /**
     * 根据 classesIds 获取系统消息 未读数量
     * @param classesIds
     * @return
     * @throws Exception
     */
    Integer getSystemMessageNotReadCount(List<Integer> classesIds) throws Exception;

    /**
     * 学生 根据 studentId 和 classesIds 获取 未读 消息数
     * @param studentId
     * @param classesIds
     * @return
     * @throws Exception
     */
    Integer getUnivClassMessagesNotReadByStudentId(Long studentId, List<Integer> classesIds) throws Exception;

    /**
     * 教师 根据 teacherId 和 classesIds 获取 未读 消息数
     * @param teacherId
     * @param classesIds
     * @return
     * @throws Exception
     */
    Integer getUnivClassMessagesNotReadByTeacherId(Long teacherId, List<Integer> classesIds) throws Exception;

    /**
     * 获取 消息 数量
     * @param teacherId
     * @param classesIds
     * @param classMessageTypes
     * @return
     * @throws Exception
     */
    Integer getMessagesCountByTeacherId(Long teacherId, List<Integer> classesIds, List<Integer> classMessageTypes) throws Exception;

    /**
     * 获取 消息 数据
     * @param teacherId
     * @param offset
     * @param limit
     * @param classesIds
     * @param classMessageTypes
     * @return
     * @throws Exception
     */
    List<Map<String,Object>> getMessagesByTeacherId(Long teacherId, Integer offset, Integer limit, List<Integer> classesIds, List<Integer> classMessageTypes) throws Exception;

    /**
     * 获取 消息 数量
     * @param studentId
     * @param classesIds
     * @param classMessageTypes
     * @return
     * @throws Exception
     */
    Integer getMessagesCountByStudentId(Long studentId, List<Integer> classesIds, List<Integer> classMessageTypes) throws Exception;

    /**
     * 获取 消息 数据
     * @param studentId
     * @param offset
     * @param limit
     * @param classesIds
     * @param classMessageTypes
     * @return
     * @throws Exception
     */
    List<Map<String,Object>> getMessagesByStudentId(Long studentId, Integer offset, Integer limit, List<Integer> classesIds, List<Integer> classMessageTypes) throws Exception;
}
