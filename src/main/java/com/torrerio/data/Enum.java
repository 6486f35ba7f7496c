// The GIS SDK's enum base class.
package com.torrerio.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the SDK's constant classes: each constant is a public static final field of its class,
 * holding a value and the value the engine uses. toString() gives the field name.
 */
public class Enum {
	private int value;
	private int ugcValue;

	protected Enum(int value, int ugcValue) {
		this.value = value;
		this.ugcValue = ugcValue;
	}

	public int getValue() {
		return value;
	}

	protected static int internalGetUGCValue(Enum e) {
		return e.ugcValue;
	}

	/**
	 * The constant of the given class named name (case ignored), or null when there is none.
	 */
	public static Enum parse(Class type, String name) {
		if (type == null || name == null) {
			return null;
		}
		for (Field f : type.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && type.isAssignableFrom(f.getType())
					&& f.getName().equalsIgnoreCase(name.trim())) {
				try {
					return (Enum) f.get(null);
				} catch (IllegalAccessException e) {
					return null;
				}
			}
		}
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		return obj != null && obj.getClass() == getClass() && ((Enum) obj).value == value;
	}

	@Override
	public int hashCode() {
		return value;
	}

	@Override
	public String toString() {
		// The name of the field that holds this very object (several names may share one value).
		for (Field f : getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers())) {
				try {
					if (f.get(null) == this) {
						return f.getName();
					}
				} catch (IllegalAccessException e) {
					// not readable: skip
				}
			}
		}
		return String.valueOf(value);
	}
}
