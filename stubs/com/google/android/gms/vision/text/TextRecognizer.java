// Stand-in for Play Services Vision's com.google.android.gms.vision.text.TextRecognizer (Play
// Services are not served here): it hands on to Debian's tesseract OCR (packages tesseract-ocr and
// tesseract-ocr-eng). detect writes the Frame's bitmap to a PNG, runs
// "tesseract IMAGE stdout -l eng tsv" as a process and makes TextBlocks, Lines and Elements of the
// blocks, lines and words of its TSV output.
package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TextRecognizer {
    private static final String TESSERACT = "tesseract";
    private static Boolean operational;

    private TextRecognizer() {
    }

    /** True when tesseract runs here and has its English data. */
    public boolean isOperational() {
        synchronized (TextRecognizer.class) {
            if (operational == null) {
                boolean hasEnglish = false;
                try {
                    Process process = new ProcessBuilder(TESSERACT, "--list-langs").redirectErrorStream(true).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                    for (String line; (line = reader.readLine()) != null; ) {
                        hasEnglish |= line.trim().equals("eng");
                    }
                    hasEnglish &= process.waitFor() == 0;
                } catch (IOException e) {
                    hasEnglish = false;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    hasEnglish = false;
                }
                operational = hasEnglish;
            }
            return operational;
        }
    }

    /** The text blocks found in the frame, keyed 0, 1, ... in tesseract's reading order. */
    public SparseArray<TextBlock> detect(Frame frame) {
        Bitmap bitmap = frame.getBitmap();
        File png = null;
        try {
            png = File.createTempFile("ocr-frame", ".png");
            OutputStream out = new FileOutputStream(png);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            Process process = new ProcessBuilder(TESSERACT, png.getPath(), "stdout", "-l", "eng", "tsv")
                    .redirectError(new File("/dev/null")).start();
            Map<String, Map<String, List<Element>>> blocks = new LinkedHashMap<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            // Columns: level page_num block_num par_num line_num word_num left top width height conf text.
            // Level 5 rows are words; their block and line numbers place them.
            for (String row; (row = reader.readLine()) != null; ) {
                String[] cols = row.split("\t", -1);
                if (cols.length < 12 || !cols[0].equals("5") || cols[11].trim().isEmpty()) {
                    continue;
                }
                String blockKey = cols[1] + "/" + cols[2];
                String lineKey = cols[3] + "/" + cols[4];
                Map<String, List<Element>> lines = blocks.get(blockKey);
                if (lines == null) {
                    blocks.put(blockKey, lines = new LinkedHashMap<>());
                }
                List<Element> words = lines.get(lineKey);
                if (words == null) {
                    lines.put(lineKey, words = new ArrayList<>());
                }
                words.add(new Element(cols[11].trim()));
            }
            // A nonzero exit throws IllegalStateException from detect, as do the I/O and interrupt
            // failures caught below; the Play Services recognizer runs in process and starts no
            // outside tool.
            if (process.waitFor() != 0) {
                throw new IllegalStateException("tesseract failed with exit code " + process.exitValue());
            }
            SparseArray<TextBlock> result = new SparseArray<>();
            for (Map<String, List<Element>> lines : blocks.values()) {
                List<Line> blockLines = new ArrayList<>();
                for (List<Element> words : lines.values()) {
                    blockLines.add(new Line(words));
                }
                result.append(result.size(), new TextBlock(blockLines));
            }
            return result;
        } catch (IOException e) {
            throw new IllegalStateException("tesseract could not be run", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while waiting for tesseract", e);
        } finally {
            if (png != null) {
                png.delete();
            }
        }
    }

    /**
     * Empty here: each detect call starts and waits for its own tesseract process and deletes its
     * PNG, so nothing is held, whereas the Play Services recognizer releases its underlying
     * resources here.
     */
    public void release() {
    }

    public static class Builder {
        /**
         * The context is ignored; tesseract is looked up on the PATH each time a process starts.
         */
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
