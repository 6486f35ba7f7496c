/*
 * Drives the download and upload services against the map server's data endpoints. Every callback
 * is recorded in a list, and the list is polled with until because replies arrive off the calling
 * thread. Several tests depend on order: each upload is awaited before the next request, so a
 * later download sees its effect. Local copies go into a datasource opened on the local server
 * after a licence is granted. Each test uses its own dataset, named by swapping the last part of
 * the Booths path.
 */
package com.torrerio.services;

import static com.welbevia.dontworry.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torrerio.data.CursorType;
import com.torrerio.data.DatasetType;
import com.torrerio.data.DatasetVector;
import com.torrerio.data.DatasetVectorInfo;
import com.torrerio.data.Datasource;
import com.torrerio.data.DatasourceConnectionInfo;
import com.torrerio.data.GeoRegion;
import com.torrerio.data.QueryParameter;
import com.torrerio.data.Recordset;
import com.torrerio.data.Workspace;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.host.AppTestRunner;
import stubs.host.shadows.ShadowEnvironment;

/** Downloading and uploading the features of a dataset of the map server. */
@RunWith(AppTestRunner.class)
public class DataServicesTest {
	private static final String BOOTHS = "http://mapserver.example:8090/iserver/services/data-expo/rest/data/datasources/expo/datasets/Booths";

	/** the replies a service sends: "ok", "failed: ..." or a FeatureSet */
	static List<Object> replies(ServiceBase service) {
		// Entries keep arrival order, and each callback has its own form: "ok", "failed: " plus
		// the error, the FeatureSet itself, or "finished: " plus the message.
		final List<Object> replies = new ArrayList<Object>();
		service.setResponseCallback(new ResponseCallback() {
			public void requestSuccess() {
				replies.add("ok");
			}

			public void requestFailed(String error) {
				replies.add("failed: " + error);
			}

			public void receiveResponse(FeatureSet result) {
				replies.add(result);
			}

			public void dataServiceFinished(String message) {
				replies.add("finished: " + message);
			}
		});
		return replies;
	}

	private static List<String> names(FeatureSet features) {
		return names(features, "SHOP_NAME");
	}

	private static List<String> names(FeatureSet features, String field) {
		List<String> names = new ArrayList<String>();
		// Walks the cursor from the first record until isEOF, reading one field per record, and
		// leaves the cursor past the end.
		for (features.moveFirst(); !features.isEOF(); features.moveNext()) {
			names.add(features.getString(field));
		}
		return names;
	}

	@Test
	public void addedAndDeletedFeaturesShowInTheNextDownload() throws Exception {
		DataDownloadService download = new DataDownloadService("http://mapserver.example:8090");
		final List<Object> got = replies(download);
		download.downloadAll(BOOTHS);
		// A download gives two replies, and the second is the FeatureSet read below.
		until("the download", () -> got.size() == 2);
		assertEquals("[A1展位, A2展位]", names((FeatureSet) got.get(1)).toString());

		DataUploadService upload = new DataUploadService("http://mapserver.example:8090");
		final List<Object> sent = replies(upload);
		GeoRegion outline = new GeoRegion();
		// One part of four points, forming a unit square from (2, 0) to (3, 1); its right edge of
		// 3 is checked at the end.
		outline.fromJson("{\"type\":\"REGION\",\"parts\":[4],\"points\":[{\"x\":2,\"y\":0},{\"x\":3,\"y\":0},{\"x\":3,\"y\":1},{\"x\":2,\"y\":1}]}");
		upload.addFeature(BOOTHS, new Feature(new String[] { "SHOP_NAME", "SHOP_ID" }, new String[] { "A3展位", "9103" }, outline));
		// Each upload is awaited before the next one, so the deletion runs after the add.
		until("the added feature", () -> sent.size() == 1);
		// Deleting id 1 removes A1展位, which is why the next download starts at A2展位.
		upload.deleteFeature(BOOTHS, new int[] { 1 });
		until("the deletion", () -> sent.size() == 2);
		assertEquals("[ok, ok]", sent.toString());

		download.downloadAll(BOOTHS);
		// The second download adds two more replies, so its FeatureSet is at index 3.
		until("the second download", () -> got.size() == 4);
		FeatureSet now = (FeatureSet) got.get(3);
		assertEquals("[A2展位, A3展位]", names(now).toString());
		now.moveLast();
		// The last feature is the added booth, whose bounds end at x 3 because of its outline.
		assertEquals(3.0, ((GeoRegion) now.getGeometry()).getBounds().getRight(), 0);
	}

