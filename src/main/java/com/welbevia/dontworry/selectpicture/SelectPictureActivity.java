/*
 * Builds the picker from one MediaStore query in loadImages. Every image goes into allDirectory,
 * and also into a PictureModel for its parent folder, in newest-first order. The adapters and
 * listeners in this package read and write the package-private fields here (directories,
 * currentDirectory, selectedPaths, firstPath, okButton) directly, so those fields are the screen's
 * shared state. A camera capture is written to tempFile, which survives recreation through the
 * saved state and is replaced after each kept capture.
 */
package com.welbevia.dontworry.selectpicture;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.welbevia.dontworry.ui.activity.SendShareActivity;
import com.welbevia.dontworry.util.UiUtils;
import com.welbevia.imageloader.core.DisplayImageOptions;
import com.welbevia.imageloader.core.ImageLoader;
import com.welbevia.imageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.welbevia.cityservice.R;

/**
 * Picture picker. It lists device images by directory, offers a camera capture, collects up to
 * maxSelect paths and passes them to SendShareActivity, or back to a caller that started it for a result.
 */
public class SelectPictureActivity extends Activity {

    private GridView gridView;
    private DirectoryAdapter dirAdapter;

    /**
     * Set to this in onCreate, before initViews, because the helper adapters and listeners use it
     * for inflation and toasts.
     */
    Context context;
    private ContentResolver contentResolver;

    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    PictureAdapter picAdapter;

    ListView dirListView;
    /**
     * Gets every queried image. It is added to directories first, so it sits at index 0.
     */
    private PictureModel allDirectory;
    PictureModel currentDirectory;

    Button okButton;
    Button selectButton;
    
