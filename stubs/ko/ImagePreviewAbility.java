// Stand-in for the image-preview ability (obfuscated package ko): the host supplies the implementation.
package ko;

import com.alibaba.ability.env.AppLifeCycleManager;

import mo.CallbackAdapter;

public interface ImagePreviewAbility {
    void insert(AppLifeCycleManager context, InsertParams params, CallbackAdapter callback);

    void remove(AppLifeCycleManager context, RemoveParams params, CallbackAdapter callback);

    void show(AppLifeCycleManager context, ImagePreviewShowParams params, PreviewListener listener);
}
