package com.torrerio.services;

import com.torrerio.data.FieldInfo;
import com.torrerio.data.FieldInfos;
import com.torrerio.data.FieldType;
import com.torrerio.data.Geometry;

import java.util.Date;
import java.util.LinkedList;

/**
 * 
 * <h1>查询结果集合类</h1>
 * <p>
 * 查询结果集合类，该类是数据查询类 @link {@link QueryService} 的查询结果的集合。通过该集合，用户可以获取到查询结果的字段信息和属性数据以及几何信息。
 * </p>
 * <p>
 * 获取的iServer结果集是一个强类型 {@link FeatureSet}，属性字段类型为{@link #getFieldInfos() }，几何数据类型可以通过 @
 * link #getGeometry()获取。强类型FeatureSet非常适合于对结果集记录进行访问，包括增删改查的操作。
 * </p>
 * 
 * 
 */
public class FeatureSet {

	private FieldInfos fieldInfos = null;
	private LinkedList<FeatureRecord> records = null;
	/**
	 * The cursor runs from 0 to records.size(). size() is the position after the last record,
	 * which isEOF reports and getCurrentRecord rejects.
	 */
	private int cursor = -1;

	FeatureSet(FieldInfos fieldInfos) {
		if (fieldInfos == null)
			throw new IllegalArgumentException("FieldInfos can not be null");

		this.fieldInfos = fieldInfos;
		this.records = new LinkedList<FeatureRecord>();
		// Starting at 0 means an empty set is at once BOF and EOF.
		this.cursor = 0;
	}

	/**
	 * 获取属性字段类型
	 * <p>
	 * 获取属性字段类型，返回结果集Fields的元数据集合 @link {@link FieldInfos}。
	 * 在一个结果集中，各个字段的属性是一致的（包括结果集中的几何字段）。公式字段表达式不返回公式字段的元信息。
	 * </p>
	 * 
	 * @return 属性字段类型,数据类型为@link {@link FieldInfos}。
	 * 
	 */
	public FieldInfos getFieldInfos() {
		return this.fieldInfos;
	}

	/**
	 * 获取字段个数
	 * <p>
	 * 获取属性字段个数。
	 * </p>
	 * 
	 * @return 字段个数，数据类型为int。
	 * 
	 */
	public int getFieldCount() {
		return this.fieldInfos.getCount();
	}

	/**
	 * 是否位于第一条数据
	 * <p>
	 * 结果集中的当前记录指针是否位于第一条记录。
	 * </p>
	 * 
	 * @return true 表示当前指针位于结果集的第一条记录，否则为 false。
	 */
	public boolean isBOF() {
		return this.cursor == 0;
	}

	/**
	 * 是否在最后一条数据之后
	 * <p>
	 * 结果集中的当前记录指针是否在最后一条记录之后。
	 * </p>
	 * 
	 * @return true 表示当前指针在结果集的最后一条记录之后，否则为 false。
	 */
	public boolean isEOF() {
		// moveNext from the last record reaches this position. Reads then throw until the cursor
		// moves back.
		return this.cursor == this.records.size();
	}

	/**
	 * @Description: 获取矢量记录数
	 */
	public int getFeatureCount() {
		return this.records.size();
	}

	/**
	 * @Description: 添加一条记录到当前结果集中
	 * @param record
	 *            要添加的记录
	 */
	boolean addRecord(FeatureRecord record) {
		boolean addFlag = false;
		// contains() uses FeatureRecord.equals. A record equal in fields and geometry to one
		// already held is rejected, and false is returned.
		if (record != null && !this.records.contains(record)) {
			this.records.add(record);
			addFlag = true;
		}

		return addFlag;
	}

	/**
	 * @Description: 删除记录集中的所有记录
	 */
	public boolean deleteAll() {
		// The cursor is not reset, so reads throw IndexOutOfBoundsException until a record exists
		// at its index again.
		this.records.clear();
		return true;
	}

	/**
	 * 得到当前属性字段的值
	 * <p>
	 * 重载方法。获取当前指针所指的记录（即当前记录）的指定字段值。指定的字段名必须是有效的
	 * </p>
	 * 
	 * @param fieldName
	 *            字段名称，数据类型为String。
	 * @return 当前记录指定字段的属性值。
	 * 
	 */
	public Object getFieldValue(String fieldName) {
		FieldInfo fInfo = getFieldInfo(fieldName);
		FeatureRecord record = getCurrentRecord();
		// A name unknown to fieldInfos gives a null key. Hashtable.containsKey throws
		// NullPointerException on a null key rather than reaching the message below.
		if (!record.containsKey(fInfo))
			throw new IllegalArgumentException(
					"Current record has no field named " + fieldName);

		return record.get(fInfo);
	}

