package com.gh.gamecenter.retrofit;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * An observer of a server answer read as a JSON object (an empty object when the body is not one).
 */
public class JSONObjectResponse extends Response<ResponseBody> {

    public void onResponse(JSONObject response) {
    }

    @Override
    public void onResponse(ResponseBody body) {
        JSONObject object;
        try {
            object = new JSONObject(body.string());
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        onResponse(object);
    }
}
