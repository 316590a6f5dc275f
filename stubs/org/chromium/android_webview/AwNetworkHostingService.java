// Stand-in for the web engine's network hosting service (org.chromium.android_webview.AwNetworkHostingService):
// a(service) sets the service the engine asks (null clears it); AwTransaction is a hosted request's upload
// body, read from the bytes it was given.
package org.chromium.android_webview;

public final class AwNetworkHostingService {
    private static volatile b4_2 service;

    private AwNetworkHostingService() {
    }

    public static void a(b4_2 hostingService) {
        service = hostingService;
    }

    public static class AwTransaction implements e4_2 {
        private final byte[] body;
        private int position;
        private Object client;

        public AwTransaction(byte[] body) {
            this.body = body;
        }

        // Reads the next bytes of the body into buffer; -1 at the end.
        public synchronized int a(byte[] buffer) {
            if (position >= body.length) {
                return -1;
            }
            int count = Math.min(buffer.length, body.length - position);
            System.arraycopy(body, position, buffer, 0, count);
            position += count;
            return count;
        }

        public int b(byte[] buffer) {
            return a(buffer);
        }

        public synchronized void e() {
            position = 0;
        }

        public void f() {
            e();
        }

        public void a(Object streamClient) {
            client = streamClient;
        }

        public synchronized void c() {
            position = body.length;
            client = null;
        }
    }
}
