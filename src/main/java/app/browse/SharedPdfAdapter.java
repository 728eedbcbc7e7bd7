/*
 * Shows saved PDF documents in a RecyclerView. Each row gets the document's creation date and
 * time, title, on-disk size and a rendered page, plus a listener for its options menu. The adapter
 * keeps the caller's list, context and result listener in public fields. The menu handler reads
 * these directly and changes them, for example removing an entry on delete. renderPages opens each
 * file with PdfRenderer while the row is bound and draws its pages into the row's thumbnail.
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
import com.talvaria.pdf.docscanner.custom_views.MyTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.core.listener.ResultListener;
import app.core.model.Document;
import app.core.util.DialogUtils;

/**
 * Lists documents with date, time, title, file size and a page render as thumbnail. The list is
 * held, not copied, so changes show only after a notify call.
 */
public class SharedPdfAdapter extends RecyclerView.Adapter<SharedPdfAdapter.SharedPdfViewHolder> {

    /**
     * The same list object the caller passed in. getItemCount and every bind read it directly, and
     * the delete menu action removes entries from it.
     */
    public ArrayList<Document> pdfFiles;
    /**
     * Used to inflate rows, and by the menu handler to start activities, build dialogs and show
     * toasts.
     */
    public Context context;
    /**
     * The delete menu action calls onDeleted on it after it changes the list.
     */
    public ResultListener listener;

    /**
     * Looks up the row's views once at creation, so binding needs no findViewById calls.
     */
    public static class SharedPdfViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView optionMenu;
        public TextView dateView;
        public TextView timeView;
        public MyTextView fileSizeView;
        public ImageView thumbnail;

        public SharedPdfViewHolder(View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_file_date);
            timeView = (TextView) view.findViewById(R.id.tv_file_time);
            nameView = (TextView) view.findViewById(R.id.tv_file_name);
            fileSizeView = view.findViewById(R.id.file_size);
            CardView cardView = (CardView) view.findViewById(R.id.container_item);
            optionMenu = (ImageView) view.findViewById(R.id.option_menu);
            thumbnail = (ImageView) view.findViewById(R.id.img_docs);
        }
    }

    /**
     * Nothing is copied or checked here. A null list makes getItemCount throw
     * NullPointerException.
     */
    public SharedPdfAdapter(Context context, ArrayList<Document> pdfFiles, ResultListener listener) {
        this.pdfFiles = pdfFiles;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SharedPdfViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params from the XML apply.
        return new SharedPdfViewHolder(LayoutInflater.from(context).inflate(R.layout.all_pdf_row, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SharedPdfAdapter.SharedPdfViewHolder viewHolder, int position) {

        // Date and time both come from the same createdAt value and are formatted separately.
        viewHolder.dateView.setText(DialogUtils.formatDate(pdfFiles.get(position).createdAt));

        viewHolder.timeView.setText(DialogUtils.formatTime(pdfFiles.get(position).createdAt));
        viewHolder.nameView.setText(pdfFiles.get(position).title);
        // File.length() returns 0 for a missing file, so such a file shows as zero size instead of
        // failing. The file is read again on every bind.
        viewHolder.fileSizeView.setText(DialogUtils.formatFileSize(new File(pdfFiles.get(position).filePath).length()));
        // PdfRenderer exists only from API 21; below it the thumbnail stays empty. A failed open or
        // render is only logged, and the row keeps its text and menu.
        viewHolder.thumbnail.setImageDrawable(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // The file is opened and every page is rendered synchronously during each bind. A
                // row that is bound again repeats the whole render.
                renderPages(new File(pdfFiles.get(position).filePath), viewHolder.thumbnail);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The position is fixed at this bind and is renewed only when the row is bound again.
        viewHolder.optionMenu.setOnClickListener(new PdfMenuOpener(this, position,viewHolder));
    }

    @Override
    public int getItemCount() {
        return pdfFiles.size();
    }

    // Renders every page into the image view in turn, so the last page stays shown
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void renderPages(File pdfFile, ImageView imageView) throws IOException {
        // PdfRenderer.close() also closes this descriptor.
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
        // Creating the renderer reads the file. A read failure surfaces as IOException, which the
        // caller in onBindViewHolder catches.
        PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor);

        // A document with zero pages draws nothing, so the thumbnail stays empty after
        // onBindViewHolder cleared it.
        for (int i = 0; i < pdfRenderer.getPageCount(); i++) {
            // Only one page may be open at a time, so each page is closed before the next one
            // opens.
            PdfRenderer.Page page = pdfRenderer.openPage(i);

            // The bitmap is the page size in points. An A4 page at 595 x 842 takes about 2 MB at
            // four bytes per pixel.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            // A null clip and a null transform draw the whole page over the whole bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // Each pass replaces the previous page in the view. For a 3-page file, pages 0, 1 and
            // 2 are drawn in turn and page 2 remains.
            imageView.setImageBitmap(bitmap);
            page.close();
        }
        pdfRenderer.close();
    }
}
