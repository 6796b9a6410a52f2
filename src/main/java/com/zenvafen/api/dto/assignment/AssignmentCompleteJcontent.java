/*
 * Wraps the list of completed-lesson parameters, and the Jackson annotation binds the field to the
 * JSON key lessonCompleted when reading or writing.
 */
package com.zenvafen.api.dto.assignment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AssignmentCompleteJcontent {

    @JsonProperty("lessonCompleted")
    private List<AssignmentCompleteParam> lessonCompleted;

    public List<AssignmentCompleteParam> getLessonCompleted() {
        return lessonCompleted;
    }

    public void setLessonCompleted(List<AssignmentCompleteParam> lessonCompleted) {
        this.lessonCompleted = lessonCompleted;
    }
}
