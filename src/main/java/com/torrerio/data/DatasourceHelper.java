/*
 * Offers a prepare hook for Datasource instances whose body is empty.
 */
package com.torrerio.data;

class DatasourceHelper extends Datasource{

	protected static void prepare( Datasource instance){
	}
}
