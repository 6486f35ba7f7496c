/*
 * Checked exception with no fields or messages of its own.
 */
package com.welbevia.dontworry.util;

public class FixedPointLongException extends Exception {
}
