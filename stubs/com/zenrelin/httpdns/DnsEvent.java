// Stand-in for the HTTP-DNS SDK's event (com.zenrelin.httpdns.DnsEvent) handed to its listeners.
package com.zenrelin.httpdns;

public class DnsEvent {
}
