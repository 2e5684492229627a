/*
 * Provides a full-screen scratch pad shown from the bottom of the screen. The page inflates the
 * layout and passes it to initPopupWindow. That method attaches a TuYaView drawing surface to the
 * fl_tuya frame, wires the undo, clear and close buttons, and configures the window, so it must
 * run before showAtBottom or any button tap. TuYaView stores each finger stroke as a Path in a
 * list, redraws them all in onDraw, and handles undo (drop the last stroke) and clear (drop all).
 */
package com.zalvetra.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.zalvetra.R;
import com.zalvetra.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 做题时的草稿纸（涂鸦）：全屏从底部弹出，手指画线，可撤销、清空、关闭。
 * 内容布局 layout_draft_paper 由页面加载后传给 initPopupWindow
 */
public class TuYaPopupWindow extends PopupWindow implements View.OnClickListener {

    private final Context mContext;
    /**
     * Created in initPopupWindow, so onClick depends on that method having been called.
     */
    private TuYaView mTuYaView;

    public TuYaPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * contentView must contain fl_tuya, tv_tuya_undo, tv_tuya_clear and tv_tuya_close. The first
     * is cast to FrameLayout.
     */
    public void initPopupWindow(View contentView) {
        mTuYaView = new TuYaView(mContext);
        ((FrameLayout) contentView.findViewById(R.id.fl_tuya)).addView(mTuYaView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // All three buttons share this popup's onClick, which switches on the view ID.
        contentView.findViewById(R.id.tv_tuya_undo).setOnClickListener(this);
        contentView.findViewById(R.id.tv_tuya_clear).setOnClickListener(this);
        contentView.findViewById(R.id.tv_tuya_close).setOnClickListener(this);

        // The window size, animation and background are set here once, not on each show.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.anim_bottom_popup_window);
        // A transparent background lets the drawing area show the layout itself while still giving
        // the window a background drawable.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable so the popup takes key input, including back, while it is open.
        setFocusable(true);
    }

    /**
     * 在 parent 所在窗口底部弹出
     */
    public void showAtBottom(View parent, OnDismissListener onDismissListener) {
        setOnDismissListener(onDismissListener);
        // Offset 0,0 with BOTTOM gravity. Combined with the full-screen size, the window covers
        // the parent's window and enters with the bottom animation.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tuya_undo:
                mTuYaView.undo();
                break;
            case R.id.tv_tuya_clear:
                mTuYaView.clear();
                break;
            case R.id.tv_tuya_close:
                // Strokes stay in mTuYaView after dismissal, so reopening the same popup shows the
                // earlier drawing.
                dismiss();
                break;
        }
    }

    /**
     * 画板：每一笔是一条 Path
     */
    static class TuYaView extends View {

        /**
         * Strokes in drawing order. The last entry is the one undo removes.
         */
        private final List<Path> mPaths = new ArrayList<>();
        /**
         * One paint for all strokes: round stroke joins and caps in the color from color_222222,
         * with the width from DensityUtil.dip2px(context, 2).
         */
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The stroke currently being drawn. ACTION_MOVE extends it.
         */
        private Path mCurrentPath;

        TuYaView(Context context) {
            super(context);
            mPaint.setColor(context.getResources().getColor(R.color.color_222222));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(DensityUtil.dip2px(context, 2));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each finger-down starts a new stroke, so separate touches become separate
                    // undo steps.
                    mCurrentPath = new Path();
                    mCurrentPath.moveTo(event.getX(), event.getY());
                    // Added to the list right away, so onDraw shows the stroke while it grows.
                    mPaths.add(mCurrentPath);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move event adds a straight segment to the current point. Closely spaced
                    // events make the line look smooth.
                    mCurrentPath.lineTo(event.getX(), event.getY());
                    break;
            }
            // Every event, including up, triggers a redraw so the screen follows the finger.
            invalidate();
            // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Paths are never baked into a bitmap, so every frame redraws all strokes. This is
            // what lets undo and clear work by editing the list.
            for (Path path : mPaths) {
                canvas.drawPath(path, mPaint);
            }
        }

        void undo() {
            // Undo with no strokes does nothing.
            if (!mPaths.isEmpty()) {
                mPaths.remove(mPaths.size() - 1);
                invalidate();
            }
        }

        void clear() {
            mPaths.clear();
            invalidate();
        }
    }
}
