/*
 * Defines a media session. It owns a Project, writes session data into a result Intent or Bundle,
 * receives the lifecycle calls onStart, onResume, onPause and onStop, and releases its resources
 * in close. getBootstrap gives the MediaFactory used to build the session's components.
 */
package app.export2;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.v1.TixelDocument;

import java.io.Closeable;
import java.util.Map;

import font.FontRegistrar;

// Handling common resources.
public interface SessionClient extends Closeable {
    void fillSessionData(Intent result);

    /**
     * SessionClientImpl reads the document from the intent's "drabelor_document" extra.
     */
    void initialize(@NonNull Intent intent);

    void onPause();

    void onResume();

    @Deprecated
    void setSubMission(SubMission subMission);

    @Deprecated
    void setVideoInfo(int width, int height, int rotation);

    /**
     * In SessionClientImpl the returned project does not replace the session's own; setProject
     * does that.
     */
    Project createProject(@Nullable TixelDocument document);

    @NonNull Project getProject();

    void initialize();

    @NonNull
    FontRegistrar getFontRegistrar();

    void fillSessionData(Bundle result);

    MediaFactory getBootstrap();

    String getId();

    boolean isBroken();

    @Deprecated
    void notifyTimelineChanged();

    void onStart();

    void onStop();

    @Override
    void close();

    /**
     * SessionClientImpl stores a null hint as UNSPECIFIED.
     */
    void setUsageHint(@NonNull SessionUsage sessionUsage);

    void setBizInfo(Map<String,String> bizInfo);

    void setProject(@NonNull Project project);
}
