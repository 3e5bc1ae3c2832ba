/*
 * Builds a Facebook Graph "me" request for a token and callback by delegating to the SDK's static
 * factory.
 */
package com.lanvonex.core.component.login;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

public class GraphRequestFactory {

    public GraphRequest newMeRequest(AccessToken token, GraphRequest.GraphJSONObjectCallback callback) {
        return GraphRequest.newMeRequest(token, callback);
    }

}
