/*
 * Packs a help-center web view interface, a map and an integer kind into a Runnable, so the map
 * can be passed later to one of two static methods on that interface on whatever thread runs it.
 */
package app.helpcenter;

import io.intercom.android.sdk.helpcenter.webview.HelpCenterWebViewInterface;

import java.util.Map;

public final class HelpCenterWebViewTask implements Runnable {
    public final int kind;
    public final HelpCenterWebViewInterface webViewInterface;
    public final Map data;

    /**
     * The map reference is stored as given, so later changes to it are seen when run executes.
     */
    public HelpCenterWebViewTask(HelpCenterWebViewInterface helpCenterWebViewInterface, Map map, int kind) {
        this.kind = kind;
        this.webViewInterface = helpCenterWebViewInterface;
        this.data = map;
    }

    @Override
    public final void run() {
        // kind selects which interface callback receives the map
        switch (this.kind) {
            // Only kind 0 routes to b; every other value, negatives included, falls through to a.
            case 0:
                HelpCenterWebViewInterface.b(this.webViewInterface, this.data);
                return;
            default:
                HelpCenterWebViewInterface.a(this.webViewInterface, this.data);
                return;
        }
    }
}
