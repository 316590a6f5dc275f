package com.alibaba.triver.support.ui.auth.newsetting.model;

import com.alibaba.ariver.permission.extension.auth.ScopeEntity;

import java.util.ArrayList;
import java.util.List;

/** One group of the settings screen: a title, its permission scopes and its subscription domains. */
public class ScopeSettingEntity {
    public String title;
    public List<ScopeEntity> scopes = new ArrayList<>();
    public List<DomianItemEntity> domainItems = new ArrayList<>();
}
