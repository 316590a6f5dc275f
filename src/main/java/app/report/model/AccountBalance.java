/*
 * Data holder for an account's balance figures, all kept as strings, plus a list of key-value
 * pairs for realtime fields.
 */
package app.report.model;

import com.taobao.kepler.network.model.MKeyValueDTO;

import java.util.List;

public class AccountBalance {
    public String cashBalance;
    public String creditBalance;
    public String charge;
    public String redPacket;
    public String grantBalance;
    public String banlance;
    public String availableBalance;
    public String dayBudget;

    public List<MKeyValueDTO> realtimeFieldList;
}
