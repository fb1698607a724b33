/*
 * Opened through start(), it passes the entry type to an album fragment that fills the whole
 * content area, and finishes as soon as that fragment reports a photo.
 */
package com.minebex.maker.photoeditor.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.minebex.maker.photoeditor.app.data.Decoder;

/**
 * Shows the album browser; a tapped photo's path is returned to the caller under "photo_path".
 */
public class GalleryActivity extends BaseActivity implements MineBexActivity.PhotoReadyListener {

    public interface PhotoSelectionListener {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumFragment2 fragment = new AlbumFragment2();
        Bundle arguments = new Bundle();
        // A missing extra gives type 0.
        arguments.putInt("type_enter", getIntent().getIntExtra("type_enter", 0));
        fragment.setArguments(arguments);
        fragment.setPhotoReadyListener(this);
        fragment.setGalleryListener(new PhotoSelectionListener() {
        });
        // android.R.id.content is the activity's root view, so no layout file is set.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public void onPhotoReady(Drawable thumbnail, Decoder.PhotoSourceBean photo) {
        // MineBexActivity reads this extra and decodes the file; the thumbnail is not used.
        setResult(RESULT_OK, new Intent().putExtra("photo_path", photo.getPath()));
        finish();
    }

    public static void start(Activity activity, int typeEnter, int requestCode) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("type_enter", typeEnter);
        // The result comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
