// Stand-in for the GIS SDK's Recordset (it stands for the native engine, which is not available here).
package com.torrerio.data;

import java.util.List;

/**
 * A cursor over records of a DatasetVector. addNew starts a record that update() (or the next
 * addNew, or the batch editor's update()) adds to the dataset; after edit(), setFieldValue
 * changes the current record at once.
 */
public class Recordset {
	/** Groups many addNew calls; the last record is added by update(). */
	public class BatchEditor {
		public void begin() {
		}

		public void update() {
			commitNew();
		}
	}

	private DatasetVector dataset;
	private List<DatasetVector.Record> records;
	private int position = 0;
	private DatasetVector.Record pending;

	Recordset(DatasetVector dataset, List<DatasetVector.Record> records) {
		this.dataset = dataset;
		this.records = records;
	}

	public DatasetVector getDataset() {
		return dataset;
	}

	public FieldInfos getFieldInfos() {
		return dataset.getFieldInfos();
	}

	public int getFieldCount() {
		return dataset.getFieldInfos().getCount();
	}

	public int getRecordCount() {
		return records.size();
	}

	public boolean isEmpty() {
		return records.isEmpty();
	}

	public boolean isEOF() {
		return position >= records.size();
	}

	public boolean moveFirst() {
		position = 0;
		return !records.isEmpty();
	}

	public boolean moveNext() {
		if (position < records.size()) {
			position++;
		}
		return position < records.size();
	}

	private DatasetVector.Record current() {
		if (pending != null) {
			return pending;
		}
		return position < records.size() ? records.get(position) : null;
	}

	public Geometry getGeometry() {
		DatasetVector.Record record = current();
		return record == null || record.geometry == null ? null : record.geometry.clone();
	}

	public Object getFieldValue(int index) {
		return getFieldValue(dataset.getFieldInfos().get(index).getName());
	}

	public Object getFieldValue(String name) {
		DatasetVector.Record record = current();
		return record == null ? null : DatasetVector.value(record, name);
	}

	public int getInt32(String name) {
		Object value = getFieldValue(name);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value == null ? 0 : Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean setFieldValue(String name, Object value) {
		DatasetVector.Record record = current();
		if (record == null || dataset.getFieldInfos().indexOf(name) == -1) {
			return false;
		}
		record.values.put(name.toUpperCase(), value);
		return true;
	}

	public boolean addNew(Geometry geometry) {
		commitNew();
		pending = dataset.newRecord(geometry == null ? null : geometry.clone());
		return true;
	}

	public boolean edit() {
		return current() != null;
	}

	public boolean update() {
		commitNew();
		return true;
	}

	private void commitNew() {
		if (pending != null) {
			dataset.records.add(pending);
			records.add(pending);
			position = records.size() - 1;
			pending = null;
		}
	}

	public boolean delete() {
		DatasetVector.Record record = current();
		if (record == null || record == pending) {
			return false;
		}
		dataset.records.remove(record);
		records.remove(position);
		return true;
	}

	public boolean deleteAll() {
		dataset.records.removeAll(records);
		records.clear();
		position = 0;
		return true;
	}

	public BatchEditor getBatch() {
		return new BatchEditor();
	}

	public void close() {
		pending = null;
	}

	public void dispose() {
		close();
	}
}
