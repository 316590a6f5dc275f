// Stand-in for the web SDK's network hosting contract (com.uc.webview.export.extension.INetworkHostingService):
// the app makes and drives the transactions of a web view's requests.
package com.uc.webview.export.extension;

import com.uc.webview.export.WebView;

public interface INetworkHostingService {
    ITransaction createTransaction(WebView webView, int type, String url);

    int RequestPreconnection(int type, String url);

    interface ITransaction {
        void setHeader(String name, String value);

        void setMethod(String method);

        void setExtraInfo(String key, String value);

        void setRequestFlags(int flags);

        void setDelegate(IDelegate delegate);

        void setUploadStream(IUploadStream uploadStream);

        void start();

        void cancel();

        interface IDelegate {
        }
    }

    abstract class IUploadStream {
        public abstract int read(byte[] buffer);

        public abstract int readAsync(byte[] buffer);

        public abstract void rewind();

        public abstract void rewindAsync();

        public abstract void setStreamClient(IClient client);

        public abstract void destroy();

        public interface IClient {
        }
    }
}
