/*
 * Enum subclass whose no-argument constructor passes two zeros to the parent constructor.
 */
package com.torrerio.data;

class EnumBase extends Enum{

	protected EnumBase(){
		super(0, 0);
	}
}
