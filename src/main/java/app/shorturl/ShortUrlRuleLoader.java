/*
 * Builds the fixed rule tables for mapping between short paths and long URLs and installs them in
 * the EntityManager singleton. Decode rules map a short path such as /s/<code> to a long-URL
 * format. Encode rules pick an id out of a long URL, by query parameter or by regex group, and
 * format it into a short path. run() installs both lists and then raises the static parseOver
 * flag, which isParseOver() reports.
 */
package app.shorturl;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.shorturl.rule.DecodeEntity;
import app.shorturl.rule.EncodeEntity;
import app.shorturl.rule.EntityManager;

/**
 * 短链转换规则（正则表达式）加载器
 */
public class ShortUrlRuleLoader implements Runnable {

    public String fileName;

    /**
     * Set to true only at the end of run() within this class; being static, it is shared by every
     * loader instance.
     */
    public static AtomicBoolean parseOver = new AtomicBoolean(false);

    public ShortUrlRuleLoader(final String fileName) {
        this.fileName = fileName;
    }

    public void setFileName(final String fileName) {
        this.fileName = fileName;
    }

    /**
     * Each decode rule holds a regex, the type "pattern", a comma-separated group spec and a
     * format. Spec position i fills format argument i+1. A plain group number is decoded by
     * ShortUrlCodec, while a number with an N suffix is copied verbatim (see
     * UrlParamCodec.decodeURL).
     */
    public static LinkedList<DecodeEntity> getPatternRules() {
        LinkedList<DecodeEntity> patterns = new LinkedList<DecodeEntity>();
        //店铺短链数据正则表达式
        DecodeEntity shoptransformD = new DecodeEntity("/s/([0-9a-zA-Z]+)", "pattern", "1",
                "http://shop.m.taobao.com/shop/shop_index.htm?shop_id=%1$s");
        //店长短链数据正则表达式
        DecodeEntity usertransformD = new DecodeEntity("/u/([0-9a-zA-Z]+)", "pattern", "1",
                "http://shop.m.taobao.com/shop/shop_index.htm?user_id=%1$s");
        //宝贝短链数据正则表达式
        DecodeEntity itemTransformD = new DecodeEntity("/i/([0-9a-zA-Z]+)", "pattern", "1",
                "http://a.m.taobao.com/i%1$s.htm");
        //微淘用户短链数据正则表达式
        DecodeEntity accountD = new DecodeEntity("/w/([0-9a-zA-Z]+)((?:[?][?0-9a-zA-Z&amp;_=.]*)?)", "pattern", "1,2N",
                "http://h5.m.taobao.com/we/index.htm%2$s#account/%1$s/");
        //微淘信息流详情页短链数据正则表达式
        DecodeEntity details = new DecodeEntity("/f/([0-9a-zA-Z]+)/([0-9a-zA-Z]+)((?:[?][?0-9a-zA-Z&amp;_=.]*)?)", "pattern", "1,2,3N",
                "http://h5.m.taobao.com/we/index.htm%3$s#detail/%1$s/%2$s/");
        // Example: for /w/abc?x=1, accountD captures abc under spec 1, which is decoded to a
        // number for %1$s. It also captures ?x=1 under spec 2N, which is kept verbatim for %2$s
        // ahead of the # fragment.
        patterns.add(shoptransformD);
        patterns.add(usertransformD);
        patterns.add(itemTransformD);
        patterns.add(accountD);
        patterns.add(details);
        return patterns;
    }

