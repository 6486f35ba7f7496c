package com.welbevia.dontworry.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.welbevia.dontworry.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the homes in this package: maps objects of T to rows of one provider table and back.
 * Each subclass names its table URI and its column mapping; the URIs with ids are built there.
 */
public abstract class EntityHome<T> {

	protected ContentResolver resolver;

	public EntityHome() {
		this(ApplicationContext.getInstance().getContentResolver());
	}

	public EntityHome(ContentResolver resolver) {
		this.resolver = resolver;
	}

	protected abstract ContentValues toContentValues(T object);

	public abstract T fromCursorRow(Cursor cursor);

	protected abstract Uri contentUri();

	public T add(T object) {
		resolver.insert(contentUri(), toContentValues(object));
		return object;
	}

	public boolean update(T object) {
		return resolver.update(contentUri(), toContentValues(object), null, null) > 0;
	}

	/**
	 * Reads every row, then closes the cursor. A null cursor gives an empty list, never null.
	 */
	protected List<T> fromCursor(Cursor cursor) {
		List<T> list = new ArrayList<T>();
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					list.add(fromCursorRow(cursor));
				}
			} finally {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * The first row the URI selects, or null when it selects none.
	 */
	protected T getByUri(Uri uri) {
		List<T> list = fromCursor(resolver.query(uri, null, null, null, null));
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * The provider takes the id from the URI's last segment; true when a row was deleted.
	 */
	protected boolean deleteByRemoteId(Uri uri, Integer remoteId) {
		return resolver.delete(uri, null, null) > 0;
	}
}
