/*
 * Decides whether two request urls count as the same for delay rules. The urls must agree exactly
 * once query and fragment are stripped. Their query parameters are then compared either by key
 * names only or by keys and values, and the result is scored as a percentage against a threshold.
 * Both the mode and the threshold for four or more keys come from the config service and are read
 * once, in the constructor.
 */
package com.alibaba.ariver.tools.biz.jsapiexecutedelay;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import util.jsapi.UrlMatchUtils;
import utils.PageUrlUtils;

import java.util.Set;

@Keep
public class RVToolsJsApiDelayUriMatcher implements UrlMatchUtils.UriMatcher {

    private static final String LOG_TAG = "RVTools_RVToolsJsApiDelayUriMatcher";

    private static final String WEAK_PAT_MODE = "ta_rvtools_global_weak_pat_mode";

    private static final String WEAK_PATT_SCORE = "ta_rvtools_global_weak_pat_score";

    private int mMatchScore;

    private MatchMode mMatchMode;

    public enum MatchMode {
        MATCH_KEY("key"),
        MATCH_KEY_VALUE("keyAndValue");

        private String mode;

        MatchMode(String mode) {
            this.mode = mode;
        }

        public String getMode() {
            return mode;
        }


        /**
         * Accepts full and short names, ignoring case: key or k, and keyAndValue or kv.
         */
        public static MatchMode parseForm(String mode) {
            if ("key".equalsIgnoreCase(mode) || "k".equalsIgnoreCase(mode)) {
                return MATCH_KEY;
            } else if ("keyAndValue".equalsIgnoreCase(mode) || "kv".equalsIgnoreCase(mode)) {
                return MATCH_KEY_VALUE;
            } else {
                // default is KEY_VALUE
                return MATCH_KEY_VALUE;
            }
        }
    }

    /**
     * An empty mode string falls through to key-value matching, and 60 is passed both as the
     * config default and to safeParseInt. Without a config service, both fields keep their
     * defaults of null and 0. isMatch then uses key-value mode, and any percentage meets the
     * threshold for four or more keys.
     */
    public RVToolsJsApiDelayUriMatcher() {
        RVConfigService rvConfigService = RVProxy.get(RVConfigService.class);
        if (rvConfigService != null) {
            mMatchMode = MatchMode.parseForm(rvConfigService.getConfig(WEAK_PAT_MODE, ""));
            mMatchScore = PageUrlUtils.safeParseInt(rvConfigService.getConfig(WEAK_PATT_SCORE, "60"), 60);
            RVLogger.d(LOG_TAG, "Match mode: " + mMatchMode.getMode() + ", match score: " + mMatchScore);
        }
    }

    /**
     * Counts the sample keys that also appear in the other url, divides by the larger key set, and
     * rounds to a percentage. Sample {a,b,c} against {a,b} gives 2 of 3 = 67, which passes the 50
     * rule for fewer than four keys. {a,b,c,d,e} against {a,b,c} gives 3 of 5 = 60, which meets
     * the default score of 60. When only one side has a query, the score is 0 and the match fails.
     */
    private boolean matchUrlByKeyMode(Uri sampleUri, Uri otherUri) {
        Set<String> sampleQueryKeys = sampleUri.getQueryParameterNames();
        Set<String> originQueryKeys = otherUri.getQueryParameterNames();
        if (sampleQueryKeys.size() == originQueryKeys.size() && sampleQueryKeys.size() == 0) {
            return true;
        }
        int matchedQueryKeyCount = 0;
        for (String sampleQueryKey : sampleQueryKeys) {
            if (originQueryKeys.contains(sampleQueryKey)) {
                matchedQueryKeyCount++;
            }
        }
        int queryKeyCount = sampleQueryKeys.size() > originQueryKeys.size() ? sampleQueryKeys.size() :
                originQueryKeys.size();
        int matchedPercentage = (int) Math.round(matchedQueryKeyCount * 100.0 / (double) queryKeyCount);
        RVLogger.d(LOG_TAG, "matchedQueryKeyCount=" + matchedQueryKeyCount + ", queryKeyCount=" + queryKeyCount);

        boolean queryKeyMatch = false;
        if (queryKeyCount >= 4) {
            if (matchedPercentage >= mMatchScore) {
                // 匹配4个及以上query分数区间为匹配度的60%以上, 可配置
                queryKeyMatch = true;
            }
        } else {
            if (matchedPercentage >= 50) {
                // 匹配4个以下query分数区间为50%以上
                queryKeyMatch = true;
            }
        }
        return queryKeyMatch;
    }

    /**
     * The key sets must be identical, or the method returns false at once; after that, only the
     * count of equal values is scored. Four shared keys with three equal values give 75, passing
     * the default 60. Two keys with one equal value give 50 and pass the lower rule.
     */
    private boolean matchUrlByKeyValueMode(Uri sampleUri, Uri otherUri) {
        Set<String> sampleQueryKeys = sampleUri.getQueryParameterNames();
        Set<String> originQueryKeys = otherUri.getQueryParameterNames();
        if (sampleQueryKeys.size() != originQueryKeys.size()) {
            return false;
        }
        if (sampleQueryKeys.size() == 0) {
            // queryKey && queryValue完全相同
            return true;
        }
        int matchedQueryKeyCount = 0;
        for (String sampleQueryKey : sampleQueryKeys) {
            if (originQueryKeys.contains(sampleQueryKey)) {
                String sampleQueryValue = sampleUri.getQueryParameter(sampleQueryKey);
                String originQueryValue = otherUri.getQueryParameter(sampleQueryKey);
                if (TextUtils.equals(sampleQueryValue, originQueryValue)) {
                    matchedQueryKeyCount++;
                }
            } else {
                return false;
            }
        }
        int queryKeyCount = sampleQueryKeys.size();
        boolean queryKeyMatch = false;
        int matchedPercentage = (int) Math.round(matchedQueryKeyCount * 100.0 / (double) queryKeyCount);
        RVLogger.d(LOG_TAG, "matchedQueryKeyCount=" + matchedQueryKeyCount + ", queryKeyCount=" + queryKeyCount);
        if (queryKeyCount >= 4) {
            if (matchedPercentage >= mMatchScore) {
                // 匹配4个及以上query分数区间为匹配度的60%以上, 可配置
                queryKeyMatch = true;
            }
        } else {
            if (matchedPercentage >= 50) {
                // 匹配4个以下query分数区间为50%以上
                queryKeyMatch = true;
            }
        }
        return queryKeyMatch;
    }

    @Override
    public boolean isMatch(Uri sampleUri, Uri otherUri) {
        String sampleUriWithoutQueryAndFragment = UrlMatchUtils.getUriWithoutQueryAndFragment(sampleUri);
        String originUriWithoutQueryAndFragment = UrlMatchUtils.getUriWithoutQueryAndFragment(otherUri);
        final boolean equals = TextUtils.equals(sampleUriWithoutQueryAndFragment, originUriWithoutQueryAndFragment);
        if (!equals) {
            return false;
        }
        // Any mode other than MATCH_KEY, including null, uses key-value matching.
        return mMatchMode == MatchMode.MATCH_KEY ? matchUrlByKeyMode(sampleUri, otherUri) : matchUrlByKeyValueMode(sampleUri, otherUri);
    }
}
