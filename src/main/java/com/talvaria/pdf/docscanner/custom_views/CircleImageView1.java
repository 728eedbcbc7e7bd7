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

/**
 * Same circular image view as CircleImageView, but it sets no outline provider. Its highlight
 * defaults to on with a fixed color whether or not attributes are given.
 */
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
    public boolean initialized;


    public boolean pressed;




    public CircleImageView1(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);


        // These defaults also serve as the fallbacks when an attribute is missing from the XML.
        int highlightColor = 838860800;
        float strokeSize = 0.0f;
        int strokeColor = 0;
        boolean enableHighLights = true;
        if (attributeSet != null) {
            TypedArray a = context.obtainStyledAttributes(attributeSet, AttrIds.firstAttrIds, 0, 0);
            strokeColor = a.getColor(2, 0);
            strokeSize = (float) a.getDimensionPixelSize(3, 0);
            enableHighLights = a.getBoolean(1, true);
            highlightColor = a.getColor(0, 838860800);

            a.recycle();
        }

        this.shaderMatrix = new Matrix();
        this.bitmapPaint = new Paint(1);
        this.borderPaint = new Paint(1);
        this.borderRect = new RectF();
        this.imageRect = new RectF();
        this.borderPaint.setColor(strokeColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(strokeSize);
        this.highlightPaint = new Paint(1);
        this.highlightPaint.setColor(highlightColor);
        this.highlightPaint.setStyle(Paint.Style.FILL);
        this.highlightEnabled = enableHighLights;
        // Set last because the ImageView constructor may call setImageDrawable. setupShader
        // returns early until every paint is ready.
        this.initialized = true;
        setupShader();

    }

    /**
     * True when the point lies within half of imageRect's width from its centre. The rect is
     * square, so this is the drawn circle.
     */
    public final boolean isPointInCircle(float f, float f2) {
        return Math.sqrt(Math.pow((double) (this.imageRect.centerX() - f), 2.0d) + Math.pow((double) (this.imageRect.centerY() - f2), 2.0d)) <= ((double) (this.imageRect.width() / 2.0f));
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
        final Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            Shader shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.shader = (BitmapShader) shader;
            this.bitmapPaint.setShader(this.shader);
            updateShaderMatrix();
        }
    }

    /**
     * Scales the shorter bitmap side to the square and centres the other side. A 400×200 bitmap in
     * a 100 square at (0,0) gives scale 0.5 and x offset 0−100+50 = −50. Before the first layout,
     * imageRect is empty and the scale is 0; onSizeChanged recomputes it.
     */
    public final void updateShaderMatrix() {
        final Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            float width;
            float f, f2;
            if (bitmap.getWidth() < this.bitmap.getHeight()) {
                width = this.imageRect.width() / ((float) this.bitmap.getWidth());
                f = this.imageRect.left;
                f2 = (this.imageRect.top - ((((float) this.bitmap.getHeight()) * width) / 2.0f)) + (this.imageRect.width() / 2.0f);
            } else {
                width = this.imageRect.height() / ((float) this.bitmap.getHeight());
                f = (this.imageRect.left - ((((float) this.bitmap.getWidth()) * width) / 2.0f)) + (this.imageRect.width() / 2.0f);
                f2 = this.imageRect.top;
            }
            this.shaderMatrix.setScale(width, width);
            this.shaderMatrix.postTranslate(f, f2);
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
    public void onSizeChanged(int i2, int i3, int i4, int i5) {
        super.onSizeChanged(i2, i3, i4, i5);
        // Half the stroke width, because a stroke straddles its path. Insetting the ring by this
        // keeps it inside the image circle.
        float strokeWidth = this.borderPaint.getStrokeWidth() / 2.0f;
        RectF rectF = this.imageRect;
        float width = (float) ((getWidth() - getPaddingLeft()) - getPaddingRight());
        float height = (float) ((getHeight() - getPaddingTop()) - getPaddingBottom());
        float paddingLeft = (float) getPaddingLeft();
        float paddingTop = (float) getPaddingTop();
        // Any extra space on the longer axis is split evenly so the square sits in the middle.
        if (width > height) {
            paddingLeft += (width - height) / 2.0f;
        } else {
            paddingTop += (height - width) / 2.0f;
        }
        float min = Math.min(width, height);
        rectF.set(paddingLeft, paddingTop, paddingLeft + min, min + paddingTop);
        this.borderRect.set(this.imageRect);
        this.borderRect.inset(strokeWidth, strokeWidth);
        updateShaderMatrix();

    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean z = false;
        boolean isInsideCircle;
        switch (motionEvent.getAction()) {
            case 0:
                // A press outside the circle is refused, so touches in the corners pass to views
                // beneath.
                if (!isPointInCircle(motionEvent.getX(), motionEvent.getY())) {
                    return false;
                }
                this.pressed = true;
                invalidate();
                isInsideCircle = true;
                break;
            case 1:
            case 3:
                // The highlight is cleared on up and cancel before the hit test, so it never stays
                // on after release.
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
        // Reports the event handled when super consumes it or when it landed inside the circle.
        if (super.onTouchEvent(motionEvent) || isInsideCircle) {
            z = true;
        }
        return z;
    }

    public void setHighlightColor(int i2) {
        this.highlightPaint.setColor(i2);
        invalidate();
    }

    public void setHighlightEnable(boolean z) {
        this.highlightEnabled = z;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // The shader must be rebuilt whenever the image changes, or the old bitmap keeps drawing.
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int i2) {
        super.setImageResource(i2);
        setupShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        setupShader();
    }

    public void setStrokeColor(int i2) {
        this.borderPaint.setColor(i2);
        invalidate();
    }

    public void setStrokeWidth(float f) {
        this.borderPaint.setStrokeWidth(f);
        // The ring is inset by half the new width, as onSizeChanged does.
        this.borderRect.set(this.imageRect);
        this.borderRect.inset(f / 2.0f, f / 2.0f);
        invalidate();
    }
}
