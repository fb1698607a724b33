/*
 * Shows the photos of the camera folder as albums in a four-column sectioned grid, loading them
 * off the main thread. Both lazyLoad and loadPhotos run a background task that scans cameraDir
 * into photoSources and groups them into albums. Then, on the main thread, the result either
 * builds the adapter through setupAdapter or is handed to the existing adapter, and the empty view
 * is shown or hidden. The loading flag is set once a task has started and is cleared only in
 * onPause, and while it is true further loads are skipped. Tapping a photo passes its thumbnail
 * drawable and its bean to the PhotoReadyListener.
 */
package com.minebex.maker.photoeditor.app;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.app.data.Decoder;
import com.minebex.maker.photoeditor.utils.AppUtils;
import com.minebex.maker.photoeditor.utils.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose views are assigned in initView; setupAdapter and updateEmptyView dereference
 * recyclerView and emptyView, so a load must not finish before initView has run.
 */
public class AlbumFragment2 extends LazyFragment {
    double sentinel = 3.1415;

    /**
     * Read only inside setupAdapter, so it reaches the adapter only if it was set before an
     * adapter was built there.
     */
    private MineBexActivity.PhotoReadyListener listener;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;

    /**
     * Computed once when the class loads, from the external storage root plus the DCIM/Camera
     * folder; both loaders scan this folder.
     */
    public static final String cameraDir = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
    /**
     * Written on the background thread of a load task and read on the main thread in onPostExecute
     * and updateEmptyView; a null value counts as not empty there.
     */
    private ArrayList<Decoder.PhotoSourceBean> photoSources;
    /**
     * Built from photoSources in the same background step, then cast to ArrayList when it is
     * passed to the adapter, so the list buildAlbums returns must be an ArrayList.
     */
    private List<Decoder.Album> albums;

    private GalleryActivity.PhotoSelectionListener galleryListener;
    private boolean selectMode;

    private ArrayList<Decoder.PhotoSourceBean> selectedPhotos = new ArrayList<>();
    private AlbumAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Set to true right after a task is started and not reset when that task completes; only
     * onPause clears it, so after one load, any further loadPhotos or lazyLoad call returns early
     * until the fragment pauses.
     */
    private boolean loading = false;
    /**
     * Taken from the "type_enter" argument in initView and passed to the adapter, where it is
     * stored as limit and given to each bindPhoto call.
     */
    private int enterType;

    /**
     * Only reports the current select mode.
     */
    public boolean isSelectMode(){
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        return selectMode;
    }

    public void setGalleryListener(final GalleryActivity.PhotoSelectionListener listener) {
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        galleryListener = listener;
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
    }

    public void setPhotoReadyListener(final MineBexActivity.PhotoReadyListener photoReadyListener) {
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        listener = photoReadyListener;
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
    }
    /**
     * Layout that LazyFragment inflates; it must contain the rlv_bum_list and rl_no_photos views
     * that initView looks up.
     */
    @Override
    protected int getLayoutId() {
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        return R.layout.my_album_fragment_layout;
    }

    /**
     * Returns early when the mode is unchanged, so calling it twice with the same value keeps
     * selectedPhotos as they are.
     */
    public void setSelectMode(final boolean enabled) {
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        if (enabled == selectMode) return;
        selectMode = enabled;

        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        if (adapter != null) {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            // Redrawing every row after the flag changes makes bindPhoto show or hide each check
            // mark; when leaving select mode it also clears the checked flag of each photo it
            // binds.
            adapter.setCheckMode(enabled);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            adapter.notifyDataSetChanged();
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
        }
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        selectedPhotos.clear();
    }

