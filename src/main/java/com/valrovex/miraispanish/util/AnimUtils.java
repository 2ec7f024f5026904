/*
 * Gives shared access to two material interpolators and a do-nothing transition listener. The
 * interpolators are created once and returned to every caller, whatever context is passed.
 * Subclasses of the listener adapter override only the transition callbacks they need.
 */
package com.valrovex.miraispanish.util;

import android.content.Context;
import android.transition.Transition;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Interpolators and listener adapters shared by the screen animations.
 */
public class AnimUtils {

    /**
     * Created when the class loads and handed out as one instance, so callers must not expect a
     * fresh object.
     */
    private static final Interpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();
    private static final Interpolator LINEAR_OUT_SLOW_IN = new LinearOutSlowInInterpolator();

    /**
     * Static helpers only; no instances.
     */
    private AnimUtils() {
    }

    /**
     * The material "standard" curve: quick start, long settle. The interpolators are stateless, so
     * one instance serves every caller; the context is not needed for them.
     */
    public static Interpolator getFastOutSlowInInterpolator(Context context) {
        return FAST_OUT_SLOW_IN;
    }

    /** The material "decelerate" curve: full speed at the start, slowing to the end. */
    public static Interpolator getLinearOutSlowInInterpolator(Context context) {
        return LINEAR_OUT_SLOW_IN;
    }

    /**
     * A transition listener whose methods do nothing, so callers override only the ones they need.
     */
    public static class TransitionListenerAdapter implements Transition.TransitionListener {

        /**
         * Every callback is empty, so a subclass that overrides only onTransitionEnd ignores the
         * rest.
         */
        @Override
        public void onTransitionStart(Transition transition) {
        }

        @Override
        public void onTransitionEnd(Transition transition) {
        }

        @Override
        public void onTransitionCancel(Transition transition) {
        }

        @Override
        public void onTransitionPause(Transition transition) {
        }

        @Override
        public void onTransitionResume(Transition transition) {
        }
    }
}
