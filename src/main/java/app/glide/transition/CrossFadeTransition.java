/*
 * Fades an ImageView from its current drawable to a newly loaded one by wrapping both in a
 * TransitionDrawable; transition casts the resource and adapter to a Drawable and an
 * ImageViewTarget and hands them to setResourceInternal.
 */
package app.glide.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class CrossFadeTransition implements Transition {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Object currentResource, Transition.ViewAdapter adapter) {
        final Drawable drawable = (Drawable) currentResource;
        final ViewTarget crossFadeAdapter = (ImageViewTarget) adapter;
        return setResourceInternal(drawable, crossFadeAdapter);
    }

    private boolean setResourceInternal(Drawable current, ViewTarget adapter) {
        Drawable previous = ((ImageView) adapter.getView()).getDrawable();

        // We might get a null result.
        previous = previous == null ? new ColorDrawable(Color.TRANSPARENT) : previous;

        final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {previous, current});
        // When enabled, the old layer fades out as the new one fades in; when disabled, the new
        // layer fades in over the old one.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);
        ((ImageView) adapter.getView()).setImageDrawable(transitionDrawable);
        // True tells Glide the transition has already set the view's drawable.
        return true;
    }
}
