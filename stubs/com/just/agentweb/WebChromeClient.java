/* Stand-in for AgentWeb (com.just.agentweb, not served): its WebChromeClient base class, which keeps the
   framework's behaviour. */
package com.just.agentweb;

/** WebChromeClient base for AgentWeb pages; adds nothing to the framework class. */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
