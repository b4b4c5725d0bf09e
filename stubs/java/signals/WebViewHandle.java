// Stand-in for the Mobile Ads SDK's initialized webview: no members are used.
package signals;

public final class WebViewHandle {
}
