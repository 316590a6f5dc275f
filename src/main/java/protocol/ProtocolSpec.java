/*
 * Contract for a protocol value that can be copied, read as text, and matched against a list.
 */
package protocol;

/**
 * protocol spec.
 */
public interface ProtocolSpec {
    ProtocolSpec copyInstance();

    String getProvidedProtocol();

    boolean acceptProvidedProtocol(String protocolList);

    String toString();
}
