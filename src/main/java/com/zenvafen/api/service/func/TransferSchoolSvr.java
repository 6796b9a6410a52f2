/*
 * Moves one student from one class to another in a single database transaction: it replaces the
 * student's class link, writes a transfer record and clears the cached class entry. When the two
 * classes lie in different areas, it also rewrites the area id on the student's rows across many
 * tables and on the student row itself. Every write shares the one SqlSession, so either all of
 * them are committed together at the end or all are rolled back when any step throws. The JSON
 * response always carries the api code.
 */
package com.zenvafen.api.service.func;

import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.Constant;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.Student.StudentDao;
import com.zenvafen.api.dao.Student.StudentDaoImpl;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDao;
import com.zenvafen.api.dao.StudentOwnClass.StudentOwnClassDaoImpl;
import com.zenvafen.api.dao.Transfer.TransferDao;
import com.zenvafen.api.dao.Transfer.TransferDaoImpl;
import com.zenvafen.api.entity.Student;
import com.zenvafen.api.entity.StudentOwnClass;
import com.zenvafen.api.entity.Transfer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.CacheSvr;
import com.zenvafen.api.tools.AreaUtil;
import com.zenvafen.api.tools.TimeTool;

import java.util.ArrayList;
import java.util.List;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

/**
 * 学生转班转学校
 * 
 */
public class TransferSchoolSvr extends BaseSvr {

