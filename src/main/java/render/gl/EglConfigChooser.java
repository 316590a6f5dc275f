/*
 * Picks an EGL config by scoring every config the display reports against an ordered list of rules
 * added through the chainable builder methods. A rule either rejects a config with SCORE_TINY or
 * returns a score where higher is better; surviving configs are sorted by comparing scores rule by
 * rule, so earlier rules take priority and later ones only break ties. All attribute reads share
 * one one-int buffer, which is also where eglGetConfigs writes its count.
 */
package render.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

import com.taobao.drabelor.opengl.EGLException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.log.Logger;

public class EglConfigChooser {
	/**
	 * Parallel to attribKeys: each name is printed for the key at the same index when logging.
	 */
	public static final String[] attribNames = {
		"NATIVE_VISUAL_TYPE",
		"CONFIG_ID",
		"CONFIG_CAVEAT",
		
		"SAMPLES",
		"BUFFER_SIZE",
		"COLOR_BUFFER_TYPE",
		
		"RED_SIZE",
		"GREEN_SIZE",
		"BLUE_SIZE",
		
		"RECORDABLE_ANDROID",
	};
	public static final int[] attribKeys = {
		EGL14.EGL_NATIVE_VISUAL_TYPE,
		EGL14.EGL_CONFIG_ID,
		EGL14.EGL_CONFIG_CAVEAT,
		
		EGL14.EGL_SAMPLES,
		EGL14.EGL_BUFFER_SIZE,
		EGL14.EGL_COLOR_BUFFER_TYPE,
		
		EGL14.EGL_RED_SIZE,
		EGL14.EGL_GREEN_SIZE,
		EGL14.EGL_BLUE_SIZE,
		
		0x3142,
	};
	
	public final ArrayList<ConfigRule> rules = new ArrayList<>();
	/**
	 * Each EGL query overwrites this slot, so a value must be copied out before the next query.
	 */
	public final int[] scratch = new int[1];
	
	public final void logAttributes(final EGLDisplay display, final EGLConfig config) {
		for (int i = 0; i < attribKeys.length; ++i) {
			final int value = this.getAttribute(display, config, attribKeys[i], 0);
			Logger.v("EGLConfigChooser", "config attrib " + attribNames[i] + "=" + value);
		}
	}
	
	/**
	 * Returns fallback instead of throwing, so rules can still score configs that lack the
	 * attribute.
	 */
	public final int getAttribute(final EGLDisplay display, final EGLConfig config, final int attribKey, final int fallback) {
		if (!EGL14.eglGetConfigAttrib(display, config, attribKey, this.scratch, 0)) {
			Logger.w("EGLConfigChooser", "failed to get config attribute: " + config + ": error=" + EGL14.eglGetError());
			return fallback;
		}
		return this.scratch[0];
	}
	
	public interface ConfigRule {
		/**
		 * the score that rejects a config
		 */
		int SCORE_TINY = Integer.MIN_VALUE;
		
		/**
		 * calculates the score of given config
		 */
		int score(EGLDisplay display, EGLConfig config);
	}
	
