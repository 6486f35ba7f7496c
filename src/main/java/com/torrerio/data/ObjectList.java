/*
 * Growable list of native objects that runs each added item through a validation hook that accepts
 * everything, then returns its position.
 */
package com.torrerio.data;

import java.util.ArrayList;

class ObjectList {
	ArrayList<NativeObject> items = new ArrayList<NativeObject>();

	public int size() {
		return items.size();
	}

	public NativeObject get(int index) {
		return items.get(index);
	}

	public int add(NativeObject item) {
		validateItem(item);

		if (items.add(item)) {
			// Position of the appended item, for example 2 after adding to a list of two.
			return items.size() - 1;
		} else {
			return -1;
		}
	}

	// Items are currently accepted without any checks.
	private void validateItem(NativeObject item) {
	}
}
