/*
 * Declares four operations that add or remove SouthLessonSource items, either one at a time or as
 * a List.
 */
package com.zenvafen.api.entity.south;

import java.util.List;

public interface SouthLessonSource {

	public void add(SouthLessonSource source);
	
	public void adds(List<SouthLessonSource> source);
	
	public void remove(SouthLessonSource source);
	
	public void removes(List<SouthLessonSource> source);

}
