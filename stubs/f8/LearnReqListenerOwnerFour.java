// Stand-in for an obfuscated class of the Wangxin IM share SDK (f8.LearnReqListenerOwnerFour): a text message.
package f8;

public class LearnReqListenerOwnerFour {
    public String text;

    public void setText(String text) {
        this.text = text;
    }
}
