/*
 * Shows a list of CollageLayout templets in a RecyclerView and marks exactly one position as
 * selected. onBindViewHolder takes the templet at the row's position and binds it into the
 * holder's CollageTempletView. It stores the templet as the row view's tag and attaches the single
 * shared click listener, so that listener can find the clicked templet through getTag(). It then
 * paints the row in the accent color if the row is the selected one, and black otherwise.
 * setSelectedPosition, or setSelectedTemplet after an index lookup, moves the selection and asks
 * RecyclerView to rebind both the old and the new rows.
 */
package com.minebex.maker.photoeditor.app.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minebex.maker.photoeditor.R;
import com.minebex.maker.photoeditor.app.CollageLayout;
import com.minebex.maker.photoeditor.utils.AppUtils;
import com.minebex.maker.photoeditor.view.CollageTempletView;

import java.util.List;

/**
 * Adapter for collage layout templets.
 */
public class CollageTempletAdapter extends RecyclerView.Adapter {

    /**
     * Starts at 0, so the first templet is drawn highlighted on first bind. A value that matches
     * no row, such as -1, leaves every row black.
     */
    private int selectedPosition = 0;

    private Context context;
    /**
     * May be null, in which case getItemCount reports 0 and nothing is bound.
     */
    private List<CollageLayout> templets;
    /**
     * One listener instance is shared by every row; rows are told apart only by the tag set in
     * onBindViewHolder.
     */
    private View.OnClickListener itemClickListener;

    public CollageTempletAdapter(Context context,
                                 List<CollageLayout> templets,
                                 View.OnClickListener clickListener) {
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        this.context = context;
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        this.templets = templets;
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        this.itemClickListener = clickListener;
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        return new TempletViewHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.collage_templet_item, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        TempletViewHolder templetHolder = (TempletViewHolder) holder;
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        // position comes from RecyclerView and is within 0..getItemCount()-1, so it is a valid
        // index into templets.
        CollageLayout templet = templets.get(position);
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        // bind always resets the color to black, so a recycled holder that was highlighted for
        // another row starts clean before the selection check below.
        templetHolder.bind(templet);
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        // Attach layout info object for future reference.
        templetHolder.itemView.setTag(templet);
        templetHolder.itemView.setOnClickListener(itemClickListener);

        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        // Both branches are needed because holders are reused. Without unhighlight, a recycled
        // view could keep the accent color on a row that is not selected.
        if (selectedPosition == position) {
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
            templetHolder.highlight();
        } else {
            templetHolder.unhighlight();
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        if (templets == null) {
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
            return 0;
        }
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        return templets.size();
    }

    public void setSelectedPosition(int position) {
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        // The old row is refreshed before the field changes, so its rebind sees it as unselected.
        // The new row is refreshed afterwards. Example: moving from 2 to 5 rebinds row 2 black and
        // row 5 accent. If old and new are equal, the same row is refreshed twice.
        notifyItemChanged(selectedPosition);
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        selectedPosition = position;
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        notifyItemChanged(selectedPosition);
    }

    public void setSelectedTemplet(CollageLayout collageTemplet) {
        if (AppUtils.isTracing()) {
            AppUtils.trace();
            AppUtils.trace();
        }
        // indexOf matches by equals and returns the first match. If the templet is absent it
        // returns -1, which deselects every row.
        setSelectedPosition(templets.indexOf(collageTemplet));
    }

    /**
     * Caches the CollageTempletView with id templet so that binding and highlighting do not repeat
     * the view lookup.
     */
    public static class TempletViewHolder extends RecyclerView.ViewHolder {
        private CollageTempletView templetView;

        public TempletViewHolder(View itemView) {
            super(itemView);
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
            templetView = (CollageTempletView) itemView.findViewById(R.id.templet);
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
        }

        public void bind(CollageLayout templet) {
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
            // This is the unselected color, the same value unhighlight uses.
            templetView.setColor(Color.BLACK);
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
            // getDimension returns the resource value already converted to pixels for the current
            // screen density.
            templetView.setRoundRadius(templetView.getResources().getDimension(R.dimen.collage_templet_round_radius));
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }

            templetView.setTemplet(templet);
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
        }

        public void highlight() {
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
            Resources resources = templetView.getResources();
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
            // The selected state uses the app's colorAccent resource; unhighlight restores plain
            // black.
            templetView.setColor(resources.getColor(R.color.colorAccent));
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
        }

        public void unhighlight() {
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
            templetView.setColor(Color.BLACK);
            if (AppUtils.isTracing()) {
                AppUtils.trace();
                AppUtils.trace();
            }
        }
    }
}
