// Stand-in for the SpinKit library (com.github.ybq:Android-SpinKit, not served by the registry):
// builds a repeating animator over a sprite's alpha from keyframes.
package com.github.ybq.android.spinkit.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.github.ybq.android.spinkit.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

public class SpriteAnimatorBuilder {
    private final Sprite sprite;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    private long duration = 2000;
    private Interpolator interpolator;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    /** Alpha values at the given fractions of one cycle. */
    public SpriteAnimatorBuilder alpha(float[] fractions, Integer... alpha) {
        Keyframe[] keyframes = new Keyframe[Math.min(fractions.length, alpha.length)];
        for (int i = 0; i < keyframes.length; i++) {
            keyframes[i] = Keyframe.ofInt(fractions[i], alpha[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe("alpha", keyframes));
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Eases in and out between each pair of the given fractions. */
    public SpriteAnimatorBuilder easeInOut(float... fractions) {
        final float[] points = fractions.clone();
        final Interpolator ease = new AccelerateDecelerateInterpolator();
        interpolator = input -> {
            for (int i = 1; i < points.length; i++) {
                if (input <= points[i]) {
                    float span = points[i] - points[i - 1];
                    if (span <= 0f) {
                        return points[i];
                    }
                    float local = (input - points[i - 1]) / span;
                    return points[i - 1] + ease.getInterpolation(local) * span;
                }
            }
            return input;
        };
        return this;
    }

    public ObjectAnimator build() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite,
                holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setStartDelay(sprite.getAnimationDelay());
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        return animator;
    }
}
