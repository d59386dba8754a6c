/*
 * Runs one-shot animations on given views: vertical slides, a keyframed bounce along one axis,
 * uniform scaling, a circular reveal that then shows a second view, and a Y-axis flip that swaps
 * two views. Each static method builds its animator, sets the duration from its millisecond
 * argument and starts it at once, so no state is kept between calls.
 */
package com.pelnemex.manage.org.mine.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.pelnemex.manage.org.R;
import com.pelnemex.manage.org.base.activity.CirCleApplication;

/**
 * 公用的动画
 * */
public class MyAnimation {

    /**
     * 向上滑动
     */
    public static void animationdown(final View view, int up, int down, int Length) {

        // The animator does not touch the view itself; the listener below copies each frame's
        // value into translationY, so `up` and `down` are pixel offsets from the layout position,
        // e.g. 0 to 300 slides the view 300 px down over Length ms.
        ValueAnimator va = ValueAnimator.ofFloat(up, down);
        va.setTarget(view);
        va.setDuration(Length).start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((float) animation.getAnimatedValue());
            }
        });
    }

    /**
     * 上下跳跃
     *
     * @param axis   x || y
     * @param curent 起始位置
     * @param up     跳跃的距离
     * @param Length 持续的时间段
     */
    public static void animationspring(View v, String axis, int curent, int up, int Length) {

        // The property name is "translation" plus axis, so axis must complete a View property such
        // as translationX. Keyframes run from curent to 0, out to up, then back to 0, so with
        // curent=0 and up=-40 the view rises 40 px and lands again, each leg taking a third of
        // Length.
        ObjectAnimator an = ObjectAnimator.ofFloat(v, "translation"+axis, new float[]{curent, 0f, up, 0f});
        an.setDuration(Length);
        an.start();
    }

    //放大缩小
    public static void scaleValueAnimator(final View view, float zezai, float gezai, int Length) {

        // Both holders share the same from and to values, so X and Y scale stay equal, e.g. 0.8 to
        // 1.0 grows the view from 80% to full size.
        PropertyValuesHolder animatorx = PropertyValuesHolder.ofFloat("scaleX", zezai, gezai);
        PropertyValuesHolder animatory = PropertyValuesHolder.ofFloat("scaleY", zezai, gezai);

        // A plain ValueAnimator over named holders writes nothing to the view; the listener reads
        // each value by holder name and applies it, so the names must match in both places.
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(animatorx, animatory);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float sca_x = (float) animation.getAnimatedValue("scaleX");
                float sca_y = (float) animation.getAnimatedValue("scaleY");
                view.setScaleX(sca_x);
                view.setScaleY(sca_y);
            }
        });
        animator.setDuration(Length);
        animator.setTarget(view);
        animator.start();

    }

    /**
     * 展开收缩动画，结束后显示 view2
     */

    public static void waterAnimator(final View view, final View view2, int centerX, int centerY, int radiusEnd, int Length) {

        Animator animator = null;
        // The clip circle grows from radius 0 at (centerX, centerY), in the view's own
        // coordinates, to radiusEnd; the view is fully uncovered only if radiusEnd reaches its
        // farthest corner.
        animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0f, radiusEnd);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // view2 appears only after the reveal ends, then plays the top_fade_out resource;
                // the cast requires that resource's root to be a set.
                view2.setVisibility(View.VISIBLE);
                AnimationSet translateAnimation = (AnimationSet) AnimationUtils.loadAnimation(CirCleApplication.getIns().getBaseContext(),R.anim.top_fade_out);
                view2.startAnimation(translateAnimation);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(Length);
        animator.start();
    }

    /**
     * 窗口展开切换动画
     *
     */

    public static void rotation(final View view1, final View view2, final int x, final int y, final boolean isshow) {

        ObjectAnimator oa = ObjectAnimator.ofFloat(view1, "rotationY", x, y);
        oa.setDuration(200);
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // When isshow is true, the end of the first turn hides view1, shows view2 and
                // recurses with isshow false, rotating view2 from 270 to 360 so it seems to finish
                // the same turn; the false call ends the chain, e.g. rotation(a, b, 0, 90, true)
                // turns a edge-on, then brings b round to face front.
                if(isshow) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                    rotation(view2,view1,270,360,false);
                }
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        oa.start();
    }
}
