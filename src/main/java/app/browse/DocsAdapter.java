/*
 * Shows saved documents as cards in one of two row layouts, chosen once for the whole adapter by
 * the type passed to the constructor. Each bind loads the first page image as a thumbnail. It
 * fills the name, creation date, creation time and a number, then picks a file-type icon. It
 * attaches click listeners to the card and to the menu button, each built with this adapter and
 * the row position. The list is held by reference, so changes to it appear only after the owner
 * notifies the adapter.
 */
package app.browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.core.listener.DocClickListener;
import app.core.model.Document;
import app.core.util.DialogUtils;
import app.core.viewmodel.HomeViewModel;

import com.talvaria.pdf.docscanner.R;

import java.util.ArrayList;

public class DocsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Document> docs;
    /**
     * 0 selects adapter_docs_row and any other value selects adaapter_docs_list_row; it is fixed
     * at construction.
     */
    public int viewType;
    public HomeViewModel homeViewModel;
    public DocClickListener callback;

    public DocsAdapter(Context context, ArrayList<Document> docs,int type,HomeViewModel homeViewModel,DocClickListener callback) {
        this.context = context;
        this.docs = docs;
        this.viewType = type;
        this.homeViewModel = homeViewModel;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DocViewHolder viewHolder;

        View view;
        // The field decides the layout, not the viewType parameter. getItemViewType is not
        // overridden, so RecyclerView passes its default of 0 and every row uses the same holder
        // type.
        if(this.viewType == 0)
            view = LayoutInflater.from(context).inflate(R.layout.adapter_docs_row, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.adaapter_docs_list_row, parent, false);
        viewHolder = new DocViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DocViewHolder docViewHolder = (DocViewHolder)holder;

        // Documents with a null imageUris list skip the Glide load. A non-null list must hold at
        // least one Uri, because only get(0) is loaded.
        if(docs.get(position).imageUris != null) {
            // Decodes at 200x200 pixels to keep thumbnails small, and shows the codeGray colour
            // until the image arrives.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(docs.get(position).imageUris.get(0))
                    .override(200,200)
                    .placeholder(R.color.codeGray);
            // The 50 ms cross-fade is set on the same builder before into(), which starts the
            // load.
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(50));
            requestBuilder.into(docViewHolder.thumbnail);
        }

        // The listeners are rebuilt on every bind so each one captures the current position. A
        // captured position goes stale if items are inserted or removed without the rows being
        // rebound.
        docViewHolder.cardView.setOnClickListener(
                new CreatePdfClickListener(this,position));
        docViewHolder.nameView.setText(docs.get(position).title);
        docViewHolder.dateView.setText(
                DialogUtils.formatDate(docs.get(position).createdAt));
        docViewHolder.timeView.setText(
                DialogUtils.formatTime(docs.get(position).createdAt));
        // Concatenating with "" turns the int into a String, so setText takes the text overload
        // rather than the resource-id overload that an int would select.
        docViewHolder.countView.setText(""+docs.get(position).sortOrder);
        ImageView fileTypeView = docViewHolder.fileTypeIcon;
        // A pageCount of 0 shows the single-file icon, 1 or 2 shows the multi-document icon, and
        // any other value clears the icon to null.
        switch (docs.get(position).pageCount){
            case 0:
                fileTypeView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_single_file));
                break;
            case 1:
            case 2:
                fileTypeView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_mulit_doc));
                break;
            default:
                fileTypeView.setImageDrawable(null);
                break;
        }

        docViewHolder.menuView.setOnClickListener(
                new BottomSheetClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return docs.size();
    }

    /**
     * Caches the row's views once per inflated layout. Both layouts must define all eight ids, or
     * findViewById returns null and binding fails.
     */
    public static class DocViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView fileTypeIcon,menuView;
        public TextView nameView,dateView,timeView,countView;
        public CardView cardView;
        public DocViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_docs);
            fileTypeIcon = itemView.findViewById(R.id.img_fileType);
            nameView = itemView.findViewById(R.id.tv_file_name);
            dateView = itemView.findViewById(R.id.tv_file_date);
            timeView = itemView.findViewById(R.id.tv_file_time);
            countView = itemView.findViewById(R.id.tv_item_count);
            menuView =  itemView.findViewById(R.id.tv_menu_item);
            cardView = itemView.findViewById(R.id.container_item);
        }
    }


}