	/**
	 * 从当前指定字段 获取Int32的值。
	 * <p>
	 * 重载方法。获取当前指针所指的记录（即当前记录）的指定字段值。指定的字段名必须是有效的
	 * </p>
	 * 
	 * @param fieldName
	 *            字段名称，数据类型为String。
	 * @return 当前记录指定字段的属性值。
	 * 
	 */
	public int getInt32(String fieldName) {
		Object fValue = getFieldValue(fieldName);
		// parseFeatureSet stores "" for empty or unrecognised values. Such values read as 0 here
		// instead of failing the type check, and the other getters do the same with their own
		// default.
		if (fValue.toString().equals(""))
			return 0;

		if (!(fValue instanceof Integer)) {
			throw new IllegalArgumentException("Field Named " + fieldName + " is not Int32 Type");
		}
		return Integer.valueOf(fValue.toString());
	}

	/**
	 * 从当前指定字段 获取Int64类型的值。
	 * <p>
	 * 重载方法。获取当前指针所指的记录（即当前记录）的指定字段值。指定的字段名必须是有效的
	 * </p>
	 * 
	 * @param fieldName
	 *            字段名称，数据类型为String。
	 * @return 当前记录指定字段的属性值。
	 * 
	 */
	public long getInt64(String fieldName) {
		Object fValue = getFieldValue(fieldName);
		if (fValue.toString().equals(""))
			return 0;

		if (!(fValue instanceof Long)) {
			throw new IllegalArgumentException("Field Named " + fieldName + " is not Int64 Type");
		}
		return Long.valueOf(fValue.toString());
	}

	/**
	 * 获取当前指定字段Int16类型的值。
	 * <p>
	 * 获取当前指针所指的记录（即当前记录）的指定字段值。指定的字段名必须是有效的
	 * </p>
	 * 
	 * @param fieldName
	 *            字段名称，数据类型为String。
	 * @return 当前记录指定字段的属性值。
	 * 
	 */
	public short getInt16(String fieldName) {
		Object fValue = getFieldValue(fieldName);
		if (fValue.toString().equals(""))
			return 0;

		if (!(fValue instanceof Short)) {
			throw new IllegalArgumentException("Field Named " + fieldName + " is not Int16 Type");
		}
		return Short.valueOf(fValue.toString());
	}

	/**
	 * 从当前指定属性字段获取DateTime类型的值。
	 * <p>
	 * 重载方法。获取当前指针所指的记录（即当前记录）的指定字段值。指定的字段名必须是有效的
	 * </p>
	 * 
	 * @param fieldName
	 *            指定字段名称，数据类型为String。
	 * @return 当前记录指定字段的属性值。
	 * 
	 */
	public Date getDateTime(String fieldName) {
		Object fValue = getFieldValue(fieldName);
		// An empty value gives the current time, not null.
		if (fValue.toString().equals(""))
			return new Date();

		if (!(fValue instanceof Date)) {
			throw new IllegalArgumentException("Field Named " + fieldName + " is not Date Type");
		}
		return (Date) fValue;
	}

	/**
	 * 获取指定字段Single类型的值。
	 * <p>
	 * 获取当前指针所指的记录（即当前记录）的指定字段值。指定的字段名必须是有效的
	 * </p>
	 * 
	 * @param fieldName
	 *            字段名称，数据类型为String。
	 * @return 当前记录指定字段的属性值。
	 * 
	 */
	public float getSingle(String fieldName) {
		Object fValue = getFieldValue(fieldName);
		if (fValue.toString().equals(""))
			return 0;

		if (!(fValue instanceof Float)) {
			throw new IllegalArgumentException("Field Named " + fieldName + " is not single Type");
		}
		return Float.valueOf(fValue.toString());
	}

	/**
	 * 获取结果集当前指针指向记录的几何信息
	 * <p>
	 * 获取结果集中当前记录的几何对象，数据类型 @link {@link Geometry}。
	 * </p>
	 * 
	 * @return 获取的对象为几何对象基类，这样是由于一个结果集中可能有多个不同类型的几何对象，也可能传回 几何对象为 null，需要强转到继承类型。
	 */
	public Geometry getGeometry() {
		return getCurrentRecord().getGeometry();
	}

	/**
	 * 移动到第一条记录
	 * <p>
	 * 把当前指针移动到第一条记录，成功返回true，否则返回false。
	 * </p>
	 * 
	 * @return 如果操作成功，则为 true。如果操作失败，则为 false。
	 * 
	 */
	public boolean moveFirst() {
		this.cursor = 0;
		// Always true, even on an empty set, where the cursor is then also at EOF.
		return this.cursor == 0 ? true : false;
	}

