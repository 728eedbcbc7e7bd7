/*
 * Lists a document's pages as thumbnails, each labelled with its position out of the total and
 * carrying an edit button. Each bind loads the page Uri with Glide. The edit button gets a
 * PageEditClickListener built with this adapter and the position.
 */
package app.browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.core.listener.UriListener;

import com.talvaria.pdf.docscanner.R;

import java.util.ArrayList;

public class PagePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Uri> uris;
    public UriListener callback;

    public PagePreviewAdapter(Context context,ArrayList<Uri> uris, UriListener callback) {
        this.context = context;
        this.uris = uris;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PagePreviewAdapter.PageViewHolder viewHolder;

        View view;
        view = LayoutInflater.from(context).inflate(R.layout.details_item_row, parent, false);
        viewHolder = new PagePreviewAdapter.PageViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PageViewHolder pageViewHolder = (PageViewHolder)holder;
        // Labels are 1-based: position 2 in a list of 5 reads "3/5". Every label includes the
        // total, so adding or removing a page needs all rows rebound, not just the changed one.
        pageViewHolder.pageCount.setText((position+1)+"/"+uris.size());
        // centerCrop fills the thumbnail. The codeGray placeholder shows until the load finishes,
        // followed by a 500 ms cross-fade.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                               .load(uris.get(position))
                               .placeholder(R.color.codeGray)
                               .centerCrop()
                               .apply(new RequestOptions().centerCrop());
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(500));
        requestBuilder.into(pageViewHolder.thumbnail);
        // Rebuilt on every bind so the listener captures the row's current position.
        pageViewHolder.editButton.setOnClickListener(
                new PageEditClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail,editButton;
        public TextView pageCount;
        public PageViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_docs);
            pageCount = itemView.findViewById(R.id.tv_img_count);
            editButton = itemView.findViewById(R.id.edit_photo);
        }
    }
}
