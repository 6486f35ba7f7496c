// Stand-in for the GIS SDK's Datasets (it stands for the native engine, which is not available here).
package com.torrerio.data;

import java.util.ArrayList;

public class Datasets {
	private final Datasource datasource;
	private final ArrayList<Dataset> items = new ArrayList<Dataset>();

	Datasets(Datasource datasource) {
		this.datasource = datasource;
	}

	/** The dataset at index, or null when there is none. */
	public Dataset get(int index) {
		if (index < 0 || index >= items.size()) {
			return null;
		}
		return items.get(index);
	}

	public Dataset get(String name) {
		for (Dataset dataset : items) {
			if (dataset.getName().equalsIgnoreCase(name)) {
				return dataset;
			}
		}
		return null;
	}

	public boolean contains(String name) {
		return get(name) != null;
	}

	/** A new empty vector dataset with the name, type and fields of info; null if the name is taken. */
	public DatasetVector create(DatasetVectorInfo info) {
		if (info == null || info.getName() == null || contains(info.getName())) {
			return null;
		}
		DatasetVector dataset = new DatasetVector(datasource, info.getName(), info.getType());
		items.add(dataset);
		return dataset;
	}

	void addDataset(Dataset dataset) {
		items.add(dataset);
	}

	void clear() {
		items.clear();
	}
}
