/*
 * Enumerates dubbing-related keys, each pairing a type string with a value string; most values are
 * labels, while DIFFICULTY, TIMELENGTH and SENTCOUNT hold numeric strings. The setters change the
 * shared constant itself, so an update is seen by every caller in the JVM.
 */
package com.zenvafen.api.enums;

/**
 * 配音相关
 * 
 *
 */
public enum DubbingEnum {
	HOTDUB("hotDub", "热门视频"), 
	EVERYDAY("everyday", "最新作品"),
	TEACHEDUB("teachDub", "教学专区"), 
	DIFFICULTY("difficulty", "2"), 
	MINTIMELENGTH("minTimelength", "时长最小值"), 
	TIMELENGTH("timelengthType", "3"),
	MAXTIMELENGTH("maxTimelength", "时长最大值"), 
	MINSENTCOUNT("minSentCount", "句数最小值"), 
	SENTCOUNT("sentcountType", "4"), 
	MAXSENTCOUNT("maxSentCount", "句数最大值"),
	TEST("TEST","未审核"),
	UNSTART("UNSTART","未启用"),
	OTHER("OTHER","别人"),
	ME("ME","自己");

	private String type;
	private String value;

	DubbingEnum(String type, String value) {
		this.type = type;
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
}