    /**
     * -1 means the launching intent had no orgId, and in that case no orgId is put on the
     * SendShareActivity intent.
     */
    private int orgId = -1;
    /** 图片储存硬盘的路径 */
    private File tempFile;
    /** 选中的第一张图片的路径 */
    String firstPath = null;
    /** 已选择的图片路径 */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Maps a folder's absolute path to its index in directories while loadImages groups images. It
     * is set to null once loading ends.
     */
    private HashMap<String, Integer> dirIndexMap = new HashMap<String, Integer>();
    ArrayList<PictureModel> directories = new ArrayList<PictureModel>();
    /** 可以选几张图片 */
    static int maxSelect = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_picture);
        // Runs first so a capture path saved before recreation is restored instead of being
        // replaced by a new timestamped file.
        initTempFile(savedInstanceState);
        orgId = getIntent().getIntExtra("orgId", -1);
        context = this;
        contentResolver = getContentResolver();
        imageLoader = ImageLoader.getInstance();
        initDisplayOptions();
        initViews();
    }

    private void initDisplayOptions() {
        // Uses one drawable for the loading, empty-URI and failed states, caches in memory but not
        // on disk, decodes to RGB_565 and applies EXIF orientation.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.test)
                  .showImageForEmptyUri(R.drawable.test).showImageOnFail(R.drawable.test)
                  .cacheInMemory(true)
                  .cacheOnDisk(false)
                  .bitmapConfig(Bitmap.Config.RGB_565)
                  .considerExifParams(true)
                  .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    public void select(View v) {
        // Toggles the directory list. When showing it, the list is made visible before the
        // slide-in starts and is refreshed so the check icon follows currentDirectory.
        if (dirListView.getVisibility() == View.VISIBLE) {
            hideDirList();
        } else {
            dirListView.setVisibility(View.VISIBLE);
            showDirList();
            dirAdapter.notifyDataSetChanged();
        }
    }

    public void showDirList() {
        // The list slides up from one of its own heights below its place (Y factor 1) to its place
        // (0) over 200 ms. hideDirList reverses this from 0 to 1.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        anim.setDuration(200);
        dirListView.startAnimation(anim);
    }

    public void hideDirList() {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        anim.setDuration(200);
        dirListView.startAnimation(anim);
        // This method never changes visibility itself; what happens when the slide ends is left to
        // DirListAnimationListener.
        anim.setAnimationListener(new DirListAnimationListener(this));
    }

    public void ok(View v) {
        if (selectedPaths.size() == 0) {
            Toast.makeText(context, "请至少选择一张照片", Toast.LENGTH_SHORT).show();
        } else if (getCallingActivity() != null) { // started for a result: the paths go back to the caller
            setResult(RESULT_OK, new Intent().putExtra("intent_selected_picture", selectedPaths));
            finish();
        } else {
            Intent intent = new Intent(this, SendShareActivity.class);
            // SendShareActivity gets the first selected path as imgdata and the full list as
            // imgList.
            intent.putExtra("imgdata", firstPath);
            if (orgId != -1) {
            	intent.putExtra("orgId", orgId);
			}
            intent.putStringArrayListExtra("imgList",
                    selectedPaths);
            startActivity(intent);
            finish();
        }
    }

    public void preview(View v) {
        Intent intent = new Intent(this, ImageBrowserActivity.class);
        intent.putExtra("images", selectedPaths);
        startActivity(intent);
    }

    private void initViews() {
        // From KitKat on, a translucent status bar is requested, and the content view is padded
        // down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            UiUtils.setTranslucentStatus(true, this);
            UiUtils.setTitleBar(this, R.color.titlecolor);
            findViewById(android.R.id.content).setPadding(0, UiUtils.getStatusBarHeight(this), 0, 0);
        }
        allDirectory = new PictureModel(this);
        allDirectory.setPath("/所有图片");
        currentDirectory = allDirectory;
        // Being added first makes allDirectory the default currentDirectory and the first row of
        // the directory list.
        directories.add(allDirectory);
        okButton = (Button) findViewById(R.id.btn_ok);
        selectButton = (Button) findViewById(R.id.btn_select);
        okButton.setText("完成0/" + maxSelect);
        gridView = (GridView) findViewById(R.id.gridview);

        picAdapter = new PictureAdapter(this);

        gridView.setAdapter(picAdapter);

        gridView.setOnItemClickListener(new CameraItemClickListener(this));

        dirListView = (ListView) findViewById(R.id.listview);
        dirAdapter = new DirectoryAdapter(this);
        dirListView.setAdapter(dirAdapter);

        dirListView.setOnItemClickListener(new DirectoryClickListener(this));

        // The MediaStore query runs synchronously inside onCreate, after both adapters are
        // attached.
        loadImages();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // keep the camera output file across recreation
        outState.putSerializable("tempFile", tempFile);
    }

    private void initTempFile(Bundle savedInstanceState) {
        // A tempFile restored from onSaveInstanceState is reused so that a capture started before
        // recreation is still found in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.containsKey("tempFile")) {
            tempFile = (File) savedInstanceState.getSerializable("tempFile");
        } else {
            // Names the file after the current time in milliseconds, for example <millis>.jpg,
            // inside the image folder of external storage; ensureDir creates that folder first.
            tempFile = new File(ensureDir(Environment.getExternalStorageDirectory().getPath()
                    + "/image/"), System.currentTimeMillis() + ".jpg");
        }
    }

    private static String ensureDir(String dir) {
        // A null or empty path gives "" without touching the disk. Any other path is returned
        // unchanged after missing folders are created.
        if (TextUtils.isEmpty(dir)) {
            dir = "";
        } else {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return dir;
    }

    protected void openCamera() {
        // Refuses to open the camera once the selection is full, using the same check as a grid
        // tap.
        if (selectedPaths.size() + 1 > maxSelect) {
            Toast.makeText(context, "最多选择" + maxSelect + "张", Toast.LENGTH_SHORT).show();
        } else {
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image into tempFile. Request code 100
            // is the one onActivityResult checks.
            if (tempFile != null) {
                it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            startActivityForResult(it, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String path = Uri
                    .fromFile(tempFile)
                    .toString()
                    .replace("file://", "");
            // The limit is checked again on return; when the selection is full, the captured file
            // is not added.
            if (selectedPaths.size() + 1 > maxSelect) {
                Toast.makeText(context, "最多选择" + maxSelect + "张", Toast.LENGTH_SHORT).show();
            } else {
                // tempFile is replaced after each kept capture, so the next capture gets its own
                // path. This check keeps a path listed once.
                if (!selectedPaths.contains(path)) {
                    selectedPaths.add(path);
                    // firstPath is recomputed as index 0, so it changes only when this capture is
                    // the first selected path.
                    firstPath = selectedPaths.get(0);
                    tempFile = new File(ensureDir(Environment.getExternalStorageDirectory().getPath()
                            + "/image/"), System.currentTimeMillis() + ".jpg");
                }
                okButton.setEnabled(selectedPaths.size() > 0);
                okButton.setText("完成" + selectedPaths.size() + "/" + maxSelect);
            }

        }
    }

    public void back(View v) {
        this.onBackPressed();
    }

    private void loadImages() {
        // Asks MediaStore for the file path of each external image, newest first by DATE_ADDED.
        final String[] columns = { MediaStore.Images.Media.DATA };
        final String orderBy = MediaStore.Images.Media.DATE_ADDED + " DESC";
        @SuppressWarnings("deprecation")
		Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                "", null, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                final int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                do {
                    final String path = cursor.getString(dataColumnIndex);
                    // Each image gets two separate PictureItem instances, one in allDirectory and
                    // one in its folder's PictureModel.
                    allDirectory.pictures.add(new PictureItem(this, path));
                    // allDirectory's thumbnail is its newest picture too.
                    if (allDirectory.getTitle() == null) {
                        allDirectory.setTitle(path);
                    }
                    File parentFile = new File(path).getParentFile();
                    if (parentFile != null) {
                        String p = parentFile.getAbsolutePath();
                        PictureModel dir;
                        // A folder's PictureModel is created the first time the folder is seen,
                        // with the current path as its title. Since rows come newest first, that
                        // title is the folder's newest picture.
                        if (!dirIndexMap.containsKey(p)) {
                            dir = new PictureModel(this);
                            dir.setPath(p);
                            dir.setTitle(path);
                            directories.add(dir);
                            // Stores the new entry's position, which is the last index because it
                            // was just appended.
                            dirIndexMap.put(p, directories.indexOf(dir));
                        } else {
                            dir = directories.get(dirIndexMap.get(p));
                        }
                        dir.pictures.add(new PictureItem(this, path));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // The map is only needed for grouping during this single pass and is dropped here.
        dirIndexMap = null;
    }

}
