/*
 * A unit of a book with its lessons; Serializable because books are deep-copied.
 */
package com.zenvafen.api.dto.Lesson;

import java.io.Serializable;
import java.util.List;

public class UnitDTO implements Serializable {
	private static final long serialVersionUID = 1935094269910419286L;
	// 课程
	private List<WechatLessonDTO> lessons;

	public List<WechatLessonDTO> getLessons() {
		return lessons;
	}

	public void setLessons(List<WechatLessonDTO> lessons) {
		this.lessons = lessons;
	}
}
