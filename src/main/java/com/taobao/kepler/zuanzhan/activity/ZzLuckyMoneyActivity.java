/*
 * Shows the account balance and a list of MZZAccountLuckyMoneyDTO entries, both fetched through
 * ZzRxRequests. init hides the right toolbar button, enables dragging on the container wrapper,
 * sends its reload callback to onReload and attaches a MoneyListAdapter. It then fires two
 * independent requests: one binds the AccountBalance to the layout and the other fills the
 * adapter. A reload repeats only the list request.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import app.report.model.AccountBalance;
import com.taobao.kepler.network.model.MZZAccountLuckyMoneyDTO;
import com.taobao.kepler.network.response.FindLuckyMoneyListResponseData;
import com.taobao.kepler.rx.RxSubscriber;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.utils.CollectionUtils;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.databinding.ZzLuckyMoneyBinding;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.taobao.kepler.zuanzhan.ui.adapter.MoneyListAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ZzLuckyMoneyActivity extends BaseActivity {
    public ZzLuckyMoneyBinding mBinding ;
    private MoneyListAdapter mAdapter ;
    public List<MZZAccountLuckyMoneyDTO> mData = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, ZzResources.LayoutIds.zz_activity_lucky_money);
        init() ;
    }

    private void init() {
        mBinding.knavBar.getRightBtn().setVisibility(View.GONE) ;
        mBinding.kpContainer.getWrapper().setDragEnable(true);
        mBinding.kpContainer.getWrapper().setOnReloadListener( v -> {
            this.onReload(v);
        });
        mAdapter = new MoneyListAdapter() ;
        mBinding.dlinearList.setAdapter(mAdapter);
        reqAccountInfo();
        reqApi(true) ;

    }
    /**
     * Passes false so onStart does not call startLoading again; finishLoad and the result handling
     * still run.
     */
    void onReload(View v)
    {
        reqApi(false);
    }

    private void reqAccountInfo(){
        // onNext casts the emitted item to AccountBalance and sets it as the layout's account
        // variable.
        ZzRxRequests.AccountInfoRequest().subscribe(new RxSubscriber(){
            @Override
            public void onNext(Object o) {
                setAccountInfo((AccountBalance)o);
            }
            public void setAccountInfo(AccountBalance a){
                mBinding.setAccountDTO(a);
            }
        });
    }

    /**
     * showProgress only decides whether onStart calls startLoading; finishLoad runs on every
     * outcome (completion, error and data).
     */
    private void reqApi(final boolean showProgress){
        ZzRxRequests.FindLuckyMoneyListRequest().subscribe(new Subscriber(){

            @Override
            public void onStart() {
                if(showProgress)
                    mBinding.kpContainer.getWrapper().startLoading();
            }

            @Override
            public void onCompleted() {
                mBinding.kpContainer.getWrapper().finishLoad();

            }

            @Override
            public void onError(Throwable e) {
                mBinding.kpContainer.getWrapper().finishLoad();
                // On failure the wrapper shows its error state, and the adapter keeps any list it
                // already held.
                mBinding.kpContainer.getWrapper().showError(false);
            }

            @Override
            public void onNext(Object o) {
                onLuckyMoneyLoaded((FindLuckyMoneyListResponseData) o);
            }

            public void onLuckyMoneyLoaded(FindLuckyMoneyListResponseData responseData){
                mBinding.kpContainer.getWrapper().finishLoad();
                // A null response or an empty result keeps the previous list and only shows a
                // toast; otherwise the adapter's list is replaced and the view is refreshed.
                if (responseData != null && !CollectionUtils.isEmpty(responseData.result)) {
                    mAdapter.setList(responseData.result);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getContext(), "暂无红包数据", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
