/*
 * Detects horizontal flings on RecyclerView rows and reports each one to the left or right
 * callback, passing the touched row's ViewHolder. Every intercepted event goes to a
 * GestureDetector. Its onDown records the row under the finger in currentViewHolder, and a later
 * onFling resets that row's layout before calling the callback. Interception always returns false,
 * so the RecyclerView still handles every touch itself.
 */
package com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.evnelix.bluetooth.headset.headphones.pods.finderapp.android.R

import kotlin.math.abs

class SwipeListener(
    private val recyclerView: RecyclerView,
    context: Context,
    private val onSwipeLeft: (RecyclerView.ViewHolder) -> Unit,
    private val onSwipeRight: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector: GestureDetector

    /**
     * Row under the latest down event, or null when the touch hit no child; onFling can act only
     * after onDown has set it.
     */
    private var currentViewHolder: RecyclerView.ViewHolder? = null

    companion object {
        /**
         * Raw values compared strictly: pixels of horizontal travel, and pixels per second of
         * horizontal velocity.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }

    init {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
            ): Boolean {
                if (e1 == null) return false
                val diffX = e2.x - e1.x
                // Both must exceed 100, so diffX 150 with velocityX 80 is not a swipe; vertical
                // movement is ignored.
                if (abs(diffX) > SWIPE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    val viewHolder = currentViewHolder ?: return false
                    if (diffX > 0) {
                        closeCurrentlyOpenItem(viewHolder)
                        onSwipeRight(viewHolder)
                    } else {
                        closeCurrentlyOpenItem(viewHolder)
                        onSwipeLeft(viewHolder)
                    }
                    if (currentViewHolder != viewHolder) {
                        currentViewHolder = viewHolder
                    }
                    return true
                }
                return false
            }

            override fun onDown(e: MotionEvent): Boolean {
                val viewHolder = findViewHolderAt(e.x, e.y)
                // Touching another row, or empty space, closes the previously recorded row first.
                if (viewHolder != currentViewHolder) {
                    closeCurrentlyOpenItem(currentViewHolder)
                }
                currentViewHolder = viewHolder
                // Returning true lets GestureDetector keep tracking the gesture so it can report
                // the fling.
                return true
            }
        })
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        // Returning false means this listener only observes and never consumes touches.
        return false
    }

    private fun findViewHolderAt(x: Float, y: Float): RecyclerView.ViewHolder? {
        val childView = recyclerView.findChildViewUnder(x, y)
        return childView?.let { recyclerView.getChildViewHolder(it) }
    }

    private fun closeCurrentlyOpenItem(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder != null) {
            // Each row layout must contain mainLL and savedLL; the row slides back to offset 0
            // over 300 ms and savedLL is hidden.
            val mainLL = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.mainLL)
            mainLL.animate().translationX(0f).setDuration(300).setListener(null)
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.savedLL).visibility = View.GONE
        }

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
}
