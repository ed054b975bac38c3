/*
 * Reads a raw OkHttp body as text and parses it into a JSONObject for onResponse(JSONObject); an
 * empty body gives an empty object, while a read or parse error calls onFailure with null and
 * skips onResponse.
 */
package com.gh.gamecenter.retrofit;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * An observer of one server answer read as a JSON object.
 */
public class JSONObjectResponse extends Response<ResponseBody> {

    public void onResponse(JSONObject response) {
    }

    @Override
    public void onResponse(ResponseBody response) {
        JSONObject json;
        try {
            String body = response.string();
            json = body.isEmpty() ? new JSONObject() : new JSONObject(body);
        } catch (IOException | JSONException e) {
            onFailure((HttpException) null);
            return;
        }
        onResponse(json);
    }
}
