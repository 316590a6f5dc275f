// Stand-in for a next-RPC ability event payload (obfuscated package nextrpc); sent to the caller as JSON.
package nextrpc;

public class RequestEvent {
}
