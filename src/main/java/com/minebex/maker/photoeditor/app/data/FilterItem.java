/*
 * Builds a fixed catalog of eight filter packages and copies the filter archives bundled in the
 * app's assets into a "filter" folder under the app's private files directory. getFilters
 * describes each package by a name, a short label and the zip path it is expected at in that
 * folder. extractBundledFilters does the copying on a background executor, hands each asset stream
 * to extractAsset, and records completion through a flag kept in AppUtils. Items compare and hash
 * by name alone.
 */
package com.minebex.maker.photoeditor.app.data;

import android.content.res.AssetManager;

import com.minebex.maker.photoeditor.app.CollageApp;
import com.minebex.maker.photoeditor.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.minebex.maker.photoeditor.utils.AppUtils.createDirectory;
import static com.minebex.maker.photoeditor.utils.AppUtils.createFile;
import static com.minebex.maker.photoeditor.utils.AppUtils.isCheckRequired;
import static com.minebex.maker.photoeditor.utils.AppUtils.isFiltersLoaded;
import static com.minebex.maker.photoeditor.utils.AppUtils.performCheck;
import static com.minebex.maker.photoeditor.utils.AppUtils.setFiltersLoaded;

public class FilterItem implements Serializable
{

    /**
     * Identifies the filter package, and is the only field used by equals and hashCode.
     */
    private String name;
    private String label;
    /**
     * Absolute path of the package's zip file inside the app's filter folder.
     */
    private String path;

    public String getName() {
        if (isCheckRequired()) {
            performCheck();
        }
        return name;
    }

    public String getLabel() {
        if (isCheckRequired()) {
            performCheck();
        }
        return label;
    }

    public String getPath() {
        if (isCheckRequired()) {
            performCheck();
        }
        return path;
    }

    /**
     * Returns true for every item, whatever its fields hold.
     */
    public boolean isValid() {
        if (isCheckRequired()) {
            performCheck();
        }
        return true;
    }

