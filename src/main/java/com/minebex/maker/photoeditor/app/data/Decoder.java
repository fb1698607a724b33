/*
 * Models the album browser's photos as path-based beans with a checked flag, and builds the list
 * of photos in one folder. Albums are named groups that start empty and are filled through their
 * mutable photo list.
 */
package com.minebex.maker.photoeditor.app.data;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The photos the album browser lists, and the albums they are grouped in.
 */
public class Decoder {

    public static class PhotoSourceBean {
        private final String path;
        private final int type;
        private final int resId;
        /**
         * Selection state and the only mutable field; it is false until set.
         */
        private boolean checked;

        public PhotoSourceBean(String path, int type, int resId) {
            this.path = path;
            this.type = type;
            this.resId = resId;
        }

        public String getPath() {
            return path;
        }

        /**
         * 4 for a drawable resource, 0 for a file.
         */
        public int getType() {
            return type;
        }

        public int getResId() {
            return resId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Lists the image files of dir, newest first; an empty list when it holds none.
         */
        public static ArrayList<PhotoSourceBean> scanPhotos(Context context, String dir) {
            ArrayList<File> files = new ArrayList<>();
            // listFiles gives null when dir is missing or is not a directory, which leaves the
            // list empty.
            File[] listed = new File(dir).listFiles();
            if (listed != null) {
                for (File file : listed) {
                    // Locale.ROOT keeps lowercasing independent of the device language, so IMG.JPG
                    // matches .jpg.
                    String name = file.getName().toLowerCase(Locale.ROOT);
                    if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp"))) {
                        files.add(file);
                    }
                }
            }
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // The arguments are reversed to put the newest first; Long.compare avoids the
                    // overflow that subtracting times could cause.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            ArrayList<PhotoSourceBean> photos = new ArrayList<>();
            for (File file : files) {
                // Files get type 0 and resource id 0.
                photos.add(new PhotoSourceBean(file.getAbsolutePath(), 0, 0));
            }
            return photos;
        }
    }

    public static class Album {
        private final String name;
        private final List<PhotoSourceBean> photos = new ArrayList<>();

        public Album(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<PhotoSourceBean> getPhotos() {
            // Returns the live list, not a copy; AppUtils.buildAlbums adds photos through it.
            return photos;
        }
    }
}
