/*
 * RecyclerView adapter that renders a list of ItemModel entries using a single row layout. Each
 * row shows the snippet title and a thumbnail loaded with Glide. A tap on a row passes that row's
 * Snippet, not its position, to the OnItemClickListener. The adapter keeps the caller's list
 * reference, so changes made to that list appear after the usual notify calls.
 */
package com.nortevo.cricae.ptvsports.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortevo.cricae.ptvsports.R;
import com.nortevo.cricae.ptvsports.models.ItemModel;
import com.nortevo.cricae.ptvsports.models.Snippet;

import java.util.ArrayList;

public class homelistadapter extends RecyclerView.Adapter<homelistadapter.ViewHolder> {

    private static final String TAG = "homelistadapter";
    private final OnItemClickListener onItemClickListener;
    private int position;
    /**
     * Same list object the caller passed in; it is not copied.
     */
    private ArrayList<ItemModel> mItems;
    Context context;
    String ybi;
    String cash,cashreward2412;
    public homelistadapter(Context context, ArrayList<ItemModel> list, OnItemClickListener listener)
    {
        mItems = list;
        onItemClickListener = listener;
        this.context=context;

    }



    @Override
    public homelistadapter.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {

            View parentView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.row_home_data, container, false);
            return new homelistadapter.ViewHolder(parentView);


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemModel mItem = mItems.get(position);
        holder.bind(mItem);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * This value is only stored and returned through these accessors, and it is independent of the
     * positions RecyclerView passes to onBindViewHolder.
     */
    public int getPosition()
    {
        return this.position;
    }

    public void setPosition(int position)
    {
        this.position=position;
    }

    public ItemModel getItem(int position)
    {
        return this.mItems.get(position);
    }


    /**
     * Every row uses view type 0, so every row is inflated from row_home_data.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    public interface OnItemClickListener
    {
        void onItemClick(Snippet item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlParent;
        ImageView ivImg;
        TextView tvTitle,tvsubTitile;

        View rootView;
        private LinearLayout backgroundLayout=null;
        ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.rlParent);
            tvTitle = itemView.findViewById(R.id.tvTtitle);
            tvsubTitile = itemView.findViewById(R.id.tvsubTtitle);
            ivImg = itemView.findViewById(R.id.imageView);
            this.rootView = itemView;
        }
        public void bind( final ItemModel item)
        {
            final Snippet snippet = item.getSnippet();
            tvTitle.setText(snippet.getTitle());


            // If thumbnails are missing, the URL stays empty, so Glide's load fails and the error
            // drawable is shown, which is the same placeholder image.
            String imUrl ="";
            if(snippet.getThumbnails() != null) {
                imUrl = snippet.getThumbnails().getMedium().getUrl();
                // Switches the medium thumbnail URL to the default size, for example
                // ".../mqdefault.jpg" becomes ".../default.jpg".
                imUrl = imUrl.replaceAll("mqdefault","default");
            }
            Glide.with(context).load(imUrl).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(ivImg);
            // The listener is set again on each bind, so a recycled row reports the snippet it
            // currently shows.
            rlParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(snippet);
                }
            });
        }
    }
}
