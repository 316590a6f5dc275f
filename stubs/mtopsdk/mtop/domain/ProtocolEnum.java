// Stand-in for the mtop SDK's protocol enum (mtopsdk.mtop.domain.ProtocolEnum).
package mtopsdk.mtop.domain;

public enum ProtocolEnum {
    HTTP("http://"), HTTPSECURE("https://");

    private final String protocol;

    ProtocolEnum(String protocol) { this.protocol = protocol; }

    public String getProtocol() { return protocol; }
}