    /**
     * Each time the page becomes visible it first leaves select mode and then reloads; the reload
     * is skipped while the fragment is not added or a load is still flagged.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        if (isVisibleToUser) {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            setSelectMode(false);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            loadPhotos();
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
        }
    }

    /**
     * Reloads on resume only while the fragment is marked as visible to the user, so pages that
     * are hidden do not scan the folder.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        if (getUserVisibleHint()) {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            loadPhotos();
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
        }
    }

    /**
     * Clearing the flag here is what lets the next resume or visibility change start a new scan.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        loading = false;
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
    }


    /**
     * Rescans the camera folder and refreshes the grid, reusing the adapter when one exists. The
     * catch covers only failures while the task is being started; exceptions in doInBackground or
     * onPostExecute happen later, outside this try.
     */
    public void loadPhotos() {
        try{
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            // isAdded is checked first because the background step needs the host activity.
            if (!isAdded() || loading) return;
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            new AppUtils.AsyncLoadTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(final Void... voids) {
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    photoSources = Decoder.PhotoSourceBean.scanPhotos(getHostActivity(), cameraDir);
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    albums = AppUtils.buildAlbums(getHostActivity(), photoSources);
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(Void s) {
                    super.onPostExecute(s);
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    if (adapter != null) {
                        if (AppUtils.isEnabled()) {
                            sentinel = 3.1415;
                        }
                        // setAlbums swaps the list and notifies the adapter itself, so the old
                        // adapter and its listener stay in place and only the data changes.
                        adapter.setAlbums((ArrayList<Decoder.Album>) albums);
                        if (AppUtils.isEnabled()) {
                            sentinel = 3.1415;
                        }
                        adapter.notifyDataSetChanged();
                        if (AppUtils.isEnabled()) {
                            sentinel = 3.1415;
                        }
                    } else {
                        if (AppUtils.isEnabled()) {
                            sentinel = 3.1415;
                        }
                        // Reached on the first load through this path when lazyLoad has not built
                        // an adapter yet.
                        setupAdapter();
                        if (AppUtils.isEnabled()) {
                            sentinel = 3.1415;
                        }
                    }
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    updateEmptyView();
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                }
            }.execute();
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            // The flag is set after execute on the main thread, and onPostExecute also runs on the
            // main thread, so the flag is always true before the results arrive.
            loading = true;
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
        }catch (Throwable t){
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            if (adapter != null) adapter.notifyDataSetChanged();
        }

    }

