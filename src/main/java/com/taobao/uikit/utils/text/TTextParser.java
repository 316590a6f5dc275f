package com.taobao.uikit.utils.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用于将文本中的特殊内容转换成表情的辅助类
 */
public  class TTextParser {
    public static final String TAG = "com.taobao.uikit.utils.text.MyTextParser";

    private final Context mContext;
    private final Pattern mSmileyPattern;

    private String mLeftMarker = "[";
    private String mRightMarker = "]";
    
    private HashMap<String, Integer> mSmileyToRes = null;

    /**
     * Markers are read only while the map and pattern are built here, so setLeftMarker and
     * setRightMarker have no effect on an existing parser. At least one id is needed: with none,
     * the pattern string ends up as ")", which does not compile.
     */
    public TTextParser(Context context, int[] emotionsId) {
        mContext = context;
        // build the smiley map from the resource entry names
        buildSmileyToRes(emotionsId);
        mSmileyPattern = buildSmileyPattern();
    }

    /**
     * Each smiley text is the resource entry name after its last '_', wrapped in the markers. For
     * example, entry "emotion_12" gives "[12]". A name without '_' is used whole.
     */
    private String[] getSmileyText(int[] emotionsId){
        String[] text_emotion = new String[emotionsId.length];
        StringBuilder builder = new StringBuilder();
        int i =0;
        for(int id : emotionsId) {
        	 // The builder is reused across ids, so it must be emptied before each entry.
        	 if(builder.length()!=0)
        		 builder.delete(0, builder.length());
             final String index = mContext.getResources().getResourceEntryName(id);
		     builder = builder.append(index.substring(index.lastIndexOf('_')+1));
		     // A null or empty marker is left out rather than inserted.
		     if(!TextUtils.isEmpty(mLeftMarker))
			     builder.insert(0, mLeftMarker );
			if(!TextUtils.isEmpty(mRightMarker))
			     builder.append(mRightMarker);
        	text_emotion[i++] = builder.toString();
        }
    	
		return text_emotion;
    }
    /**
     * 
     * @param emotionsId 表情资源ID
     */
    private void buildSmileyToRes(int[] emotionsId) {
        // Ids whose texts collide share one key, and the later id wins.
        String[] text_emotion = getSmileyText(emotionsId);
        mSmileyToRes = new HashMap<String, Integer>(text_emotion.length);
        int i =0;
        for(String smiley : text_emotion)
        	mSmileyToRes .put(smiley, emotionsId[i++]);
        
    }

    /**
     * Builds the regular expression we use to find smileys in { #addSmileySpans}.
     */
    private Pattern buildSmileyPattern() {
        // The capacity is only an initial size guess; the builder grows as needed.
        StringBuilder patternString = new StringBuilder(mSmileyToRes.keySet().size() * 3);

        // The regular expression to match against
        patternString.append('(');
        // HashMap order decides the order of the alternatives. Without markers, one text can be a
        // prefix of another, such as "1" and "12", and whichever comes first wins.
        for (String s : mSmileyToRes.keySet()) {
            // Quoting is required because the default markers "[" and "]" are regex
            // metacharacters.
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }
        // Replaces the last | with a ).
        patternString.replace(patternString.length() - 1, patternString.length(), ")");
        return Pattern.compile(patternString.toString());
    }

    /**
     * @param textView the view whose text is scanned for smileys
     * @return the text with image spans for the smileys found
     */
    public CharSequence addSmileySpans(final TextView textView) {
    	CharSequence text = textView.getText();
        // Spans go onto a copy. The view's text is unchanged until the caller sets the returned
        // value.
        final SpannableStringBuilder builder = new SpannableStringBuilder(text);
        final Matcher matcher = mSmileyPattern.matcher(text);
        while (matcher.find()) {
            // The pattern is built only from map keys, so every match has a resource id.
            final Integer value = mSmileyToRes.get(matcher.group());
            builder.setSpan(new ImageSpan(mContext, value), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
    /**
     * @param textView the view whose text is scanned for smileys
     * @param scale factor applied to the intrinsic size of each smiley
     * @return the text with image spans for the smileys found
     */
    public CharSequence addSmileySpans(final TextView textView,float scale) {
    	CharSequence text = textView.getText();
    	final SpannableStringBuilder builder = new SpannableStringBuilder(text);
    	final Matcher matcher = mSmileyPattern.matcher(text);
    	while (matcher.find()) {
    		final Integer value = mSmileyToRes.get(matcher.group());
    		Drawable mDrawable = mContext.getResources().getDrawable(value);
    		// Intrinsic size times scale, truncated. A 48x48 drawable at scale 0.5 becomes 24x24.
    		mDrawable.setBounds(0, 0,(int) (mDrawable.getIntrinsicWidth() * scale), (int) (mDrawable.getIntrinsicHeight() * scale));
    		builder.setSpan(new ImageSpan(mDrawable), matcher.start(), matcher.end(),
    				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	}
    	return builder;
    }
    /**
     * @param textView the view whose text is scanned for smileys
     * @param height 高度
     * @param width 宽度
     * @return the text with image spans for the smileys found
     */
    public CharSequence addSmileySpans(final TextView textView,int height,int width) {
    	CharSequence text = textView.getText();
    	final SpannableStringBuilder builder = new SpannableStringBuilder(text);
    	final Matcher matcher = mSmileyPattern.matcher(text);
    	while (matcher.find()) {
    		final Integer value = mSmileyToRes.get(matcher.group());
    		Drawable mDrawable = mContext.getResources().getDrawable(value);
    		// Parameters arrive as height, width but the bounds take width first.
    		mDrawable.setBounds(0, 0, width, height);
    		builder.setSpan(new ImageSpan(mDrawable), matcher.start(), matcher.end(),
    				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	}
    	return builder;
    }
    
    /**
     * Sets the Marker to use at the left for smileys.
     * 
     * @param leftMarker the marker to use at the left for smiley values.
     */
    public void setLeftMarker(String leftMarker) {
        mLeftMarker = leftMarker;
    }

    /**
     * Sets the Marker to use at the right for smileys.
     * 
     * @param rightMarker the marker to use at the right for smiley values.
     */
    public void setRightMarker(String rightMarker) {
        mRightMarker = rightMarker;
    }
}
