/*
 * Shows a list of Document entries as RecyclerView rows, each with the creation date and time
 * formatted by DialogUtils, the title, a preview drawn with Android's PdfRenderer and an option
 * button. The adapter keeps the list, context and ResultListener it is given. Each bind reads one
 * Document by position, renders its file on the calling thread and hands the adapter, position and
 * holder to MoreOptionsClickListener.
 */
package app.browse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaria.pdf.docscanner.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.core.listener.ResultListener;
import app.core.model.Document;
import app.core.util.DialogUtils;

public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.PdfViewHolder> {

    /**
     * Kept by reference, not copied. The item count and every bind read this list directly.
     */
    public ArrayList<Document> pdfFiles;
    public Context context;
    public ResultListener listener;

    /**
     * Looks up each child view once per inflated row, so binds only set values on it.
     */
    public static class PdfViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView optionMenu;
        public TextView dateView;
        public TextView timeView;
        public ImageView thumbnail;

        public PdfViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_file_date);
            timeView = (TextView) view.findViewById(R.id.tv_file_time);
            nameView = (TextView) view.findViewById(R.id.tv_file_name);
            CardView cardView = (CardView) view.findViewById(R.id.container_item);
            optionMenu = (ImageView) view.findViewById(R.id.option_menu);
            thumbnail = (ImageView) view.findViewById(R.id.img_docs);
        }
    }

    public PdfAdapter(Context context, ArrayList<Document> pdfFiles, ResultListener listener) {
        this.pdfFiles = pdfFiles;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public PdfViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new PdfViewHolder(LayoutInflater.from(context).inflate(R.layout.pdf_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PdfAdapter.PdfViewHolder viewHolder, int position) {

        viewHolder.dateView.setText(DialogUtils.formatDate(pdfFiles.get(position).createdAt));




        viewHolder.timeView.setText(DialogUtils.formatTime(pdfFiles.get(position).createdAt));
        viewHolder.nameView.setText(pdfFiles.get(position).title);

        // PdfRenderer exists only from API 21; below it the thumbnail stays empty. A failed open or
        // render is only logged, and the row still gets its text and menu.
        viewHolder.thumbnail.setImageDrawable(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // A missing file raises FileNotFoundException, which is an IOException, so it is
                // caught below.
                renderPages(new File(pdfFiles.get(position).filePath), viewHolder.thumbnail);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The position is fixed when the row is bound and is passed to the listener with this
        // adapter and the holder.
        viewHolder.optionMenu.setOnClickListener(new MoreOptionsClickListener(this, position,viewHolder));
    }

    @Override
    public int getItemCount() {
        return pdfFiles.size();
    }

    // Renders every page into the image view in turn, so the last page stays shown
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void renderPages(File pdfFile, ImageView imageView) throws IOException {
        // The file is opened read-only. PdfRenderer reads the document through this descriptor.
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);

        // For a 3-page file, pages 0, 1 and 2 are drawn in turn and the view ends on page 2. A
        // file with no pages leaves the thumbnail cleared by the bind.
        for (int i = 0; i < pdfRenderer.getPageCount(); i++) {
            PdfRenderer.Page page = pdfRenderer.openPage(i);

            // The bitmap matches the page size in points at 4 bytes per pixel. For example, an A4
            // page of 595 x 842 needs about 2 MB.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            imageView.setImageBitmap(bitmap);
            // PdfRenderer allows only one open page at a time, so each page must be closed before
            // the next openPage.
            page.close();
        }
        pdfRenderer.close();
    }
}
