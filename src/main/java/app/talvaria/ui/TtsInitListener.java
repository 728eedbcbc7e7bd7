/*
 * Sets the activity's text-to-speech engine to UK English once the engine finishes starting.
 */
package app.talvaria.ui;

import android.speech.tts.TextToSpeech;

import com.talvaria.pdf.docscanner.OCRActivity;

import java.util.Locale;

public final class TtsInitListener
  implements TextToSpeech.OnInitListener
{
  public final OCRActivity activity;
  
  public TtsInitListener(OCRActivity activity) {this.activity = activity;}
  
  @Override
  public final void onInit(int status)
  {
    // -1 is TextToSpeech.ERROR. Any other status leads to setting the language.
    if (status != -1) {
      activity.tts.setLanguage(Locale.UK);
    }
  }
}
