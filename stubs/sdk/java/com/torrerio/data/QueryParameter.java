// Stand-in for the GIS SDK's QueryParameter (it stands for the native engine, which is not available here).
package com.torrerio.data;

public class QueryParameter {
	private String attributeFilter;
	private String[] resultFields;
	private CursorType cursorType = CursorType.DYNAMIC;
	private boolean hasGeometry = true;

	public QueryParameter() {
	}

	public String getAttributeFilter() {
		return attributeFilter;
	}

	public void setAttributeFilter(String attributeFilter) {
		this.attributeFilter = attributeFilter;
	}

	public String[] getResultFields() {
		return resultFields;
	}

	public void setResultFields(String[] resultFields) {
		this.resultFields = resultFields;
	}

	public void setCursorType(CursorType cursorType) {
		this.cursorType = cursorType;
	}

	public void setHasGeometry(boolean hasGeometry) {
		this.hasGeometry = hasGeometry;
	}

	public void dispose() {
	}
}
