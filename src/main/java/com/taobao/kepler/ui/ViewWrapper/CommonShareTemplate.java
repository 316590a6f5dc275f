/*
 * View holder for a course share card. It fills in the title, lecturer, update time, play count
 * and an optional description from a course detail response, then draws a QR code for the given
 * URL. create inflates the layout, and loadData fills the card and returns the same holder so
 * calls can be chained. The QR bitmap is built from a size in dp converted to pixels and is
 * skipped when the input is not accepted.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.loading.BaseViewHolder2;

import butterknife.BindView;

import com.taobao.kepler.R;
import com.taobao.kepler.network.response.GetcoursedetailbyidResponseData;
import com.taobao.kepler.utils.DimenUtils;
import com.taobao.kepler.utils.ResourceUtils2;

import qrcode.QrCode;
import qrcode.QrCodeInput;

import qrwriter.QrCodeWriter;

public class CommonShareTemplate extends BaseViewHolder2 {

    @BindView(R.id.share_qr)
    ImageView shareQr;
    @BindView(R.id.learn_detail_title)
    TextView learnDetailTitle;
    @BindView(R.id.learn_detail_lecturer)
    TextView learnDetailLecturer;
    @BindView(R.id.learn_detail_time)
    TextView learnDetailTime;
    @BindView(R.id.learn_detail_pv)
    TextView learnDetailPv;
    @BindView(R.id.learn_detail_content)
    FrameLayout learnDetailContent;
    @BindView(R.id.video_detail_course_desc)
    TextView videoDetailCourseDesc;


    public CommonShareTemplate(View itemView) {
        super(itemView);
    }

    public static CommonShareTemplate create(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.common_share_template, parent, false);
        return new CommonShareTemplate(itemView);
    }

    public CommonShareTemplate loadData(GetcoursedetailbyidResponseData data, String qrUrl) {
        learnDetailTitle.setText(data.videoName);
        learnDetailLecturer.setText(data.lectorName);
        // The localized label is joined directly to the raw updateTime value with no separator.
        learnDetailTime.setText(ResourceUtils2.getString(R.string.video_update_time) + data.updateTime);
        // The play count is followed by the character "次" ("times").
        learnDetailPv.setText(data.replayCount+"次");
        // The description block is shown only when desc has text; otherwise it is set to GONE and
        // takes no layout space.
        if(!TextUtils.isEmpty(data.desc)){
            videoDetailCourseDesc.setText(data.desc);
            learnDetailContent.setVisibility(View.VISIBLE);
        }else{
            learnDetailContent.setVisibility(View.GONE);
        }
        showQrCode(qrUrl);
        return this;
    }

    public final void showQrCode(String url) {
        // The QR code is drawn 89 dp wide. A null result clears the image view.
        Bitmap qrBmp = createQrBitmap(89, url);
        shareQr.setImageBitmap(qrBmp);
    }

    /**
     * Returns null when the encoder input is not legal or when any exception is thrown during
     * encoding, so callers get either a bitmap or null.
     */
    public final Bitmap createQrBitmap(int width_dp, String url) {
        try {
            // The dp width is turned into pixels for the current screen density before encoding.
            QrCode input = new QrCodeInput(DimenUtils.dp2px(width_dp, getContext()), url);
            if (!input.isLegal()) {
                return null;
            }
            QrCode output = input;
            Bitmap bitmap = QrCodeWriter.encodeMa2(output);
            return bitmap;
        } catch (Exception e) {

        }

        return null;
    }

}
