/*
 * Decides which edit features a screen shows and in what order, and builds the fragment and label
 * for each feature key. A single-editor mode in the params yields just that feature; otherwise
 * cut, music and filter are offered, less those the params switch off.
 */
package editor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taobao.taopai.business.TPEditVideoActivity;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.edit.CutFeatureFragment;
import com.taobao.taopai.business.edit.EditMusicFragment;
import com.taobao.taopai.business.edit.FilterFeatureFragment;
import com.taobao.taopai.business.edit.TPEditFeatureBaseFragment;
import com.taobao.taopai.business.StringIds;

import java.util.ArrayList;
import java.util.Arrays;

public class EditFeatureRegistry {

    public static final String CUT = "cut";
    public static final String MUSIC = "music";
    public static final String FILTER = "filter";
    public static final String FONT = "font";

    public static final String VALUE_EDIT_TYPE_FILTER = "filter";
    public static final String VALUE_EDIT_TYPE_BEAUTY = "beauty";

    /**
     * FILTER and VALUE_EDIT_TYPE_FILTER share the value "filter", so both match here; any key
     * without a case, such as FONT, returns null.
     */
    public TPEditFeatureBaseFragment createFragment(TPEditVideoActivity activity, @NonNull String feature) {
        if(TextUtils.equals(feature,VALUE_EDIT_TYPE_FILTER)){
            return new FilterFeatureFragment();
        }
        if(TextUtils.equals(feature,MUSIC)){
            // Requires the activity to be a BaseActivity to reach its params.
            return EditMusicFragment.newInstance(((BaseActivity) activity).mDrabelorParams);
        }

        if(TextUtils.equals(feature,CUT)){
            return new CutFeatureFragment();
        }
        return null;
    }

    public ArrayList<String> getEditFeature(@NonNull DrabelorParams params){

        ArrayList<String> editFeatureArrayList = getEditFeatureOldTemplate(params);
        if(null != editFeatureArrayList){
            return editFeatureArrayList;
        }

        // Example: params lacking feature bit 2048 with music off leave just [cut].
        ArrayList<String> ret = new ArrayList<String>(Arrays.asList(CUT,MUSIC,FILTER));
        if(!params.hasFeatureBit(2048)){
            ret.remove(FILTER);
        }
        if(params.isEditMusicOff()){
            ret.remove(MUSIC);
        }

        return ret;
    }

    public ArrayList<String> getEditFeatureOldTemplate(@NonNull DrabelorParams params){

        // Modes are checked in order, so cut wins over filter and filter over music; null means no
        // mode applies.
        if(params.isCutEditorMode()){
            return new ArrayList<String>(Arrays.asList(CUT));
        }
        if(params.isFilterEditorMode()){
            return new ArrayList<String>(Arrays.asList(FILTER));
        }
        if(params.isMusicEditorMode()){
            return new ArrayList<String>(Arrays.asList(MUSIC));
        }
        return null;
    }

    public int getFeatureIndex(ArrayList<String> editFeatures,@NonNull String key){
        // Returns 0 for an empty list, an empty key or no match, so 0 also stands for not found.
        if(null == editFeatures || 0 == editFeatures.size() || TextUtils.isEmpty(key)){
            return 0;
        }
        for(int i = 0;i < editFeatures.size();i++){
            if(TextUtils.equals(editFeatures.get(i),key)){
                return i;
            }
        }
        return 0;
    }

    public String getFeatureShowName(Context context,@NonNull String key){
        String featureShowName;
        switch (key){
            case CUT:
                featureShowName = context.getResources().getString(StringIds.tp_edit_cut);
                break;
            case FILTER:
                featureShowName = context.getResources().getString(StringIds.tp_edit_filter);
                break;
            case MUSIC:
                featureShowName = context.getResources().getString(StringIds.tp_edit_music);
                break;
            // Keys without a string resource are shown as the key itself.
            default:
                featureShowName = key;
                break;
        }
        return featureShowName;
    }

}
