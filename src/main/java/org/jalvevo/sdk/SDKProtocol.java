/*
 * One request to the game's login server: a JSON object that carries its protocol id under
 * "protocol" beside the fields the caller puts. toString gives the JSON that is sent.
 */
package org.jalvevo.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKProtocol extends JSONObject {

    public SDKProtocol(String protocolId) throws JSONException {
        put("protocol", protocolId);
    }
}
