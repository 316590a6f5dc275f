/*
 * Shows a debug panel by inflating a fixed layout with attachToRoot set to false, so the fragment
 * manager attaches the view itself.
 */
package com.taobao.kepler2.kpchat.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.taobao.kepler.R

internal class KPChatDebugPanelFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.kpchat_fragment_debug_panel, container, false)
    }
}
