/*
 * Assembles one launch-monitoring record for a mini app. Callers get a Builder from build(), set
 * values with its chained setters, then call create(). create() fills identity, session, version,
 * template and page path from an App or Page and copies the result into a LaunchPointer. Values
 * create() derives from the App or Page replace ones set earlier through the matching setters. The
 * extra map is handed over by reference, so the builder and every record it creates share one map.
 */
package app.galrovan;

import android.os.Bundle;
import android.os.SystemClock;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.taobao.kepler.utils.UrlUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.triver.kit.api.utils.AppManagerUtils;

import java.util.HashMap;
import java.util.Map;

public class LaunchPointer {
    public String appId;
    public String version;
    public String developerVersion;
    public String templateId;
    public String templateVersion;
    public String stage;
    /**
     * Holds the page path string taken from Builder.pagePath, not the Page object.
     */
    public String page;
    public Double status;
    public String errorCode;
    public String errorMsg;
    public Double isFirstPage;
    public HashMap extra;
    public String newStage;
    public Bundle startParams;
    public String memInfo;
    public String performanceMarks;
    public String sessionId;

    /**
     * Copies field references one to one. extra and startParams are the builder's own instances,
     * so putExtra calls made on the builder after create() still show up in this record's extra.
     */
    public LaunchPointer(Builder builder) {
        this.appId = builder.appId;
        this.version = builder.version;
        this.sessionId = builder.sessionId;
        this.developerVersion = builder.developerVersion;
        this.templateId = builder.templateId;
        this.templateVersion = builder.templateVersion;
        this.stage = builder.stage;
        this.page = builder.pagePath;
        this.status = builder.status;
        this.errorCode = builder.errorCode;
        this.errorMsg = builder.errorMsg;
        this.isFirstPage = builder.isFirstPage;
        this.extra = builder.extra;
        this.newStage = builder.newStage;
        this.startParams = builder.startParams;
        this.memInfo = builder.memInfo;
        this.performanceMarks = builder.performanceMarks;
    }

    /**
     * Returns a fresh Builder each call, so builders are never shared between callers unless
     * passed around.
     */
    public static Builder build() {
        return new Builder();
    }

    @Override
    public String toString() {
        // memInfo and sessionId are not part of this text, so two records differing only in those
        // print the same.
        return "GarberoLaunchPointer{" + "appId='" + appId + '\'' + ", version='" + version + '\''
                + ", developerVersion='" + developerVersion + '\'' + ", templateId='" + templateId + '\''
                + ", templateVersion='" + templateVersion + '\'' + ", stage='" + stage + '\''
                + ", page='" + page + '\'' + ", newStage='" + newStage + '\''
                + ", status=" + status + ", errorCode='" + errorCode + '\''
                + ", errorMsg='" + errorMsg + '\'' + ", isFirstPage=" + isFirstPage
                + ", extra=" + extra + ", startParams=" + startParams
                + ", performanceMarks=" + performanceMarks + '}';
    }

    public static final class Builder {
        public String appId;
        public String version;
        public String sessionId;
        public String developerVersion;
        public String templateId;
        public String templateVersion;
        public String stage;
        public String pagePath;
        public Bundle startParams;
        public HashMap<String, Object> extra;
        public String memInfo;
        public Double status;
        public String errorCode;
        public String errorMsg;
        public Double isFirstPage;
        public String performanceMarks;
        public String newStage;
        public App app;
        public Page page;

        /**
         * extra starts as an empty map so putExtra and setMemInfo can be called without a null
         * check.
         */
        public Builder() {
            this.extra = new HashMap<>();
        }

