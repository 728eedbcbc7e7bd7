/*
 * Draws its image as a circle filled edge to edge, with an optional ring and a highlight overlay
 * while pressed. onSizeChanged computes imageRect, the largest square centred inside the padding,
 * and borderRect from it; setupShader makes a BitmapShader from the current drawable and
 * updateShaderMatrix fits it over imageRect, so shader and matrix follow every image and size
 * change. Touches count only inside the circle.
 */
package com.talvaria.pdf.docscanner.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.talvaria.ui.AttrIds;

public class CircleImageView1 extends ImageView {
    public Bitmap bitmap;
    public Shader shader;
    public Matrix shaderMatrix;
    public Paint bitmapPaint;
    public Paint borderPaint;

    public Paint highlightPaint;


    public RectF borderRect;
    public RectF imageRect;

    public boolean highlightEnabled;
    /**
     * Lets setupShader return early while the ImageView constructor is still running, since that
     * constructor may set an image from XML before the paints and rects exist.
     */
    public boolean initialized;


    public boolean pressed;




    public CircleImageView1(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);


        // These defaults apply both without attributes and for attributes left unset in XML:
        // highlight on with a fixed colour, and no ring.
        int highlightColor = 838860800;
        float strokeSize = 0.0f;
        int strokeColor = 0;
        boolean enableHighLights = true;
        if (attributeSet != null) {
            // Read by index into AttrIds.firstAttrIds: 0 highlight colour, 1 highlight on or off,
            // 2 ring colour, 3 ring width in pixels.
            TypedArray attrs = context.obtainStyledAttributes(attributeSet, AttrIds.firstAttrIds, 0, 0);
            strokeColor = attrs.getColor(2, 0);
            strokeSize = attrs.getDimensionPixelSize(3, 0);
            enableHighLights = attrs.getBoolean(1, true);
            highlightColor = attrs.getColor(0, 838860800);

            attrs.recycle();
        }

        this.shaderMatrix = new Matrix();
        this.bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderRect = new RectF();
        this.imageRect = new RectF();
        this.borderPaint.setColor(strokeColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(strokeSize);
        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint.setColor(highlightColor);
        this.highlightPaint.setStyle(Paint.Style.FILL);
        this.highlightEnabled = enableHighLights;
        // Set only after every paint and rect exists; setupShader then picks up any image set so
        // far.
        this.initialized = true;
        setupShader();

    }

    /**
     * Compares the distance to the centre of imageRect with its radius; with imageRect
     * (0,0,100,100) the point (50,95) is 45 away and inside, while (95,95) is about 63.6 away and
     * outside.
     */
    public final boolean isPointInCircle(float x, float y) {
        return Math.sqrt(Math.pow(this.imageRect.centerX() - x, 2.0d) + Math.pow(this.imageRect.centerY() - y, 2.0d)) <= this.imageRect.width() / 2.0f;
    }

    public final void setupShader() {
        if (!this.initialized) {
            return;
        }
        Drawable drawable = getDrawable();

        if (drawable == null) {
            bitmap = null;
        } else if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without their own bitmap are drawn into an ARGB_8888 bitmap at their
            // intrinsic size, at least 1 pixel, since a colour or shape drawable reports -1.
            bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // With no bitmap the previous shader stays on bitmapPaint, but onDraw skips the image.
        if (this.bitmap != null) {
            this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.bitmapPaint.setShader(this.shader);
            updateShaderMatrix();
        }
    }

    /**
     * Fits the shorter side of the bitmap to imageRect and centres the longer one. A 400 by 200
     * bitmap over imageRect (0,0,100,100) gets scale 100/200 = 0.5, scaled width 200, and dx = 0 -
     * 100 + 50 = -50, so columns -50 to 150 are drawn and the middle half shows. A square bitmap
     * takes the second branch, where both offsets work out to imageRect's corner.
     */
    public final void updateShaderMatrix() {
        if (this.bitmap != null) {
            float scale;
            float dx, dy;
            if (this.bitmap.getWidth() < this.bitmap.getHeight()) {
                scale = this.imageRect.width() / this.bitmap.getWidth();
                dx = this.imageRect.left;
                dy = (this.imageRect.top - ((this.bitmap.getHeight() * scale) / 2.0f)) + (this.imageRect.width() / 2.0f);
            } else {
                scale = this.imageRect.height() / this.bitmap.getHeight();
                dx = (this.imageRect.left - ((this.bitmap.getWidth() * scale) / 2.0f)) + (this.imageRect.width() / 2.0f);
                dy = this.imageRect.top;
            }
            this.shaderMatrix.setScale(scale, scale);
            this.shaderMatrix.postTranslate(dx, dy);
            this.shader.setLocalMatrix(this.shaderMatrix);
        }
    }

