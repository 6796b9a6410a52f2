/*
 * Contract for an activity that saves with three caller-chosen arguments.
 */
package com.zenvafen.api.service.activitys;

public interface BaseActivity<T, E, M> {
    public void save(T t, E e, M m) throws Exception;
}
