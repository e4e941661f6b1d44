/*
 * Binds a list of CatModel categories to RecyclerView tiles. onCreateViewHolder inflates item_cat,
 * and CatViewHolder looks up the title and thumbnail views once per tile. onBindViewHolder then
 * fills those views and attaches the tap handler. The adapter keeps the caller's list itself, not
 * a copy, and getItemCount reads its size on each call.
 */
package com.dormeren.biopedia.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormeren.biopedia.R;
import com.dormeren.biopedia.model.CatModel;
import com.dormeren.biopedia.ui.category.CategoryActivity;

import java.util.ArrayList;

/**
 * One grid tile per category. A tap opens CategoryActivity with the category's title and this
 * adapter's type as the "title" and "type" extras.
 */
public class CatAdpter extends RecyclerView.Adapter<CatAdpter.CatViewHolder> {
    private final Context mContext;
    private final ArrayList<CatModel> catList;
    /**
     * Set once per adapter, so every tile sends the same "type" extra whatever its category.
     */
    private final String type;

    public CatAdpter(Context mContext, ArrayList<CatModel> catList, String type) {
        this.mContext = mContext;
        this.catList = catList;
        this.type = type;
    }

    @Override
    public CatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cat, parent, false);
        return new CatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CatViewHolder holder, int position) {
        // Kept in a final local so the click handler sends the title bound at this position. A
        // later bind of the same recycled holder replaces the listener with one holding the new
        // title.
        final String title = catList.get(position).getTitle();
        holder.title.setText(title);
        // Glide loads the thumbnail off the main thread and cancels any earlier load into the same
        // view, so a recycled tile does not show a late thumbnail from its previous row.
        Glide.with(mContext)
                .load(catList.get(position).getThumb())
                .into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CategoryActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("type", type);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public class CatViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView thumb;

        /**
         * The views are looked up once here, not on every bind.
         */
        public CatViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            thumb = itemView.findViewById(R.id.thumb);
        }
    }
}
