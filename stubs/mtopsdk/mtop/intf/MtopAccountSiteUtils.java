// Stand-in for the mtop SDK's account-site table (mtopsdk.mtop.intf.MtopAccountSiteUtils): maps a business
// account site to the mtop instance that signs in for it. This app configures no extra account sites, so
// no site has an instance.
package mtopsdk.mtop.intf;

public class MtopAccountSiteUtils {
    public static String getInstanceId(String accountSite) {
        return null;
    }
}