    public FilterItem(String _name, String _label, String _path)
    {
        if (isCheckRequired()) {
            performCheck();
        }
        name = _name;
        if (isCheckRequired()) {
            performCheck();
        }
        label = _label;
        if (isCheckRequired()) {
            performCheck();
        }
        path = _path;
        if (isCheckRequired()) {
            performCheck();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FilterItem) {
            if (isCheckRequired()) {
                performCheck();
            }
            FilterItem item = (FilterItem)o;
            if (isCheckRequired()) {
                performCheck();
            }
            // Only the name is compared, so two items with the same name but a different label or
            // path are equal.
            return item.getName().equals(name);
        }
        if (isCheckRequired()) {
            performCheck();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0. Hashing the name alone keeps this consistent with equals.
        return name == null ? 0 : name.hashCode();
    }

    // Copies the given stream into the app's filter directory unless the file already exists, and
    // closes it. A copy that fails leaves no file behind.
    private static String extractAsset(InputStream is, String fileName) {
        // The same folder that getFilters builds its paths from, so extracted files land where the
        // catalog expects them.
        String filterPath = CollageApp.getInstance().getFilesDir().getAbsolutePath() + File.separator + "filter";
        if (isCheckRequired()) {
            performCheck();
        }
        createDirectory(filterPath);
        if (isCheckRequired()) {
            performCheck();
        }
        String path = filterPath + File.separator + fileName;
        if (isCheckRequired()) {
            performCheck();
        }
        FileOutputStream fos = null;
        try{
            File file = new File(path);
            if (isCheckRequired()) {
                performCheck();
            }
            // An existing file is kept as it is and not overwritten, and its path is still
            // returned.
            if (!file.exists()) {
                createFile(path, false);
                if (isCheckRequired()) {
                    performCheck();
                }
                if (isCheckRequired()) {
                    performCheck();
                }
                int len = 0;
                byte buffer[] = new byte[4096];
                if (isCheckRequired()) {
                    performCheck();
                }
                fos = new FileOutputStream(file);
                if (isCheckRequired()) {
                    performCheck();
                }
                // read returns -1 at end of stream; writing only len bytes keeps a short last
                // chunk from adding leftover buffer bytes.
                while((len = is.read(buffer)) != -1){
                    fos.write(buffer, 0, len);
                }

                if (isCheckRequired()) {
                    performCheck();
                }
                fos.flush();
                if (isCheckRequired()) {
                    performCheck();
                }
                fos.close();
                if (isCheckRequired()) {
                    performCheck();
                }
                is.close();
                if (isCheckRequired()) {
                    performCheck();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
            // Removes the partly written file, so a later call does not find it through exists()
            // and skip it as if it were complete.
            new File(path).delete();
            return null;
        } finally {
            // Runs on every path, including when the file already existed and nothing was read, so
            // the caller's stream is closed in all cases.
            try {
                if (fos != null)
                    fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    public static List<FilterItem> getFilters() {

        String filePath = CollageApp.getInstance().getFilesDir().getAbsolutePath() + File.separator + "filter";
        if (isCheckRequired()) {
            performCheck();
        }
        // The capacity of 8 matches the eight entries added below.
        List<FilterItem> list = new ArrayList<FilterItem>(8);
        if (isCheckRequired()) {
            performCheck();
        }
        // Each path is the filter folder plus the name plus ".zip", e.g. com.filter.plugins.gray1
        // maps to <filesDir>/filter/com.filter.plugins.gray1.zip. The file is only there if an
        // asset under "filter" has exactly that file name.
        list.add(new FilterItem("com.filter.plugins.beauty1", "B1", filePath + File.separator + "com.filter.plugins.beauty1.zip"));
        if (isCheckRequired()) {
            performCheck();
        }
        list.add(new FilterItem("com.filter.plugins.beauty2", "B2", filePath + File.separator + "com.filter.plugins.beauty2.zip"));
        if (isCheckRequired()) {
            performCheck();
        }
        list.add(new FilterItem("com.filter.plugins.sweet1", "S1", filePath + File.separator + "com.filter.plugins.sweet1.zip"));
        if (isCheckRequired()) {
            performCheck();
        }
        list.add(new FilterItem("com.filter.plugins.scenery1", "S2", filePath + File.separator + "com.filter.plugins.scenery1.zip"));
        list.add(new FilterItem("com.filter.plugins.fresh1", "F1", filePath + File.separator + "com.filter.plugins.fresh1.zip"));
        if (isCheckRequired()) {
            performCheck();
        }
        list.add(new FilterItem("com.filter.plugins.film1", "F2", filePath + File.separator + "com.filter.plugins.film1.zip"));
        if (isCheckRequired()) {
            performCheck();
        }
        list.add(new FilterItem("com.filter.plugins.gray1", "G1", filePath + File.separator + "com.filter.plugins.gray1.zip"));
        if (isCheckRequired()) {
            performCheck();
        }
        list.add(new FilterItem("com.filter.plugins.twinkle", "T1", filePath + File.separator +  "com.filter.plugins.twinkle.zip"));

        // A new list is built on each call, so a caller can change it without affecting other
        // callers.
        return list;
    }

    public static void extractBundledFilters() {
        // The flag is set only at the end of the background task, so this check skips the work
        // only after a run has finished.
        if (isFiltersLoaded()) {
            return;
        }
        if (isCheckRequired()) {
            performCheck();
        }
        AppUtils.AsyncLoadTask.executor.execute(new Runnable() {
            @Override
            public void run () {
                AssetManager assetManager = CollageApp.getInstance().getAssets();
                if (isCheckRequired()) {
                    performCheck();
                }
                try {
                    if (isCheckRequired()) {
                        performCheck();
                    }
                    // The names are relative to the "filter" asset folder; each one is copied out
                    // under the same file name.
                    String[] names = assetManager.list("filter");
                    if (isCheckRequired()) {
                        performCheck();
                    }
                    for (int i = 0; i < names.length; i ++) {
                        String fileName = names[i];
                        InputStream is = assetManager.open("filter" + "/" + fileName);
                        // extractAsset closes the stream and skips files already on disk. Its
                        // returned path is not used here.
                        extractAsset(is, fileName);
                    }
                    if (isCheckRequired()) {
                        performCheck();
                    }
                }catch (IOException e) {
                    e.printStackTrace();
                    if (isCheckRequired()) {
                        performCheck();
                    }
                }
                if (isCheckRequired()) {
                    performCheck();
                }
                // Set whether or not every asset was copied, since the catch above does not
                // return.
                setFiltersLoaded(true);
            }
        });
    }
}
