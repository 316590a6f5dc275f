/*
 * All settings go into the one builder mBuilder. The radio groups and checkboxes change it
 * whenever they are toggled. buildConfig then adds the text-field values and builds a Config on
 * every button press, so settings carry over from one press to the next. setupView must run before
 * any press because it assigns the EditText fields that buildConfig reads. The picker callback
 * stores the returned list. Edit uses only its first image, and preview passes every path to
 * ImagePreviewActivity.
 */
package com.taobao.android.pissarro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.taobao.android.pissarro.album.ImagePreviewActivity;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.external.AspectRatio;
import com.taobao.android.pissarro.external.BitmapSize;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.tao.pissarro.WrapperPissarroService;

import base.common.kit.pissarro.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import imagepicker.ImageCallback;
import imagepicker.PhotoPicker;
import com.taobao.android.pissarro.util.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Demo screen that builds a Config from the form fields and opens camera, album or editor through
 * the picker service. Picked images are kept in mCheckImages for edit and preview.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Never reset, so a ratio, size or sticker list set by one build stays in later builds even
     * after its field is cleared.
     */
    public Config.Builder mBuilder = new Config.Builder();
    public TextView mTextView;
    public EditText mEditStickerCount;
    public EditText mEditMultiMax;
    public EditText mEditRatioX;
    public EditText mEditRatioY;
    public EditText mEditHeight;
    public EditText mEditWidth;
    public EditText mEditStickerIds;

    /**
     * Created in onCreate and released through onDestory in onDestroy.
     */
    public PhotoPicker mPissarro;

    /**
     * Null until the first onComplete. Each completion replaces it with the new list.
     */
    public List<Image> mCheckImages;
    public ImageCallback mCallback = new ImageCallback() {
        @Override
        public void onComplete(List<Image> images) {
            mTextView.setText(images.toString());
            mCheckImages = images;
        }

        @Override
        public void onCancel() {
            // A cancel leaves mCheckImages as it was, so an earlier pick is still used by edit and
            // preview.
            Toast.makeText(MainActivity.this, "cancel", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.pissarro_activity_main);
        setupView();

        // All six edit features start enabled no matter how the checkboxes start. A checkbox
        // changes its feature only when it is toggled.
        mBuilder.setEnableMosaic(true);
        mBuilder.setEnableClip(true);
        mBuilder.setEnableFilter(true);
        mBuilder.setEnableGraffiti(true);
        mBuilder.setEnableSticker(true);
        mBuilder.setEnablePosture(true);
        mPissarro = new WrapperPissarroService(this);

        ((Button) findViewById(IdRes2.camera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPissarro.openCamera(buildConfig(), mCallback);
            }
        });
        findViewById(IdRes2.album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPissarro.openAlbum(buildConfig(), mCallback);
            }
        });
        findViewById(IdRes2.camera_or_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPissarro.openCameraOrAlbum(buildConfig(), mCallback);
            }
        });

        findViewById(IdRes2.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until images have been picked.
                if(!ListUtils.isEmpty(mCheckImages)){
                    mPissarro.editPicture(buildConfig(), mCheckImages.get(0).getPath(), mCallback);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPissarro.onDestory();
    }

    private Config buildConfig() {

        // An empty field keeps any count set by an earlier build; non-numeric text makes parseInt
        // throw NumberFormatException.
        String maxText = mEditMultiMax.getText().toString();
        if (!TextUtils.isEmpty(maxText)) {
            int max = Integer.parseInt(maxText);
            mBuilder.setMaxSelectCount(max);
        }

        // An empty ratio field becomes 0, and the ratio is set only when both numbers are nonzero.
        // For example, 16 and 9 sets AspectRatio(16, 9). 16 with an empty second field keeps
        // whatever ratio an earlier build set.
        String ratioX = TextUtils.isEmpty(mEditRatioX.getText().toString())?
                "0" :mEditRatioX.getText().toString();
        String ratioY = TextUtils.isEmpty(mEditRatioY.getText().toString())?
                "0" :mEditRatioY.getText().toString();
        int x = Integer.parseInt(ratioX);
        int y = Integer.parseInt(ratioY);
        if (x != 0 && y != 0) {
            mBuilder.setAspectRatio(new AspectRatio(x, y));
        }

        // Both numbers must be positive. For example, 1080 and 1920 sets the size, while 1080 with
        // an empty height skips it.
        String width = TextUtils.isEmpty(mEditWidth.getText().toString())? "0": mEditWidth.getText().toString();
        String height = TextUtils.isEmpty(mEditHeight.getText().toString())? "0": mEditHeight.getText().toString();
        int w = Integer.parseInt(width);
        int h = Integer.parseInt(height);
        if(w > 0 && h >0) {
            mBuilder.setBitmapSize(new BitmapSize(w, h));
        }

        // An empty or non-numeric entry throws NumberFormatException here.
        mBuilder.setMaxStickerCount(Integer.parseInt(mEditStickerCount.getText().toString()));
        // trim removes spaces only at the ends of the whole string, so "a, b" splits into "a" and
        // " b".
        String stickerId = mEditStickerIds.getText().toString().trim();
        if(!TextUtils.isEmpty(stickerId)) {
            mBuilder.setStickerIds(Arrays.asList(stickerId.split(",")));
        }
        return mBuilder.build();
    }

    private void setupView() {
        RadioGroup mode = (RadioGroup) findViewById(IdRes2.radio_group_mode);
        mode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves the multiple setting unchanged. The two groups below
                // work the same way.
                if (checkedId == IdRes2.radio_multi) {
                    mBuilder.setMultiple(true);
                } else if (checkedId == IdRes2.radio_single) {
                    mBuilder.setMultiple(false);
                }
            }
        });
        RadioGroup facingGroup = (RadioGroup) findViewById(IdRes2.facing_group);
        facingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == IdRes2.facing_back) {
                    // Back maps to facing 0 and front to facing 1.
                    mBuilder.setFacing(0);
                } else if (checkedId == IdRes2.facing_front) {
                    mBuilder.setFacing(1);
                }
            }
        });

        RadioGroup window = (RadioGroup) findViewById(IdRes2.radio_group_window);
        window.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == IdRes2.radio_dialog) {
                    // Dialog maps to window mode 0 and page to window mode 1.
                    mBuilder.setWindowMode(0);
                } else if (checkedId == IdRes2.radio_page) {
                    mBuilder.setWindowMode(1);
                }
            }
        });

        mEditMultiMax = (EditText) findViewById(IdRes2.multi_max);

        CheckBox checkBox = (CheckBox) findViewById(IdRes2.check_cropper);
        // The activity itself listens to all six checkboxes, and onCheckedChanged tells them apart
        // by view id.
        checkBox.setOnCheckedChangeListener(this);
        mEditRatioX = (EditText) findViewById(IdRes2.edit_ratio_x);
        mEditRatioY = (EditText) findViewById(IdRes2.edit_ratio_y);
        mEditWidth = (EditText) findViewById(IdRes2.bitmap_width);
        mEditHeight = (EditText) findViewById(IdRes2.bitmap_height);

        checkBox = (CheckBox) findViewById(IdRes2.check_fliter);
        checkBox.setOnCheckedChangeListener(this);
        checkBox = (CheckBox) findViewById(IdRes2.check_sticker);
        checkBox.setOnCheckedChangeListener(this);
        checkBox = (CheckBox) findViewById(IdRes2.check_mosaic);
        checkBox.setOnCheckedChangeListener(this);
        checkBox = (CheckBox) findViewById(IdRes2.check_graffiti);
        checkBox.setOnCheckedChangeListener(this);
        checkBox = (CheckBox) findViewById(IdRes2.check_pose);
        checkBox.setOnCheckedChangeListener(this);
        mEditStickerCount = (EditText) findViewById(IdRes2.sticker_max);
        mTextView = (TextView) findViewById(IdRes2.text);

        // Only the preview button is routed to this activity's onClick. The other buttons have
        // their own listeners in onCreate.
        findViewById(IdRes2.preview).setOnClickListener(this);

        mEditStickerIds = (EditText) findViewById(IdRes2.stickerIds);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The ids are compared in an if chain rather than a switch, and an unknown id changes
        // nothing.
        int id = buttonView.getId();
        if (id == IdRes2.check_cropper) {
            mBuilder.setEnableClip(isChecked);
        } else if (id == IdRes2.check_fliter) {
            mBuilder.setEnableFilter(isChecked);
        } else if (id == IdRes2.check_sticker) {
            mBuilder.setEnableSticker(isChecked);
        } else if (id == IdRes2.check_graffiti) {
            mBuilder.setEnableGraffiti(isChecked);
        } else if (id == IdRes2.check_mosaic) {
            mBuilder.setEnableMosaic(isChecked);
        } else if (id == IdRes2.check_pose) {
            mBuilder.setEnablePosture(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.preview) {
            if (mCheckImages != null && !mCheckImages.isEmpty()) {
                List<MediaImage> images = new ArrayList<>();
                // Each MediaImage carries only the path of its picked Image.
                for (Image image : mCheckImages) {
                    MediaImage media = new MediaImage();
                    media.setPath(image.getPath());
                    images.add(media);
                }
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                // The list goes as one JSON string under PREVIEW_ALL, and the activity is started
                // with request code 132.
                intent.putExtra("PREVIEW_ALL", JSON.toJSONString(images));
                startActivityForResult(intent, 132);
            }
        }
    }
}
