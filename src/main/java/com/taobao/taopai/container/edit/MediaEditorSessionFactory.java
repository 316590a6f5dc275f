/*
 * Creates MediaEditorSession instances that share one client and provider, and collects plugins
 * into a list that every session reads. When a session commits or rolls back, the resulting
 * project replaces the stored one and is pushed to the client and provider, so later sessions
 * start from it.
 */
package com.taobao.taopai.container.edit;

import app.export2.SessionClient;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;

import app.plugin.api.CustomPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑会话管理，负责创建MediaEditorSession<br/>
 * 会话提交或回滚后，将得到的项目同步到上下文和provider<br/>
 */
public class MediaEditorSessionFactory {
    private SessionClient context;
    private Project project;
    private ProviderDelegate provider;
    private MediaEditorSession session;
    private List<CustomPlugin> plugins;

    public MediaEditorSessionFactory(SessionClient context, Project project, ProviderDelegate provider) {
        this.project = project;
        this.context = context;
        this.provider = provider;
        this.plugins = new ArrayList<>();
    }


    /**
     * Each call replaces the stored session, and isVideoCut only looks at the newest one.
     */
    public MediaEditorSession createSession() {
        session = new MediaEditorSession(context, project, provider, plugins);
        session.setDataOperationCallback(sessionCallback);
        return session;
    }

    /**
     * Sessions hold this same list, so plugins added after createSession are visible to them too.
     */
    public void registerPlugin(CustomPlugin plugin) {
        plugins.add(plugin);
    }


    private MediaEditorSession.DataOperationCallback sessionCallback = new MediaEditorSession.DataOperationCallback() {
        @Override
        public void onDataOperationChange(Project project) {
            // The stored project is updated first so the next createSession builds on the
            // committed or rolled-back result.
            MediaEditorSessionFactory.this.project = project;
            context.setProject(MediaEditorSessionFactory.this.project);
            provider.dataOperationChange(MediaEditorSessionFactory.this.project);
        }
    };

    public boolean isVideoCut() {
        return session != null && session.isVideoCut();
    }


    public void destroy()
    {
        plugins.clear();
        plugins=null;
    }
}
