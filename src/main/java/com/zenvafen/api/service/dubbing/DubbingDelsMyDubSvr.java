/*
 * Marks every voice id in the JSON array "dubIds" as deleted by setting isdelete=1, all in one
 * transaction. Each id is looked up first. A missing record, a shared record with a non-empty
 * third-party link, or an update that touches no rows throws MyException. The rollback in the
 * catch then undoes the updates already made earlier in the loop, so the batch succeeds or fails
 * as a whole.
 */
package com.zenvafen.api.service.dubbing;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvafen.api.common.BaseDao;
import com.zenvafen.api.common.BaseSvr;
import com.zenvafen.api.constant.ErrorCode;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDao;
import com.zenvafen.api.dao.dubuservoice.DubUserVoiceDaoImpl;
import com.zenvafen.api.entity.DubUserVoice;
import com.zenvafen.api.exception.MyException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.json.JSONObject;

public class DubbingDelsMyDubSvr extends BaseSvr{
	

	@Override
	public JSONObject process() throws Exception {

		SqlSession sqlSession = BaseDao.getSqlSession();
		DubUserVoiceDao dubUserVoiceDao=new DubUserVoiceDaoImpl(sqlSession);

		try {
			ObjectMapper objectMapper = new ObjectMapper();
			List<Integer> list = (List<Integer>)objectMapper.readValue(request.getString("dubIds"), List.class);
			Iterator it = list.iterator();
			while (it.hasNext()){
				Long voiceid = ((Integer)it.next()).longValue();
				DubUserVoice dubUserVoice=dubUserVoiceDao.findDubByID(voiceid);
				if(null==dubUserVoice){
					//该配音不存在
					throw new MyException(ErrorCode.DUBBING_NOTFOUNDDUBINFO_ERROR);
				}
				// Deletion is refused only when both conditions hold: isShare equals 1 and the
				// link string is not empty.
				if(dubUserVoice.getIsShare()==1&&dubUserVoice.getThirdPartyLink().length()>0){
					//配音已经被第三方分享，禁止删除
					throw new MyException(ErrorCode.DUBBING_THEDUBISSHARE_ERROR);
				}
				int res=0;
				Map<String,Object> map=new HashMap<String,Object>();
				map.put("isdelete",1);
				map.put("voiceid",voiceid);
				// res is the number of rows updated; zero means the id matched no row, which stops
				// the whole batch.
				res = dubUserVoiceDao.doUpdateUserVoicById(map);
				if(res<=0){
					//删除失败
					throw new MyException(ErrorCode.DUBBING_DELETEDUB_ERROR);
				}
			}
			sqlSession.commit();

			response.put("result", true);
			response.put("errorCode", ErrorCode.RIGHT);
		} catch (Exception e) {
			sqlSession.rollback();
			if(e instanceof MyException){
				error(((MyException) e).getErrorCode());
			}else{
				error(ErrorCode.DUBBING_DELETEDUB_ERROR, e);
				e.printStackTrace();
			}
		} finally {
			sqlSession.close();
		}

		response.put("apiCode", 2372);
		return response;
    }
}
