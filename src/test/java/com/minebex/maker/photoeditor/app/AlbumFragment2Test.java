/*
 * Opens GalleryActivity with type_enter 1 over the folder at AlbumFragment2.cameraDir and checks
 * its grid. The grid holds an album header followed by photo cells in four columns, newest first.
 * An empty folder shows the no-photos view, and tapping a photo hands its path back. The last test
 * calls the photo scan and the album grouping directly; photos are written per test and removed
 * afterwards.
 */
package com.minebex.maker.photoeditor.app;

import static com.minebex.maker.photoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.TestSupport;
import com.minebex.maker.photoeditor.app.data.Decoder;
import com.minebex.maker.photoeditor.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The album browser in its gallery screen, over the camera folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumFragment2Test {
    private final File camera = new File(AlbumFragment2.cameraDir);

    @After
    public void clearCamera() {
        // Only entries directly in the folder are deleted; listFiles gives null when the folder
        // does not exist, which the loop guard allows.
        File[] photos = camera.listFiles();
        for (int i = 0; photos != null && i < photos.length; i++) {
            photos[i].delete();
        }
    }

    private GalleryActivity openGallery() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("type_enter", 1)).setup().get();
        idle();
        return gallery;
    }

    @Test
    public void photosShowInAFourColumnGridUnderTheirAlbumAndATapReturnsOne() throws Exception {
        for (int i = 1; i <= 5; i++) {
            TestSupport.writePhoto(camera, "photo" + i + ".png", Color.BLUE, i * 1000L);
        }
        GalleryActivity gallery = openGallery();
        RecyclerView grid = gallery.findViewById(R.id.rlv_bum_list);
        // One album header plus five photo cells.
        assertEquals(6, grid.getChildCount());
        assertEquals("Camera", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_group_name)).getText().toString());
        // Cells 1 to 4 share a top and step right, so one row holds four photos.
        for (int i = 2; i <= 4; i++) {
            assertEquals(grid.getChildAt(1).getTop(), grid.getChildAt(i).getTop());
            assertTrue(grid.getChildAt(i).getLeft() > grid.getChildAt(i - 1).getLeft());
        }
        // The fifth photo wraps to a new row under the first column.
        assertEquals(grid.getChildAt(1).getLeft(), grid.getChildAt(5).getLeft());
        assertTrue(grid.getChildAt(5).getTop() > grid.getChildAt(1).getTop());
        assertEquals(View.GONE, gallery.findViewById(R.id.rl_no_photos).getVisibility());

        // The first photo cell is photo5, written with the latest time, and its path comes back as
        // photo_path.
        grid.getChildAt(1).performClick();
        assertEquals(new File(camera, "photo5.png").getAbsolutePath(), shadowOf(gallery).getResultIntent().getStringExtra("photo_path"));
    }

    @Test
    public void anEmptyCameraFolderShowsTheNoPhotosView() throws Exception {
        GalleryActivity gallery = openGallery();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.rl_no_photos).getVisibility());
        assertEquals(0, ((RecyclerView) gallery.findViewById(R.id.rlv_bum_list)).getChildCount());
    }

    @Test
    public void scanListsOnlyImagesNewestFirstAndAlbumsFollowTheFolders() throws Exception {
        File holiday = new File(camera, "holiday");
        TestSupport.writePhoto(camera, "old.png", Color.RED, 1000);
        TestSupport.writePhoto(camera, "new.jpg", Color.RED, 3000);
        new File(camera, "notes.txt").createNewFile();
        // notes.txt is left out, and new.jpg, with the later time, comes first.
        List<Decoder.PhotoSourceBean> photos = Decoder.PhotoSourceBean.scanPhotos(null, camera.getPath());
        assertEquals(2, photos.size());
        assertTrue(photos.get(0).getPath().endsWith("new.jpg"));
        assertTrue(Decoder.PhotoSourceBean.scanPhotos(null, new File(camera, "missing").getPath()).isEmpty());

        File beach = TestSupport.writePhoto(holiday, "beach.png", Color.RED, 2000);
        // The holiday photo sits between the two camera photos, yet the camera album still gets
        // both, so grouping goes by folder rather than by neighbours in the list.
        List<Decoder.Album> albums = AppUtils.buildAlbums(null, Arrays.asList(photos.get(0),
                new Decoder.PhotoSourceBean(beach.getPath(), 0, 0), photos.get(1)));
        assertEquals(2, albums.size());
        assertEquals("Camera", albums.get(0).getName());
        assertEquals(2, albums.get(0).getPhotos().size());
        assertEquals("holiday", albums.get(1).getName());
        // The cleanup deletes only entries in the camera folder, and File.delete cannot remove a
        // non-empty folder, so the photo goes first and then its folder.
        beach.delete();
        holiday.delete();
    }
}
