// Stand-in for the mtop SDK's entry point (mtopsdk.mtop.intf.Mtop): one instance per id, holds the session and
// builds requests that MtopBuilder sends over HTTP to the address in the system property kepler.mtop.base.
package mtopsdk.mtop.intf;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;

public class Mtop {
    /** System property that names the backend address; requests go to BASE/apiName/version/. */
    public static final String BASE_PROPERTY = "kepler.mtop.base";
    public static final String DEFAULT_BASE = "http://127.0.0.1:8089";
    /** Whether full-link tracing is on; this stand-in has none. */
    public static volatile boolean mIsFullTrackValid = false;

    private static final Map<String, Mtop> instances = new HashMap<>();

    private final String instanceId;
    private Context context;
    private String ttid;
    private EnvModeEnum envMode = EnvModeEnum.ONLINE;
    volatile String sid;
    volatile String userId;

    private Mtop(String instanceId, Context context, String ttid) {
        this.instanceId = instanceId;
        this.context = context;
        this.ttid = ttid;
        this.mtopConfig.instanceId = instanceId;
    }

    public static Mtop instance(Context context) {
        return instance("INNER", context, null);
    }

    public static Mtop instance(Context context, String ttid) {
        return instance("INNER", context, ttid);
    }

    public static Mtop instance(String instanceId, Context context) {
        return instance(instanceId, context, null);
    }

    public static synchronized Mtop instance(String instanceId, Context context, String ttid) {
        Mtop mtop = instances.get(instanceId);
        if (mtop == null) {
            mtop = new Mtop(instanceId, context, ttid);
            instances.put(instanceId, mtop);
        } else {
            if (context != null) mtop.context = context;
            if (ttid != null) mtop.ttid = ttid;
        }
        return mtop;
    }

    public static String baseUrl() {
        String base = System.getProperty(BASE_PROPERTY, DEFAULT_BASE);
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private final mtopsdk.mtop.global.MtopConfig mtopConfig = new mtopsdk.mtop.global.MtopConfig();

    public String getInstanceId() { return instanceId; }
    public mtopsdk.mtop.global.MtopConfig getMtopConfig() { return mtopConfig; }
    public Context getApplicationContext() { return context; }
    public String getTtid() { return ttid; }
    public EnvModeEnum getEnvMode() { return envMode; }

    public MtopBuilder build(MtopRequest request, String ttid) {
        return new MtopBuilder(this, request, ttid);
    }

    public MtopBuilder build(IMTOPDataObject request, String ttid) {
        return new MtopBuilder(this, request, ttid);
    }

    public Mtop switchEnvMode(EnvModeEnum envMode) {
        this.envMode = envMode;
        return this;
    }

    public Mtop logSwitch(boolean open) {
        Log.d("Mtop", "log switch " + open);
        return this;
    }

    public Mtop registerSessionInfo(String sid, String userId) {
        this.sid = sid;
        this.userId = userId;
        return this;
    }

    public Mtop logout() {
        sid = null;
        userId = null;
        return this;
    }
}