	@Test
	public void aDatasetDownloadsIntoALocalDatasource() throws Exception {
		ShadowEnvironment.grantLicence();
		Workspace workspace = new Workspace();
		DatasourceConnectionInfo info = new DatasourceConnectionInfo();
		info.setServer("local");
		Datasource local = workspace.getDatasources().open(info);
		DataDownloadService download = new DataDownloadService("http://mapserver.example:8090");
		final List<Object> got = replies(download);
		download.downloadDataset(BOOTHS.replace("Booths", "Halls"), local);
		until("the dataset", () -> got.size() == 1);
		// Downloading a whole dataset gives a single finished reply, with no separate ok.
		assertEquals("finished: Download Dataset successfully.", got.get(0));
		Recordset records = ((DatasetVector) local.getDatasets().get("Halls")).getRecordset(false, CursorType.STATIC);
		// The two features of the server's Halls dataset land in a local dataset of the same name.
		assertEquals(2, records.getRecordCount());
	}

	@Test
	public void anUpdateDropsTheRecordsDeletedOnTheServer() throws Exception {
		ShadowEnvironment.grantLicence();
		Workspace workspace = new Workspace();
		DatasourceConnectionInfo info = new DatasourceConnectionInfo();
		info.setServer("local");
		Datasource local = workspace.getDatasources().open(info);
		String rooms = BOOTHS.replace("Booths", "Rooms");
		DataDownloadService download = new DataDownloadService("http://mapserver.example:8090");
		final List<Object> got = replies(download);
		download.downloadDataset(rooms, local);
		until("the dataset", () -> got.size() == 1);
		DataUploadService upload = new DataUploadService("http://mapserver.example:8090");
		final List<Object> sent = replies(upload);
		upload.deleteFeature(rooms, new int[] { 1 });
		until("the deletion", () -> sent.size() == 1);
		DatasetVector dataset = (DatasetVector) local.getDatasets().get("Rooms");
		// The update runs only after the server-side deletion of id 1 has been confirmed.
		download.updateDataset(rooms, dataset);
		until("the update", () -> got.size() == 2);
		assertEquals("finished: Update Dataset successfully.", got.get(1));
		Recordset records = dataset.getRecordset(false, CursorType.STATIC);
		assertEquals(1, records.getRecordCount());
		records.moveFirst();
		// Only the record still on the server is left.
		assertEquals("二号会议室", records.getFieldValue("ROOM_NAME"));
	}

