/*
 * Each time the surface is created, a drawing thread starts; it locks the canvas, clears it to
 * black, lets the current scene draw, posts the frame and then sleeps. The game thread is read
 * from the supplier on every frame and every touch, so it may appear or change after the view is
 * built. The drawingThread field is the stop signal shared by the UI thread and the loop.
 */
package com.brisaro.poker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brisaro.poker.graphics.PokerScene;

import java.util.function.Supplier;

import unnamed.GameThread;

/**
 * The table's surface: while it exists, a drawing thread draws the game thread's scene about sixty
 * times a second, and touches go to the scene's nodes.
 */
public class PokerSceneSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * The pause after each frame; drawing time adds to it, so the loop runs at about 60 frames a
     * second at most.
     */
    private static final long FRAME_MS = 16;
    private final Supplier<GameThread> gameThread;
    private volatile Thread drawingThread;

    public PokerSceneSurfaceView(Context context, AttributeSet attrs, Supplier<GameThread> gameThread) {
        super(context, attrs);
        this.gameThread = gameThread;
        getHolder().addCallback(this);
        setFocusable(true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawingThread = new Thread(() -> {
            // The loop runs only while it is still the thread stored in the field, so clearing or
            // replacing the field ends it.
            while (drawingThread == Thread.currentThread()) {
                Canvas canvas = holder.lockCanvas();
                // lockCanvas gives null while the surface is not ready; that frame is skipped but
                // the loop still sleeps.
                if (canvas != null) {
                    try {
                        drawFrame(canvas);
                    } finally {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
                try {
                    Thread.sleep(FRAME_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "PokerSceneDrawing");
        drawingThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Thread thread = drawingThread;
        // Clearing the field before interrupting ends the loop even when the interrupt arrives
        // while it is drawing and not sleeping.
        drawingThread = null;
        if (thread != null) {
            thread.interrupt();
            try {
                // the surface must not be drawn on once this returns
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Draws the current scene, or a black table while there is none yet. */
    public void drawFrame(Canvas canvas) {
        GameThread thread = gameThread.get();
        PokerScene scene = thread == null ? null : thread.getScene();
        canvas.drawColor(Color.BLACK);
        if (scene != null) {
            scene.update(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        GameThread thread = gameThread.get();
        return thread != null && thread.dispatchTouch(event);
    }
}
