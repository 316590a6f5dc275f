/*
 * A ListView that lets several scroll listeners share its single scroll callback. Each constructor
 * installs one internal listener with ListView. That listener forwards every scroll and
 * scroll-state event to the stored listeners in the order they were added.
 */
package com.taobao.kepler.ui.view.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.AbsListView
import android.widget.ListView

class AdvanceListView : ListView {
    /**
     * Receivers of the forwarded events. The same listener added twice is called twice.
     */
    private val listeners = ArrayList<AbsListView.OnScrollListener>()

    constructor(context: Context) : super(context) {
        internalSetOnScrollChangeListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        internalSetOnScrollChangeListener()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        internalSetOnScrollChangeListener()
    }

    private fun internalSetOnScrollChangeListener() {
        // The super call hands the real callback slot to internalListener. The override below only
        // records listeners and never reaches ListView.
        super.setOnScrollListener(internalListener)
    }

    /**
     * Keeps the usual single-listener meaning: everything added earlier, including through
     * addOnScrollListener, is dropped.
     */
    override fun setOnScrollListener(l: AbsListView.OnScrollListener) {
        listeners.clear()
        listeners.add(l)
    }

    /**
     * Appends without dropping others, unlike setOnScrollListener.
     */
    fun addOnScrollListener(l: AbsListView.OnScrollListener) {
        listeners.add(l)
    }

    private val internalListener = object : AbsListView.OnScrollListener {
        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            listeners.forEach {
                it.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
            }
        }

        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            listeners.forEach {
                it.onScrollStateChanged(view, scrollState)
            }
        }
    }
}
