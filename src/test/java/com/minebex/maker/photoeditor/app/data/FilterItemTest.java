/*
 * Runs the bundled-filter extraction from the not-loaded state and checks that it gives eight
 * filters, each with a non-empty file at the path getFilters reports, and that a second extraction
 * does not write those files again.
 */
package com.minebex.maker.photoeditor.app.data;

import static com.minebex.maker.photoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minebex.maker.photoeditor.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterItemTest {

    @Test
    public void theEightBundledFiltersAreExtractedOnceWhereTheListPoints() throws Exception {
        AppUtils.setFiltersLoaded(false);
        FilterItem.extractBundledFilters();
        idle();
        List<FilterItem> filters = FilterItem.getFilters();
        assertEquals(8, filters.size());
        for (FilterItem filter : filters) {
            assertTrue(filter.getPath(), new File(filter.getPath()).length() > 0);
        }
        File first = new File(filters.get(0).getPath());
        first.delete();
        // The first file was deleted, so its staying absent after this call shows the second
        // extraction wrote nothing.
        FilterItem.extractBundledFilters();
        idle();
        assertFalse(first.exists());
    }
}
