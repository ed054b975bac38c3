package com.gh.gamecenter.retrofit;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * An observer of one server answer read as a JSON object.
 */
public class JSONObjectResponse extends Response<ResponseBody> {

    public void onResponse(JSONObject response) {
    }

    @Override
    public void onResponse(ResponseBody response) {
        try {
            onResponse(new JSONObject(response.string()));
        } catch (Exception e) {
            onFailure(null);
        }
    }
}
