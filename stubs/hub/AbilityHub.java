// Stand-in for the mega-ability SDK's AbilityHub: the engine that runs native abilities for
// embedded pages. asyncCall runs an ability module registered in AbilityRegistry and hands its
// answers to the caller.
package hub;

import com.alibaba.ability.Ability;
import com.alibaba.ability.env.AbilityContext;
import com.alibaba.ability.env.AbilityEnv;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import callback.AbilityCallback;
import e1.AbilityError;
import e1.CallbackResult;
import registry.AbilityRegistry;
import response.AbilityResponse;

public class AbilityHub {
    private final AbilityEnv env;

    public AbilityHub(AbilityEnv env) {
        this.env = env;
    }

    public AbilityEnv getEnv() {
        return env;
    }

    /** Runs api name of module nameSpace; a finished call answers status 0, an error its code. */
    public void asyncCall(String nameSpace, String name, AbilityContext context, Map<String, Object> params,
                          final AbilityCallback callback) {
        String className = AbilityRegistry.get(nameSpace);
        if (className == null) {
            callback.onCallback(error(new AbilityError("404", "no ability " + nameSpace)));
            return;
        }
        Ability ability;
        try {
            ability = (Ability) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            callback.onCallback(error(new AbilityError("500", String.valueOf(e))));
            return;
        }
        e1.AbilityResponse sync = ability.execute(name, context, params == null ? new HashMap<>() : params,
                new w0.AbilityCallback() {
                    @Override
                    public void finishCallback(CallbackResult result) {
                        callback.onCallback(new AbilityResponse(0, result.type, result.data));
                    }

                    @Override
                    public void errorCallback(AbilityError error) {
                        callback.onCallback(error(error));
                    }
                });
        if (sync instanceof AbilityError) {
            callback.onCallback(error((AbilityError) sync));
        } else if (sync instanceof CallbackResult) {
            callback.onCallback(new AbilityResponse(0, ((CallbackResult) sync).type, ((CallbackResult) sync).data));
        }
    }

    private static AbilityResponse error(AbilityError error) {
        Map<String, Object> data = new HashMap<>();
        data.put("code", error.errorCode);
        data.put("msg", error.msg);
        if (error.data != null) {
            data.put("data", error.data);
        }
        return new AbilityResponse(error.code, "error", data);
    }
}
