/*
 * Draws its image as a circle filled edge to edge, with an optional ring and a highlight overlay
 * while pressed. onSizeChanged fixes imageRect as the largest centred square inside the padding
 * and derives borderRect from it; setupShader turns the current drawable into a BitmapShader and
 * updateShaderMatrix scales and centres it over imageRect, so both run again whenever the image or
 * the size changes. Touches count only inside the circle, and on API 21 and later the view's
 * outline is an oval so elevation shadows follow the shape.
 */
package com.talvaria.pdf.docscanner.custom_views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import app.talvaria.ui.AttrIds;

@SuppressLint({"AppCompatCustomView"})
public class CircleImageView extends ImageView {
    // Source of the shader; null when there is no drawable, and then onDraw skips the image.
    public Bitmap bitmap;
    public Shader shader;
    public Matrix shaderMatrix;
    public Paint bitmapPaint;
    public Paint borderPaint;
    public Paint highlightPaint;

    
    public RectF borderRect;
    public RectF imageRect;
    
    public boolean highlightEnabled;
    // Guards setupShader, because the ImageView constructor can set an image from XML before these
    // fields exist.
    public boolean initialized;
    public boolean pressed;

    // Reports an oval outline fixed to the bounds given at construction; float edges are truncated
    // to whole pixels.
    @TargetApi(21)
    public class OvalOutlineProvider extends ViewOutlineProvider {
        public Rect bounds;

        public OvalOutlineProvider(RectF rectf) {
            this.bounds = new Rect((int) rectf.left, (int) rectf.top, (int) rectf.right, (int) rectf.bottom);
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setOval(this.bounds);
        }
    }

    public CircleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int strokeColor = 0;
        float strokeSize;
        boolean enableHighLights;
        int highlightColor;
        if (attributeSet != null) {
            // Attributes are read by index into AttrIds.firstAttrIds: 0 highlight colour, 1
            // highlight on or off, 2 ring colour, 3 ring width in pixels. From XML the highlight
            // is off unless enabled and its colour defaults to 0, while a view built without
            // attributes has it on with a fixed colour.
            TypedArray attrs = context.obtainStyledAttributes(attributeSet, AttrIds.firstAttrIds, 0, 0);
            strokeColor = attrs.getColor(2, 0);
            strokeSize = attrs.getDimensionPixelSize(3, 0);
            enableHighLights = attrs.getBoolean(1, false);
            highlightColor = attrs.getColor(0, 0);
            attrs.recycle();
        } else {
            strokeSize = 0.0f;
            highlightColor = 838860800;
            enableHighLights = true;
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
        // Set before setupShader, which would otherwise return early.
        this.initialized = true;
        setupShader();
    }

    // Compares the distance to the centre of imageRect with its radius; for imageRect
    // (0,0,100,100) the point (90,90) lies about 56.6 from (50,50), beyond the radius of 50, so it
    // is outside.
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
            // A drawable that is not a BitmapDrawable is drawn into a new bitmap at its intrinsic
            // size, at least 1 pixel, since a colour or shape drawable reports -1.
            bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // With no bitmap the previous shader stays on bitmapPaint, but onDraw no longer draws the
        // image.
        if (this.bitmap != null) {
            this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            this.bitmapPaint.setShader(this.shader);
            updateShaderMatrix();
        }
    }

    // Scales the bitmap so its shorter side spans imageRect, then centres the longer side. For
    // imageRect (0,0,100,100) and a 200 by 400 bitmap, scale is 0.5, the scaled height is 200, and
    // dy is 0 - 100 + 50 = -50, so the image runs from -50 to 150 and its middle fills the circle.
    // Before the first size change imageRect is empty and the scale is 0 until onSizeChanged
    // recomputes it.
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
            // postTranslate applies the offset after scaling, so dx and dy are in view pixels.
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

    // ImageView's own onDraw is never called, so its drawable rendering and scale type do not
    // show.
    @Override
    public void onDraw(Canvas canvas) {
        // Drawn in order: image (while there is one), then ring, then the pressed highlight on
        // top.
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
        // A stroke is centred on its path, so insetting borderRect by half the width keeps the
        // whole ring inside imageRect.
        float strokeInset = this.borderPaint.getStrokeWidth() / 2.0f;
        float width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        float height = (getHeight() - getPaddingTop()) - getPaddingBottom();
        float paddingLeft = getPaddingLeft();
        float paddingTop = getPaddingTop();
        // Centres the square along the longer side: a 200 by 100 content area with no padding
        // moves right by 50, giving imageRect (50,0,150,100).
        if (width > height) {
            paddingLeft += (width - height) / 2.0f;
        } else {
            paddingTop += (height - width) / 2.0f;
        }
        float min = Math.min(width, height);
        this.imageRect.set(paddingLeft, paddingTop, paddingLeft + min, min + paddingTop);
        this.borderRect.set(this.imageRect);
        this.borderRect.inset(strokeInset, strokeInset);
        // The matrix depends on imageRect, so it is recomputed for the new size.
        updateShaderMatrix();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Built from borderRect, so the outline reflects the stroke width at this moment.
            setOutlineProvider(new OvalOutlineProvider(this.borderRect));
        }
    }

    // ACTION_DOWN outside the circle is refused, so the view gets none of the rest of that
    // gesture. UP and CANCEL always clear the pressed state and redraw first; ending outside the
    // circle returns false without passing the event to ImageView. Other actions return whatever
    // ImageView's handling returns.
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
        // Inside the circle the event reports handled even when ImageView does not consume it,
        // which keeps DOWN from being refused.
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

    // Each image setter lets ImageView store the new image first, so setupShader reads it back
    // through getDrawable.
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

    // Colour changes need only a redraw; the ring geometry stays as it is.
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
