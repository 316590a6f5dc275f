// Stand-in for the web engine's print document adapter (org.chromium.android_webview.q4_2): keeps the page's PDF
// exporter and the document name; no renderer prints here.
package org.chromium.android_webview;

public class q4_2 {
    private final Object pdfExporter;
    private final String documentName;

    public q4_2(Object pdfExporter, String documentName) {
        this.pdfExporter = pdfExporter;
        this.documentName = documentName;
    }
}