	/**
	 * 移动到最后一条记录
	 * <p>
	 * 把当前指针移动到最后一条记录，成功返回true，否则返回false。
	 * </p>
	 * 
	 * @return 如果操作成功，则为 true。如果操作失败，则为 false。
	 * 
	 */
	public boolean moveLast() {
		// On an empty set the cursor becomes -1 and true is still returned. Reads then throw, and
		// moveNext steps to 0.
		this.cursor = records.size() - 1;
		return this.cursor == records.size() - 1 ? true : false;
	}

	/**
	 * 移动到下一条记录
	 * <p>
	 * 把当前指针移动到下一条记录，成功返回true，否则返回false。
	 * </p>
	 * 
	 * @return 如果操作成功，则为 true。如果操作失败，则为 false。
	 * 
	 */
	public boolean moveNext() {
		// The cursor may step onto size() (EOF) but no further. Once at EOF this returns false.
		if (this.cursor < records.size()) {
			this.cursor++;
			return true;
		}
		return false;
	}

	/**
	 * 移动到上一条记录
	 * <p>
	 * 把当前指针移动到上一条记录，成功返回true，否则返回false。
	 * </p>
	 * 
	 * @return 如果操作成功，则为 true。如果操作失败，则为 false。
	 * 
	 */
	public boolean movePrev() {
		// The cursor stops at the first record and never goes below 0.
		if (cursor - 1 >= 0) {
			cursor--;
			return true;
		}

		return false;
	}

	/**
	 * @Description: 设置当前记录中指定字段的值
	 * @param fieldName
	 *            字段名称
	 * @param value
	 *            要设置的指定字段的值
	 */
	public boolean setFieldValue(String fieldName, Object value) {
		boolean isFinished = false;
		// The current record is fetched before the name is checked. An out-of-range cursor
		// therefore throws even for an unknown field.
		FeatureRecord record = getCurrentRecord();
		FieldInfo fi = getFieldInfo(fieldName);
		if (fi == null)
			return false;
		// This is FeatureSet.class. A field type not listed below keeps it, so every value for
		// such a field fails the exact-class check.
		Class<?> valueType = getClass();
		if (fi.getType() == FieldType.BOOLEAN) {
			valueType = Boolean.class;
		} else if (fi.getType() == FieldType.BYTE) {
			valueType = Byte.class;
		} else if (fi.getType() == FieldType.CHAR) {
			valueType = Character.class;
		} else if (fi.getType() == FieldType.DATETIME) {
			valueType = java.util.Date.class;
		} else if (fi.getType() == FieldType.DOUBLE) {
			valueType = Double.class;
		} else if (fi.getType() == FieldType.INT16) {
			valueType = Short.class;
		} else if (fi.getType() == FieldType.INT32) {
			valueType = Integer.class;
		} else if (fi.getType() == FieldType.INT64) {
			valueType = Long.class;
		} else if (fi.getType() == FieldType.SINGLE) {
			valueType = Float.class;
		} else if (fi.getType() == FieldType.TEXT) {
			valueType = String.class;
		}

		if (fi != null) {
			if (value == null)
				throw new java.lang.NullPointerException("Filed value is null");

			// The match is on the exact class, not instanceof. For example, an Integer given for
			// an INT64 field is rejected. The typed setters rely on autoboxing: setInt64 boxes its
			// long to Long.
			if (!value.getClass().equals(valueType))
				throw new IllegalArgumentException("Field named " + fieldName
						+ " is not " + fi.getType().toString());

			isFinished = true;

			record.put(fi, value);
		}
		return isFinished;
	}

	/**
	 * @Description: 设置指定字段DateTime类型的值
	 * @param fieldName
	 *            字段的名称
	 * @param value
	 *            要设置的值
	 */
	public boolean setDateTime(String fieldName, Date value) {
		return setFieldValue(fieldName, value);
	}

	/**
	 * @Description: 设置指定字段int16类型的值
	 * @param fieldName
	 *            字段的名称
	 * @param value
	 *            要设置的值
	 */
	public boolean setInt16(String fieldName, short value) {
		return setFieldValue(fieldName, value);
	}

	/**
	 * @Description: 设置指定字段Int32类型的值
	 * @param fieldName
	 *            字段的名称
	 * @param value
	 *            要设置的值
	 */
	public boolean setInt32(String fieldName, int value) {
		return setFieldValue(fieldName, value);
	}

	/**
	 * @Description: 设置指定字段Int64类型的值
	 * @param fieldName
	 *            字段的名称
	 * @param value
	 *            要设置的值
	 */
	public boolean setInt64(String fieldName, long value) {

		return setFieldValue(fieldName, value);
	}

	/**
	 * @Description: 设置指定字段single类型的值
	 * @param fieldName
	 *            字段的名称
	 * @param value
	 *            要设置的值
	 */
	public boolean setSingle(String fieldName, float value) {
		return setFieldValue(fieldName, value);
	}

