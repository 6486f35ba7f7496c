/*
 * Generic contract for a store of entities of type T keyed by ID, offering single and list forms
 * of lookup, insert, removal and update, plus getAll and removeAll.
 */
package com.welbevia.dontworry.db;

import java.util.List;

public interface IEntityHome<T, ID> {

	T getById(ID id);

	List<T> getById(List<ID> id);

	T add(T entity);

	List<T> add(List<T> entity);

	boolean removeById(ID id);

	boolean remove(T entity);

	boolean remove(List<T> entity);

	boolean removeAll();

	T get(T entity);

	List<T> get(List<T> entity);

	List<T> getAll();

	boolean update(T entity);

	boolean update(List<T> entity);

}
