/*
 * Sets a different spatial index on a DWG, a DXF and an SHP import setting, then disposes each in
 * turn.
 */
package com.torrerio.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.host.AppTestRunner;

/** The data import settings: each keeps its spatial index in its own engine object. */
@RunWith(AppTestRunner.class)
public class ImportSettingsTest {

	@Test
	public void eachSettingSetsAndDisposesItsOwnEngineObject() {
		DWGImportSetting dwg = new DWGImportSetting();
		dwg.setSpatialIndex(SpatialIndexType.RTREE);
		dwg.dispose();
		DXFImportSetting dxf = new DXFImportSetting();
		dxf.setSpatialIndex(SpatialIndexType.QTREE);
		dxf.dispose();
		SHPImportSetting shp = new SHPImportSetting();
		shp.setSpatialIndex(SpatialIndexType.TILE);
		shp.dispose();
		int refused = 0;
		try {
			dwg.setSpatialIndex(SpatialIndexType.NONE);
		} catch (IllegalArgumentException disposed) {
			refused++;
		}
		// Exactly one refusal: after dispose, the DWG setting throws IllegalArgumentException on
		// the next set.
		assertEquals(1, refused);
	}
}
