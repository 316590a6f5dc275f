package app.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

/**
 * 账户余额
 */
public class BalanceInfo {
    //账户余额
    public String banlance;
    //今日已用
    public String charge;
    //今日日限额
    public String dayBudget;
    //信用余额
    public String creditBalance;
    //可用余额
    public String availableBalance;
    //现金余额
    public String cashBalance;
    //活动余额
    public String grantBalance;
    //账户红包
    public String redPacket;
    //实时剩余余额
    public List<MKeyValueDTO> realtimeFieldList;
}