	@Test
	public void aModifiedFeatureDownloadsAndAFailedRecordsetUploadReportsOnce() throws Exception {
		String halls = BOOTHS.replace("Booths", "Halls");
		DataUploadService upload = new DataUploadService("http://mapserver.example:8090");
		final List<Object> sent = replies(upload);
		// Only HALL_NAME is sent, with no geometry, for the feature with id 2.
		upload.modifyFeature(halls, 2, new Feature(new String[] { "HALL_NAME" }, new String[] { "二号馆东厅" }, null));
		until("the change", () -> sent.size() == 1);
		DataDownloadService download = new DataDownloadService("http://mapserver.example:8090");
		final List<Object> got = replies(download);
		download.downloadAll(halls);
		until("the download", () -> got.size() == 2);
		FeatureSet features = (FeatureSet) got.get(1);
		features.moveLast();
		// The changed feature is the last one the download returns.
		assertEquals("二号馆东厅", features.getString("HALL_NAME"));

		ShadowEnvironment.grantLicence();
		DatasourceConnectionInfo info = new DatasourceConnectionInfo();
		info.setServer("local");
		Datasource local = new Workspace().getDatasources().open(info);
		DatasetVectorInfo vector = new DatasetVectorInfo();
		vector.setName("Stands");
		vector.setType(DatasetType.REGION);
		Recordset records = local.getDatasets().create(vector).getRecordset(false, CursorType.DYNAMIC);
		for (int i = 0; i < 2; i++) {
			// Two empty regions, each saved with update, give the recordset two records to send.
			records.addNew(new GeoRegion());
			records.update();
		}
		records.moveFirst();
		upload.addRecordset(BOOTHS.replace("Booths", "NoSuchDataset"), records);
		until("the failure", () -> sent.size() == 2);
		Thread.sleep(300);
		// After the first failure, 300 ms more and an idle of the main looper give any further
		// callbacks the chance to arrive. A size of 2 means the whole recordset failed with a
		// single report.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, sent.size());
		assertEquals("failed: no such dataset: NoSuchDataset@expo", sent.get(1));
	}

	@Test
	public void aCommitSendsEachChangedFeatureUnderItsOwnIdAndTheNewOnes() throws Exception {
		ShadowEnvironment.grantLicence();
		DatasourceConnectionInfo info = new DatasourceConnectionInfo();
		info.setServer("local");
		Datasource local = new Workspace().getDatasources().open(info);
		String kiosks = BOOTHS.replace("Booths", "Kiosks");
		DataDownloadService download = new DataDownloadService("http://mapserver.example:8090");
		final List<Object> got = replies(download);
		download.downloadDataset(kiosks, local);
		until("the dataset", () -> got.size() == 1);
		DatasetVector dataset = (DatasetVector) local.getDatasets().get("Kiosks");
		// Kiosks_Table exists after the download, and its rows name changed features by SmUserID.
		Recordset changes = ((DatasetVector) local.getDatasets().get("Kiosks_Table")).getRecordset(true, CursorType.DYNAMIC);
		for (int id : new int[] { 99, 2 }) { // 99: a feature no longer held here
			changes.addNew(null);
			changes.setFieldValue("SmUserID", id);
			changes.setFieldValue("SmInnerFeatureID", 0);
			changes.update();
		}
		Recordset records = dataset.getRecordset(false, CursorType.DYNAMIC);
		// moveNext from the first record selects the second, which is edited into 西服务台二. A single
		// update follows both the edit and the new record.
		records.moveNext();
		records.edit();
		records.setFieldValue("KIOSK_NAME", "西服务台二");
		records.addNew(new GeoRegion());
		records.setFieldValue("KIOSK_NAME", "南服务台");
		records.update();
		DataUploadService upload = new DataUploadService("http://mapserver.example:8090");
		final List<Object> sent = replies(upload);
		upload.commitDataset(kiosks, dataset);
		until("the commit", () -> sent.size() == 1);
		// The commit reports once, and the missing feature 99 does not turn it into a failure.
		assertEquals("finished: Commit Dataset successfully.", sent.get(0));
		assertEquals(3, dataset.getRecordset(false, CursorType.STATIC).getRecordCount());
		QueryParameter unsent = new QueryParameter();
		unsent.setAttributeFilter("SmUserID==0");
		// No record is left with SmUserID 0, so the new record received an id during the commit.
		assertEquals(0, dataset.query(unsent).getRecordCount());
		download.downloadAll(kiosks);
		until("the download", () -> got.size() == 3);
		// The server now holds the unchanged first kiosk, the renamed second and the new one, in
		// that order.
		assertEquals("[东服务台, 西服务台二, 南服务台]", names((FeatureSet) got.get(2), "KIOSK_NAME").toString());
	}
}
