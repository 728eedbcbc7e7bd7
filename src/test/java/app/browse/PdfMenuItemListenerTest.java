package app.browse;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.talvaria.pdf.docscanner.PdfTestSupport;
import com.talvaria.pdf.docscanner.R;
import com.talvaria.pdf.docscanner.ui.pdf.AllPdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import static com.talvaria.pdf.docscanner.PdfTestSupport.idle;
import static com.talvaria.pdf.docscanner.PdfTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The row menu of the PDF list, as AllPdfActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class PdfMenuItemListenerTest {

    private static ListView findList(View view) {
        for (int i = 0; view instanceof ViewGroup && !(view instanceof ListView) && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof ListView ? (ListView) view : null;
    }

    @Test
    public void renameRefusesAnEmptyNameThenRenamesTheFileAndRow() throws Exception {
        PdfTestSupport.reset();
        File dir = new File(Environment.getExternalStorageDirectory(), "SmartScan/PDF");
        dir.mkdirs();
        PdfDocument pdf = new PdfDocument(new PdfWriter(new File(dir, "scan.pdf")));
        pdf.addNewPage();
        pdf.close();
        AllPdfActivity a = Robolectric.buildActivity(AllPdfActivity.class).setup().get();
        idle();

        a.binding.itemList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.option_menu).performClick();
        idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView menu = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getItemAtPosition(i)).getTitle().toString().equals(a.getString(R.string.start_rename))) {
                menu.performItemClick(null, i, i);
            }
        }
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.editTextDialogUserInput);
        name.setText("  ");
        dialog.findViewById(R.id.dialog_ok).performClick();
        assertEquals("Please Enter File Name", toast());
        assertTrue(dialog.isShowing());

        name.setText(" report ");
        dialog.findViewById(R.id.dialog_ok).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(new File(dir, "scan.pdf").exists());
        assertTrue(new File(dir, "report.pdf").exists());
        View row = a.binding.itemList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("report.pdf", ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString());
    }
}
