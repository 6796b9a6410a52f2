/*
 * One goods a user owns, with the time window it is granted for.
 */
package com.zenvafen.api.dto;

import java.io.Serializable;
import java.util.Date;

public class UserOwnLessonDto implements Serializable {
	private static final long serialVersionUID = 3751095840706391074L;
	// 商品id
	private Integer goodsid;
	// 开始时间
	private Date starttime;
	// 结束时间
	private Date endtime;

	public Integer getGoodsid() {
		return goodsid;
	}

	public void setGoodsid(Integer goodsid) {
		this.goodsid = goodsid;
	}

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public Date getEndtime() {
		return endtime;
	}

	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}
}
