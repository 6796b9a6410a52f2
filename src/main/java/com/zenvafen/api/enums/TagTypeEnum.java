package com.zenvafen.api.enums;

public enum TagTypeEnum {

    // 下面为后台分类管理显示固定标签要用的 start
    EXAM(-1),//考试
    AREA(-2),//地区
    VERSION(-3),//版本
    TYPE(-4),//配音类型
    TIME(-5);//时间
    // 下面为后台分类管理显示固定标签要用的 end

    private Integer value;

    TagTypeEnum(Integer value) {
        this.value = value;
    }

	public Integer getValue() {
		return value;
	}

}
