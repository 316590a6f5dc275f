/*
 * Holds one non-null protocol name and matches it against comma-separated protocol lists; equality
 * and hashing rest on that name alone.
 */
package protocol;

public class ProvidedProtocol implements ProtocolSpec {
    public final String protocol;

    public ProvidedProtocol(String protocol) {
        // Rejecting null here keeps the field non-null, which equals, hashCode and
        // acceptProvidedProtocol rely on.
        if (protocol == null) {
            throw new IllegalArgumentException();
        } else {
            this.protocol = protocol;
        }
    }

    @Override
    public ProtocolSpec copyInstance() {
        return new ProvidedProtocol(this.getProvidedProtocol());
    }

    @Override
    public String getProvidedProtocol() {
        return this.protocol;
    }

    @Override
    public boolean acceptProvidedProtocol(String protocolList) {
        // protocolList must be non-null; only space characters are stripped, so "h2, http/1.1"
        // becomes ["h2", "http/1.1"], and matching is exact and case-sensitive.
        String[] protocols = protocolList.replaceAll(" ", "").split(",");
        String[] candidates = protocols;
        int count = protocols.length;

        for(int index = 0; index < count; ++index) {
            String p = candidates[index];
            if (this.protocol.equals(p)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return this.getProvidedProtocol();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            ProvidedProtocol that = (ProvidedProtocol)o;
            return this.protocol.equals(that.protocol);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.protocol.hashCode();
    }
}
