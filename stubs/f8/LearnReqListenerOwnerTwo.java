// Stand-in for an obfuscated class of the Wangxin IM share SDK (f8.LearnReqListenerOwnerTwo): a text-and-link message.
package f8;

public class LearnReqListenerOwnerTwo {
    public String link;
    public String text;

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }
}
