/*
 * Stateless singleton that forwards reads of touch coordinates, progress and swipe edge to the
 * platform BackEvent, and builds a new BackEvent from the same four values.
 */
package cydeno;

import android.window.BackEvent;

public final class BackEventReader {

    public final static BackEventReader INSTANCE = new BackEventReader();

    public final float getProgress(BackEvent backEvent) {
        return backEvent.getProgress();
    }

    public final int getSwipeEdge(BackEvent backEvent) {
        return backEvent.getSwipeEdge();
    }

    public final float getTouchX(BackEvent backEvent) {
        return backEvent.getTouchX();
    }

    public final float getTouchY(BackEvent backEvent) {
        return backEvent.getTouchY();
    }

    /**
     * Arguments follow the getters' order, so passing each getter's result back in rebuilds an
     * equivalent event.
     */
    public final BackEvent createBackEvent(float touchX, float touchY, float progress,
                                           int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

}
