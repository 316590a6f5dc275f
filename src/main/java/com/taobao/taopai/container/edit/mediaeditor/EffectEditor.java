/*
 * Applies beauty, face-shaping and filter effects to a project. addEffect and clearEffect switch
 * on a type string, write the setting through ProjectCompat, call the matching provider callback
 * and fire a data-binding change. Filters are stored in one of two places chosen by the provider's
 * condition, RECORD or VIDEO. getEffects reads back from the same place and wraps the stored data
 * in new EffectItem objects, copying the project's current enable flags into beauty and shape
 * data.
 */
package com.taobao.taopai.container.edit.mediaeditor;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.container.edit.comprovider.ProviderCondition;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;
import com.taobao.tixel.dom.v1.TrackGroup;

import app.capture.Feature;

import project.compat.ProjectCompat;

import java.util.ArrayList;
import java.util.List;

public class EffectEditor extends BaseObservable implements Feature {
    public Project project;
    /**
     * Exposed through the bindable getter below; nothing in this class assigns it.
     */
    public TrackGroup effectTrackOverlay;

    public ProviderDelegate provider;

    public EffectEditor(Project project, ProviderDelegate mProvider) {
        this.project = project;
        this.provider = mProvider;
    }

    @Override
    public String getType() {
        return EffectEditor.class.getName();
    }

    @Override
    public void commit() {

    }

    public void addEffect(EffectItem info) {
        switch (info.type) {
            case EffectItem.TYPE_BEAUTY:
                // A hidden beauty item writes nothing to the project but still notifies the
                // provider and observers. This path only ever enables the beautifier; clearEffect
                // is what disables it.
                if (info.show) {
                    ProjectCompat.setSkinBeautifierEnable(project, true);
                    // Settings are replaced only when data is BeautyData, so an item without data
                    // just enables the beautifier and keeps the stored settings.
                    if (info.data != null && info.data instanceof BeautyData) {
                        ProjectCompat.setBeautyDataOld(project, (BeautyData) info.data);
                    }
                }
                provider.beautyTrackChange();
                notifyPropertyChanged(35);
                break;
            case EffectItem.TYPE_BEAUTYSHAPE:
                if (info.show) {
                    ProjectCompat.setFaceShaperEnable(project, true);
                    // Same rule as beauty: a shown item enables the face shaper, and the shape
                    // settings change only when data is ShapeData.
                    if (info.data != null && info.data instanceof ShapeData) {
                        ProjectCompat.setShapeData(project, (ShapeData) info.data);
                    }
                }
                provider.beautyShapeTrackChange();
                notifyPropertyChanged(36);
                break;
            case EffectItem.TYPE_FILTER:
                // Non-FilterRes1 data changes nothing, and in that case neither the provider nor
                // observers are notified.
                if (info.data != null && info.data instanceof FilterRes1) {
                    // RECORD stores the recorder filter and VIDEO stores the project filter. Any
                    // other condition stores nothing but still notifies observers.
                    if (provider.getCondition() == ProviderCondition.Condition.RECORD) {
                        ProjectCompat.setRecorderFilter(project, (FilterRes1) info.data);
                    } else if (provider.getCondition() == ProviderCondition.Condition.VIDEO) {
                        ProjectCompat.setFilter(project, (FilterRes1) info.data);
                    }
                    // The provider is told only when show is true, while the binding change always
                    // fires for valid filter data.
                    if (info.show) {
                        provider.filterTrackChange();
                    }
                    notifyPropertyChanged(9);
                }
                break;
            default:
                break;
        }
    }

    public void clearEffect(final String effectType) {
        switch (effectType) {
            case EffectItem.TYPE_BEAUTY:
                ProjectCompat.setSkinBeautifierEnable(project, false);
                provider.beautyTrackChange();
                notifyPropertyChanged(35);
                break;
            case EffectItem.TYPE_BEAUTYSHAPE:
                ProjectCompat.setFaceShaperEnable(project, false);
                provider.beautyShapeTrackChange();
                notifyPropertyChanged(36);
                break;
            case EffectItem.TYPE_FILTER:
                // RECORD clears the recorder filter; any other condition clears the project
                // filter.
                if (provider.getCondition() == ProviderCondition.Condition.RECORD) {
                    ProjectCompat.setRecorderFilter(project, null);
                } else {
                    ProjectCompat.setFilter(project, null);
                }
                provider.filterTrackChange();
                notifyPropertyChanged(9);
                break;
            default:
                break;
        }
    }

    public List<EffectItem> getEffects(String effectType) {
        List<EffectItem> effects = new ArrayList<>();
        switch (effectType) {
            case EffectItem.TYPE_FILTER:
                FilterRes1 filterRes = null;
                // Conditions other than RECORD and VIDEO leave filterRes null, which yields an
                // empty list.
                if (provider.getCondition() == ProviderCondition.Condition.RECORD) {
                    filterRes = ProjectCompat.getRecordFilter(project);
                } else if (provider.getCondition() == ProviderCondition.Condition.VIDEO) {
                    filterRes = ProjectCompat.getFilter(project);
                }
                if (filterRes != null) {
                    EffectItem info = new EffectItem();
                    info.type = EffectItem.TYPE_FILTER;
                    info.data = filterRes;
                    effects.add(info);
                }
                break;
            case EffectItem.TYPE_BEAUTY:
                BeautyData beautyData = ProjectCompat.getBeautyData(project);
                if (beautyData != null) {
                    // The enable flag is written into the returned BeautyData itself, so readers
                    // check data.isEnabled rather than item.show, which stays at its default of
                    // true.
                    beautyData.isEnabled = ProjectCompat.isSkinBeautifierEnable(project);
                    EffectItem info = new EffectItem();
                    info.type = EffectItem.TYPE_BEAUTY;
                    info.data = beautyData;
                    effects.add(info);
                }
                break;
            case EffectItem.TYPE_BEAUTYSHAPE:
                ShapeData shapeData = ProjectCompat.getShapeData(project);
                if (shapeData != null) {
                    shapeData.isEnabled = ProjectCompat.isFaceShaperEnable(project);
                    EffectItem info = new EffectItem();
                    info.type = EffectItem.TYPE_BEAUTYSHAPE;
                    info.data = shapeData;
                    effects.add(info);
                }
                break;
            default:
                break;
        }
        return effects;
    }

    @Bindable
    @Nullable
    public TrackGroup getEffectTrackOverlay() {
        return effectTrackOverlay;
    }

    /**
     * Carries one effect. type is one of the TYPE_ strings. data is BeautyData, ShapeData or
     * FilterRes1 to match the type, and show defaults to true.
     */
    public static class EffectItem {

        public static final String TYPE_BEAUTY = "type_beauty";
        public static final String TYPE_FILTER = "type_filter";
        public static final String TYPE_BEAUTYSHAPE = "type_beautyshape";

        public String type;
        public Object data;
        public boolean show = true;

    }
}
