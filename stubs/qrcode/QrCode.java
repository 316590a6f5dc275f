// Stand-in for the maker's code-encoding SDK's input type (obfuscated there; imported as qrcode.QrCode):
// the content to encode and the side length of the square picture.
package qrcode;

public abstract class QrCode {
    private final int size;
    private final String content;

    protected QrCode(int size, String content) {
        this.size = size;
        this.content = content;
    }

    public int getSize() {
        return size;
    }

    public String getContent() {
        return content;
    }

    public boolean isLegal() {
        return size > 0 && content != null && !content.isEmpty();
    }
}
