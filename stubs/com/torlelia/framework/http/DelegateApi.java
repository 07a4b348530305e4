// Stand-in for the game framework's Retrofit service (the host program that loads this plug-in): the
// framework's own endpoints, none of which the plug-in calls.
package com.torlelia.framework.http;

public interface DelegateApi {
}
