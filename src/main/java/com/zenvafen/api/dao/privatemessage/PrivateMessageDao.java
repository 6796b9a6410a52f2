/*
 * Maps a MyBatis query for private messages created within a time window, each paired with the
 * recipient's openid from a binding record.
 */
package com.zenvafen.api.dao.privatemessage;

import com.zenvafen.api.dto.privatemessage.PrivateMessageDTO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface PrivateMessageDao {
	/**
	 * The map needs startTime and endTime, both exclusive bounds. Because openid must be non-null,
	 * only status-1 messages with a status-1 binding survive the left join.
	 */
	@Select("select a.teacherid ,a.uid ,b.openid,a.jfield,a.created from privatemessage as a left join bindinfo as b on a.uid = b.uid and a.status = 1 and b.status =1 where a.created > #{startTime}  and a.created < #{endTime} and b.openid is not null")

	public List<PrivateMessageDTO> getPrivateMessage(Map map);
}
