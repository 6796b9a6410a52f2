/*
 * Builds a listening-answer record from the request JSON, passes it to UnivHonorSvr.isNewHonor,
 * and copies the honor results into the response. No session or DAO is used here; the only
 * downstream call is isNewHonor, and its map is read for newHonor, point, eMoneys, examAnswerId
 * and an optional medalName. Failures become an error code through error, and apiCode 258 is added
 * on every path.
 */
package com.zenvafen.api.service.base;

import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.entity.UnivHearAnswer;
import com.zenvafen.api.exception.MyException;
import com.zenvafen.api.service.honorsys.UnivHonorSvr;
import com.zenvafen.api.tools.AreaUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 *  大学生听力答案表API
 */
public class UnivHearAnswerSvr extends BaseSvr {

    @SuppressWarnings({ "unchecked", "unused" })
	@Override
    public JSONObject process() throws Exception {
		// The org.json getters throw when a required key is missing or cannot be converted, so any
		// absent field except trueScore ends in the catch block below.
		try{
			/**
			 * 定义相关变量
			 */
			//实例化实体对象
			UnivHearAnswer hearAnswer = new UnivHearAnswer();

    		//设置主键ID为0
        	hearAnswer.setExamAnswerId(0);

			//设置试题详情
    		String answerDetail = request.getString("answerDetail");
			hearAnswer.setAnswerDetail(answerDetail);

			//设置考试ID
    		Integer examId = request.getInt("examId");
			hearAnswer.setExamId(examId);

			//设置考试类型
    		String examType = request.getString("examType");
			hearAnswer.setExamType(examType);

			//设置试卷ID
    		int hearPaperId = request.getInt("hearPaperId");
			hearAnswer.setHearPaperId(hearPaperId);

			//设置得分
    		double score = request.getDouble("score");
			hearAnswer.setScore(score);

			//设置原始分
    		double origiScore = request.getDouble("origiScore");
			hearAnswer.setOrigiScore(origiScore);

			//设置真实得分
			double trueScore = 0.0;
            // trueScore is the only optional field: when the key is absent it stays 0.0, so the
            // record holds a true score of zero.
            if(request.has("trueScore")) {
            	trueScore = request.getDouble("trueScore");
			}
        	hearAnswer.setTrueScore(trueScore);

			//参加考试的学生帐号
    		Long userId = request.getLong("userId");
			hearAnswer.setUserId(userId);

			//区域ID
    		Integer areaId = 0;
			// The area comes from the student account, not from a client-sent value.
			areaId = AreaUtil.getAreaIdByUid(userId);
        	hearAnswer.setAreaId(areaId);

	    	//提交数据至Honor接口
	    	UnivHonorSvr hSvr = new UnivHonorSvr();
			HashMap<String, Object> result = hSvr.isNewHonor(hearAnswer);
	    	//获取识别码（newHonor）
	    	response.put("newHonor",(Integer)result.get("newHonor"));
	    	//获取荣誉积分（point）
	    	response.put("point",(Integer)result.get("point"));
	    	//获取荣誉币（eMoneys）
	    	response.put("eMoneys",(Integer)result.get("eMoneys"));
	    	//如果result中含有勋章
	    	if(result.containsKey("medalName")) {
	    		String medalName = (String)result.get("medalName");
	    		//勋章
	    		if(medalName.trim().length()> 0) {
	    			response.put("medalName",(String)result.get("medalName"));
	    		}
	    	}
	    	//获取答案主键ID（examAnswerId）
	    	Integer examAnswerId = (Integer)result.get("examAnswerId");
	    	response.put("examAnswerId", examAnswerId);

			response.put("errorCode", ErrorCode.RIGHT);
	    }catch (Exception e) {
			// MyException carries its own code; any other exception is reported under the generic
			// listening-answer error, together with the exception.
			if(e instanceof MyException){
				this.error(((MyException)e).getErrorCode());
			}else {
				this.error(ErrorCode.UnivHEARANSWERREQUEST_ERROR, e);
			}
		}

		/**
		 * 设置接口API编号
		 */
		response.put("apiCode", 258);
		return response;
    }
}