        /**
         * create LaunchPointer with given params
         *
         * @return LaunchPointer
         */
        public LaunchPointer create() {
            // An explicit App takes precedence; the Page's App is used only when setApp was never
            // called or was given null.
            App currentApp = this.app;
            if (currentApp == null && this.page != null) {
                currentApp = this.page.getApp();
            }

            if (currentApp != null) {
                // A null appId from the App keeps any value set through setAppId.
                if (currentApp.getAppId() != null) {
                    this.setAppId(currentApp.getAppId());
                }

                // Unlike appId, the session id is overwritten unconditionally whenever an App was
                // resolved.
                this.setSessionId(AppManagerUtils.getSessionId(currentApp));

                AppModel appModel = currentApp.getData(AppModel.class);
                if (appModel != null) {
                    // Version is overwritten even when getAppVersion returns null, while developer
                    // and template fields change only when their parent models exist.
                    this.setVersion(appModel.getAppVersion());
                    if (appModel.getAppInfoModel() != null) {
                        this.setDeveloperVersion(appModel.getAppInfoModel().getDeveloperVersion());
                        TemplateConfigModel templateConfig = appModel.getAppInfoModel().getTemplateConfig();
                        if (templateConfig != null) {
                            this.setTemplateId(templateConfig.getTemplateId());
                            this.setTemplateVersion(templateConfig.getTemplateVersion());
                        }
                    }
                }
                if (currentApp.getSceneParams() != null && currentApp.getSceneParams()
                        .containsKey("jumpAppStartTimeStamp")) {
                    // The containsKey check keeps a missing key from yielding Bundle's default of
                    // 0. The difference is in elapsedRealtime milliseconds, e.g. now 50000 and
                    // stamp 48500 give a monitorTime of 1500.
                    long jumpAppStartTimeStamp = currentApp.getSceneParams().getLong("jumpAppStartTimeStamp");
                    this.putExtra("monitorTime",
                            SystemClock.elapsedRealtime() - jumpAppStartTimeStamp);
                }
                if (currentApp.getSceneParams() != null && currentApp.getSceneParams()
                        .containsKey("currentStage")) {
                    // Copies the scene's current stage into extra, replacing any currentStage put
                    // there earlier.
                    this.putExtra("currentStage",
                            currentApp.getSceneParams().getString("currentStage"));
                }
            }

            if (this.page != null) {
                try {
                    // The hash part of the page URI replaces any path set through setPagePath.
                    this.setPagePath(UrlUtils.getHash(this.page.getPageURI()));
                } catch (Exception e) {
                    // On failure the error is logged and the path keeps whatever value it already
                    // had, so create() still returns a record.
                    RVLogger.e("GarberoLaunchPointer", e);
                }
            }

            return new LaunchPointer(this);
        }

        public Builder setMemInfo(Map<String, String> memoryInfo) {
            // A null or empty map adds nothing. Otherwise all three keys are written, and a key
            // absent from the map is stored as a null value.
            if (memoryInfo != null && !memoryInfo.isEmpty()) {
                this
                        .putExtra("abTestTag", memoryInfo.get("abTestTag"))
                        .putExtra("startMemory", memoryInfo.get("startMemory"))
                        .putExtra("highMemory", memoryInfo.get("highMemory"));
            }
            return this;
        }

        /**
         * add monitor fields
         *
         * @param key   key
         * @param value value
         * @return self
         */
        public Builder putExtra(String key, Object value) {
            // A repeated key overwrites the earlier value. create() itself may later overwrite
            // monitorTime and currentStage.
            this.extra.put(key, value);
            return this;
        }

        public Builder setApp(App app) {
            this.app = app;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDeveloperVersion(String developerVersion) {
            this.developerVersion = developerVersion;
            return this;
        }

        public Builder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public Builder setIsFirstPage(Double isFirstPage) {
            this.isFirstPage = isFirstPage;
            return this;
        }

        public Builder setNewStage(String newStage) {
            this.newStage = newStage;
            return this;
        }

        public Builder setPage(Page page) {
            this.page = page;
            return this;
        }

        public Builder setPagePath(String pagePath) {
            this.pagePath = pagePath;
            return this;
        }

        public Builder setPerformanceMarks(String performanceMarks) {
            this.performanceMarks = performanceMarks;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setStage(String stage) {
            this.stage = stage;
            return this;
        }

        public Builder setStartParams(Bundle params) {
            // A null argument leaves any earlier startParams in place rather than clearing it.
            if (params != null) {
                // Cloning keeps later changes to the caller's Bundle itself out of this record.
                // The clone is shallow, so mutable values inside are still shared.
                this.startParams = (Bundle) params.clone();
            }
            return this;
        }

        public Builder setStatus(Double status) {
            this.status = status;
            return this;
        }

        public Builder setTemplateId(String templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder setTemplateVersion(String templateVersion) {
            this.templateVersion = templateVersion;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }
    }
}