    /**
     * Type "id" rules read the numeric query parameter named by the fourth argument, while
     * "pattern" rules use regex groups with the same N convention as the decode rules. The result
     * is placed into a short-path format such as /s/%1$s.
     */
    public static LinkedList<EncodeEntity> getIdRules() {
        LinkedList<EncodeEntity> list = new LinkedList<EncodeEntity>();
        // This one key list is shared by every rule; UrlParamCodec.getAppendParamURL copies only
        // these parameters from the long URL.
        String[] paramKeys = new String[]{"ut_sk",};
        //店铺短链数据正则表达式
        EncodeEntity shoptransform = new EncodeEntity("shop.m.taobao.com", "/shop/shop_index.htm", "id", "shop_id", "/s/%1$s", paramKeys);
        // Both spellings of the shop index path are listed. The shop and user variants differ only
        // in which parameter, shop_id or user_id, supplies the id, and therefore in the /s/ or /u/
        // prefix.
        EncodeEntity shoptransform2 = new EncodeEntity("shop.m.taobao.com", "/shop/shopIndex.htm", "id", "shop_id", "/s/%1$s", paramKeys);
        //店长短链数据正则表达式
        EncodeEntity usertransform = new EncodeEntity("shop.m.taobao.com", "/shop/shop_index.htm", "id", "user_id", "/u/%1$s", paramKeys);
        EncodeEntity usertransform2 = new EncodeEntity("shop.m.taobao.com", "/shop/shopIndex.htm", "id", "user_id", "/u/%1$s", paramKeys);
        //宝贝短链转换关系
        EncodeEntity aitemtransform = new EncodeEntity("h5.m.taobao.com", "/awp/core/detail.htm", "id", "id", "/i/%1$s", paramKeys);
        EncodeEntity aitem2 = new EncodeEntity("h5.m.taobao.com", "/awp/core/index.htm", "id", "id", "/i/%1$s", paramKeys);
        //微淘短链转换关系
        EncodeEntity account = new EncodeEntity("h5.m.taobao.com", "/we/index.htm([?0-9a-zA-Z_=&amp;.]+)#account/([0-9]+)", "pattern",
                "1N,2", "/w/%2$s", paramKeys);
        EncodeEntity account2 = new EncodeEntity("m.taobao.com", "/channel/rgn/pub_account/account.htm", "id", "id", "/w/%1$s",
                paramKeys);
        //微淘详情短链转换关系
        EncodeEntity feed = new EncodeEntity("h5.m.taobao.com", "/we/index.htm([?0-9a-zA-Z_=&amp;.]+)#detail/([0-9]+)/([0-9]+)", "pattern",
                "1N,2,3", "/f/%2$s/%3$s", paramKeys);
        // In the account, feed and feed2 rules the leading query group is marked N and captured,
        // but the formats reference only the later numeric groups. As a result the query does not
        // reach the short path.
        EncodeEntity feed2 = new EncodeEntity("h5.m.taobao.com", "/we/detail.htm([?0-9a-zA-Z_=&amp;.]+)#detail/([0-9]+)/([0-9]+)", "pattern",
                "1N,2,3", "/f/%2$s/%3$s", paramKeys);
        //微淘信息Feed流
        EncodeEntity feedstream = new EncodeEntity("m.taobao.com", "/channel/rgn/pub_account/feed.htm[?]feedId=([0-9]+)&snsId=([0-9]+)", "pattern",
                "1,2", "/f/%2$s/%1$s", paramKeys);
        //对于不同域名但是含有同样特征的宝贝短链转换关系
        EncodeEntity alitmtransform = new EncodeEntity(null, "a.m.tmall.com/i([0-9]+).htm", "pattern",
                "1", "/i/%1$s", paramKeys);
        // The feedstream rule above formats /f/%2$s/%1$s, so its second group (snsId) comes before
        // its first (feedId) in the short path.
        EncodeEntity aitmtransform = new EncodeEntity(null, "a.m.taobao.com/i([0-9]+).htm", "pattern",
                "1", "/i/%1$s", paramKeys);
        EncodeEntity shop = new EncodeEntity(null, "shop([0-9]+).m.taobao.com/", "pattern",
                "1", "/s/%1$s", paramKeys);
        list.add(shoptransform);
        list.add(shoptransform2);
        list.add(usertransform);
        list.add(usertransform2);
        list.add(aitemtransform);
        list.add(aitem2);
        list.add(account);
        list.add(account2);
        list.add(feed);
        list.add(feed2);
        list.add(feedstream);
        list.add(alitmtransform);
        list.add(aitmtransform);
        list.add(shop);
        return list;
    }

    //完成规则加载
    @Override
    public void run() {
        // Both lists are set before parseOver. Because AtomicBoolean.set has volatile semantics, a
        // thread that reads isParseOver() as true also sees the lists installed here.
        EntityManager manager = EntityManager.getInstance();
        LinkedList<EncodeEntity> enMEntities = getIdRules();
        LinkedList<DecodeEntity> deMEntities = getPatternRules();
        manager.setEnMEntities(enMEntities);
        manager.setDeMEntities(deMEntities);

        //改变状态位
        parseOver.set(true);
    }

    public static boolean isParseOver() {
        return parseOver.get();
    }
}
