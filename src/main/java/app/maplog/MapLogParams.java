/*
 * Carries the inputs for one map tracking call: a context, a seed id and a map of string extras.
 * The nested Builder collects extras through named setters, and each setter writes one fixed key
 * by delegating to putExtra. build then fills in a default seed id if none was chosen and passes
 * the builder's own extras map to the constructor. The map is not copied, so the built object and
 * the builder share one map instance, and later putExtra calls on that builder also change the
 * built params. MapLogger reads these three fields directly.
 */
package app.maplog;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * RVMapSpmTracker 的 convenient wrapper
 */
public class MapLogParams {
    /**
     * Can be null; MapLogger then records nothing for these params.
     */
    public final Context context;
    /**
     * Must be non-empty for MapLogger to record anything, so an empty string set through setSeedId
     * passes build unchanged but is then dropped.
     */
    public final String seedId;
    /**
     * Holds the builder's map itself, not a copy.
     */
    public final Map<String, String> extras;

    public MapLogParams(Context context, String seedId, Map<String, String> extras) {
        this.context = context;
        this.seedId = seedId;
        this.extras = extras;
    }

    public static class Builder{
        public Context context;
        public String seedId;
        /**
         * Created eagerly so putExtra never meets a null map.
         */
        public Map<String, String> extras = new HashMap<>();

        /**
         * seedId stays null here until a tag or setSeedId is called, or build supplies the
         * default.
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * setter for tiny
         */
        public Builder setTiny(String tiny) {
            // Every setter below writes one fixed key, so calling one twice keeps only the last
            // value, e.g. setTiny("a") then setTiny("b") leaves tiny=b.
            return putExtra("tiny", tiny);
        }


        /**
         * setter for mapPerf
         */
        public Builder setPerfEvent(String mapPerf) {
            return putExtra("mapPerf", mapPerf);
        }


        /**
         * setter for mapEvent
         */
        public Builder setEvent(String mapEvent) {
            return putExtra("mapEvent", mapEvent);
        }


        /**
         * setter for map2d
         */
        public Builder setMap2d(String map2d) {
            return putExtra("map2d", map2d);
        }


        /**
         * setter for mapMsg
         */
        public Builder setMessage(String mapMsg) {
            return putExtra("mapMsg", mapMsg);
        }


        /**
         * setter for mapErr
         */
        public Builder setError(String mapErr) {
            return putExtra("mapErr", mapErr);
        }


        /**
         * setter for source
         */
        public Builder setSource(String source) {
            return putExtra("source", source);
        }


        /**
         * setter for allCount
         */
        public Builder setAllCount(String allCount) {
            return putExtra("allCount", allCount);
        }


        /**
         * setter for rootCount
         */
        public Builder setRootCount(String rootCount) {
            return putExtra("rootCount", rootCount);
        }


        /**
         * setter for perfCost
         */
        public Builder setPerfCost(String perfCost) {
            return putExtra("perfCost", perfCost);
        }


        /**
         * setter for perfCount
         */
        public Builder setPerfCount(String perfCount) {
            return putExtra("perfCount", perfCount);
        }


        /**
         * setter for mapJSAPI
         */
        public Builder setMapJsApi(String mapJSAPI) {
            // Uses the key mapJSAPI, which differs from the JSAPI key written by setJsApi, so both
            // entries can exist together.
            return putExtra("mapJSAPI", mapJSAPI);
        }


        /**
         * setter for type
         */
        public Builder setType(String type) {
            return putExtra("type", type);
        }


        /**
         * setter for appId
         */
        public Builder setAppId(String appId) {
            return putExtra("appId", appId);
        }


        /**
         * setter for mapCode
         */
        public Builder setCode(String mapCode) {
            return putExtra("mapCode", mapCode);
        }


        /**
         * setter for delay
         */
        public Builder setDelay(String delay) {
            return putExtra("delay", delay);
        }


        /**
         * setter for mapErrMsg
         */
        public Builder setErrorMessage(String mapErrMsg) {
            return putExtra("mapErrMsg", mapErrMsg);
        }


        /**
         * setter for ext
         */
        public Builder setExt(String ext) {
            return putExtra("ext", ext);
        }


        /**
         * setter for httpCode
         */
        public Builder setHttpCode(String httpCode) {
            return putExtra("httpCode", httpCode);
        }


        /**
         * setter for JSAPI
         */
        public Builder setJsApi(String jsApi) {
            // Key is JSAPI, separate from the mapJSAPI key of setMapJsApi.
            return putExtra("JSAPI", jsApi);
        }


        /**
         * HashMap accepts a null value, so a null argument is stored as a null entry, not skipped;
         * a repeated key overwrites the earlier value.
         */
        public Builder putExtra(String key, String value) {
            this.extras.put(key, value);
            return this;
        }


        /**
         * A null map is ignored; entries whose keys already exist overwrite the current values.
         */
        public Builder putExtras(Map<String, String> extras) {
            if (extras != null) {
                this.extras.putAll(extras);
            }
            return this;
        }


        public Builder setSeedId(String seedId) {
            this.seedId = seedId;
            return this;
        }

        /**
         * Sets the same seed id that build falls back to, so calling it only makes the default
         * explicit.
         */
        public Builder setBusinessTag() {
            return setSeedId("a565.b11414.c27269.d51586");
        }


        /**
         * Selects the other fixed seed id, which differs from the business one only in its last
         * segment.
         */
        public Builder setPerfTag() {
            return setSeedId("a565.b11414.c27269.d51587");
        }


        /**
         * Can be called more than once; each result shares the same extras map.
         */
        public MapLogParams build() {
            // defaults to the business seed id
            if (this.seedId == null) {
                this.seedId = "a565.b11414.c27269.d51586";
            }
            return new MapLogParams(context, seedId, extras);
        }

    }

}
