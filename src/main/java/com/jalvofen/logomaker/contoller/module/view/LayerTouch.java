/*
 * Supplies the corner handles and touch listeners that both layer views install through
 * setEnabled. Move, Resize and Rotate record a start or last position on ACTION_DOWN, apply
 * changes on ACTION_MOVE and consume every event. They work in raw screen coordinates, because the
 * layer moves or turns under the finger and coordinates relative to it would shift with each step.
 * Each asks the parent not to intercept, so an enclosing scroll view does not take over the drag.
 */
package com.jalvofen.logomaker.contoller.module.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Touch editing shared by the sticker and text layers: dragging the layer moves it, dragging the
 * scale handle resizes it, dragging the rotate handle turns it about its centre, and the delete
 * handle removes it from the canvas. A tap on the layer without movement is passed on as a click.
 */
public class LayerTouch {

    /** Adds one of a layer's corner handles: an image of size px at the two given parent edges. */
    public static ImageView handle(RelativeLayout layer, int res, int size, int horizontalRule, int verticalRule) {
        ImageView iv = new ImageView(layer.getContext());
        iv.setImageResource(res);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        // Two alignment rules pin the handle to one corner, e.g. right and top for the rotate
        // handle.
        lp.addRule(horizontalRule);
        lp.addRule(verticalRule);
        layer.addView(iv, lp);
        return iv;
    }

    /** Smallest side a layer can be resized to, in pixels. */
    public static final int MIN_SIZE = 40;

    /**
     * Turns touch editing on or off for a layer and shows or hides its handles. Returns the state set.
     */
    public static boolean setEnabled(final View layer, View delete, View scale, View rotate, boolean enable) {
        // GONE rather than INVISIBLE, so hidden handles also take no part in layout.
        int visibility = enable ? View.VISIBLE : View.GONE;
        delete.setVisibility(visibility);
        scale.setVisibility(visibility);
        rotate.setVisibility(visibility);
        // Disabling drops every listener, so the layer can no longer be dragged, resized, turned
        // or deleted.
        if (!enable) {
            layer.setOnTouchListener(null);
            scale.setOnTouchListener(null);
            rotate.setOnTouchListener(null);
            delete.setOnClickListener(null);
            return false;
        }
        // Fresh listener objects are made on each enable, so no drag state carries over from an
        // earlier session.
        layer.setOnTouchListener(new Move());
        scale.setOnTouchListener(new Resize(layer));
        rotate.setOnTouchListener(new Rotate(layer));
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) layer.getParent()).removeView(layer);
            }
        });
        return true;
    }

    static class Move implements View.OnTouchListener {
        /**
         * Raw position of the previous event; each move applies only the step since then.
         */
        float lastX, lastY;
        boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    moved = false;
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: a last raw X of 100 and a new one of 112 move the layer 12 pixels
                    // right.
                    float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                    if (dx != 0 || dy != 0) {
                        moved = true;
                    }
                    v.setX(v.getX() + dx);
                    v.setY(v.getY() + dy);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A press and release with no step between counts as a tap and goes through
                    // performClick, so the layer's click listener still fires although this
                    // listener consumes every event.
                    if (!moved) {
                        v.performClick();
                    }
                    break;
            }
            return true;
        }
    }

    static class Resize implements View.OnTouchListener {
        final View layer;
        float downX, downY;
        int downWidth, downHeight;

        Resize(View layer) {
            this.layer = layer;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The size follows the whole drag from here, so moves under a pixel add up.
                downX = event.getRawX();
                downY = event.getRawY();
                downWidth = layer.getLayoutParams().width;
                downHeight = layer.getLayoutParams().height;
                layer.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                ViewGroup.LayoutParams lp = layer.getLayoutParams();
                // Example: a 200 px width dragged 30.4 px right becomes round(230.4) = 230;
                // dragged 180 px left it would be 20, raised to MIN_SIZE 40.
                lp.width = Math.max(MIN_SIZE, Math.round(downWidth + event.getRawX() - downX));
                lp.height = Math.max(MIN_SIZE, Math.round(downHeight + event.getRawY() - downY));
                layer.setLayoutParams(lp);
            }
            return true;
        }
    }

    static class Rotate implements View.OnTouchListener {
        final View layer;
        float startAngle, startRotation;

        Rotate(View layer) {
            this.layer = layer;
        }

        /** Angle in degrees of the touch point about the layer's centre on screen. */
        private float angle(MotionEvent event) {
            int[] loc = new int[2];
            ((View) layer.getParent()).getLocationOnScreen(loc);
            // The view's default pivot is its centre, so X and Y plus half the layout size stay
            // the centre on screen however the layer is turned.
            float cx = loc[0] + layer.getX() + layer.getLayoutParams().width / 2f;
            float cy = loc[1] + layer.getY() + layer.getLayoutParams().height / 2f;
            return (float) Math.toDegrees(Math.atan2(event.getRawY() - cy, event.getRawX() - cx));
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startAngle = angle(event);
                startRotation = layer.getRotation();
                layer.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Turns by the change in touch angle since the press: a start of 30° and a current
                // 75° add 45° to the rotation held at the press. When atan2 wraps from 170° to
                // -170° the sum changes by -340°, which looks the same as +20°.
                layer.setRotation(startRotation + angle(event) - startAngle);
            }
            return true;
        }
    }
}
