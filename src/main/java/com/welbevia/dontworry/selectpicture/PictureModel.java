package com.welbevia.dontworry.selectpicture;

import java.util.ArrayList;
import java.util.List;

/**
 * This data structure including all the Pictures within a directory.
 * 
 */
class PictureModel {
    private String title;  // Directory Name
    private String path;   // Directory Path
    private String fileName;  // Directory FileName
    final SelectPictureActivity activity;

    public List<PictureItem> pictures;  // Picture List
    
    PictureModel (SelectPictureActivity activity) {
        this.activity = activity;
        pictures = new ArrayList<PictureItem> ();
    }

    /**
     * fileName keeps the last slash: "/sdcard/DCIM" gives "/DCIM". The path must contain "/",
     * since an index of -1 makes substring throw.
     */
    public void setPath (String path) {
        this.path = path;

        int index = this.path.lastIndexOf("/");
        fileName = this.path.substring(index);
    }

    /**
     * @return Returns the title.
     */
    public String getTitle () {
        return title;
    }

    /**
     * @param title The title to set.
     */
    public void setTitle (String title) {
        this.title = title;
    }

    /**
     * @return Returns the fileName.
     */
    public String getFileName () {
        return fileName;
    }
}
