/*
 * Shows the picked images as one row per Uri, each with a clear button. Binding a row loads its
 * Uri through Glide. It also gives the clear button an ImageClearClickListener built with this
 * adapter and that position. The list is held by reference, so a removal appears only after the
 * adapter is notified.
 */
package app.browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.listener.UriListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.talvaria.pdf.docscanner.R;

import java.util.ArrayList;

public class ImageStripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Uri> uris;
    public UriListener callback;

    public ImageStripAdapter(Context context, ArrayList<Uri> uris, UriListener callback) {
        this.context = context;
        this.uris = uris;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Every row uses add_multi_image_row, since getItemViewType always returns 0.
        View view = LayoutInflater.from(context).inflate(R.layout.add_multi_image_row, parent, false);
        viewHolder = new ImageStripViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ImageStripViewHolder stripHolder = (ImageStripViewHolder) holder;
        ImageView imageView = stripHolder.imageView;
        Uri uri = uris.get(position);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                                        .load(uri).placeholder(R.color.codeGray);
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade(50));
        requestBuilder.into(imageView);
        // The position is fixed when the row is bound. After a removal, the rows below must be
        // rebound, for example through notifyItemRangeChanged or notifyDataSetChanged, or their
        // clear buttons carry the old index.
        stripHolder.clearButton.setOnClickListener(new ImageClearClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return uris.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a single view type, any holder can be recycled into any row.
        return 0;
    }


    public static class ImageStripViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public ImageView clearButton;

        public ImageStripViewHolder(View itemView) {
            super(itemView);
            clearButton = itemView.findViewById(R.id.clear_image);
            imageView = itemView.findViewById(R.id.img_item);
        }
    }

}