    public int getHighlightColor() {
        return this.highlightPaint.getColor();
    }

    public int getStrokeColor() {
        return this.borderPaint.getColor();
    }

    public float getStrokeWidth() {
        return this.borderPaint.getStrokeWidth();
    }

    /**
     * ImageView's own onDraw is not called, so only the three ovals below are drawn and the scale
     * type has no visible effect.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The highlight is drawn last so it tints both the image and the ring. A cleared image
        // draws nothing.
        if (this.bitmap != null) {
            canvas.drawOval(this.imageRect, this.bitmapPaint);
        }
        if (this.borderPaint.getStrokeWidth() > 0.0f) {
            canvas.drawOval(this.borderRect, this.borderPaint);
        }
        if (this.highlightEnabled && this.pressed) {
            canvas.drawOval(this.imageRect, this.highlightPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the stroke width, because a stroke is centred on its path; insetting by it keeps
        // the ring inside imageRect.
        float strokeInset = this.borderPaint.getStrokeWidth() / 2.0f;
        float width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        float height = (getHeight() - getPaddingTop()) - getPaddingBottom();
        float paddingLeft = getPaddingLeft();
        float paddingTop = getPaddingTop();
        // A 100 by 300 content area with no padding takes the else branch, moves down by 100 and
        // gives imageRect (0,100,100,200).
        if (width > height) {
            paddingLeft += (width - height) / 2.0f;
        } else {
            paddingTop += (height - width) / 2.0f;
        }
        float min = Math.min(width, height);
        this.imageRect.set(paddingLeft, paddingTop, paddingLeft + min, min + paddingTop);
        this.borderRect.set(this.imageRect);
        this.borderRect.inset(strokeInset, strokeInset);
        // The shader matrix depends on imageRect and must follow it.
        updateShaderMatrix();

    }

    /**
     * DOWN outside the circle returns false, so none of the rest of that gesture arrives. UP and
     * CANCEL clear the pressed state and redraw before the position check; ending outside returns
     * false without ImageView seeing the event. Any other action is reported handled only if
     * ImageView handles it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = false;
        boolean isInsideCircle;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isPointInCircle(motionEvent.getX(), motionEvent.getY())) {
                    return false;
                }
                this.pressed = true;
                invalidate();
                isInsideCircle = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.pressed = false;
                invalidate();
                if (!isPointInCircle(motionEvent.getX(), motionEvent.getY())) {
                    return false;
                }
                isInsideCircle = true;
                break;
            default:
                isInsideCircle = false;
                break;
        }
        // Inside the circle the result is true even when ImageView does not consume the event.
        if (super.onTouchEvent(motionEvent) || isInsideCircle) {
            handled = true;
        }
        return handled;
    }

    public void setHighlightColor(int color) {
        this.highlightPaint.setColor(color);
        invalidate();
    }

    public void setHighlightEnable(boolean enabled) {
        this.highlightEnabled = enabled;
        invalidate();
    }

    /**
     * Every image setter stores the image through ImageView first, so setupShader can read it back
     * with getDrawable.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        setupShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        setupShader();
    }

    /**
     * Colour changes need only a redraw; the ring geometry stays as it is.
     */
    public void setStrokeColor(int color) {
        this.borderPaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        this.borderPaint.setStrokeWidth(width);
        // The ring is inset by half the new width, as onSizeChanged does.
        this.borderRect.set(this.imageRect);
        this.borderRect.inset(width / 2.0f, width / 2.0f);
        invalidate();
    }
}
