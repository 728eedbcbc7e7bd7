/*
 * Drives PDF compression from a seek bar. Dragging stores the chosen quality on the activity, and
 * releasing the thumb starts a background compression task from the source file into a fixed
 * output file.
 */
package app.talvaria.ui;

import android.os.AsyncTask;
import android.os.Environment;
import android.widget.SeekBar;

import com.talvaria.pdf.docscanner.PDFViewActivity;

import java.io.File;

public class CompressSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  public final PDFViewActivity activity;
  
  public CompressSeekListener(PDFViewActivity activity) {this.activity = activity;}
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Runs on every step, including changes not made by the user. Only the value stored when
    // tracking stops is used.
    this.activity.compressQuality = progress;
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    // The output path is fixed, so each release writes over the previous compressed file.
    File outputFile = new File(Environment.getExternalStorageDirectory(), "/SmartScan/PDF/compress.pdf");
    activity.currentFile = outputFile;
    // The activity's current file points at the output before the task starts. The shared thread
    // pool lets several compressions run at the same time.
    activity.new CompressTask(activity.sourceFile.getPath(), outputFile.getPath(), activity.compressQuality, outputFile)
        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
  }
}