	@Override
	public JSONObject process() throws Exception {
		// Every DAO below is built on this one session, so all writes share one transaction; the
		// finally block closes it on both the success and error paths.
		SqlSession sqlSession = BaseDao.getSqlSession();
		try {
			StudentOwnClassDao studentOwnClassDao = new StudentOwnClassDaoImpl(
					sqlSession);
			// The three ids are required: org.json's getLong throws on a missing or non-numeric
			// key, and that ends in the rollback below.
			Long studentId = request.getLong("studentId");
			Long inClassesId = request.getLong("inClassesId");
			Long outClassesId = request.getLong("outClassesId");
			// Both areas come from the two classes, not from the student; a null new area makes
			// the later equals check throw and rolls everything back.
			Integer newAreaId = AreaUtil.getAreaIdByClass(inClassesId);
			Integer oldAreaId = AreaUtil.getAreaIdByClass(outClassesId);

			StudentOwnClass soc = new StudentOwnClass();
			soc.setClassesId(inClassesId);
			soc.setStudentId(studentId);
			soc.setIsDelegate(Constant.NORMAL_FALSE);
			soc.setStatus(Constant.NORMAL_TRUE);
			soc.setAreaid(newAreaId);
			List<Long> studentIds = new ArrayList<Long>();
			studentIds.add(studentId);
			// Called with a one-element list holding only this student, and run before the insert
			// so the old links are cleared first.
			studentOwnClassDao.deleteByStudentIds(studentIds);
			// 先更新数据库
			studentOwnClassDao.add(soc);

			TransferDao transferDao = new TransferDaoImpl(sqlSession);
			// 添加转班转校记录
			Transfer transfer = new Transfer();
			Integer id = transferDao.getSeqId();
			transfer.setTransferId(id);
			transfer.setStudentId(studentId);
			transfer.setSourceClassId(outClassesId);
			transfer.setSourceDate(TimeTool.createTimestamp());
			transfer.setTargetClassId(inClassesId);
			transfer.setTargetDate(TimeTool.createTimestamp());
			transfer.setStatus(Constant.NORMAL_TRUE);
			// Stamped with the target area, which matches the value the later transfer-table
			// rewrite sets.
			transfer.setAreaid(newAreaId);
			transferDao.add(transfer);

			// 连带删除缓存
			String key = studentId.toString() + "_StudentNormalClassesId";
			// For example, student 42 gives the key 42_StudentNormalClassesId; it is cleared
			// before commit, so it stays cleared even if a later step rolls back.
			CacheSvr.deleteICache(key);

			// 大区发生变化，其他表也跟着变化
			if (!newAreaId.equals(oldAreaId)) {
				// 奖状表大区更新
				transferDao.updateAchivementOfAreaId(studentId, newAreaId);
				// 勋章记录表大区更新
				transferDao.updateBadgeLogOfAreaId(studentId, newAreaId);
				// 绑定信息表大区更新
				transferDao.updateBindInfoOfAreaId(studentId, newAreaId);
				// 黑名单表大区更新
				transferDao.updateBlackListOfAreaId(studentId, newAreaId);
				// 网络日志表大区更新
				transferDao.updateConnectlogOfAreaId(studentId, newAreaId);
				// 设备使用日志表大区更新
				transferDao.updateDeviceUseLogOfAreaId(studentId, newAreaId);
				// 电子钱包表大区更新
				transferDao.updateEmoneyLogOfAreaId(studentId, newAreaId);
				// 考试答案表大区更新
				transferDao.updateExamAnswerOfAreaId(studentId, newAreaId);
				// 完成课后作业统计表大区更新
				transferDao.updateFinishAssignStatOfAreaId(studentId, newAreaId);
				// 完成课程统计表大区更新
				transferDao.updateFinishLessonStatOfAreaId(studentId, newAreaId);
				// 完成单词学习表大区更新
				transferDao.updateFinishWordsStatOfAreaId(studentId, newAreaId);
				// 作品动态表大区更新
				transferDao.updateFollowshipOfAreaId(studentId, newAreaId);
				// 听力答案表大区更新
				transferDao.updateHearAnswerOfAreaId(studentId, newAreaId);
				// 给家长留言表大区更新
				transferDao.updateLeaveMessageOfAreaId(studentId, newAreaId);
				// 作品留言表大区更新
				transferDao
						.updateLeaveMessMasterOfAreaId(studentId, newAreaId);
				// 订单表大区更新
				transferDao.updateOrderInfoOfAreaId(studentId, newAreaId);
				// 订单自己购买的商品表大区更新
				transferDao.updateOrderOwnGoodsOfAreaId(studentId, newAreaId);
				// 积分记录表大区更新
				transferDao.updatePointLogAreaId(studentId, newAreaId);
				// 课程报告表大区更新
				transferDao.updatePronoStatOfAreaId(studentId, newAreaId);
				// 比赛记录表大区更新
				transferDao.updateRaceScoreOfAreaId(studentId, newAreaId);
				// 作品回应表大区更新
				transferDao.updateReplyMessageOfAreaId(studentId, newAreaId);
				// 转班转校表大区更新
				transferDao.updateTransferOfAreaId(studentId, newAreaId);
				// 作品表大区更新
				transferDao.updateUserHonorOfAreaId(studentId, newAreaId);
				// 自定义课程表大区更新
				transferDao.updateUserOwnLessonOfAreaId(studentId, newAreaId);

				// 配音相关的表
				// 配音作品评语表
				transferDao.updateDubCriticOfAreaId(studentId, newAreaId);
				// 配音作品表
				transferDao.updateDubUserVoiceOfAreaId(studentId, newAreaId);
				// 用户单词闯关表
				transferDao.updateWordAchiveOfAreaId(studentId, newAreaId);

				// 学生表大区更新
				StudentDao studentDao = new StudentDaoImpl(sqlSession);
				// The row is read and written back with only the area changed; calling the setter
				// on a missing student throws and rolls the transfer back.
				Student student = studentDao.get(studentId);
				student.setAreaId(newAreaId);
				studentDao.edit(student);
			}
			sqlSession.commit();
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			// Business errors keep their own code; anything else is reported as a transfer error
			// with the exception attached.
			if (e instanceof MyException) {
				this.error(((MyException) e).getErrorCode());
			} else {
				this.error(ErrorCode.TransferSchool_ERROR, e);
			}
		} finally {
			sqlSession.close();
		}
		// Set after the finally block, so both success and error responses carry it.
		response.put("apiCode", 1192);
		return response;
	}

}
