// Stand-in for the maker's code-encoding SDK's QR input (obfuscated there; imported as qrcode.QrCodeInput).
package qrcode;

public class QrCodeInput extends QrCode {
    public QrCodeInput(int size, String content) {
        super(size, content);
    }
}
