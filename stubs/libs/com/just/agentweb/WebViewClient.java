// Stand-in for AgentWeb's com.just.agentweb.WebViewClient (4.x): the client type AgentWeb's builder takes.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
