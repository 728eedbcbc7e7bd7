/*
 * A four-digit PIN lock screen: keypad presses build enteredPin, four dot images mirror its
 * length, and OK either stores the entry as the first PIN or checks it against the stored one.
 * onCreate loads the saved PIN once from the "PASS_CODE" preferences under "lock_pin", which is
 * the same file and key that savePin writes. onClick changes enteredPin and then calls updateDots
 * to redraw. A correct or newly created PIN finishes with RESULT_OK, and cancel finishes with
 * RESULT_CANCELED.
 */
package com.talvaria.pdf.docscanner.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.talvaria.ui.BaseClickActivity;
import app.core.util.DialogUtils;
import app.core.databinding.PinKeypadBinding;
import app.ui.nav.NavigationStateViewModel;

import com.talvaria.pdf.docscanner.R;

import java.util.ArrayList;
import java.util.List;

public class LockScreen extends BaseClickActivity {

    /**
     * An empty value means no PIN exists yet, so OK treats a full entry as creation. It is never
     * reloaded after savePin, because the activity finishes right after saving.
     */
    public String savedPin = "";
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public String enteredPin = "";
    /**
     * Counts consecutive mismatches. On the second one it shows wrongPinText and restarts from
     * zero. The text is never hidden again.
     */
    public int wrongAttempts = 0;
    public PinKeypadBinding binding;
    public NavigationStateViewModel viewModel;

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.tv_cancel) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        } else {
            switch (id) {
                case R.id.btn0:
                case R.id.btn1:
                case R.id.btn2:
                case R.id.btn3:
                case R.id.btn4:
                case R.id.btn5:
                case R.id.btn6:
                case R.id.btn7:
                case R.id.btn8:
                case R.id.btn9:
                    int viewId = view.getId();
                    findViewById(viewId).setEnabled(enteredPin.length() <= 4);
                    if (enteredPin.length() < 4) {
                        // The digit comes from the button's tag, not its label. Presses after the
                        // fourth digit add nothing, so the length stays at most 4.
                        enteredPin += findViewById(viewId).getTag().toString();
                    }
                    updateDots();
                    break;
                case R.id.btn_ok:
                    // First-time setup: with no stored PIN, any four digits are saved and accepted
                    // without confirmation.
                    if (savedPin.length() == 0 && enteredPin.length() == 4) {
                        // With no PIN saved yet, a full four-digit entry becomes the PIN
                        savePin();
                        setResult(RESULT_OK, new Intent());
                        finish();
                        return;
                    } else if (enteredPin.length() == 4) {
                        if (enteredPin.equals(savedPin)) {
                            if (savedPin.length() == 0) {
                                savePin();
                            }
                            setResult(RESULT_OK, new Intent());
                            finish();
                            return;
                        } else {
                            // On a mismatch the subtitle switches to the wrong-PIN text, all four
                            // dots reset, and the entry clears for a fresh try.
                            wrongAttempts++;
                            if (wrongAttempts == 2) {
                                binding.wrongPinText.setVisibility(View.VISIBLE);
                                wrongAttempts = 0;
                            }
                            DialogUtils.showToast(this, "Wrong Pass code");
                            binding.subtitleText.setText(getString(R.string.wrong_pin));
                            if (enteredPin.length() == 4) {
                                for (int i = 0; i < 4; i++) {
                                    ImageView dot = getDotViews().get(i);
                                    dot.setImageResource(R.drawable.dot_unselected);
                                }
                                enteredPin = "";
                            }
                        }
                    } else if (enteredPin.length() >= 4) {
                        return;
                    }
                    // Reached whenever OK did not finish: after a mismatch, or when fewer than
                    // four digits were typed. For example, "12" followed by OK shakes the dots and
                    // keeps "12".
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);

                    findViewById(R.id.dot_layout).startAnimation(shake);
                    DialogUtils.showToast(this, "Wrong Password");
                    break;

                case R.id.btn_clear:
                    if (enteredPin.length() > 0) {
                        String pin = enteredPin;
                        // Drops the last digit, so "123" becomes "12", and updateDots then marks
                        // dots 1 to 2 as selected and dots 3 to 4 as unselected.
                        enteredPin = (pin == null || pin.length() == 0) ? pin : pin.substring(0, pin.length() - 1);
                        updateDots();
                    }
                    break;
            }
        }
    }


    /**
     * Marks the first enteredPin.length() dots as selected and the rest as unselected. A length
     * above 4 would make get(i) throw.
     */
    public final void updateDots() {
        for (int i = 0; i < enteredPin.length(); i++) {
            ImageView dot = getDotViews().get(i);
            dot.setImageResource(R.drawable.dot_selected);
        }
        if (enteredPin.length() < 4) {
            for (int i = enteredPin.length(); i < 4; i++) {
                ImageView dot = getDotViews().get(i);
                dot.setImageResource(R.drawable.dot_unselected);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding must exist before the listener, view model and subtitle are set on it.
        binding = DataBindingUtil.setContentView(this, R.layout.lockscreen);
        viewModel = new NavigationStateViewModel();
        binding.setClickListener(this);
        binding.setViewModel(viewModel);
        prefs = getSharedPreferences("PASS_CODE", MODE_PRIVATE);
        savedPin = prefs.getString("lock_pin", "");
        if (savedPin.length() > 0) {
            binding.subtitleText.setText(getString(R.string.enter_pin));
        } else {

            binding.subtitleText.setText(getString(R.string.create_pin));
        }
    }

    /**
     * Builds a new list on each call. Its order, dot_1 to dot_4, maps index i to digit position i.
     */
    public final List<ImageView> getDotViews() {
        List<ImageView> dotViews = new ArrayList<>();
        dotViews.add(findViewById(R.id.dot_1));
        dotViews.add(findViewById(R.id.dot_2));
        dotViews.add(findViewById(R.id.dot_3));
        dotViews.add(findViewById(R.id.dot_4));
        return dotViews;
    }

    /**
     * Stores enteredPin exactly as typed. apply() writes in the background, so the activity can
     * finish right after.
     */
    public final void savePin() {
        editor = getSharedPreferences("PASS_CODE", MODE_PRIVATE).edit();
        editor.putString("lock_pin", enteredPin);
        editor.apply();
    }


}
