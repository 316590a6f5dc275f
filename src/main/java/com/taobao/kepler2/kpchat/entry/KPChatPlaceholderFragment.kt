/*
 * Shows a white full-screen fragment, built in code without a layout file, with the title passed
 * to newInstance and a fixed note centered below it in grey text.
 */
package com.taobao.kepler2.kpchat.entry

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

class KPChatPlaceholderFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // If the arguments bundle or the title is missing, this falls back to an empty string, so
        // only the note line shows text.
        val title = arguments?.getString(KEY_TITLE) ?: ""
        return FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // Colors are ARGB literals converted to Int; this one is opaque white.
            setBackgroundColor(0xFFFFFFFF.toInt())
            addView(
                TextView(context).apply {
                    text = "$title\n（待业务组实现）"
                    gravity = Gravity.CENTER
                    textSize = 16f
                    setTextColor(0xFF8C8C8C.toInt())
                },
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply { gravity = Gravity.CENTER },
            )
        }
    }

    companion object {
        private const val KEY_TITLE = "kpchat_placeholder_title"
        /**
         * Use this factory because the title lives in the arguments bundle, which the system
         * restores when it recreates the fragment.
         */
        fun newInstance(title: String): KPChatPlaceholderFragment {
            return KPChatPlaceholderFragment().apply {
                arguments = Bundle().apply { putString(KEY_TITLE, title) }
            }
        }
    }
}