	/**
	 * @Description: 获取指定字段Boolean类型的值
	 * @param fieldName
	 *            字段的名称
	 */
	public boolean getBoolean(String fieldName) {
		Object fValue = getFieldValue(fieldName);
		if (fValue.toString().equals(""))
			return false;

		if (!(fValue instanceof Boolean)) {
			throw new IllegalArgumentException("Field Named " + fieldName + " is not Boolean Type");
		}
		return Boolean.valueOf(fValue.toString());
	}

	/**
	 * @Description: 获取指定字段byte类型的值
	 * @param fieldName
	 *            字段的名称
	 */
	public byte getByte(String fieldName) {
		Object fValue = getFieldValue(fieldName);
		if (fValue.toString().equals(""))
			return 0;

		if (!(fValue instanceof Byte)) {
			throw new IllegalArgumentException("Field Named " + fieldName + " is not Byte Type");
		}
		return Byte.valueOf(fValue.toString());
	}

	/**
	 * @Description: 获取指定字段double类型的值
	 * @param fieldName
	 *            字段的名称
	 */
	public double getDouble(String fieldName) {
		Object fValue = getFieldValue(fieldName);
		if (fValue.toString().equals(""))
			return 0.0;

		if (!(fValue instanceof Double)) {
			throw new IllegalArgumentException("Field Named " + fieldName + " is not Double Type");
		}
		return Double.valueOf(fValue.toString());
	}

	/**
	 * @Description: 设置指定字段Boolean类型的值
	 * @param fieldName
	 *            字段的名称
	 * @param value
	 *            要设置的值
	 */
	public boolean setBoolean(String fieldName, boolean value) {
		return setFieldValue(fieldName, value);
	}

	/**
	 * @Description: 设置指定字段Byte类型的值
	 * @param fieldName
	 *            字段的名称
	 * @param value
	 *            要设置的值
	 */
	public boolean setByte(String fieldName, byte value) {
		return setFieldValue(fieldName, value);
	}

	/**
	 * @Description: 设置指定字段Double类型的值
	 * @param fieldName
	 *            字段的名称
	 * @param value
	 *            要设置的值
	 */
	public boolean setDouble(String fieldName, double value) {
		return setFieldValue(fieldName, value);
	}

	/**
	 * @Description: 删除当前记录
	 */
	public boolean delete() {
		if (cursor < 0 || cursor >= records.size())
			return false;

		// Later records shift down one place. The cursor then points at the next record, or at EOF
		// if the last one was removed.
		if (records.remove(cursor) != null)
			return true;

		return false;
	}

	/**
	 * @Description: 检查该FeatureSet对象是否只读，返回true表示该FeatureSet对像不可编辑，返回false表示可编辑
	 */
	public boolean isReadOnly() {
		return false;
	}

	/**
	 * @Description: 获取指定字段String类型的值
	 * @param fieldName
	 *            字段的名称
	 */
	public String getString(String fieldName) {
		Object fValue = getFieldValue(fieldName);
		// Unlike the numeric getters, an empty value is a String and is returned as "".
		if (!(fValue instanceof String)) {
			throw new IllegalArgumentException("Field Named " + fieldName
					+ " is not TEXT Type");
		}
		return fValue.toString();
	}

	/**
	 * @Description: 获取当前记录的 SMID 字段值。
	 */
	public int getID() {
		// fieldInfos must hold an INT32 field named SMID. An empty value gives 0.
		return getInt32("SMID");
	}

	/**
	 * @Description: 设置指定字段String类型的值
	 * @param fieldName
	 *            字段的名称
	 * @param value
	 *            要设置的值
	 */
	public boolean setString(String fieldName, String value) {
		return setFieldValue(fieldName, value);
	}

	private FieldInfo getFieldInfo(String fieldName) {
		FieldInfo fInfo = fieldInfos.get(fieldName);
		return fInfo;
	}

	/**
	 * Valid indices are 0 to size-1. EOF and the -1 left by moveLast on an empty set both throw.
	 */
	private FeatureRecord getCurrentRecord() {
		if (cursor < 0 || cursor >= records.size()) {
			throw new IndexOutOfBoundsException("Current cusor is out of bounds");
		}

		return records.get(cursor);
	}

	/**
	 * 释放它自身所占用的系统资源。
	 * <p>
	 * 用来释放 FeatureSet 类对象的系统资源。
	 * </p>
	 * <p>
	 * 注意：当执行完对FeatureSet的所有操作后，需要释放FeatureSet所占用的资源。
	 * </p>
	 */
	public void dispose() {

		// Geometries and field infos are disposed, but the list itself is not cleared.
		if (records == null) {
			return;
		}
		int size = records.size();

		for (int i = 0; i < size; i++) {
			FeatureRecord fRecord = records.get(i);
			Geometry geo = fRecord.geometry;
			if (geo != null) {
				geo.dispose();
			}
		}
		if (fieldInfos != null) {
			fieldInfos.dispose();
		}
	}

}
