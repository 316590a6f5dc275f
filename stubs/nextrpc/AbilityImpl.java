// Stand-in for the next-RPC ability (obfuscated package nextrpc): the host supplies the implementation.
package nextrpc;

import com.alibaba.ability.env.AppLifeCycleManager;

import mo.CallbackAdapter;

public interface AbilityImpl {
    void request(AppLifeCycleManager context, RequestParams params, RequestListener listener);

    void bind(AppLifeCycleManager context, BindParams params, CallbackAdapter callback);

    void unbind(AppLifeCycleManager context, BindParams params, CallbackAdapter callback);

    void cancel(AppLifeCycleManager context, CancelParams params, CallbackAdapter callback);
}