	public EGLConfig choose(final EGLDisplay display) throws Exception {
		// At most 128 configs are considered; any beyond that are ignored.
		final int limit = 128;
		final EGLConfig[] configSet = new EGLConfig[limit];
		
		if (!EGL14.eglGetConfigs(display, configSet, 0, limit, this.scratch, 0)) {
			throw new EGLException();
		}
		
		// Read right away, since every rule's attribute lookup below overwrites scratch.
		final int actual = this.scratch[0];
		final ArrayList<int[]> filter = new ArrayList<>();
		final int ruleCount = this.rules.size();
		
		for (int i = 0; i < actual; ++i) {
			// Rule scores in rule order, with the config's index in the last slot so it survives
			// sorting.
			final int[] scores = new int[1 + ruleCount];
			scores[ruleCount] = i;
			
			/*
			 * calculate score for each rule
			 */
			int j = 0;
			for (; j < ruleCount; ++j) {
				final ConfigRule rule = this.rules.get(j);
				final int score = rule.score(display, configSet[i]);
				
				if (ConfigRule.SCORE_TINY == score) {
					Logger.v("EGLConfigChooser", "config " + i + " rejected because of rule " + j);
					break;
				}
				
				scores[j] = score;
			}
			
			// j stops short of ruleCount only when a rule rejected the config.
			if (j != ruleCount) {
				continue;
			}
			
			filter.add(scores);
		}
		
		if (filter.isEmpty()) {
			throw new Exception("no matching config found");
		}
		
		/*
		 * sort by descending order
		 */
		Collections.sort(
			filter,
			new Comparator<int[]>() {
				public int compare(final int[] a, final int[] b) {
					// Skips the last slot, the config index, so equal scores compare equal and the
					// stable sort keeps EGL's order; e.g. {0,1,5} against {0,0,2} differ at slot
					// 1, putting the first config ahead.
					for (int i = 0; i < a.length - 1; ++i) {
						final int ai = a[i];
						final int bi = b[i];
						
						if (ai != bi) {
							// Higher scores sort first.
							return bi - ai;
						}
					}
					
					return 0;
				}
			});
		
		Logger.d("EGLConfigChooser", "available config count: " + filter.size());
		for (int[] scores : filter) {
			final int i = scores[scores.length - 1];
			
			Logger.v("EGLConfigChooser", "config " + i);
			this.logAttributes(display, configSet[i]);
		}
		
		final int[] scores = filter.get(0);
		final int i = scores[scores.length - 1];
		Logger.d("EGLConfigChooser", "using config " + i);
		
		return configSet[i];
	}
	
	/**
	 * Rejects configs whose value is below threshold; among the rest, the closest to threshold
	 * wins, e.g. threshold 8 scores 8 as 0, 10 as -2 and rejects 5.
	 */
	public EglConfigChooser least(final int attrib, final int threshold, final int fallback) {
		this.rules.add(new ConfigRule() {
			public int score(final EGLDisplay display, final EGLConfig config) {
				final int actual = EglConfigChooser.this.getAttribute(display, config, attrib, fallback);
				
				if (actual < threshold) {
					Logger.fv("EGLConfigChooser", "attr=%d threshold=%d actual=%d", attrib, threshold, actual);
					return ConfigRule.SCORE_TINY;
				}
				
				return threshold - actual;
			}
		});
		return this;
	}
	
	/**
	 * Scores 1 for an exact match and 0 otherwise, so it never rejects.
	 */
	public EglConfigChooser prefer(final int attrib, final int value, final int fallback) {
		this.rules.add(new ConfigRule() {
			public int score(final EGLDisplay display, final EGLConfig config) {
				
				final int actual = EglConfigChooser.this.getAttribute(display, config, attrib, fallback);
				
				return (actual == value) ? 1 : 0;
			}
		});
		return this;
	}
	
	/**
	 * Scores 1 only when every bit of value is set in the attribute.
	 */
	public EglConfigChooser preferBitmask(final int attrib, final int value, final int fallback) {
		this.rules.add(new ConfigRule() {
			public int score(final EGLDisplay display, final EGLConfig config) {
				
				final int actual = EglConfigChooser.this.getAttribute(display, config, attrib, fallback);
				
				return ((actual & value) == value) ? 1 : 0;
			}
		});
		return this;
	}
	
	/**
	 * Negated so smaller values score higher; a failed read counts as 0, the best possible score.
	 */
	public EglConfigChooser smaller(final int attrib) {
		this.rules.add(new ConfigRule() {
			public int score(final EGLDisplay display, final EGLConfig config) {
				return -EglConfigChooser.this.getAttribute(display, config, attrib, 0);
			}
		});
		return this;
	}
}
