/*
 * Adds a Linkify overload that takes the pattern as a string, compiles it, and turns every match
 * into a link.
 */
package com.taobao.uikit.utils.text;

import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TLinkify extends Linkify
{
    public static void addLinks(TextView text,String pattern,String scheme)
    {
        addLinks(text, Pattern.compile(pattern), scheme,
                new MatchFilter() {
            		// Accepting every match means no hit is filtered out.
            		public final boolean acceptMatch(CharSequence s, int start, int end) {
            			return true;
            		}
            	},
    			new TransformFilter() {
		        	// An empty result leaves only the scheme to form each URL, so every match
		        	// links to the same target.
		        	public final String transformUrl(final Matcher match, String url) {
		        		return "";
		        	}
        		});
    }
}
