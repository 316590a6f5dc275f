/*
 * Supplies an empty tab fragment: a full-size FrameLayout with no children, using the chat
 * background color resource and ignoring the inflater and container.
 */
package com.taobao.kepler2.kpchat.entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.taobao.kepler.R

class KPChatTabPlaceholderFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // Setting a resource id lets the shade follow resource qualifiers such as night mode.
            setBackgroundResource(R.color.kpchat_background)
        }
    }
}