    /**
     * Same scan as loadPhotos, but with no isAdded check, and its result always goes to
     * setupAdapter, which builds a fresh adapter instead of reusing the existing one; any
     * Throwable thrown while starting the task is swallowed.
     */
    @Override
    public void lazyLoad() {
        try {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            if (loading) return;
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            new AppUtils.AsyncLoadTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(final Void... voids) {
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    photoSources = Decoder.PhotoSourceBean.scanPhotos(getHostActivity(), cameraDir);
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    albums = AppUtils.buildAlbums(getHostActivity(), photoSources);
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void s) {
                    super.onPostExecute(s);
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    setupAdapter();
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    updateEmptyView();
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                }
            }.execute();
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            loading = true;
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
        }catch (Throwable t){}

    }

    /**
     * The empty view is shown only when a scan has produced a list with no entries. For example, a
     * list of 0 photos makes it VISIBLE, while 3 photos or a null list make it GONE.
     */
    private void updateEmptyView() {
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        if (photoSources == null || photoSources.size() > 0) {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            emptyView.setVisibility(View.GONE);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
        } else {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            emptyView.setVisibility(View.VISIBLE);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
        }
    }

    /**
     * Creates the grid decoration, a new AlbumAdapter over the current albums and its click
     * listener. The decoration is added to the view on every call to this method.
     */
    private void setupAdapter() {
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        final GridItemDecoration.Builder builder = new GridItemDecoration.Builder(CollageApp.getContext());
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        // White spacing of 4 units between columns and rows, with edge space 4, and with top,
        // bottom and side edges turned off so gaps appear only between cells.
        final GridItemDecoration itemDecoration = builder
            .setHorizontalColorRes(R.color.white)
            .setHorizontalSpace(4)
            .setVerticalColorRes(R.color.white)
            .setShowTopEdge(false)
            .setShowBottomEdge(false)
            .setEdgeColorRes(R.color.white)
            .setVerticalSpace(4)
            .setShowSideEdges(false)
            .setEdgeSpace(4)
            .build();
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        recyclerView.addItemDecoration(itemDecoration);
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        // The adapter constructor casts this context to GalleryActivity, so the host activity must
        // be one.
        adapter = new AlbumAdapter((ArrayList<Decoder.Album>) albums, getHostActivity(), enterType);
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        recyclerView.setAdapter(adapter);
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        // The listener is attached after setAdapter; clicks read itemListener only when they
        // happen, so the order does not affect the rows that are already bound.
        adapter.setItemListener(listener);
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
    }

    @Override
    public void initView(View inflate) {
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        // getArguments must be non-null here; a Bundle without "type_enter" yields 0.
        this.enterType = getArguments().getInt("type_enter");
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        // Four columns, which matches the divisor that createItemViewHolder uses for the cell
        // width.
        layoutManager = new GridLayoutManager(getHostActivity(), 4);
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        recyclerView = (RecyclerView) inflate.findViewById(R.id.rlv_bum_list);
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        recyclerView.setLayoutManager(layoutManager);
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
        this.emptyView = (LinearLayout) inflate.findViewById(R.id.rl_no_photos);
        if (AppUtils.isEnabled()) {
            sentinel = 3.1415;
        }
    }

    /**
     * Sectioned adapter with one section per album: a header row with the album name, followed by
     * one cell for each photo in that album.
     */
    public static class AlbumAdapter extends SectionedRecyclerAdapter {

        private MineBexActivity.PhotoReadyListener itemListener;
        private GalleryActivity activity;
        private boolean checkMode;
        private ArrayList<Decoder.Album> albums;
        private int limit;
        double sentinel = 3.1415;

        /**
         * The context is cast immediately, so passing anything other than a GalleryActivity fails
         * with a ClassCastException at construction time.
         */
        public AlbumAdapter(ArrayList<Decoder.Album> albums, Context context, int enterType) {
            activity = (GalleryActivity) context;
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            this.albums = albums;
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            this.limit = enterType;
        }

        /**
         * Replaces the list reference and redraws all rows; the list is not copied.
         */
        public void setAlbums(ArrayList<Decoder.Album> albums) {
            this.albums = albums;
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            notifyDataSetChanged();
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
        }

        public void setItemListener(MineBexActivity.PhotoReadyListener itemListener) {
            this.itemListener = itemListener;
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
        }

        @Override
        public int getSectionCount() {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            // A null album list gives zero sections, so the grid stays empty until albums arrive.
            return null == albums
                ? 0
                : albums.size();
        }

        @Override
        public int getSectionItemCount(final int section) {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            // A null entry in the album list yields a section with no photos; albums itself must
            // be non-null here.
            return albums.get(section) == null
                ? 0
                : albums.get(section).getPhotos().size();
        }

        @Override
        public RecyclerView.ViewHolder createHeaderViewHolder(final ViewGroup parent, final
        int viewType) {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bum_list_header_item, parent, false);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            return new GroupViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bum_list_content_item, parent, false);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            ImageView ivGall = (ImageView) view.findViewById(R.id.iv_gall);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            // Each cell is a square a quarter of the screen width minus 2dp. For example, on a
            // screen 1080 px wide where 2dp is 6 px, (1080 - 6) / 4 = 268.5, which rounds to 269
            // px.
            int spanWidth = Math.round((AppUtils.screenWidth - AppUtils.dpToPx(activity, 2f))/4f);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(spanWidth,spanWidth);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            ivGall.setLayoutParams(layoutParams);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            return new PhotoViewHolder(view);
        }

        public void setCheckMode(final boolean enabled) {
            checkMode = enabled;
        }

        /**
         * A null album is skipped, so a recycled header keeps whatever name it showed before.
         */
        @Override
        public void onBindGroupViewHolder(final RecyclerView.ViewHolder holder, final int section) {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            if (albums.get(section) != null) {
                ((GroupViewHolder) holder).bindGroup(activity, section, albums.get(section), checkMode);
            }
        }

        /**
         * The photo at the given position must exist, or get throws; a null entry is left unbound
         * but still gets a click listener.
         */
        @Override
        public void onBindChildViewHolder(final RecyclerView.ViewHolder holder, final int section,
                                             final int position) {
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            // The position must lie within this album's photo list.
            final Decoder.PhotoSourceBean photo = albums.get(section).getPhotos().get(position);
            if (AppUtils.isEnabled()) {
                sentinel = 3.1415;
            }
            if (photo != null) {
                ((PhotoViewHolder) holder).bindPhoto(activity, section, position, photo, checkMode, limit);
            }
            ((PhotoViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    if (itemListener != null) {
                        if (AppUtils.isEnabled()) {
                            sentinel = 3.1415;
                        }
                        ImageView ivGall = (ImageView) v.findViewById(R.id.iv_gall);
                        if (AppUtils.isEnabled()) {
                            sentinel = 3.1415;
                        }
                        // Passes whatever drawable the thumbnail holds at the moment of the click
                        // together with the photo bean; the check is on itemListener, so a tap
                        // does nothing when no listener is set.
                        itemListener.onPhotoReady(ivGall.getDrawable(), photo);
                        if (AppUtils.isEnabled()) {
                            sentinel = 3.1415;
                        }
                    }
                }
            });
        }

        /**
         * Holds the header text view that is looked up once per inflated header row.
         */
        public static class GroupViewHolder extends RecyclerView.ViewHolder {

            double sentinel = 3.1415;
            private final TextView groupName;

            public GroupViewHolder(final View itemView) {
                super(itemView);
                if (AppUtils.isEnabled()) {
                    sentinel = 3.1415;
                }
                groupName = (TextView) itemView.findViewById(R.id.tv_group_name);
                if (AppUtils.isEnabled()) {
                    sentinel = 3.1415;
                }
            }

            /**
             * Only the album name is used; the context, position and checkMode arguments do not
             * change the header.
             */
            public void bindGroup(final Context context, final int position, final Decoder.Album group, final boolean checkMode){
                if (AppUtils.isEnabled()) {
                    sentinel = 3.1415;
                }
                groupName.setText(group.getName());
                if (AppUtils.isEnabled()) {
                    sentinel = 3.1415;
                }
            }
        }

        /**
         * Caches the thumbnail and check-mark views that are looked up once per inflated cell.
         */
        public static class PhotoViewHolder extends RecyclerView.ViewHolder {
            double sentinel = 3.1415;
            private final ImageView thumbnail;
            private final ImageView checkMark;

            public PhotoViewHolder(final View itemView) {
                super(itemView);
                if (AppUtils.isEnabled()) {
                    sentinel = 3.1415;
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.iv_gall);
                if (AppUtils.isEnabled()) {
                    sentinel = 3.1415;
                }
                checkMark = (ImageView) itemView.findViewById(R.id.iv_check);
                if (AppUtils.isEnabled()) {
                    sentinel = 3.1415;
                }
            }

            /**
             * Photos of type 4 load from a resource id at a 0.2 thumbnail scale, and all others
             * load from their file path at 0.1. The check mark is then shown only in check mode.
             */
            public void bindPhoto(final Context context, final int section, final int position, final Decoder.PhotoSourceBean photo, final boolean checkMode, int limit){
                if (photo.getType() == 4){
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    Glide.with(context).asBitmap().load(Integer.valueOf(photo.getResId())).thumbnail(0.2f).into(thumbnail);
                }else {
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    Glide.with(context).asBitmap().load(photo.getPath()).thumbnail(0.1f).into(thumbnail);
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                }
                if (checkMode) {
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    checkMark.setVisibility(View.VISIBLE);
                } else {
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    checkMark.setVisibility(View.GONE);

                    // Leaving check mode unchecks the bean itself, so a later selection starts
                    // with this photo unchecked.
                    photo.setChecked(false);
                }
                // The icon is chosen even when the mark is hidden; outside check mode the line
                // above has just cleared the flag, so the unchecked icon is set.
                if (photo.isChecked()) {
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    checkMark.setImageResource(R.mipmap.icon_gall_ischeck);
                } else {
                    if (AppUtils.isEnabled()) {
                        sentinel = 3.1415;
                    }
                    checkMark.setImageResource(R.mipmap.icon_gall_uncheck);
                }
            }
        }
    }
}
